/*
 * Drives `StylishTextActivity`'s background menu under Robolectric, opening it on either an asset
 * template or a generated PNG. Each helper finds the horizontal menu row and clicks items by
 * position. Each test then checks the drawable that Glide loads into the main image, by its
 * top-left pixel or by `sameAs`. Activity results for the camera, gallery and template picker are
 * faked through the shadow activity. `shown` polls in real time because Glide finishes its load
 * off the paused main looper.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorBackgroundTest {
    private static final String T1 = "templates/template1.png";
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * An extra named "uri" also sets "isTempClick" to true, which opens a template. Any other
     * extra name, such as "imageUri", sets it to false and passes a photo path. The helper waits
     * for the first image before returning.
     */
    private Activity editor(String extra, String uri) throws Exception {
        Activity a = Robolectric.buildActivity(StylishTextActivity.class,
                new Intent().putExtra("isTempClick", extra.equals("uri")).putExtra(extra, uri)).setup().get();
        shown(a);
        return a;
    }

    private File file(int color) throws Exception {
        // The hex colour goes into the file name, so each colour gets its own 40×30 file:
        // 0xFF3366CC becomes "ebff3366cc.png".
        return ScreenHelper.png(ctx, "eb" + Integer.toHexString(color) + ".png", color, 40, 30);
    }

    private Bitmap asset(String name) throws Exception {
        return BitmapFactory.decodeStream(ctx.getAssets().open(name));
    }

    private ViewGroup row(Activity a) {
        // The menu's items are the children of the single child of the horizontal scroll
        // container.
        return (ViewGroup) ((ViewGroup) a.findViewById(R.id.controlsHSMV)).getChildAt(0);
    }

    private void click(Activity a, int position) {
        row(a).getChildAt(position).performClick();
        ScreenHelper.idle();
    }

    private List<String> labels(Activity a) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < row(a).getChildCount(); i++)
            labels.add(((TextView) ((ViewGroup) row(a).getChildAt(i)).getChildAt(1)).getText().toString());
        return labels;
    }

    // Waits in real time for Glide's load, which shows no drawable until it is done.
    private Bitmap shown(Activity a) throws Exception {
        ImageView view = a.findViewById(R.id.cakeImageView);
        // Polls at most 100 times, 50 ms apart (about 5 s). If no drawable has appeared by then,
        // the cast below fails with a `NullPointerException`. The loop stops as soon as any
        // drawable is set, including one left from before.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            ScreenHelper.idle();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private void visible(Activity a, int shown, int hidden) {
        assertEquals(View.VISIBLE, a.findViewById(shown).getVisibility());
        // The hidden view must be `GONE`, not merely `INVISIBLE`.
        assertEquals(View.GONE, a.findViewById(hidden).getVisibility());
    }

    @Test
    public void templateAndPhotoOpenWithBackgroundMenu() throws Exception {
        // Positions used by `click` elsewhere follow this order: 0 Scale, 1 Filters, 2 Blur, 3
        // PIP, 4 Reset, 5 Edit.
        List<String> menu = Arrays.asList("Scale", "Filters", "Blur", "PIP", "Reset", "Edit");
        Activity a = editor("uri", "assets://" + T1);
        // The expected pixel comes from decoding the same asset directly, so it does not depend on
        // the template's colours.
        assertEquals(asset(T1).getPixel(0, 0), shown(a).getPixel(0, 0));
        assertEquals(menu, labels(a));
        a = editor("imageUri", file(0xFF3366CC).getPath());
        assertEquals(0xFF3366CC, shown(a).getPixel(0, 0));
        assertEquals(menu, labels(a));
    }

    @Test
    public void scaleCyclesBack() throws Exception {
        Activity a = editor("uri", "assets://" + T1);
        ImageView view = a.findViewById(R.id.cakeImageView);
        ImageView.ScaleType start = view.getScaleType();
        int n = 0;
        // Presses Scale until the scale type returns to where it started, stopping at ten presses.
        // `n > 1` requires at least two distinct types in the cycle.
        do {
            click(a, 0);
            n++;
        } while (view.getScaleType() != start && n < 10);
        assertTrue(n > 1 && n < 10);
    }

    @Test
    public void filterReplacesTheLastOne() throws Exception {
        Activity a = editor("imageUri", file(0xFF3366CC).getPath());
        click(a, 1);
        visible(a, R.id.filterLayout, R.id.controlsHSMV);
        RecyclerView thumbs = a.findViewById(R.id.thumbnails);
        assertTrue(thumbs.getChildCount() > 2);
        // Choosing filter 1, then 2, then 1 again must give the first result back. So each filter
        // is applied to the unfiltered photo, not on top of the previous one.
        thumbs.getChildAt(1).performClick();
        int first = shown(a).getPixel(0, 0);
        assertNotEquals(0xFF3366CC, first);
        thumbs.getChildAt(2).performClick();
        assertNotEquals(first, shown(a).getPixel(0, 0));
        thumbs.getChildAt(1).performClick();
        assertEquals(first, shown(a).getPixel(0, 0));
        // Done closes the filter strip and brings the menu row back.
        a.findViewById(R.id.ivFilterDone).performClick();
        visible(a, R.id.controlsHSMV, R.id.filterLayout);
    }

    @Test
    public void blurStartsFromTheUnblurredPhoto() throws Exception {
        Activity a = editor("uri", "assets://" + T1);
        click(a, 2);
        visible(a, R.id.rangeSliderLayout, R.id.controlsHSMV);
        Bitmap light = shown(a);
        // The preview shown while blurring is 480 pixels wide and already differs from the asset.
        assertEquals(480, light.getWidth());
        assertFalse(light.sameAs(asset(T1)));
        View slider = a.findViewById(R.id.rangeSlider);
        ScreenHelper.tap(slider, slider.getWidth() / 2, 1);
        ScreenHelper.idle();
        assertFalse(shown(a).sameAs(light));
        // Moving the slider back to 0 must reproduce the first preview exactly, so each blur
        // amount is applied to the unblurred image.
        ScreenHelper.tap(slider, 0, 1);
        ScreenHelper.idle();
        assertTrue(shown(a).sameAs(light));
    }

    @Test
    public void pipCyclesShapesMovesAndResets() throws Exception {
        Activity a = editor("uri", "assets://" + T1);
        ImageView shaped = a.findViewById(R.id.shapedImageView);
        List<String> seen = new ArrayList<>();
        // Nine presses walk the shape labels. Star repeats for three presses before the label
        // returns to PIP and then to Circle.
        for (int i = 0; i < 9; i++) {
            click(a, 3);
            seen.add(labels(a).get(3));
        }
        assertEquals(Arrays.asList("Circle", "Rectangle", "Flower", "Heart", "Star", "Star", "Star", "PIP", "Circle"), seen);
        assertNotNull(((BitmapDrawable) shaped.getDrawable()).getBitmap());
        // Action 0 is `ACTION_DOWN` at (10,10) and action 2 is `ACTION_MOVE` to (40,30). The drag
        // moves the shaped image by (30,20).
        ScreenHelper.touch(shaped, 0, 10, 10);
        ScreenHelper.touch(shaped, 2, 40, 30);
        assertEquals(30f, shaped.getTranslationX(), 0.01);
        assertEquals(20f, shaped.getTranslationY(), 0.01);
        // Reset clears the shaped image's bitmap and puts the label back to PIP.
        click(a, 4);
        assertNull(((BitmapDrawable) shaped.getDrawable()).getBitmap());
        assertEquals("PIP", labels(a).get(3));
    }

    @Test
    public void cameraAndGalleryReplaceTheBackground() throws Exception {
        // Camera permission is granted up front, so the camera item starts its capture request
        // rather than asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity a = editor("imageUri", file(0xFF3366CC).getPath());
        // Edit swaps the row for a seven-item submenu; position 0 is the camera.
        click(a, 5);
        assertEquals(7, labels(a).size());
        click(a, 0);
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(7001, pick.requestCode);
        Uri out = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a blue PNG named after the capture target, standing in for what a camera app
        // would write there. A successful result then drops the row back to six items.
        ScreenHelper.png(ctx, new File(out.getPath()).getName(), 0xFF0000FF, 40, 30);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        assertEquals(0xFF0000FF, shown(a).getPixel(0, 0));
        assertEquals(6, labels(a).size());
        click(a, 5);
        click(a, 1);
        pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(7002, pick.requestCode);
        // A cancelled gallery pick keeps the blue background and leaves the seven-item submenu
        // open.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        ScreenHelper.idle();
        assertEquals(0xFF0000FF, shown(a).getPixel(0, 0));
        assertEquals(7, labels(a).size());
        click(a, 1);
        pick = shadowOf(a).getNextStartedActivityForResult();
        // A successful pick returns a file Uri to a green PNG, which becomes the background.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(0xFF00FF00))));
        assertEquals(0xFF00FF00, shown(a).getPixel(0, 0));
    }

    @Test
    public void imageLoadsTheChosenTemplate() throws Exception {
        // In the Edit submenu, position 2 asks `ThumbnailActivity` for a template with request
        // code 20. The real activity is built from that same intent and its second grid item is
        // clicked. Its result is then fed back to the editor.
        Activity a = editor("imageUri", file(0xFF804020).getPath());
        click(a, 5);
        click(a, 2);
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(20, pick.requestCode);
        assertEquals("templates", pick.intent.getStringExtra("parent"));
        Activity thumbs = Robolectric.buildActivity(ThumbnailActivity.class, pick.intent).setup().get();
        ((GridView) thumbs.findViewById(R.id.thumbnailGrid)).performItemClick(null, 1, 1);
        Intent result = shadowOf(thumbs).getResultIntent();
        shadowOf(a).receiveResult(pick.intent, shadowOf(thumbs).getResultCode(), result);
        // The picker returns the asset path under "ImageNam", so the expected pixel is read from
        // that asset.
        assertEquals(asset(result.getStringExtra("ImageNam")).getPixel(0, 0), shown(a).getPixel(0, 0));
    }

    @Test
    public void colorSwatchSetsAPlainBackground() throws Exception {
        // Swatch 5 must become the layout's plain background colour, and the image drawable must
        // be cleared.
        Activity a = editor("imageUri", file(0xFF3366CC).getPath());
        click(a, 5);
        click(a, 4);
        visible(a, R.id.colorSliderLayout, R.id.controlsHSMV);
        View swatch = ((ViewGroup) a.findViewById(R.id.color_slider_bar)).getChildAt(5);
        swatch.performClick();
        assertEquals(((ColorDrawable) swatch.getBackground()).getColor(),
                ((ColorDrawable) a.findViewById(R.id.cakeLinearLayout).getBackground()).getColor());
        assertNull(((ImageView) a.findViewById(R.id.cakeImageView)).getDrawable());
    }
}
