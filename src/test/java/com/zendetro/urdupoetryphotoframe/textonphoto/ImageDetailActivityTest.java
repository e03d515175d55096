/*
 * Robolectric tests of ImageDetailActivity, the viewer started with a saved image path under
 * "ImgUrl" and an "isWork" flag. Delete asks in a dialog, and only the positive answer removes the
 * file and finishes with RESULT_OK. The done button shows only when isWork is false, and it opens
 * MenuActivity with "start" false. Share hands the saved file on as a file Uri.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {
    /**
     * Builds and resumes the viewer on an 8 x 8 blue PNG in the cache folder. Each call rewrites
     * the same saved.png, so the file is present again for every viewer built.
     */
    private static ImageDetailActivity view(boolean work) throws Exception {
        File file = ScreenHelper.png(RuntimeEnvironment.getApplication(), "saved.png", Color.BLUE, 8, 8);
        Intent i = new Intent().putExtra("ImgUrl", file.getPath()).putExtra("isWork", work);
        return Robolectric.buildActivity(ImageDetailActivity.class, i).setup().get();
    }

    @Test
    public void deleteAsksFirst() throws Exception {
        ImageDetailActivity a = view(true);
        File file = new File(a.getIntent().getStringExtra("ImgUrl"));
        // The negative answer comes first. On the second pass, the checks at the top of the loop
        // prove that cancelling kept the file and left the screen open. Only the checks after the
        // loop expect the file gone.
        for (int answer : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertTrue(file.exists());
            assertFalse(a.isFinishing());
            a.findViewById(R.id.deleteBtn).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
            // Lets work posted by the answer reach the main looper before the next check.
            ScreenHelper.idle();
        }
        assertFalse(file.exists());
        // WorkActivity starts this viewer for a result and reloads its grid on RESULT_OK, as
        // ScreensTest.workList checks.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void doneOnlyOutsideWork() throws Exception {
        assertEquals(View.GONE, view(true).findViewById(R.id.doneButtonLayout).getVisibility());
        ImageDetailActivity a = view(false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.doneButtonLayout).getVisibility());
        a.findViewById(R.id.doneBtn).performClick();
        Intent menu = shadowOf(a).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        // With a default of true, this check passes only if the extra is really set to false. That
        // value keeps MenuActivity from adding its launch splash, as
        // MenuActivityTest.splashAtLaunchUnlessStartFalse shows.
        assertFalse(menu.getBooleanExtra("start", true));
    }

    @Test
    public void shareSendsTheSavedFile() throws Exception {
        ImageDetailActivity a = view(true);
        a.findViewById(R.id.shareBtn).performClick();
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", stream.getScheme());
        File file = new File(a.getIntent().getStringExtra("ImgUrl"));
        // Counting the bytes read through the content resolver proves the Uri leads to the whole
        // saved file, not just a name.
        int read = 0;
        try (InputStream in = a.getContentResolver().openInputStream(stream)) {
            while (in.read() != -1) read++;
        }
        assertEquals(file.length(), read);
    }
}
