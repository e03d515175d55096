// Stand-in for the RangeSeekBar library (mohammedalaa): a slider from min to max in steps, showing its value.
package com.mohammedalaa.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBarView extends View {

    public interface ValueChangeListener {
        void onValueChange(int value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int minValue = 0;
    private int maxValue = 100;
    private int value = 0;
    private int stepValue = 1;
    private ValueChangeListener valueChangeListener;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public void setValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec), resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 8 * density;
        float trackY = getHeight() * 0.65f;
        float fraction = maxValue > minValue ? (value - minValue) / (float) (maxValue - minValue) : 0;
        float thumbX = Math.max(radius, Math.min(getWidth() - radius, fraction * getWidth()));
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(4 * density);
        canvas.drawLine(0, trackY, getWidth(), trackY, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(0, trackY, thumbX, trackY, paint);
        canvas.drawCircle(thumbX, trackY, radius, paint);
        canvas.drawText(String.valueOf(value), thumbX, trackY - radius - 4 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        // The finger's place along the width, as a whole number of steps from min.
        float fraction = Math.max(0, Math.min(1, event.getX() / getWidth()));
        int steps = Math.round(fraction * (maxValue - minValue) / stepValue);
        value = minValue + Math.min(steps, (maxValue - minValue) / stepValue) * stepValue;
        invalidate();
        if (valueChangeListener != null) {
            valueChangeListener.onValueChange(value);
        }
        return true;
    }
}
