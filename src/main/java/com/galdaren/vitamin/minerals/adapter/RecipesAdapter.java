/*
 * Lists entries by name and narrows them by a text query. The list passed in is the one the base
 * adapter shows. filter rebuilds that same list from a snapshot taken at construction, then
 * notifies the view.
 */
package com.galdaren.vitamin.minerals.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdaren.vitamin.minerals.R;
import com.galdaren.vitamin.minerals.entity.DrugObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter that shows each entry's name, using the group_grammar_item layout. filter changes the
 * given list in place, from a full copy kept here.
 */
public class RecipesAdapter extends ArrayAdapter<DrugObject> {

    private Activity activity;
    private ArrayList<DrugObject> listItem;
    /**
     * Snapshot of the entries at construction. Entries later added to the shown list never reach
     * it, and filter restores only from it.
     */
    private ArrayList<DrugObject> listAll;

    public RecipesAdapter(Activity activity, int resource, ArrayList<DrugObject> objects) {
        super(activity, resource, objects);
        this.activity = activity;
        this.listItem = objects;
        this.listAll = new ArrayList<>(objects);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses a recycled row and the TextView cached in its tag, so findViewById runs once per
        // inflated row.
        if(convertView == null){
            holder = new Holder();
            convertView = inflater.inflate(R.layout.group_grammar_item, parent, false);
            holder.txtName = convertView.findViewById(R.id.txtText);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        holder.txtName.setText(listItem.get(position).getName());
        return convertView;
    }

    /**
     * Keeps the entries whose name holds the text, ignoring case; "" keeps them all.
     */
    public void filter(String text) {
        // Both sides are lowered with the device locale, so "IRON" becomes "iron" and matches
        // "Iron". An empty query is contained in every name, so it restores them all.
        text = text.toLowerCase(Locale.getDefault());
        listItem.clear();
        for (DrugObject object : listAll) {
            if (object.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                listItem.add(object);
            }
        }
        notifyDataSetChanged();
    }

    private class Holder{
        TextView txtName;
    }
}
