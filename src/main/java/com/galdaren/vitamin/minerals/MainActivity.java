/*
 * Builds the launcher screen: a grid of three lists and a content area that holds one
 * DictionaryFragment at a time. A grid click maps its position to a list type and swaps in a new
 * fragment that carries that type as its "type" argument. The "all" list is shown on first
 * creation only.
 */
package com.galdaren.vitamin.minerals;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galdaren.vitamin.minerals.adapter.CategoryAdapter;
import com.galdaren.vitamin.minerals.entity.RecipesObject;
import com.galdaren.vitamin.minerals.fragment.DictionaryFragment;

import java.util.ArrayList;

/**
 * The launcher: a search box, the three lists to choose from, and the chosen list below them.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Indexed by grid position, so its order must match the order the categories are added below:
     * 0 all, 1 favorites, 2 bookmarks.
     */
    private static final String[] TYPES = {"all", "favorites", "bookmarks"};

    public SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        searchView = findViewById(R.id.searchView);

        ArrayList<RecipesObject> categories = new ArrayList<>();
        categories.add(new RecipesObject(getString(R.string.all), "ic_all"));
        categories.add(new RecipesObject(getString(R.string.favorites), "ic_favorites"));
        categories.add(new RecipesObject(getString(R.string.bookmarks), "ic_bookmarks"));
        GridView gridCategory = findViewById(R.id.gridCategory);
        gridCategory.setAdapter(new CategoryAdapter(this, R.layout.group_grammar_item, categories));
        gridCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                showList(TYPES[i]);
            }
        });
        // After recreation the fragment manager restores the list last shown, so replacing it here
        // would reset the choice to "all".
        if (savedInstanceState == null) {
            showList("all");
        }
    }

    private void showList(String type) {
        DictionaryFragment fragment = new DictionaryFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        // replace drops whichever list fragment was in R.id.content, and the commit runs later on
        // the main looper rather than before this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }
}
