/*
 * Acts as the app's home screen, where most buttons first ask for storage permission under a
 * request code, and onPermissionGranted then sends that code to the editor, saved work, the
 * template picker or the image chooser. The image chooser's crop callback and the template
 * picker's result both end by opening StylishTextActivity, with extras that say where the editor
 * starts from. The isStartClick field is set when a button is tapped and read later, when the
 * editor is launched. Both result and permission callbacks are passed on to the image picker so
 * its own flow can finish.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;

public class MenuActivity extends EmilyActivity implements View.OnClickListener {

    private AnimationDrawable animationDrawable;
    /**
     * Set to true by startWriting (start writing) and false by startBtn (photo flow) before the
     * permission request. It is read later in onPermissionGranted and onCropImage, so it must be
     * set before askForPermission is called.
     */
    private boolean isStartClick;

    private ImagePicker imagePicker = new ImagePicker();
    ImagePicker.Callback callback = new ImagePicker.Callback() {


        //  Called when an image is picked by the system
        @Override
        public void onPickImage(Uri imageUri) {

        }

        //  Called when an image is cropped; opens the editor with the cropped file
        @Override
        public void onCropImage(Uri imageUri) {
            // A null URI opens nothing, so the user stays on the menu.
            if (imageUri!=null){
                Intent intent = new Intent(getActivityContext(), StylishTextActivity.class);
                intent.putExtra("isStartClick", isStartClick);
                // Sends the URI's path rather than the whole URI string, so the editor gets a file
                // path.
                intent.putExtra("imageUri", imageUri.getPath());
                adsHandler.startActivity(intent);
            }
        }

        //  Crop settings for the picked image
        @Override
        public void cropConfig(CropImage.ActivityBuilder builder) {
            // Gives single-touch cropping with no guidelines, a rectangular shape and PNG output.
            builder
                    .setMultiTouchEnabled(false)
                    .setGuidelines(CropImageView.Guidelines.OFF)
                    .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                    .setCropShape(CropImageView.CropShape.RECTANGLE);
        }

        //  Called when permission to open the camera or storage is denied
        @Override
        public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
            super.onPermissionDenied(requestCode, permissions, grantResults);
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //=============== For Ads
	    if(getIntent().getBooleanExtra("start",true)) {
	      adsHandler.showSplash(R.layout.activity_splash);
        }
	//=============== For Ads
        setContentView(R.layout.activity_main);

        ImageButton startBtn = findViewById(R.id.startBtn);
        ImageButton myWork = findViewById(R.id.myWork);
        ImageButton policyBtn = findViewById(R.id.policyBtn);

        startBtn.setOnClickListener(this);
        myWork.setOnClickListener(this);
        policyBtn.setOnClickListener(this);
        findViewById(R.id.shareFrnds).setOnClickListener(this);
        findViewById(R.id.tempBtn).setOnClickListener(this);
        findViewById(R.id.settings).setOnClickListener(this);

        ImageView startWriting = findViewById(R.id.startWriting);
        startWriting.setOnClickListener(this);

        // The cast expects the startWriting view's background to be an AnimationDrawable; any
        // other drawable throws ClassCastException here.
        animationDrawable = (AnimationDrawable) startWriting.getBackground();
        adsHandler.showNativeAd(findViewById(R.id.adContainer), getString(R.string.app_native_ad_id), 0, 0, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The running checks stop a running animation from being started again, or a stopped one
        // from being stopped.
        if(animationDrawable!=null && !animationDrawable.isRunning())
            animationDrawable.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(animationDrawable!=null && animationDrawable.isRunning())
            animationDrawable.stop();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // These codes match the ones sent from onClick: 100 is startWriting, 102 is myWork, 103 is
        // tempBtn and 104 is startBtn. Any other code opens nothing here.
        switch (requestCode){
            case 100:
                adsHandler.startActivity(new Intent(this,StylishTextActivity.class).putExtra("isStartClick",isStartClick));
                break;
            case 102:
                adsHandler.startActivity(new Intent(this, WorkActivity.class));
                break;
            case 103:
                Intent intent = new Intent(getActivityContext(), ThumbnailActivity.class);
                intent.putExtra("parent", "templates");
                // Request code 20 is checked in onActivityResult to handle the chosen template.
                adsHandler.startActivityForResult(intent, 20);
                break;
            case 104:
                imagePicker.startChooser(getActivityContext(), callback);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets the image picker go on with its own camera or storage
        // request.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker sees every result before the template check, whatever the request code.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode==20){
            if (data.getBooleanExtra("isCustom",false)) {
                // A custom template opens the editor on an empty canvas, so the start flag is
                // set here rather than kept from the last tap.
                isStartClick = true;
                adsHandler.startActivity(new Intent(this, StylishTextActivity.class).putExtra("isStartClick", isStartClick));
            }
            else {
                String uri = "assets://"+data.getStringExtra("ImageNam");
                Intent intent = new Intent(this, StylishTextActivity.class);
                intent.putExtra("uri", uri);
                intent.putExtra("isTempClick", true);
                adsHandler.startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startWriting:
                isStartClick = true;
                // For example, a tap here sets the flag to true and sends code 100; once
                // permission is granted, the editor opens with isStartClick=true.
                askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,100);
                break;
            case R.id.startBtn:
                isStartClick = false;
                // Code 104 leads to the image chooser, and the cropped result then opens the
                // editor with this false flag.
                askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,104);
                break;
            case R.id.myWork:
                askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,102);
                break;
            case R.id.policyBtn:
                openPrivacyPolicy();
                break;
            case R.id.shareFrnds:
                shareAppUrl();
                break;
            case R.id.tempBtn:
                askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,103);
                break;
            case R.id.settings:
                adsHandler.startActivity(new Intent(this,SettingActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back shows the exit dialog instead of closing the activity at once.
        showAppExitDialog();
    }
}
