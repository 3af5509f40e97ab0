/*
 * Checks DatabaseHandler against the bundled database. It covers copying the asset on first use,
 * recovery from a failed copy, writes kept to the current language's rows, and the entry returned
 * for an unknown id.
 */
package com.galdaren.vitamin.minerals.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.galdaren.vitamin.minerals.entity.DrugObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theFirstHandlerCopiesTheAssetAndLaterOnesKeepTheCopy() {
        File file = context.getDatabasePath("database.db");
        assertFalse(file.exists());
        DatabaseHandler db = new DatabaseHandler(context);
        assertTrue(file.exists());
        assertEquals(8, db.getAllDrugs().size());

        // The second handler must keep the existing file, or the favorite set through the first
        // handler would be lost.
        DrugObject zinc = db.getDrugById(8);
        zinc.setFavorites(1);
        db.updateFavorite(zinc);
        assertEquals("Zinc", new DatabaseHandler(context).getAllFavourites().get(0).getName());
    }

    @Test
    public void aFailedCopyLeavesNoFileSoTheNextStartCopiesAgain() {
        // Serves the system's assets, which hold no database.db, so the copy fails.
        Context withoutAsset = new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        assertThrows(Error.class, () -> new DatabaseHandler(withoutAsset));
        assertFalse(context.getDatabasePath("database.db").exists());
        assertEquals(8, new DatabaseHandler(context).getAllDrugs().size());
    }

    @Test
    public void writesChangeOnlyTheCurrentLanguagesRow() {
        DatabaseHandler db = new DatabaseHandler(context);
        DrugObject iron = db.getDrugById(6);
        iron.setBookmark("1");
        db.updateBookmark(iron);
        // Writing a null bookmark is expected to leave the stored "1" in place.
        iron.setBookmark(null);
        db.updateBookmark(iron);
        assertEquals("1", db.getDrugById(6).getBookmark());

        // French maps to language 5, Portuguese to 4 and German to 2. Under Portuguese, the
        // bookmark made under the default locale is not seen.
        Locale.setDefault(Locale.FRENCH);
        assertEquals(5, db.getLanguage());
        Locale.setDefault(new Locale("pt"));
        assertEquals(4, db.getLanguage());
        assertEquals(0, db.getAllBookmark().size());
        Locale.setDefault(new Locale("de"));
        assertEquals(2, db.getLanguage());
    }

    @Test
    public void anUnknownIdGivesAnEmptyEntry() {
        // An unknown id gives an empty entry with id 0 and a null name, rather than null or an
        // exception.
        DrugObject drug = new DatabaseHandler(context).getDrugById(99);
        assertEquals(0, drug.getId());
        assertNull(drug.getName());
    }
}
