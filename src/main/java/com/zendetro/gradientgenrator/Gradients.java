/*
 * Holds the preset color pairs in one table and turns a pair into either a shader wrapper for text
 * or a drawable for backgrounds. Because both methods read the same table, an index from the list
 * is also an id for the drawable. The list's size is the preset count, 14, and screens use it to
 * size their lists.
 */
package com.zendetro.gradientgenrator;

import java.util.ArrayList;
import java.util.List;

/**
 * The preset two-color gradients. A preset's id is its index here, both in getTwoColorGradients()
 * and in getWebGradientDrawable(int).
 */
public class Gradients {

    /**
     * Each row holds the start and end ARGB colors of one preset; a row's position is its id, so
     * reordering rows changes what stored ids mean.
     */
    private static final int[][] PRESETS = {
            {0xFFFF9A9E, 0xFFFAD0C4},
            {0xFFA18CD1, 0xFFFBC2EB},
            {0xFFF6D365, 0xFFFDA085},
            {0xFF84FAB0, 0xFF8FD3F4},
            {0xFFA1C4FD, 0xFFC2E9FB},
            {0xFFFF0844, 0xFFFFB199},
            {0xFF43E97B, 0xFF38F9D7},
            {0xFF667EEA, 0xFF764BA2},
            {0xFF30CFD0, 0xFF330867},
            {0xFFF093FB, 0xFFF5576C},
            {0xFF4FACFE, 0xFF00F2FE},
            {0xFFFA709A, 0xFFFEE140},
            {0xFF0BA360, 0xFF3CBA92},
            {0xFF232526, 0xFF414345},
    };

    /**
     * Builds a new list and new shader wrappers on each call, in table order.
     */
    public static List<LinearGradientShader> getTwoColorGradients() {
        List<LinearGradientShader> gradients = new ArrayList<>();
        for (int[] preset : PRESETS) {
            gradients.add(new LinearGradientShader(preset[0], preset[1]));
        }
        return gradients;
    }

    /**
     * An id outside 0 to 13 throws ArrayIndexOutOfBoundsException.
     */
    public static WebGradientDrawable getWebGradientDrawable(int id) {
        return new WebGradientDrawable(PRESETS[id][0], PRESETS[id][1]);
    }
}
