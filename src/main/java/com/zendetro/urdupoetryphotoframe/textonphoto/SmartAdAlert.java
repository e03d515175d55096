package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Small dialogs that report the pressed button to a listener.
 */
public class SmartAdAlert {

    public interface SmartAdAlertListener {
        void result(int which);
    }

    /**
     * "Yes" reports 1 and "No" reports 0.
     */
    public static void confirm(Activity activity, String message, SmartAdAlertListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("Yes", report(listener, 1))
                .setNegativeButton("No", report(listener, 0))
                .show();
    }

    /**
     * first reports 1 and sits on the negative button, second reports 2 on the positive one, so a
     * "No", "Yes" pair reads as usual.
     */
    public static void select(Activity activity, String message, String first, String second, SmartAdAlertListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(first, report(listener, 1))
                .setPositiveButton(second, report(listener, 2))
                .show();
    }

    /**
     * One button, reporting 1.
     */
    public static void alert(Activity activity, String message, String button, boolean cancelable, SmartAdAlertListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(button, report(listener, 1))
                .show();
    }

    private static DialogInterface.OnClickListener report(final SmartAdAlertListener listener, final int which) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                listener.result(which);
            }
        };
    }
}
