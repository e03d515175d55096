/*
 * Robolectric tests of the smaller screens, each built straight from an intent. They cover
 * TextInputActivity's edit, its refusal of empty text and its cancel; PoetryActivity's two lists;
 * and ThumbnailActivity's custom tile for templates and for shapes. They also cover WorkActivity's
 * grid of saved PNGs and its refresh after a file is deleted, and SettingActivity's three rows. A
 * screen that picks something must finish with RESULT_OK and put the choice in its result intent.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static <T extends Activity> T open(Class<T> screen, Intent i) {
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /**
     * Clicks the child view at that position, with the id equal to the position, which is what the
     * list's item listener receives.
     */
    private static void tap(Activity a, int list, int position) {
        AdapterView<?> v = a.findViewById(list);
        v.performItemClick(v.getChildAt(position), position, position);
    }

    /**
     * Fails unless the screen is finishing with RESULT_OK, then returns its result intent.
     */
    private static Intent result(Activity a) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    @Test
    public void textInput() {
        TextInputActivity a = open(TextInputActivity.class,
                new Intent().putExtra("editText", true).putExtra("inputText", "old"));
        EditText field = a.findViewById(R.id.textInputEdit);
        assertEquals("old", field.getText().toString());
        // Done on empty text must only animate the field and keep the screen open.
        field.setText("");
        a.findViewById(R.id.textInputDone).performClick();
        assertNotNull(field.getAnimation());
        assertFalse(a.isFinishing());
        field.setText("new");
        a.findViewById(R.id.textInputDone).performClick();
        assertEquals("new", result(a).getStringExtra("inputText"));
        // Built with no extras, the screen's Cancel must finish with RESULT_CANCELED.
        a = open(TextInputActivity.class, new Intent());
        a.findViewById(R.id.textInputCancel).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void poetryAndQuotes() {
        int[] lists = {R.array.poetry, R.array.quotes};
        for (int c = 0; c < 2; c++) {
            // "contents" 0 shows R.array.poetry and 1 shows R.array.quotes. Either way, the tapped
            // row's string comes back under "poetry".
            PoetryActivity a = open(PoetryActivity.class, new Intent().putExtra("contents", c));
            tap(a, R.id.poetryList, 1);
            assertEquals(a.getResources().getStringArray(lists[c])[1], result(a).getStringExtra("poetry"));
        }
    }

    @Test
    public void customThumbnail() throws Exception {
        ThumbnailActivity t = open(ThumbnailActivity.class, new Intent().putExtra("parent", "templates"));
        // Position 0 is the custom tile. For templates it returns at once with only isCustom set.
        tap(t, R.id.thumbnailGrid, 0);
        assertTrue(result(t).getBooleanExtra("isCustom", false));

        ThumbnailActivity s = open(ThumbnailActivity.class, new Intent().putExtra("parent", "shapes"));
        // For shapes, the custom tile first asks for a photo; item 1 is Gallery in the picker's
        // list.
        tap(s, R.id.thumbnailGrid, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Uri photo = Uri.fromFile(ScreenHelper.png(s, "p.png", Color.GREEN, 12, 9));
        Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent picked = result(s);
        assertTrue(picked.getBooleanExtra("isCustom", false));
        // The shape comes back as PNG bytes under "ImageNam". Bytes 1 to 3 of any PNG signature
        // read "PNG", and (6, 4) is the centre of the 12 x 9 image.
        byte[] png = picked.getByteArrayExtra("ImageNam");
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        assertEquals(Color.GREEN, BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(6, 4));
    }

    @Test
    public void workList() throws Exception {
        WorkActivity w = open(WorkActivity.class, new Intent());
        assertEquals(View.VISIBLE, w.findViewById(R.id.workEmpty).getVisibility());
        // Saved work lives in Pictures under the app name with its spaces removed; the test fills
        // that folder directly.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                w.getString(R.string.app_name).replace(" ", ""));
        dir.mkdirs();
        for (int i = 0; i < 3; i++) {
            // a, b and c get modification times of 100, 300 and 200 seconds. The text file added
            // next must be left out of the grid.
            File saved = new File(dir, "abc".charAt(i) + ".png");
            ScreenHelper.png(w, "p", Color.RED, 8, 8).renameTo(saved);
            saved.setLastModified(new long[]{1, 3, 2}[i] * 100000);
        }
        new File(dir, "notes.txt").createNewFile();

        // Built again so the grid reads the filled folder.
        w = open(WorkActivity.class, new Intent());
        AdapterView<?> grid = w.findViewById(R.id.workGrid);
        assertEquals(3, grid.getCount());
        // Newest first: b (300 s), then c (200 s), then a (100 s).
        for (int i = 0; i < 3; i++)
            assertEquals(new File(dir, "bca".charAt(i) + ".png"), grid.getItemAtPosition(i));
        tap(w, R.id.workGrid, 0);
        Intent viewer = shadowOf(w).getNextStartedActivityForResult().intent;
        assertEquals(ImageDetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getBooleanExtra("isWork", false));
        // Deleting the file here does what the viewer's delete would do. RESULT_OK must make the
        // same grid reload, which drops b and leaves c first.
        assertTrue(new File(viewer.getStringExtra("ImgUrl")).delete());
        shadowOf(w).receiveResult(viewer, Activity.RESULT_OK, null);
        assertEquals(2, grid.getCount());
        assertEquals(new File(dir, "c.png"), grid.getItemAtPosition(0));
    }

    @Test
    public void settingRows() {
        SettingActivity a = open(SettingActivity.class, new Intent());
        a.findViewById(R.id.settingRate).performClick();
        // Rate opens a link ending in the app's package id.
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("id=" + a.getPackageName()));
        a.findViewById(R.id.settingShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.settingPrivacy).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains("privacy-policy"));
    }
}
