// Stand-in for the cropper of the com.linchaolong.android.imagepicker library: the crop options.
package com.linchaolong.android.imagepicker.cropper;

public class CropImageView {

    public enum Guidelines {
        OFF
    }

    public enum CropShape {
        RECTANGLE
    }
}
