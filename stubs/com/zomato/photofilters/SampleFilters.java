// Stand-in for the com.zomato.photofilters library: brightness and contrast as colour matrices.
package com.zomato.photofilters;

import com.zomato.photofilters.imageprocessors.Filter;

public class SampleFilters {

    /** Adds value to each colour channel. */
    public static Filter getBrightnessFilter(int value) {
        return new Filter("Brightness", new float[]{
                1, 0, 0, 0, value,
                0, 1, 0, 0, value,
                0, 0, 1, 0, value,
                0, 0, 0, 1, 0});
    }

    /** Scales each colour channel's distance from mid grey by factor; 1 leaves the image as it is. */
    public static Filter getContrastFilter(float factor) {
        float offset = 128 * (1 - factor);
        return new Filter("Contrast", new float[]{
                factor, 0, 0, 0, offset,
                0, factor, 0, 0, offset,
                0, 0, factor, 0, offset,
                0, 0, 0, 1, 0});
    }
}
