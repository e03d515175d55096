/*
 * Picks one of two string arrays from the launching intent's extra and shows it in a plain list. A
 * tap sets the chosen string as the result, then finishes through the inherited adsHandler.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists poetry ("contents" 0) or quotes ("contents" 1). A tap returns the entry as "poetry".
 */
public class PoetryActivity extends EmilyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetry);
        // Any value other than 1, including a missing extra (read as 0), selects the poetry array.
        final String[] entries = getResources().getStringArray(getIntent().getIntExtra("contents", 0) == 1 ? R.array.quotes : R.array.poetry);
        ListView listView = findViewById(R.id.poetryList);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, entries));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result is set before finishing so the caller receives it; the position
                // indexes entries directly because the ArrayAdapter shows them in array order.
                setResult(RESULT_OK, new Intent().putExtra("poetry", entries[position]));
                adsHandler.finish();
            }
        });
    }
}
