/*
 * Shows one saved image full screen. Its path arrives in the "ImgUrl" extra and is loaded through
 * PhotoUtils. Buttons share the image with a link, delete it after confirmation, return to
 * MenuActivity, or go back. An "isWork" extra of true hides the done button.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

public class ImageDetailActivity extends EmilyActivity implements View.OnClickListener {
    public static boolean deleted;
    private String imgUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_detail);
        ImageView imageView = findViewById(R.id.mainImageView);

        // Defaults to false, so the done button shows unless the caller asks otherwise.
        boolean isWork = getIntent().getBooleanExtra("isWork", false);

        ImageView shareButton = findViewById(R.id.shareBtn);
        ImageView deleteButton = findViewById(R.id.deleteBtn);
        ImageView doneButton = findViewById(R.id.doneBtn);
        ImageView backButton = findViewById(R.id.btnBack);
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
        adsHandler.showBanner(findViewById(R.id.adContainer), getString(R.string.app_banner01_ad_id));
    }

    @Override
    public void onClick(View v) {
        handleUriExposedException();
        Intent intent;
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.deleteBtn:
                confirmDelete();
                break;
            case R.id.doneBtn:
                // CLEAR_TOP brings back an existing MenuActivity and closes everything above it.
                // The "start" extra is false on this path.
                intent = new Intent(this, MenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("start", false);
                adsHandler.startActivity(intent);
                break;
            case R.id.shareBtn:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgUrl)));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                adsHandler.startActivity(Intent.createChooser(intent, "via"));

                break;
        }

    }

    /**
     * Asks for confirmation through SmartAdAlert before anything is removed.
     */
    private void confirmDelete() {
        SmartAdAlert.confirm(ImageDetailActivity.this, "Are you sure you want to delete?", new SmartAdAlert.SmartAdAlertListener() {
            @Override
            public void result(int which) {
                switch (which) {
                    case 1:
                        // Only a result of 1 deletes. On success RESULT_OK tells the caller the
                        // file is gone. On failure the screen stays open.
                        File file = new File(Uri.parse(imgUrl).getPath());
                        if (file.delete()) {
                            setResult(RESULT_OK);
                            adsHandler.finish();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.errorImg), Toast.LENGTH_LONG).show();
                        }
                        return;
                }
            }
        });
    }
}
