// Stand-in for the com.zomato.photofilters library: a named colour-matrix filter; without a
// matrix it leaves the image as it is.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public class Filter {
    private final String name;
    private final float[] matrix;

    public Filter() {
        this("Original", null);
    }

    public Filter(String name, float[] matrix) {
        this.name = name;
        this.matrix = matrix;
    }

    public String getName() {
        return name;
    }

    /** Filters the given mutable ARGB_8888 bitmap in place and returns it. */
    public Bitmap processFilter(Bitmap bitmap) {
        if (matrix == null) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        NativeImageProcessor.applyColorMatrix(pixels, matrix);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
