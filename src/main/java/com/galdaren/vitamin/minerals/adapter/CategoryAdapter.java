/*
 * Binds each RecipesObject to a row inflated from group_grammar_item, showing its name and an
 * image looked up by name among the package's drawables. Rows are reused through a Holder kept in
 * the view's tag. The context passed in must be an Activity.
 */
package com.galdaren.vitamin.minerals.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdaren.vitamin.minerals.R;
import com.galdaren.vitamin.minerals.entity.RecipesObject;

import java.util.ArrayList;

public class CategoryAdapter extends ArrayAdapter<RecipesObject> {

    private Activity activity;
    private ArrayList<RecipesObject> listItem;

    public CategoryAdapter(Context context, int resource, ArrayList<RecipesObject> objects) {
        super(context, resource, objects);
        this.listItem = objects;
        // The cast throws ClassCastException for a non-Activity context; the activity then
        // supplies the inflater, resources and package name in getView.
        this.activity = (Activity) context;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecipesObject object = listItem.get(position);
        // A null convertView means no recycled row, so a row is inflated and its two child views
        // are cached in a Holder on the tag, letting recycled rows skip findViewById.
        if(convertView == null){
            holder = new Holder();
            convertView = inflater.inflate(R.layout.group_grammar_item, parent, false);
            holder.txtName = convertView.findViewById(R.id.txtText);
            holder.imageView = convertView.findViewById(R.id.imgBook);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }

        // getImage() is a drawable name resolved to a resource id at run time; getIdentifier
        // returns 0 when no drawable has that name.
        holder.imageView.setImageResource(activity.getResources().getIdentifier(object.getImage(), "drawable", activity.getPackageName()));
        holder.txtName.setText(object.getName());
        return convertView;
    }

    private class Holder{
        TextView txtName;
        ImageView imageView;
    }
}
