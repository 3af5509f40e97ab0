/*
 * Shows one entry read by id and keeps two toggles in step with the database. onCreate loads the
 * entry and fills its name and definition. It then sets each toggle from the stored value before
 * attaching that toggle's listener, so the first setChecked writes nothing. Each later flip
 * changes the held entry and writes it back at once.
 */
package com.galdaren.vitamin.minerals;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galdaren.vitamin.minerals.database.DatabaseHandler;
import com.galdaren.vitamin.minerals.entity.DrugObject;

/**
 * Shows the entry whose id comes in the "id" extra, and marks it as a favorite or bookmark.
 */
public class DrugActivity extends AppCompatActivity {
    private DatabaseHandler db;
    private DrugObject drug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug);
        db = new DatabaseHandler(this);
        // A missing "id" extra looks up id 0. An unknown id gives an entry with id 0 and a null
        // name, as the handler tests expect.
        drug = db.getDrugById(getIntent().getIntExtra("id", 0));
        ((TextView) findViewById(R.id.txtName)).setText(drug.getName());
        ((TextView) findViewById(R.id.txtDefinition)).setText(drug.getDefinition());

        ToggleButton btnFavorite = findViewById(R.id.btnFavorite);
        btnFavorite.setChecked(drug.getFavorites() == 1);
        btnFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                drug.setFavorites(checked ? 1 : 0);
                db.updateFavorite(drug);
            }
        });

        ToggleButton btnBookmark = findViewById(R.id.btnBookmark);
        // Any non-empty bookmark string counts as bookmarked, and unmarking writes "" rather than
        // null.
        btnBookmark.setChecked(!TextUtils.isEmpty(drug.getBookmark()));
        btnBookmark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                drug.setBookmark(checked ? "1" : "");
                db.updateBookmark(drug);
            }
        });
    }
}
