/*
 * Builds a horizontal row of equal-width swatch views, one for each palette color. A tap on any
 * swatch goes to the single listener, along with the slider itself, the swatch index and that
 * color, so a listener shared by several sliders can tell them apart by identity. setListener must
 * be called before the first tap.
 */
package com.zendetro.gradientgenrator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of color swatches, one child view per color of initDefaultColors(). Tapping a swatch
 * reports its color with this slider as the view.
 */
public class GradientColorSlider extends LinearLayout {

    public interface OnColorSelectedListener {
        void onColorChanged(View view, int position, int color);
    }

    private OnColorSelectedListener listener;

    public GradientColorSlider(Context context) {
        this(context, null);
    }

    public GradientColorSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        final int[] colors = initDefaultColors();
        for (int i = 0; i < colors.length; i++) {
            // Copied into a final local so each click handler keeps its own index rather than the
            // loop counter.
            final int position = i;
            View swatch = new View(context);
            swatch.setBackgroundColor(colors[i]);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the slider, not the tapped swatch, so the receiver can compare it
                    // with a slider reference it holds.
                    listener.onColorChanged(GradientColorSlider.this, position, colors[position]);
                }
            });
            // Width 0 with weight 1 splits the row evenly among the 20 swatches.
            addView(swatch, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public static int[] initDefaultColors() {
        return new int[]{
                0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4,
                0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107,
                0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF9E9E9E, 0xFF000000, 0xFFFFFFFF
        };
    }
}
