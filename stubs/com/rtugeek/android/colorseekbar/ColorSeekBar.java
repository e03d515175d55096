// Stand-in for the ColorSeekBar library (rtugeek): a bar of colours blended between seeds; dragging picks one.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(View view, int colorBarPosition, int alphaBarPosition, int color);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int[] colorSeeds = {Color.BLACK, Color.WHITE};
    // 0 is opaque and 255 fully clear.
    private int alphaBarPosition;
    private float thumbX;
    private int color = Color.BLACK;
    private OnColorChangeListener onColorChangeListener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setColorSeeds(int[] colorSeeds) {
        this.colorSeeds = colorSeeds;
        updateShader();
    }

    public void setAlphaBarPosition(int alphaBarPosition) {
        this.alphaBarPosition = alphaBarPosition;
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec), resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateShader();
    }

    private void updateShader() {
        barPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, colorSeeds, null, Shader.TileMode.CLAMP));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        barPaint.setAlpha(255 - alphaBarPosition);
        canvas.drawRect(0, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, barPaint);
        float x = Math.max(radius, Math.min(getWidth() - radius, thumbX));
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(color);
        canvas.drawCircle(x, getHeight() / 2f, radius, thumbPaint);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, getHeight() / 2f, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        thumbX = Math.max(0, Math.min(getWidth(), event.getX()));
        // Blends the two seeds on either side of the finger, as the gradient drawn does.
        float position = thumbX / getWidth() * (colorSeeds.length - 1);
        int index = Math.min((int) position, colorSeeds.length - 1);
        int next = Math.min(index + 1, colorSeeds.length - 1);
        int rgb = ColorUtils.blendARGB(colorSeeds[index], colorSeeds[next], position - index);
        color = ((255 - alphaBarPosition) << 24) | (rgb & 0x00FFFFFF);
        invalidate();
        if (onColorChangeListener != null) {
            // The second argument is the thumb's offset in pixels. The library reports the colour
            // bar position on its own scale instead, from 0 to its maximum position, which is 100
            // by default.
            onColorChangeListener.onColorChangeListener(this, (int) thumbX, alphaBarPosition, color);
        }
        return true;
    }
}
