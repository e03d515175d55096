package com.zendetro.gradientgenrator;

import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * One two-color gradient, used to paint the letters of a text sticker.
 */
public class LinearGradientShader {

    private final int startColor;
    private final int endColor;

    LinearGradientShader(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /**
     * Runs from the top left to the bottom right corner of a width x height box.
     */
    public Shader getTextShader(int width, int height) {
        return new LinearGradient(0, 0, width, height, startColor, endColor, Shader.TileMode.CLAMP);
    }
}
