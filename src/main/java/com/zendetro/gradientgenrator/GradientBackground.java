/*
 * Keeps a start and an end color taken from a bundle and builds a top-left to bottom-right
 * GradientDrawable from them. setGradientBundle must run before generate(), or both colors stay 0
 * and the drawable is fully transparent.
 */
package com.zendetro.gradientgenrator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

/**
 * Turns the bundle made by GradientCustomFragment into a background drawable.
 */
public class GradientBackground {

    /**
     * Bundle keys that GradientCustomFragment.update() writes with the same constants.
     */
    static final String START_COLOR = "startColor";
    static final String END_COLOR = "endColor";

    private int startColor;
    private int endColor;

    public GradientBackground(Context context) {
    }

    public void setGradientBundle(Bundle gradientBundle) {
        // A missing key reads as 0, which is a transparent color.
        startColor = gradientBundle.getInt(START_COLOR);
        endColor = gradientBundle.getInt(END_COLOR);
    }

    public GradientDrawable generate() {
        return new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{startColor, endColor});
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }
}
