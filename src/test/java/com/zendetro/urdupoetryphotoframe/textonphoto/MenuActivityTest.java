/*
 * Robolectric tests of MenuActivity, the start screen. They cover where each button leads and with
 * which extras, the storage permission that holds back My Work, the photo and template paths into
 * the StylishTextActivity editor, the start button's animation across pause and resume, the launch
 * splash, and the exit confirmation. Most tests open the menu with "start" false so no splash
 * covers the window. They read what the menu launched from Robolectric's record of started
 * intents, since nothing is really launched.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * Every path that creates an image ends in this editor. It is compared by class name because a
     * started intent carries only its component.
     */
    private static final String EDITOR = StylishTextActivity.class.getName();

    /**
     * Granting WRITE_EXTERNAL_STORAGE before setup lets My Work start its screen at once instead
     * of asking. "start" false skips the splash.
     */
    private static ActivityController<MenuActivity> menu(boolean grant) {
        if (grant)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MenuActivity.class, new Intent().putExtra("start", false)).setup();
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // getNextStartedActivity consumes the recorded intent, so each click's screen must be read
        // right after that click.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String screen(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MenuActivity a = menu(true).get();
        Intent write = click(a, R.id.startWriting);
        assertEquals(EDITOR, screen(write));
        // isStartClick true marks the editor's blank start; the photo path checks it false.
        assertTrue(write.getBooleanExtra("isStartClick", false));
        assertEquals(WorkActivity.class.getName(), screen(click(a, R.id.myWork)));
        assertEquals(SettingActivity.class.getName(), screen(click(a, R.id.settings)));
        // Share goes through a chooser and the policy button through ACTION_VIEW, so only the
        // action is checked.
        assertEquals(Intent.ACTION_CHOOSER, click(a, R.id.shareFrnds).getAction());
        assertEquals(Intent.ACTION_VIEW, click(a, R.id.policyBtn).getAction());
    }

    @Test
    public void permissionAskedThenGoesOn() {
        MenuActivity a = menu(false).get();
        a.findViewById(R.id.myWork).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // An empty result, which Android gives when the request is interrupted, must neither start
        // WorkActivity nor show a dialog.
        a.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Grant result 0 is PackageManager.PERMISSION_GRANTED. The menu must then go on to
        // WorkActivity without a second click.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        assertEquals(WorkActivity.class.getName(), screen(shadowOf(a).getNextStartedActivity()));
    }

    @Test
    public void photoOpensEditor() throws Exception {
        MenuActivity a = menu(true).get();
        a.findViewById(R.id.startBtn).performClick();
        // Item 1 is Gallery in the ImagePicker stub's Camera/Gallery list, so no camera permission
        // is involved.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // A 40 x 30 red PNG is the picked photo; pixel (20, 15) checked below is its centre.
        Uri photo = Uri.fromFile(ScreenHelper.png(a, "p.png", Color.RED, 40, 30));
        // receiveResult finds the request code this intent was started with, so the picker's own
        // code reaches the menu's result handling.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EDITOR, screen(edit));
        assertFalse(edit.getBooleanExtra("isStartClick", true));
        assertEquals(Color.RED, BitmapFactory.decodeFile(edit.getStringExtra("imageUri")).getPixel(20, 15));
    }

    // The list's request 20 must pass the picker to the menu; a custom template opens an empty editor.
    @Test
    public void templateOpensEditor() {
        MenuActivity a = menu(true).get();
        a.findViewById(R.id.tempBtn).performClick();
        // The template list is started for a result. Robolectric does not launch it, so the test
        // builds ThumbnailActivity itself on that same intent.
        Intent list = shadowOf(a).getNextStartedActivityForResult().intent;
        ThumbnailActivity t = Robolectric.buildActivity(ThumbnailActivity.class, list).setup().get();
        GridView grid = t.findViewById(R.id.thumbnailGrid);
        // Position 2 is a real template; ScreensTest.customThumbnail shows that position 0 is the
        // custom tile.
        View item = grid.getChildAt(2);
        grid.performItemClick(item, 2, 2);
        // The list's result code and intent are handed back by hand, as the system would do when
        // the list finishes.
        shadowOf(a).receiveResult(list, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EDITOR, screen(edit));
        assertEquals("assets://templates/" + item.getContentDescription(), edit.getStringExtra("uri"));
        assertTrue(edit.getBooleanExtra("isTempClick", false));

        a.findViewById(R.id.tempBtn).performClick();
        list = shadowOf(a).getNextStartedActivityForResult().intent;
        // A bare isCustom result, as the list returns for its custom tile, must open the editor in
        // blank start mode.
        shadowOf(a).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("isCustom", true));
        edit = shadowOf(a).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("isStartClick", false));
        // Building the editor on that intent checks that it opens with no image extra at all.
        Robolectric.buildActivity(StylishTextActivity.class, edit).setup();
    }

    @Test
    public void animationRunsWhileResumed() {
        ActivityController<MenuActivity> c = menu(false);
        // The start button's background is an AnimationDrawable. It must run while the menu is
        // resumed, stop on pause and run again on resume.
        AnimationDrawable anim = (AnimationDrawable) c.get().findViewById(R.id.startWriting).getBackground();
        assertTrue(anim.isRunning());
        c.pause();
        assertFalse(anim.isRunning());
        c.resume();
        assertTrue(anim.isRunning());
    }

    @Test
    public void splashAtLaunchUnlessStartFalse() {
        // The splash counts as one extra child of the window's decor view. The count with "start"
        // false is the baseline.
        int plain = ((ViewGroup) menu(false).get().getWindow().getDecorView()).getChildCount();
        // Without the "start" extra, the menu adds the splash at launch.
        ViewGroup decor = (ViewGroup) Robolectric.buildActivity(MenuActivity.class).setup().get().getWindow().getDecorView();
        assertEquals(plain + 1, decor.getChildCount());
        // After three seconds on the main looper, the splash must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(plain, decor.getChildCount());
    }

    @Test
    public void backAsksBeforeClosing() {
        MenuActivity a = menu(false).get();
        // The negative answer comes first. On the second pass, the check at the top of the loop
        // proves that cancelling left the menu open.
        for (int answer : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertFalse(a.isFinishing());
            a.onBackPressed();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
            ScreenHelper.idle();
        }
        assertTrue(a.isFinishing());
    }
}
