/*
 * onCreate lists the asset folder named by the intent, after a leading "custom" entry, and shows
 * it in a grid whose cells load asset images with Glide. A click on a file returns its asset path
 * right away, as does "custom" in any folder but "shapes". "custom" in "shapes" starts the image
 * picker instead. The picker's results arrive only because onRequestPermissionsResult and
 * onActivityResult forward to it. Its crop callback then compresses the cropped file to PNG bytes
 * and returns them. Both paths end in returnResult, which sets the result before finishing.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Grid of the images in the assets folder "parent" ("templates" or "shapes"), after a "custom"
 * entry. An image returns "isCustom" false and "ImageNam" = "parent/file". Custom returns "isCustom"
 * true; for shapes the user first picks and crops an image, and "ImageNam" holds its PNG bytes.
 */
public class ThumbnailActivity extends EmilyActivity {
    /**
     * Set in onCreate from the "parent" extra; used for both asset loading and the returned path.
     */
    private String folder;
    /**
     * Created with the activity, so the picker and the callback outlive the chooser round trip and
     * the forwarded results.
     */
    private ImagePicker imagePicker = new ImagePicker();
    private ImagePicker.Callback callback = new ImagePicker.Callback() {
        @Override
        public void onPickImage(Uri imageUri) {
        }

        @Override
        public void onCropImage(Uri imageUri) {
            // Without a crop URI no result is set and the activity stays open.
            if (imageUri != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Decodes the cropped file and writes it as PNG into memory; the bytes replace the
                // asset path under the same "ImageNam" key.
                BitmapFactory.decodeFile(imageUri.getPath()).compress(Bitmap.CompressFormat.PNG, 100, stream);
                returnResult(new Intent().putExtra("isCustom", true).putExtra("ImageNam", stream.toByteArray()));
            }
        }

        @Override
        public void cropConfig(CropImage.ActivityBuilder builder) {
            // Has the cropper write PNG, the same format this callback re-encodes to.
            builder.setOutputCompressFormat(Bitmap.CompressFormat.PNG);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumbnail);
        folder = getIntent().getStringExtra("parent");
        // Entry 0 is "custom", the rest are the file names in the folder.
        final List<String> items = new ArrayList<>();
        // Entry 0 must stay at index 0; getView and the click handler treat position 0 as custom.
        items.add(getString(R.string.thumbnail_custom));
        // If listing fails the grid shows only the custom entry.
        try {
            items.addAll(Arrays.asList(getAssets().list(folder)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        GridView gridView = findViewById(R.id.thumbnailGrid);
        gridView.setAdapter(new ArrayAdapter<String>(this, R.layout.activity_thumbnail_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when one is given, otherwise inflates a new one from the
                // item layout.
                ImageView view = (ImageView) (convertView != null ? convertView : getLayoutInflater().inflate(R.layout.activity_thumbnail_item, parent, false));
                view.setContentDescription(items.get(position));
                // Cancels any Glide load still pending for a recycled cell, so an image from its
                // earlier position can't land on it.
                Glide.with(ThumbnailActivity.this).clear(view);
                if (position == 0) {
                    view.setImageResource(android.R.drawable.ic_menu_add);
                } else {
                    Glide.with(ThumbnailActivity.this).load("file:///android_asset/" + folder + "/" + items.get(position)).into(view);
                }
                return view;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Returns a path relative to the assets root, for example "shapes/b.png".
                if (position > 0) {
                    returnResult(new Intent().putExtra("isCustom", false).putExtra("ImageNam", folder + "/" + items.get(position)));
                } else if ("shapes".equals(folder)) {
                    // Returns nothing now; the result comes later through callback.onCropImage.
                    imagePicker.startChooser(ThumbnailActivity.this, callback);
                } else {
                    // For folders other than "shapes", custom returns no "ImageNam" at all.
                    returnResult(new Intent().putExtra("isCustom", true));
                }
            }
        });
    }

    /**
     * The result is set before finishing so it reaches the caller.
     */
    private void returnResult(Intent data) {
        setResult(RESULT_OK, data);
        adsHandler.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker needs these permission results to continue its chooser flow.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is what lets the picker call the callback's onCropImage.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }
}
