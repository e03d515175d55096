package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

/**
 * Full-screen view of one saved image, with share, delete, done and back. "isWork" hides the done
 * button.
 */
public class ImageDetailActivity extends EmilyActivity implements View.OnClickListener {
    public static boolean deleted;
    private String imgUrl = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN.
        getWindow().setFlags(1024, 1024);
        setContentView((int) R.layout.activity_image_detail);
        ImageView imageView = (ImageView) findViewById(R.id.mainImageView);

        boolean isWork = getIntent().getBooleanExtra("isWork", false);

        ImageView shareButton = (ImageView) findViewById(R.id.shareBtn);
        ImageView deleteButton = (ImageView) findViewById(R.id.deleteBtn);
        ImageView doneButton = (ImageView) findViewById(R.id.doneBtn);
        ImageView backButton = (ImageView) findViewById(R.id.btnBack);
        if (isWork) {
            findViewById(R.id.doneButtonLayout).setVisibility(View.GONE);
        }
        // ImgUrl is the saved image's file path. Delete uses it, and share sends its file:// Uri as the stream.
        imgUrl = getIntent().getStringExtra("ImgUrl");
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        PhotoUtils.loadImageWithGlide(this, imageView, imgUrl);
        adsHandler.initInterstitialAd(getString(R.string.app_interstitial01_ad));
        adsHandler.showBanner((LinearLayout) findViewById(R.id.adContainer), getString(R.string.app_banner01_ad_id));
    }

    public void onClick(View v) {
        handleUriExposedException();
        Intent localIntent;
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.deleteBtn:
                deleted();
                break;
            case R.id.doneBtn:
                localIntent = new Intent(this, MenuActivity.class);
                // CLEAR_TOP brings an existing MenuActivity forward and finishes the screens above
                // it, this one included.
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                localIntent.putExtra("start", false);
                adsHandler.startActivity(localIntent);
                break;
            case R.id.shareBtn:
                localIntent = new Intent("android.intent.action.SEND");
                localIntent.setType("image/jpeg");
                localIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(imgUrl)));
                localIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
                localIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
                adsHandler.startActivity(Intent.createChooser(localIntent, "via"));

                break;
        }

    }

    private void deleted() {
        SmartAdAlert.confirm(ImageDetailActivity.this, "Are you sure you want to delete?", new SmartAdAlert.SmartAdAlertListener() {
            @Override
            public void result(int which) {
                switch (which) {
                    case 1:
                        // Only a result of 1 deletes. On success RESULT_OK tells the caller the
                        // file is gone. On failure the screen stays open, and toast duration 1 is
                        // LENGTH_LONG.
                        File file = new File(Uri.parse(imgUrl).getPath());
                        if (file.delete()) {
                            setResult(RESULT_OK);
                            adsHandler.finish();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.errorImg), 1).show();
                        }
                        return;
                }
            }
        });
    }
}
