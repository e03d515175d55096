// Stand-in for the cropper of the com.linchaolong.android.imagepicker library: only the crop
// settings; the picker keeps the whole image, so only the output format takes effect.
package com.linchaolong.android.imagepicker.cropper;

import android.graphics.Bitmap;

public class CropImage {

    public static class ActivityBuilder {
        private Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setOutputCompressFormat(Bitmap.CompressFormat outputCompressFormat) {
            this.outputCompressFormat = outputCompressFormat;
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public Bitmap.CompressFormat getOutputCompressFormat() {
            return outputCompressFormat;
        }
    }
}
