package com.galdaren.vitamin.minerals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;

import com.galdaren.vitamin.minerals.entity.DrugObject;
import com.galdaren.vitamin.minerals.entity.RecipesObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: builds MainActivity as the device would, waits for its list to load and
 * prints what the first screen shows. Run alone with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = loadedList(activity);
        Adapter categories = ((GridView) activity.findViewById(R.id.gridCategory)).getAdapter();
        StringBuilder names = new StringBuilder("Lists:");
        for (int i = 0; i < categories.getCount(); i++) {
            names.append(" [").append(((RecipesObject) categories.getItem(i)).getName()).append("]");
        }
        System.out.println(names);
        for (int i = 0; i < list.getCount(); i++) {
            DrugObject drug = (DrugObject) list.getItemAtPosition(i);
            System.out.println("  " + drug.getId() + "  " + drug.getName());
        }
    }

    /** Lets the main looper run until the shown list has loaded, and returns it. */
    static ListView loadedList(Activity activity) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = activity.findViewById(R.id.listView);
            if (list.getVisibility() == View.VISIBLE && list.getAdapter() != null) {
                return list;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the list did not load");
    }
}
