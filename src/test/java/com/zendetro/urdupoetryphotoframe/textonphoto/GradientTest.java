/*
 * Runs the editor's background gradient request against the real `GradientActivity` under
 * Robolectric. `open` builds the editor on a template, presses the gradient entry and builds
 * `GradientActivity` from the captured request. `answer` hands that activity's result code and
 * intent back to the editor. Each test then reads the editor's background layout. `pick` and
 * `editor` are shared between `open` and `answer`, so `open` must be called first in each test.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.zendetro.gradientgenrator.Gradients;
import com.zendetro.gradientgenrator.WebGradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GradientTest {
    private Activity editor;
    private IntentForResult pick;

    private Activity open() {
        editor = Robolectric.buildActivity(StylishTextActivity.class,
                new Intent().putExtra("isTempClick", true).putExtra("uri", "assets://templates/template1.png")).setup().get();
        // Editor menu item 1 shows the background row. Its fourth entry sends request 24 to
        // `GradientActivity`.
        ScreenHelper.menuItem(editor, 1).performClick();
        row(editor).getChildAt(3).performClick();
        pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(24, pick.requestCode);
        assertEquals(GradientActivity.class.getName(), pick.intent.getComponent().getClassName());
        return Robolectric.buildActivity(GradientActivity.class, pick.intent).setup().get();
    }

    private ViewGroup row(Activity a) {
        return (ViewGroup) ((ViewGroup) a.findViewById(R.id.controlsHSMV)).getChildAt(0);
    }

    private void menu(Activity g, int id) {
        ScreenHelper.menuItem(g, id).performClick();
        ScreenHelper.idle();
    }

    private ViewGroup fragment(Activity g) {
        return (ViewGroup) ((ViewGroup) g.findViewById(R.id.fragment_container)).getChildAt(0);
    }

    private void answer(Activity g) {
        // `GradientActivity` must already have finished itself before its result is forwarded.
        assertTrue(g.isFinishing());
        shadowOf(editor).receiveResult(pick.intent, shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
    }

    private View background() {
        return editor.findViewById(R.id.cakeLinearLayout);
    }

    @Test
    public void templateGradientBecomesTheBackground() {
        Activity g = open();
        // Menu 1 then 0 switches to the template gradients. Grid item 3 is chosen, and menu 2
        // returns "index" 0 with "gradientId" 3.
        menu(g, 1);
        menu(g, 0);
        ((ViewGroup) fragment(g).getChildAt(0)).getChildAt(3).performClick();
        menu(g, 2);
        Intent result = shadowOf(g).getResultIntent();
        assertEquals(0, result.getIntExtra("index", -1));
        assertEquals(3, result.getIntExtra("gradientId", -1));
        answer(g);
        WebGradientDrawable drawable = (WebGradientDrawable) background().getBackground();
        assertArrayEquals(Gradients.getWebGradientDrawable(3).getColors(), drawable.getColors());
    }

    @Test
    public void customGradientUsesAndStoresBothColors() {
        Activity g = open();
        menu(g, 1);
        int[] colors = new int[2];
        for (int i = 0; i < 2; i++) {
            // For i=0 this clicks child 3 of fragment child 2, and for i=1 child 7 of fragment
            // child 4: one swatch for each end of the gradient.
            View swatch = ((ViewGroup) fragment(g).getChildAt(2 + 2 * i)).getChildAt(3 + 4 * i);
            swatch.performClick();
            colors[i] = ((ColorDrawable) swatch.getBackground()).getColor();
        }
        menu(g, 2);
        answer(g);
        assertArrayEquals(colors, ((GradientDrawable) background().getBackground()).getColors());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(editor);
        // Both chosen colours are also written to default shared preferences as "startColor" and
        // "endColor".
        assertEquals(colors[0], prefs.getInt("startColor", 0));
        assertEquals(colors[1], prefs.getInt("endColor", 0));
    }

    @Test
    public void cancelKeepsTheBackground() {
        Activity g = open();
        // Menu 3 finishes with no result intent, and the editor's background stays null.
        menu(g, 3);
        assertNull(shadowOf(g).getResultIntent());
        answer(g);
        assertNull(background().getBackground());
    }

    @Test
    public void gradientPanelDoneShowsTheMenu() {
        // `open` only prepares the editor and request here. A text sticker is added so that row
        // child 5 opens the gradient panel.
        open();
        ScreenHelper.menuItem(editor, 2).performClick();
        pick = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("inputText", "abc"));
        row(editor).getChildAt(5).performClick();
        View panel = editor.findViewById(R.id.gradientLayout), bar = editor.findViewById(R.id.controlsHSMV);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        editor.findViewById(R.id.ivGradientDone).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
