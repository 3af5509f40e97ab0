/*
 * Checks the main screen end to end. It covers which entries the "all" list shows per device
 * language, that choosing a grid cell swaps in the favorites or bookmarks list, and that the
 * search box narrows the list and opens the clicked row. setUp clears the static list cache, and
 * every read goes through loadedList so the fragment's load has finished first.
 */
package com.galdaren.vitamin.minerals;

import static com.galdaren.vitamin.minerals.Launch.loadedList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.galdaren.vitamin.minerals.database.DatabaseHandler;
import com.galdaren.vitamin.minerals.entity.DrugObject;
import com.galdaren.vitamin.minerals.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        Util.listTerm = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reads each row's name through the list's own adapter, so it sees what the view shows after
     * any filtering.
     */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((DrugObject) list.getItemAtPosition(i)).getName());
        }
        return names;
    }

    /**
     * Position doubles as id. Positions 0, 1 and 2 give all, favorites and bookmarks, in the order
     * MainActivity uses.
     */
    static ListView choose(MainActivity activity, int category) throws InterruptedException {
        ((GridView) activity.findViewById(R.id.gridCategory)).performItemClick(null, category, category);
        return loadedList(activity);
    }

    @Test
    public void opensWithAllEntriesInTheDeviceLanguage() throws InterruptedException {
        assertEquals(Arrays.asList("Vitamin A", "Vitamin B12", "Vitamin C", "Vitamin D", "Calcium",
                "Iron", "Magnesium", "Zinc"), names(loadedList(activity)));
    }

    @Test
    @Config(qualifiers = "fr")
    public void showsTheRowsOfAnotherListedLanguage() throws InterruptedException {
        assertEquals(Arrays.asList("Vitamine A", "Vitamine B12", "Calcium", "Fer"),
                names(loadedList(activity)));
    }

    @Test
    public void choosingAListShowsIt() throws InterruptedException {
        // Marks Iron (id 6) a favorite and bookmarks Zinc (id 8) through a separate handler before
        // any list is chosen. Both lists must therefore be read fresh from the database.
        DatabaseHandler db = new DatabaseHandler(activity);
        DrugObject iron = db.getDrugById(6);
        iron.setFavorites(1);
        db.updateFavorite(iron);
        DrugObject zinc = db.getDrugById(8);
        zinc.setBookmark("1");
        db.updateBookmark(zinc);

        assertEquals(Arrays.asList("Iron"), names(choose(activity, 1)));
        assertEquals(Arrays.asList("Zinc"), names(choose(activity, 2)));
        assertEquals(8, choose(activity, 0).getCount());
    }

    @Test
    public void searchNarrowsTheListAndOpensTheClickedRow() throws InterruptedException {
        ListView list = loadedList(activity);
        // Passing false only sets the text without submitting it. The list is expected to narrow
        // as the text changes, ignoring case.
        activity.searchView.setQuery("IRON", false);
        assertEquals(Arrays.asList("Iron"), names(list));

        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrugActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(6, intent.getIntExtra("id", 0));

        activity.searchView.setQuery("", false);
        assertEquals(8, list.getCount());
    }
}
