/*
 * Shows one list of dictionary entries chosen by the "type" argument: "all", "favorites", or
 * bookmarks for any other value. onCreateView starts a LoadData task that reads the list through
 * DatabaseHandler off the main thread and builds a RecipesAdapter. Its onPostExecute attaches the
 * adapter and swaps the progress bar for the list. Tapping a row opens DrugActivity with the entry
 * id, and on return every list except "all" is reloaded from the database. Text from the host
 * activity's searchView is passed to the adapter's filter.
 */
package com.galdaren.vitamin.minerals.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.galdaren.vitamin.minerals.DrugActivity;
import com.galdaren.vitamin.minerals.MainActivity;
import com.galdaren.vitamin.minerals.R;
import com.galdaren.vitamin.minerals.adapter.RecipesAdapter;
import com.galdaren.vitamin.minerals.database.DatabaseHandler;
import com.galdaren.vitamin.minerals.entity.DrugObject;
import com.galdaren.vitamin.minerals.util.AdsManager;
import com.galdaren.vitamin.minerals.util.Util;
import com.quatkhoi.widget.IndexableListView;

import java.util.ArrayList;

public class DictionaryFragment extends Fragment {
    private MainActivity activity;
    private String type;
    private RecipesAdapter adapter;
    private LoadData mLoadData;
    private IndexableListView view;
    private ProgressBar progressBar;
    public static final int FAVORITE_STYLE = 100;
    private ArrayList<DrugObject> listVocabulary;
    /**
     * Index of the last tapped row, set in the click listener.
     */
    int mPosition = 0;
    SearchView searchView;
    private AdsManager adsManager;

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = inflater.inflate(R.layout.vocabulary_fragment_layout, container, false);
        view = layout.findViewById(R.id.listView);
        progressBar= layout.findViewById(R.id.progressBar);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mPosition = i;
                Intent intent = new Intent(getActivity(), DrugActivity.class);
                intent.putExtra("id", listVocabulary.get(i).getId());
                // Any result from this activity reaches onActivityResult, which does not check the
                // request code.
                startActivityForResult(intent, 1000);
                getActivity().overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_left);
                if(adsManager!=null) {
                    adsManager.showAdsFull();
                }
            }
        });
        // getArguments() must be non-null and hold a "type" string, since type.equals is called
        // later in doInBackground and onActivityResult.
        type = getArguments().getString("type");
        activity = (MainActivity) getActivity();
        mLoadData= new LoadData();
        mLoadData.execute();
        adsManager=AdsManager.getInstance(getActivity().getApplicationContext());
        // Must run after activity is assigned because it reads activity.searchView; if that is
        // still null here, no query listener is set.
        initSearchListener();
        return layout;
    }

    public void initSearchListener() {
        searchView = activity.searchView;
        if (searchView != null) {
            searchView.setOnQueryTextListener(onTextListener);
        }
    }

    SearchView.OnQueryTextListener onTextListener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextSubmit(String s) {
            // adapter stays null until the first load finishes, so a query typed before then
            // filters nothing; returning false keeps the SearchView's default handling.
            if (adapter != null)
                adapter.filter(s);
            if (view != null)
                view.setSelectionAfterHeaderView();
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {

            if (adapter != null)
                adapter.filter(s);
            if (view != null)
                view.setSelectionAfterHeaderView();
            return false;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The "all" list is left as loaded, while favourites and bookmarks are read again so
        // changes made in DrugActivity show up.
        if (!type.equals("all")) {
            if (searchView != null) {
                searchView.onActionViewCollapsed();
            }
            mLoadData= new LoadData();
            mLoadData.execute();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling with true interrupts the background work, and a cancelled task does not call
        // onPostExecute, so the views are not touched after destruction.
        if(mLoadData!=null){
            mLoadData.cancel(true);
        }
        if (searchView != null) {
            searchView.onActionViewCollapsed();
        }
        super.onDestroy();
    }

    private class LoadData extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] objects) {
            // Its constructor copies the zipped database from assets when the file is missing, so
            // on first run that copy also happens on this background thread.
            DatabaseHandler db = new DatabaseHandler(getActivity());
            if (type.equals("all")) {
                // Util.listTerm is a static cache, so only the first "all" load queries the
                // database; each fragment gets its own copy, and the adapter never holds the
                // cached list itself.
                if (Util.listTerm == null) {
                    Util.listTerm = db.getAllDrugs();
                }
                listVocabulary = new ArrayList<>(Util.listTerm);
            } else if (type.equals("favorites")) {
                listVocabulary = db.getAllFavourites();
            } else {
                listVocabulary = db.getAllBookmark();
            }
            // adapter and listVocabulary are written on the background thread and read later on
            // the main thread by onPostExecute and the listeners.
            adapter = new RecipesAdapter(activity,1,listVocabulary);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            view.setAdapter(adapter);
            view.setFastScrollEnabled(true);
            view.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            super.onPostExecute(o);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, hiding the list until the new adapter
            // is set.
            progressBar.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            super.onPreExecute();
        }
    }

}
