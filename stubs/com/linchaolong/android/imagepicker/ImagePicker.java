// Stand-in for the com.linchaolong.android.imagepicker library: picks from the camera or gallery
// and hands on the whole picked image, saved in the crop format, without a crop screen.
package com.linchaolong.android.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.linchaolong.android.imagepicker.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class ImagePicker {
    // Kept far from the request codes the app uses itself.
    private static final int REQUEST_CAMERA = 7001;
    private static final int REQUEST_GALLERY = 7002;
    private static final int REQUEST_CAMERA_PERMISSION = 7003;

    private Callback callback;
    private File cameraFile;

    public void startChooser(final Activity activity, final Callback callback) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"Camera", "Gallery"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            startCamera(activity, callback);
                        } else {
                            startGallery(activity, callback);
                        }
                    }
                })
                .show();
    }

    public void startCamera(Activity activity, Callback callback) {
        this.callback = callback;
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            openCamera(activity);
        }
    }

    public void startGallery(Activity activity, Callback callback) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    private void openCamera(Activity activity) {
        try {
            cameraFile = File.createTempFile("camera", ".jpg", activity.getCacheDir());
        } catch (IOException e) {
            Log.w("ImagePicker", e);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera(activity);
        } else {
            callback.onPermissionDenied(requestCode, permissions, grantResults);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY)) {
            return;
        }
        Uri picked = requestCode == REQUEST_CAMERA ? Uri.fromFile(cameraFile) : data.getData();
        callback.onPickImage(picked);
        CropImage.ActivityBuilder builder = new CropImage.ActivityBuilder();
        callback.cropConfig(builder);
        Bitmap.CompressFormat format = builder.getOutputCompressFormat();
        try {
            InputStream in = activity.getContentResolver().openInputStream(picked);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                return;
            }
            File cropped = File.createTempFile("crop", "." + format.name().toLowerCase(Locale.US), activity.getCacheDir());
            OutputStream out = new FileOutputStream(cropped);
            try {
                bitmap.compress(format, 100, out);
            } finally {
                out.close();
            }
            callback.onCropImage(Uri.fromFile(cropped));
        } catch (IOException e) {
            Log.w("ImagePicker", e);
        }
    }

    public abstract static class Callback {
        public void onPickImage(Uri imageUri) {
        }

        public void onCropImage(Uri imageUri) {
        }

        public void cropConfig(CropImage.ActivityBuilder builder) {
        }

        public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
        }
    }
}
