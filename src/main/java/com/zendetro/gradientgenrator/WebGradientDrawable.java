package com.zendetro.gradientgenrator;

import android.graphics.drawable.GradientDrawable;

/**
 * Paints one preset gradient over its bounds, top left to bottom right.
 */
public class WebGradientDrawable extends GradientDrawable {

    WebGradientDrawable(int startColor, int endColor) {
        super(Orientation.TL_BR, new int[]{startColor, endColor});
    }
}
