// Stand-in for the com.meg7.widget library: an ImageView that draws its image cut to one of
// several shapes, computed in code.
package com.meg7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomShapeImageView extends ImageView {
    // 0 circle, 1 rectangle, 2 flower, 3 heart, 4-6 stars, 7 and the start state draw unshaped.
    private static final int SHAPE_COUNT = 8;

    private int shape = -1;
    private Path path;

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int toggleShapes() {
        shape = (shape + 1) % SHAPE_COUNT;
        path = shapePath(getWidth(), getHeight());
        invalidate();
        return shape;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path = shapePath(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (path == null) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }

    /** The shape fits the largest square centred in the view, or null when unshaped. */
    private Path shapePath(int w, int h) {
        float r = Math.min(w, h) / 2f;
        float cx = w / 2f;
        float cy = h / 2f;
        Path p = new Path();
        switch (shape) {
            case 0:
                p.addCircle(cx, cy, r, Path.Direction.CW);
                break;
            case 1:
                p.addRect(cx - r, cy - r * 0.7f, cx + r, cy + r * 0.7f, Path.Direction.CW);
                break;
            case 2:
                // Six round petals around a round heart.
                for (int i = 0; i < 6; i++) {
                    double a = Math.PI / 3 * i;
                    p.addCircle(cx + (float) Math.cos(a) * r / 2, cy + (float) Math.sin(a) * r / 2, r / 2, Path.Direction.CW);
                }
                p.addCircle(cx, cy, r / 2, Path.Direction.CW);
                break;
            case 3:
                float x = cx - r;
                float y = cy - r;
                float s = 2 * r;
                p.moveTo(x + 0.5f * s, y + 0.3f * s);
                p.cubicTo(x + 0.5f * s, y + 0.05f * s, x + 0.05f * s, y, x + 0.05f * s, y + 0.35f * s);
                p.cubicTo(x + 0.05f * s, y + 0.6f * s, x + 0.35f * s, y + 0.75f * s, x + 0.5f * s, y + 0.95f * s);
                p.cubicTo(x + 0.65f * s, y + 0.75f * s, x + 0.95f * s, y + 0.6f * s, x + 0.95f * s, y + 0.35f * s);
                p.cubicTo(x + 0.95f * s, y, x + 0.5f * s, y + 0.05f * s, x + 0.5f * s, y + 0.3f * s);
                p.close();
                break;
            case 4:
                addStar(p, cx, cy, r, 5, 0.4f);
                break;
            case 5:
                addStar(p, cx, cy, r, 6, 0.55f);
                break;
            case 6:
                addStar(p, cx, cy, r, 8, 0.7f);
                break;
            default:
                return null;
        }
        return p;
    }

    private static void addStar(Path p, float cx, float cy, float r, int points, float inner) {
        for (int i = 0; i < points * 2; i++) {
            double a = Math.PI * i / points - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * inner;
            float px = cx + (float) Math.cos(a) * radius;
            float py = cy + (float) Math.sin(a) * radius;
            if (i == 0) {
                p.moveTo(px, py);
            } else {
                p.lineTo(px, py);
            }
        }
        p.close();
    }
}
