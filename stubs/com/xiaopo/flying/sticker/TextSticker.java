// Stand-in for the sticker library (com.xiaopo.flying.sticker): a text sticker, laid out with a
// StaticLayout over its background drawable.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Shadow shadow = new Shadow(0, 0, 0, Color.BLACK);
    private final int maxWidth;
    private Drawable drawable;
    private String text = "";
    private StaticLayout layout;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float lineSpacingExtra = 0;
    private float lineSpacingMultiplier = 1;
    private float strokeWidth = 0;
    private int strokeColor = Color.WHITE;
    private int width;
    private int height;
    // A new sticker's background follows the laid-out text until the sticker gets another one.
    private boolean fitBackground;

    public TextSticker(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, metrics));
        paint.setColor(Color.BLACK);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Longer text wraps at the screen width.
        maxWidth = metrics.widthPixels;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);
        drawable = background;
        resizeText();
    }

    /**
     * With resizeBackground the background is sized to the laid-out text at each resizeText,
     * otherwise it keeps its size.
     */
    public TextSticker setText(String text, boolean resizeBackground) {
        this.text = text;
        fitBackground = resizeBackground;
        resizeText();
        return this;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public Layout.Alignment getTextAlignment() {
        return alignment;
    }

    public TextSticker setLineSpacing(float extra, float multiplier) {
        lineSpacingExtra = extra;
        lineSpacingMultiplier = multiplier;
        return this;
    }

    public float getLineSpacingExtra() {
        return lineSpacingExtra;
    }

    public TextSticker setTextStroke(int color, float width) {
        strokeColor = color;
        strokeWidth = width;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setTextShader(Shader shader) {
        paint.setShader(shader);
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        shadow.setShadowRadius(radius);
        shadow.setShadowDx(dx);
        shadow.setShadowDy(dy);
        shadow.setShadowColor(color);
        // A radius of 0 removes the shadow layer.
        paint.setShadowLayer(radius, dx, dy, color);
    }

    public Shadow getShadowLayer() {
        return shadow;
    }

    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        fitBackground = false;
        return this;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * Lays the text out again and sizes the sticker to hold both the text and the background.
     */
    public void resizeText() {
        // This stub sizes the sticker to the laid-out text and keeps the paint's text size, unlike
        // the library's resizeText, which shrinks the text size to fit the text into the
        // drawable's bounds.
        makeLayout();
        if (fitBackground)
            ((GradientDrawable) drawable).setSize(layout.getWidth(), layout.getHeight());
        width = Math.max(layout.getWidth(), drawable.getIntrinsicWidth());
        height = Math.max(layout.getHeight(), drawable.getIntrinsicHeight());
    }

    private void makeLayout() {
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(text, paint) + strokeWidth);
        layout = new StaticLayout(text, paint, Math.min(textWidth, maxWidth), alignment,
                lineSpacingMultiplier, lineSpacingExtra, false);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    void drawContent(Canvas canvas) {
        // The background keeps its own size, centred; one without a size fills the sticker.
        int bgWidth = drawable.getIntrinsicWidth() < 0 ? width : drawable.getIntrinsicWidth();
        int bgHeight = drawable.getIntrinsicHeight() < 0 ? height : drawable.getIntrinsicHeight();
        int left = (width - bgWidth) / 2;
        int top = (height - bgHeight) / 2;
        drawable.setBounds(left, top, left + bgWidth, top + bgHeight);
        drawable.draw(canvas);

        canvas.save();
        canvas.translate((width - layout.getWidth()) / 2f, (height - layout.getHeight()) / 2f);
        if (strokeWidth > 0) {
            // The outline is drawn first, so the fill covers its inner half.
            int color = paint.getColor();
            Shader shader = paint.getShader();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            paint.setShader(null);
            layout.draw(canvas);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            paint.setShader(shader);
        }
        layout.draw(canvas);
        canvas.restore();
    }
}
