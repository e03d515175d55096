/*
 * Exercises the text and sticker tools of `StylishTextActivity`, opened blank with "isStartClick",
 * under Robolectric. Helpers press the editor's menu items by index or the scroll menu rows by
 * position. `answer` stands in for the child screens by checking the next started-for-result
 * intent and feeding back a result. Effects are checked on the `StickerView`'s current sticker, or
 * by rendering the view to a bitmap and searching it for exact colours. Each row position means a
 * different tool depending on which menu is showing, so the order of clicks within a test matters.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.darwindeveloper.horizontalscrollmenulibrary.custom_views.HorizontalScrollMenuView;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import iammert.com.library.Status;
import iammert.com.library.StatusView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTextTest {
    private StylishTextActivity a;
    private StickerView sv;
    private HorizontalScrollMenuView menu;

    @Before
    public void start() {
        // Fields are rebuilt before each test, so tests share no editor state.
        a = Robolectric.buildActivity(StylishTextActivity.class, new Intent().putExtra("isStartClick", true)).setup().get();
        sv = a.findViewById(R.id.sticker_view);
        menu = a.findViewById(R.id.controlsHSMV);
        ScreenHelper.idle();
    }

    /**
     * Editor menu indices as these tests use them: 0 save, 2 add text, 3 add sticker, 4 reset, 5
     * poetry, 6 quotes.
     */
    private void fab(int id) {
        ScreenHelper.menuItem(a, id).performClick();
        ScreenHelper.idle();
    }

    /**
     * Checks that the last request went to the expected screen. A null `data` is delivered as
     * `RESULT_CANCELED` and anything else as `RESULT_OK`.
     */
    private Intent answer(Class<?> screen, Intent data) {
        Intent sent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), sent.getComponent().getClassName());
        shadowOf(a).receiveResult(sent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        ScreenHelper.idle();
        return sent;
    }

    private void text(String s) {
        fab(2);
        answer(TextInputActivity.class, new Intent().putExtra("inputText", s));
    }

    private void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenHelper.idle();
    }

    private ViewGroup row(int pos) {
        return (ViewGroup) ((ViewGroup) menu.getChildAt(0)).getChildAt(pos);
    }

    private void item(int pos) {
        row(pos).performClick();
        ScreenHelper.idle();
    }

    private String label(int pos) {
        return ((TextView) row(pos).getChildAt(1)).getText().toString();
    }

    private void slide(float f) {
        View bar = a.findViewById(R.id.rangeSlider);
        // Presses the range slider at fraction f of its width, so 0 is its left end and 1 its
        // right end.
        ScreenHelper.touch(bar, MotionEvent.ACTION_DOWN, f * bar.getWidth(), 1);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        ScreenHelper.idle();
    }

    private boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private TextSticker cur() {
        return (TextSticker) sv.getCurrentSticker();
    }

    private Bitmap draw() {
        // Renders the sticker view at its laid-out size into a fresh ARGB_8888 bitmap.
        Bitmap b = Bitmap.createBitmap(sv.getWidth(), sv.getHeight(), Bitmap.Config.ARGB_8888);
        sv.draw(new Canvas(b));
        return b;
    }

    private static boolean has(Bitmap b, int color) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Compares full ARGB values, so a pixel blended by anti-aliasing or alpha does not count
        // as a match.
        for (int c : p) if (c == color) return true;
        return false;
    }

    @Test
    public void textAddsEditReplacesCancelClearsPoetryAndQuotesAdd() {
        text("Hello");
        assertEquals("Hello", cur().getText());
        // With a text sticker selected, the row holds 14 items.
        assertEquals(14, menu.numItems());
        item(1);
        Intent sent = answer(TextInputActivity.class, new Intent().putExtra("inputText", "World"));
        // Edit sends the current text out and replaces it with the answer. The sticker count stays
        // at 1, and a cancelled edit adds nothing.
        assertEquals("Hello", sent.getStringExtra("inputText"));
        assertEquals(1, sv.getStickerCount());
        assertEquals("World", cur().getText());
        item(1);
        answer(TextInputActivity.class, null);
        text("Third");
        assertEquals(2, sv.getStickerCount());
        for (int id = 5; id <= 6; id++) {
            fab(id);
            sent = answer(PoetryActivity.class, new Intent().putExtra("poetry", "P" + id));
            // Poetry sends "contents" 0 and quotes sends 1. Each answer adds a new text sticker,
            // for four in all.
            assertEquals(id - 5, sent.getIntExtra("contents", -1));
            assertEquals("P" + id, cur().getText());
        }
        assertEquals(4, sv.getStickerCount());
    }

    @Test
    public void stickersAddSelectFrontDeleteAndWrongTypeEditErrors() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The custom sticker is 20 px smaller than the view each way. That lets a tap near the
        // left edge hit only this sticker.
        Bitmap big = Bitmap.createBitmap(sv.getWidth() - 20, sv.getHeight() - 20, Bitmap.Config.ARGB_8888);
        big.eraseColor(Color.RED);
        big.compress(Bitmap.CompressFormat.PNG, 100, png);
        fab(3);
        assertEquals("shapes", answer(ThumbnailActivity.class, new Intent().putExtra("isCustom", true)
                .putExtra("ImageNam", png.toByteArray())).getStringExtra("parent"));
        Sticker custom = sv.getCurrentSticker();
        fab(3);
        answer(ThumbnailActivity.class, new Intent().putExtra("ImageNam", "shapes/shape1.png"));
        assertTrue(sv.getCurrentSticker() instanceof DrawableSticker);
        // An asset shape becomes a `DrawableSticker` with a six-item menu.
        assertEquals(6, menu.numItems());
        text("Hi");
        StatusView status = a.findViewById(R.id.statusView);
        Sticker t = sv.getCurrentSticker();
        // (15, mid-height) lies only on the big custom sticker; (10, 10) is its delete corner.
        ScreenHelper.tap(sv, 15, sv.getHeight() / 2);
        assertSame(custom, sv.getCurrentSticker());
        // Clicked without idling, so the shake animation and the error status can be seen before
        // they finish.
        row(11).performClick();
        assertNotNull(sv.getAnimation());
        assertEquals(Status.ERROR, status.getStatus());
        ScreenHelper.idle();
        ScreenHelper.tap(sv, 15, sv.getHeight() / 2);
        // After idling, selecting a sticker again sets the status view to complete.
        assertEquals(Status.COMPLETE, status.getStatus());
        item(6);
        item(4);
        assertEquals(Status.ERROR, status.getStatus());
        item(0);
        assertFalse(shown(R.id.rangeSliderLayout));
        item(menu.numItems() - 1);
        // Row 12 raises the custom sticker to stack position 2, above the text sticker at 1.
        item(12);
        assertEquals(2, sv.getStickerStackPosition(custom));
        assertEquals(1, sv.getStickerStackPosition(t));
        // (10,10) falls on the custom sticker's delete corner, which removes it and leaves two
        // stickers.
        ScreenHelper.tap(sv, 10, 10);
        assertEquals(-1, sv.getStickerStackPosition(custom));
        assertEquals(2, sv.getStickerCount());
    }

    @Test
    public void textColourFromSwatchAndOpaqueBarGradientOnAndOffPanelsClose() {
        text("Hello");
        item(4);
        // The colour panel replaces the menu row while it is open.
        assertTrue(shown(R.id.colorSliderLayout));
        assertFalse(shown(R.id.controlsHSMV));
        ((ViewGroup) a.findViewById(R.id.color_slider_bar)).getChildAt(4).performClick();
        assertTrue(has(draw(), 0xFF3F51B5));
        // A press at the colour bar's left end gives opaque 0xFFF44336, and Done brings the row
        // back.
        ScreenHelper.touch(a.findViewById(R.id.colorSlider), MotionEvent.ACTION_DOWN, 0, 1);
        assertTrue(has(draw(), 0xFFF44336));
        click(R.id.ivColorDone);
        assertFalse(shown(R.id.colorSliderLayout));
        assertTrue(shown(R.id.controlsHSMV));
        item(5);
        assertTrue(shown(R.id.gradientLayout));
        Bitmap plain = draw();
        RecyclerView swatches = a.findViewById(R.id.recycler_view);
        // Gradient swatch 1 changes the drawing, and swatch 0 restores exactly the plain render.
        swatches.getChildAt(1).performClick();
        assertFalse(plain.sameAs(draw()));
        swatches.getChildAt(0).performClick();
        assertTrue(plain.sameAs(draw()));
        // The close control is the second child of the content root's second child; pressing it
        // hides the gradient panel.
        ViewGroup content = a.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(1)).getChildAt(1).performClick();
        assertFalse(shown(R.id.gradientLayout));
    }

    @Test
    public void rangeSlidersKeepMinMaxStepForOpacityStrokeSpacingShadowAndAlignmentCycles() {
        text("Hello");
        item(10);
        assertTrue(shown(R.id.rangeSliderLayout));
        // Opacity maps slider fractions onto 0–255 alpha: 0 gives 0, 1 gives 255, and .25 gives
        // 63.75, which comes out as 64.
        float[] at = {0, 1, .25f};
        int[] alpha = {0, 255, 64};
        for (int i = 0; i < 3; i++) {
            slide(at[i]);
            assertEquals(alpha[i], cur().getAlpha());
        }
        click(R.id.ivRangeDone);
        assertFalse(shown(R.id.rangeSliderLayout));
        assertTrue(shown(R.id.controlsHSMV));
        // Stroke width and line spacing both reach 20 at the slider's right end.
        item(7);
        slide(1);
        assertEquals(20, cur().getStrokeWidth(), 0);
        item(9);
        slide(1);
        assertEquals(20, cur().getLineSpacingExtra(), 0);
        // Row 6 opens the shadow tools. There, 0 sets the radius (maximum 30), 2 the x offset (−20
        // at the left end), 3 the y offset (20 at the right end), and 4 removes the shadow.
        item(6);
        item(0);
        slide(1);
        assertEquals(30, cur().getShadowLayer().getShadowRadius(), 0);
        item(2);
        slide(0);
        item(3);
        slide(1);
        assertEquals(-20, cur().getShadowLayer().getShadowDx(), 0);
        assertEquals(20, cur().getShadowLayer().getShadowDy(), 0);
        item(4);
        assertEquals(0, cur().getShadowLayer().getShadowRadius(), 0);
        // Row 5 returns to the text menu, where row 11 starts at "Center". Each press shows the
        // next label with its alignment, back to Center after three.
        item(5);
        String[] labels = {"Right", "Left", "Center"};
        Layout.Alignment[] aligns = {Layout.Alignment.ALIGN_NORMAL, Layout.Alignment.ALIGN_OPPOSITE, Layout.Alignment.ALIGN_CENTER};
        assertEquals("Center", label(11));
        for (int i = 0; i < 3; i++) {
            item(11);
            assertEquals(labels[i], label(11));
            assertEquals(aligns[i], cur().getTextAlignment());
        }
    }

    @Test
    public void textBackgroundComesHalfClearAndTakesSizeAndShape() {
        text("Hello");
        int w = cur().getWidth(), h = cur().getHeight();
        // Pressing row 0 twice reaches the background colour bar. A left-end press gives the same
        // red at alpha 0x69 (105 of 255) instead of fully opaque.
        item(0);
        item(0);
        ScreenHelper.touch(a.findViewById(R.id.colorSlider), MotionEvent.ACTION_DOWN, 0, 1);
        assertEquals(0x69F44336, ((GradientDrawable) cur().getDrawable()).getColor().getDefaultColor());
        click(R.id.ivColorDone);
        item(1);
        slide(1);
        item(2);
        slide(1);
        // Width and height sliders at their maximum add half the text size: a width of 200 becomes
        // 300.
        assertEquals(w + w / 2, cur().getWidth());
        assertEquals(h + h / 2, cur().getHeight());
        assertEquals("Rectangle", label(3));
        // Row 3 toggles the background shape between rectangle and oval, with a label naming the
        // current shape.
        item(3);
        assertEquals("Circle", label(3));
        assertEquals(GradientDrawable.OVAL, ((GradientDrawable) cur().getDrawable()).getShape());
        item(3);
        assertEquals("Rectangle", label(3));
        // Row 7 leaves the background tools for the 14-item text menu.
        item(7);
        assertEquals(14, menu.numItems());
    }

    @Test
    public void fontPickersListFolderFontsWithoutExtensionAndPickChangesTypeface() {
        text("Hello");
        Bitmap before = draw();
        String[][] names = {{"mehrnastaleeq", "naskh"}, {"dejavusans", "dejavuserif"}};
        ListView list = null;
        List<String> shown = new ArrayList<>();
        for (int f = 0; f < 2; f++) {
            // Rows 2 and 3 open font lists for two asset folders. Names are compared as sets, so
            // their order is not checked, and they must appear without file extensions.
            item(2 + f);
            list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            shown.clear();
            for (int i = 0; i < list.getAdapter().getCount(); i++)
                shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvFontName)).getText().toString());
            assertEquals(new HashSet<>(Arrays.asList(names[f])), new HashSet<>(shown));
        }
        list.performItemClick(null, shown.indexOf("dejavuserif"), 0);
        assertFalse(before.sameAs(draw()));
    }

    @Test
    public void saveWritesPngAndShowsPathElseNoAlertResetClears() throws Exception {
        // A plain file is placed where the save folder goes, so the folder cannot be created.
        // Saving then shows no new dialog, and the editor's default title sticker remains.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "UrduPoetryPhotoFrame");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        fab(0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        yes();
        assertEquals(a.getString(R.string.title), cur().getText());
        assertSame(confirm, ShadowDialog.getLatestDialog());
        assertTrue(folder.delete());
        // With the blocker removed, saving writes one PNG. It has a white top-left pixel and black
        // text, and the message gives its path.
        fab(0);
        yes();
        String path = folder.listFiles()[0].getAbsolutePath();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Image saved to " + path, message.getText().toString());
        Bitmap png = BitmapFactory.decodeFile(path);
        assertEquals(Color.WHITE, png.getPixel(0, 0));
        assertTrue(has(png, Color.BLACK));
        // Confirming opens `ImageDetailActivity` with the saved path under "ImgUrl".
        yes();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(path, view.getStringExtra("ImgUrl"));
        // Reset asks first, and confirming removes every sticker.
        fab(4);
        yes();
        assertEquals(0, sv.getStickerCount());
    }
}
