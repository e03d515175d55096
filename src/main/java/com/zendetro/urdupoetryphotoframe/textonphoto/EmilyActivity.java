/*
 * Serves as the base activity for the app's screens. It loads the default shared preferences and
 * an ad handler in onCreate, then forwards resume, pause, destroy and back events to that handler,
 * so subclasses get this behaviour by extending it and calling super. It also supplies helpers for
 * exit dialogs, a shake animation, share and view intents, and a settings dialog. Runtime
 * permissions follow one path: askForPermission either calls onPermissionGranted at once or asks
 * the system, and onRequestPermissionsResult then calls onPermissionGranted or opens the settings
 * dialog.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

public class EmilyActivity extends AppCompatActivity {
    /**
     * Set in onCreate. Subclasses read it only after calling super.onCreate.
     */
    protected SharedPreferences sharedPreferences;
    /**
     * Null until onCreate runs, so subclasses must call super.onCreate before touching it.
     */
    protected AdMobHandler adsHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        adsHandler = new AdMobHandler(this);
    }

    /**
     * Returns a value from 0 to max - 1, so max must be positive or nextInt throws. A new Random
     * is made on every call.
     */
    protected int getRandomValue(int max) {
        Random rand = new Random();
        return rand.nextInt(max);
    }

    /**
     * Shows the interstitial before the dialog. Only a result of 2 closes the screen; any other
     * result leaves it open.
     */
    protected void showAppExitDialog() {
        adsHandler.showInterstitial();
        SmartAdAlert.select(EmilyActivity.this, "Are you sure you want to close?", "No", "Yes", new SmartAdAlert.SmartAdAlertListener() {
            @Override
            public void result(int which) {
                switch (which) {
                    case 2:
                        // Calls AppCompatActivity's back handling directly, so the override below
                        // is skipped and adsHandler.onBackPressed is not called on this path.
                        EmilyActivity.super.onBackPressed();
                        return;
                }
            }
        });
    }


    /**
     * A result of 2 closes the screen. If an ad was requested, adsHandler.finish takes over.
     * Otherwise the back event goes to the handler first and then to the platform.
     */
    protected void showExitConfirmation() {
        SmartAdAlert.select(EmilyActivity.this, "Are you sure you want to close?", "No", "Yes", new SmartAdAlert.SmartAdAlertListener() {
            @Override
            public void result(int which) {
                switch (which) {
                    case 2:
                        if (adsHandler.isAdRequested()) {
                            adsHandler.finish();
                        } else {
                            adsHandler.onBackPressed();
                            EmilyActivity.super.onBackPressed();
                        }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        adsHandler.resume();
    }

    @Override
    public void onBackPressed() {
        adsHandler.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adsHandler.pause();
    }

    @Override
    protected void onDestroy() {
        adsHandler.destroy();
        super.onDestroy();
    }

    /**
     * The arguments are fromX, toX, fromY and toY in pixels, so the view moves only vertically.
     * CycleInterpolator(3) runs sin over three full periods in 500 ms, about 167 ms each, so the
     * offset swings between -20 and +20 pixels and ends back at 0.
     */
    protected TranslateAnimation shakeEdit() {
        TranslateAnimation shake = new TranslateAnimation(0, 0, 0, 20);
        shake.setDuration(500L);
        shake.setInterpolator(new CycleInterpolator(3));
        return shake;
    }

    /**
     * Opens the policy page in whatever app handles web links, in a new task.
     */
    protected void openPrivacyPolicy() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/view/app-owner/privacy-policy")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Shows a long toast through the base context.
     */
    protected void showMessage(String message) {
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();

    }

    /**
     * Shares plain text that holds the store link built from this package name, with the app name
     * as subject, through a system chooser.
     */
    protected void shareAppUrl() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(sharingIntent, "Share App!"));
    }

    /**
     * Opens the same store link that shareAppUrl sends.
     */
    protected void promotionalAppView() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    protected void handleUriExposedException() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Method m;
            try {
                m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return;
            }
            try {
                // The method is static, so it is invoked with a null receiver.
                m.invoke(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the activity itself for code that needs an AppCompatActivity reference.
     */
    protected AppCompatActivity getActivityContext() {
        return this;
    }

    /**
     * requestCode is unboxed when passed on, so it must not be null.
     */
    protected void askForPermission(final String permission, Integer requestCode) {
        // Runtime permissions exist from API 23. On 22 or lower they are granted at install, so
        // the callback fires at once. Both rationale branches send the same request.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
                }
            } else {
                onPermissionGranted(requestCode);
            }
        } else {
            onPermissionGranted(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission in the request is checked again, and any refusal opens the
        // settings dialog. A cancelled request delivers empty arrays and is ignored.
        if (permissions.length == 0) return;
        if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            openSettingDialog();
        }
    }

    /**
     * Three buttons: Settings opens this app's details screen, No only dismisses, and Privacy
     * Policy opens the policy page.
     */
    protected void openSettingDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Permission Denied").setMessage("Do you want to allow in application Setting?").setIcon(R.mipmap.ic_launcher);
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setNeutralButton("Privacy Policy", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openPrivacyPolicy();
            }
        });
        alertDialog.create().show();
    }

    /**
     * The package: Uri with this app's package name selects its details page. The flag is needed
     * because the start goes through the application context rather than the activity.
     */
    private void openAppSettings() {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(i);
    }

    /**
     * Empty hook that subclasses override. It receives the same request code that was passed to
     * askForPermission.
     */
    public void onPermissionGranted(int requestCode) {
    }
}
