/*
 * Lists the PNG files in the app-named folder under the public Pictures directory as a grid of
 * Glide-loaded thumbnails, newest first. `loadFiles` fills the shared `files` list, which the
 * adapter reads by position, and then tells the adapter to redraw. A tap passes that file's
 * absolute path to `ImageDetailActivity`. Only a `RESULT_OK` answer to that request makes the list
 * load again.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The PNGs that the editor saved, newest first. A tap opens ImageDetailActivity; when it reports a
 * delete (RESULT_OK) the list is read again.
 */
public class WorkActivity extends EmilyActivity {
    /**
     * Request code for the detail screen. `onActivityResult` reloads only when the answer carries
     * this code.
     */
    private static final int REQUEST_DETAIL = 30;
    /**
     * Backing list that the adapter was given. `loadFiles` changes it in place, and the grid sees
     * the new contents only after `notifyDataSetChanged`.
     */
    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<File> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        GridView gridView = findViewById(R.id.workGrid);
        gridView.setEmptyView(findViewById(R.id.workEmpty));
        adapter = new ArrayAdapter<File>(this, R.layout.activity_thumbnail_item, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when the grid offers one. The thumbnail layout's root
                // must be an `ImageView`, or this cast throws.
                ImageView view = (ImageView) (convertView != null ? convertView : getLayoutInflater().inflate(R.layout.activity_thumbnail_item, parent, false));
                view.setContentDescription(files.get(position).getName());
                Glide.with(WorkActivity.this).load(files.get(position)).into(view);
                return view;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(WorkActivity.this, ImageDetailActivity.class);
                // The detail screen gets the full path under "ImgUrl", and "isWork" set to true.
                intent.putExtra("ImgUrl", files.get(position).getAbsolutePath());
                intent.putExtra("isWork", true);
                adsHandler.startActivityForResult(intent, REQUEST_DETAIL);
            }
        });
        // Must run after the adapter is assigned, since `loadFiles` ends by calling
        // `adapter.notifyDataSetChanged()` and would hit a null adapter before that.
        loadFiles();
    }

    private void loadFiles() {
        // The folder name is the app name with spaces removed, so a name of "My App" gives
        // Pictures/MyApp.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name).replace(" ", ""));
        File[] found = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File d, String name) {
                // The name is lowercased before the check, so "A.PNG" is accepted as well as
                // "a.png".
                return name.toLowerCase().endsWith(".png");
            }
        });
        files.clear();
        // `listFiles` returns null when the folder is missing or is not a directory. The list then
        // stays empty and the grid shows its empty view.
        if (found != null) {
            files.addAll(Arrays.asList(found));
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Arguments are reversed to sort newest first: for b=200 and a=100 the result is
                // positive, so a goes after b. `Long.compare` avoids the overflow that subtracting
                // timestamps could cause.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled detail screen, or any other request, leaves the grid as it is.
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            loadFiles();
        }
    }
}
