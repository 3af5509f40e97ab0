/*
 * Drives MainActivity's "all" list into DrugActivity and checks what the entry screen shows and
 * how its two toggles change the favorites and bookmarks lists. Each test builds a fresh
 * MainActivity and clicks a row to capture the intent it starts. It then builds DrugActivity from
 * that intent, since Robolectric only records started intents and does not launch them.
 */
package com.galdaren.vitamin.minerals;

import static com.galdaren.vitamin.minerals.Launch.loadedList;
import static com.galdaren.vitamin.minerals.MainActivityTest.choose;
import static com.galdaren.vitamin.minerals.MainActivityTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galdaren.vitamin.minerals.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DrugActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // Clears the static cache of the "all" list, so each test reads it from its own database
        // rather than from one left by an earlier test.
        Util.listTerm = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent click(int position) throws InterruptedException {
        loadedList(activity).performItemClick(null, position, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static DrugActivity open(Intent intent) {
        return Robolectric.buildActivity(DrugActivity.class, intent).setup().get();
    }

    @Test
    public void aClickOpensTheEntryWithItsDefinition() throws InterruptedException {
        // Row 2 of the "all" list is Vitamin C. The click is also expected to queue the slide-left
        // transition on MainActivity.
        DrugActivity drug = open(click(2));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(R.anim.slide_in_left, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_left, shadow.getPendingTransitionExitAnimationResourceId());
        assertEquals("Vitamin C", ((TextView) drug.findViewById(R.id.txtName)).getText().toString());
        assertTrue(((TextView) drug.findViewById(R.id.txtDefinition)).getText().toString()
                .startsWith("A water-soluble antioxidant"));
    }

    /** Marks Iron from the "all" list, finds it on its own list, unmarks it there and comes back. */
    private void markShowsOnListUntilUnmarked(int button, int category, String word)
            throws InterruptedException {
        // Row 5 of the "all" list is Iron. After the click the toggle should show its checked
        // text.
        ToggleButton toggle = open(click(5)).findViewById(button);
        toggle.performClick();
        assertEquals(word, toggle.getText().toString());
        assertEquals(Arrays.asList("Iron"), names(choose(activity, category)));

        // Opens Iron again, now as row 0 of the chosen list, and reports the entry screen closing
        // as the result of that same intent. The list is then expected to have reloaded without
        // Iron.
        Intent intent = click(0);
        toggle = open(intent).findViewById(button);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.emptyList(), names(loadedList(activity)));
    }

    @Test
    public void aFavoriteShowsOnTheFavoritesListUntilUnmarked() throws InterruptedException {
        markShowsOnListUntilUnmarked(R.id.btnFavorite, 1, "Favorite");
    }

    @Test
    public void aBookmarkShowsOnTheBookmarksListUntilCleared() throws InterruptedException {
        markShowsOnListUntilUnmarked(R.id.btnBookmark, 2, "Bookmarked");
    }
}
