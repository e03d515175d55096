// Stand-in for the sticker library (com.xiaopo.flying.sticker): base of the stickers, placed on the
// StickerView by a matrix.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public abstract class Sticker {
    final Matrix matrix = new Matrix();
    private int alpha = 255;

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    abstract void drawContent(Canvas canvas);

    void draw(Canvas canvas) {
        int count = canvas.save();
        canvas.concat(matrix);
        if (alpha < 255)
            canvas.saveLayerAlpha(null, alpha);
        drawContent(canvas);
        canvas.restoreToCount(count);
    }

    /**
     * Mirrors the sticker around its own vertical centre line.
     */
    void flip() {
        matrix.preScale(-1, 1, getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * Maps points of the sticker to view coordinates.
     */
    float[] map(float... points) {
        matrix.mapPoints(points);
        return points;
    }

    /**
     * Top left, top right, bottom left and bottom right in view coordinates, as x, y pairs.
     */
    float[] corners() {
        return map(0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight());
    }

    float[] centre() {
        return map(getWidth() / 2f, getHeight() / 2f);
    }

    RectF bounds() {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
