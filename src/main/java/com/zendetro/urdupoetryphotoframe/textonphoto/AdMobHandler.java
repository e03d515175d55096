package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The screens' bridge to an ad service. No ad network is called here, and no ad is loaded or
 * shown: the ad methods only keep the state their callers read. Navigation, finishing and the
 * splash are real.
 */
public class AdMobHandler {
    private Activity activity;
    private boolean adRequested;

    public AdMobHandler(Activity activity) {
        this.activity = activity;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public void finish() {
        activity.finish();
    }

    /**
     * The splash goes on the decor view, so it stays above the content set later, and takes
     * touches until it is removed 2 seconds later.
     */
    public void showSplash(int layoutId) {
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        final View splash = activity.getLayoutInflater().inflate(layoutId, decorView, false);
        splash.setClickable(true);
        decorView.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(splash);
            }
        }, 2000);
    }

    public void showBanner(LinearLayout adContainer, String adId) {
    }

    public void showNativeAd(LinearLayout adContainer, String adId, int width, int height, boolean large) {
    }

    public void initInterstitialAd(String adId) {
        adRequested = true;
    }

    public void showInterstitial() {
    }

    public boolean isAdRequested() {
        return adRequested;
    }

    public void onBackPressed() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
