/*
 * Starts the app under Robolectric as the launcher would: it reads the launch intent from the
 * package manager and builds and sets up that activity. It then advances the main looper clock and
 * walks the window's view tree depth first. For each visible view that carries an app resource id,
 * it prints the id's entry name and its text or content description. It makes no assertions, so it
 * fails only if launching or walking the tree throws.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, apart from the test suite: launches the manifest's launcher activity as Android
 * does, lets the splash pass and prints each visible view's id and text.
 * Run: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher activity's class is loaded by name from the intent's component.
        // `asSubclass` throws if that class is not an `Activity`.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        // Advances the paused main looper's clock by three seconds. Messages posted with delays up
        // to that point run before the tree is printed.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        System.out.println("Started " + screen.getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
    }

    private void print(View view) {
        // An `INVISIBLE` or `GONE` view is skipped together with its whole subtree, because the
        // recursion below is never reached.
        if (view.getVisibility() != View.VISIBLE) return;
        // App package resource ids start at 0x7f, so views with framework ids or no id are passed
        // over here. Their children are still visited.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            // Views that are not `TextView`s report their content description instead, so a
            // thumbnail in the work grid prints its file name.
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + (text != null ? ": " + text : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
