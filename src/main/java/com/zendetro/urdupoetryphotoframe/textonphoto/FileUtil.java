package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

public class FileUtil {
    private static final List<ImageView.ScaleType> SCALE_TYPES = Arrays.asList(ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.CENTER_INSIDE);

    /**
     * The scale type after current in a fixed cycle; a type outside the cycle gives FIT_CENTER.
     */
    public static ImageView.ScaleType getImageScaleType(ImageView.ScaleType current) {
        return SCALE_TYPES.get((SCALE_TYPES.indexOf(current) + 1) % SCALE_TYPES.size());
    }
}
