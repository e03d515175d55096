// Stand-in for the sticker library (com.xiaopo.flying.sticker): a FrameLayout that draws movable
// stickers over its children, with a border and corner icons around the current one.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    // Icons are identified by the corner they sit on, in the order of Sticker.corners().
    private static final int ICON_DELETE = 0;
    private static final int ICON_FLIP = 1;
    private static final int ICON_CUSTOM = 2;
    private static final int ICON_ZOOM = 3;
    private static final int[] ICON_COLORS = {Color.RED, Color.GREEN, Color.DKGRAY, Color.BLUE};

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private static final int MODE_ICON = 3;

    private final List<Sticker> stickers = new ArrayList<>();
    // Stickers added before the view had a size, centred once it is laid out.
    private final List<Sticker> toCentre = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final int touchSlop;
    private Sticker currentSticker;
    private OnStickerOperationListener listener;
    private boolean locked;
    private boolean constrained;
    private boolean textReplacable;
    private boolean defaultIcons;
    private boolean saving;
    private Drawable customIcon;
    private StickerIconEvent customIconEvent;

    private int mode = MODE_NONE;
    private int touchedIcon;
    private float downX, downY;
    private final Matrix downMatrix = new Matrix();
    private float pivotX, pivotY, oldDistance, oldRotation;
    private Sticker lastTapped;
    private long lastTapTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 14 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void configDefaultIcons() {
        defaultIcons = true;
    }

    public void setCustomIcon(int drawableId, StickerIconEvent event) {
        customIcon = ContextCompat.getDrawable(getContext(), drawableId);
        customIconEvent = event;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setTextReplacable(boolean textReplacable) {
        this.textReplacable = textReplacable;
    }

    public boolean isTextReplacable() {
        return textReplacable;
    }

    public void addSticker(Sticker sticker) {
        if (getWidth() > 0 && getHeight() > 0)
            centre(sticker);
        else
            toCentre.add(sticker);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
        // Here and at every other listener call in this stub, the call has no null check. With no
        // listener set, adding a sticker throws a NullPointerException. The library skips the call
        // when no listener is set.
        listener.onStickerAdded(sticker);
    }

    public void addStickerFromAssets(String assetPath) {
        try {
            InputStream in = getContext().getAssets().open(assetPath);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Centres the sticker, scaled down if it is bigger than the view.
     */
    private void centre(Sticker sticker) {
        // The stub only ever shrinks a sticker, to the full size that fits the view. The library
        // scales every added sticker, up or down, to half of that fit. For example, a 100×100
        // sticker in a 400×800 view keeps scale 1 here, but gets scale 2 (4 / 2) in the library.
        float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        sticker.matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            for (Sticker sticker : toCentre)
                centre(sticker);
            toCentre.clear();
        }
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public boolean isNoneSticker() {
        return stickers.isEmpty();
    }

    public void removeAllStickers() {
        stickers.clear();
        toCentre.clear();
        currentSticker = null;
        invalidate();
    }

    /**
     * The current sticker is replaced by the given one, in the same place and layer.
     */
    public void replace(Sticker sticker) {
        // With no current sticker, this line throws a NullPointerException. The library's replace
        // does nothing and returns false in that case.
        sticker.matrix.set(currentSticker.matrix);
        stickers.set(stickers.indexOf(currentSticker), sticker);
        currentSticker = sticker;
        invalidate();
    }

    public int getStickerStackPosition(Sticker sticker) {
        return stickers.indexOf(sticker);
    }

    public void swapLayers(int oldPos, int newPos) {
        Collections.swap(stickers, oldPos, newPos);
        invalidate();
    }

    public void sendToLayer(int oldPos, int newPos) {
        stickers.add(newPos, stickers.remove(oldPos));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers)
            sticker.draw(canvas);
        if (saving || currentSticker == null)
            return;
        float[] p = currentSticker.corners();
        Path border = new Path();
        border.moveTo(p[0], p[1]);
        border.lineTo(p[2], p[3]);
        border.lineTo(p[6], p[7]);
        border.lineTo(p[4], p[5]);
        border.close();
        canvas.drawPath(border, borderPaint);
        for (int icon = 0; icon < 4; icon++) {
            if (!hasIcon(icon))
                continue;
            float x = p[icon * 2], y = p[icon * 2 + 1];
            iconPaint.setColor(ICON_COLORS[icon]);
            canvas.drawCircle(x, y, iconRadius, iconPaint);
            if (icon == ICON_CUSTOM) {
                int r = (int) (iconRadius * 0.7f);
                customIcon.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
                customIcon.draw(canvas);
            }
        }
    }

    private boolean hasIcon(int icon) {
        return icon == ICON_CUSTOM ? customIconEvent != null : defaultIcons;
    }

    /**
     * The icon of the current sticker under the point, or -1.
     */
    private int findIcon(float x, float y) {
        if (currentSticker == null)
            return -1;
        float[] p = currentSticker.corners();
        for (int icon = 0; icon < 4; icon++) {
            if (hasIcon(icon) && distance(p[icon * 2], p[icon * 2 + 1], x, y) <= iconRadius)
                return icon;
        }
        return -1;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y))
                return stickers.get(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN)
            return findIcon(ev.getX(), ev.getY()) != -1 || findSticker(ev.getX(), ev.getY()) != null;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked)
            return super.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedIcon = findIcon(x, y);
                if (touchedIcon != -1) {
                    mode = MODE_ICON;
                    if (touchedIcon == ICON_CUSTOM)
                        customIconEvent.onActionDown(this, event);
                    else if (touchedIcon == ICON_ZOOM)
                        startZoom(x - currentSticker.centre()[0], y - currentSticker.centre()[1]);
                    return true;
                }
                Sticker sticker = findSticker(x, y);
                if (sticker == null)
                    return false;
                currentSticker = sticker;
                mode = MODE_DRAG;
                downX = x;
                downY = y;
                downMatrix.set(sticker.matrix);
                invalidate();
                listener.onStickerTouchedDown(sticker);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mode == MODE_DRAG && event.getPointerCount() == 2) {
                    mode = MODE_ZOOM;
                    startZoom(event.getX(1) - x, event.getY(1) - y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_ICON && touchedIcon == ICON_CUSTOM) {
                    customIconEvent.onActionMove(this, event);
                } else if (mode == MODE_ICON && touchedIcon == ICON_ZOOM) {
                    zoom(x - pivotX, y - pivotY);
                } else if (mode == MODE_ZOOM && event.getPointerCount() > 1) {
                    zoom(event.getX(1) - x, event.getY(1) - y);
                } else if (mode == MODE_DRAG) {
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postTranslate(x - downX, y - downY);
                    if (constrained)
                        constrain(currentSticker);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_ZOOM) {
                    mode = MODE_NONE;
                    listener.onStickerZoomFinished(currentSticker);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mode == MODE_ICON)
                    iconUp(event);
                else if (mode == MODE_DRAG)
                    dragUp(event);
                mode = MODE_NONE;
                break;
        }
        return true;
    }

    /**
     * Starts turning and scaling the current sticker around its centre, following the vector
     * (dx, dy): from the centre to the zoom icon's touch, or from the first finger to the second.
     */
    private void startZoom(float dx, float dy) {
        float[] centre = currentSticker.centre();
        pivotX = centre[0];
        pivotY = centre[1];
        downMatrix.set(currentSticker.matrix);
        oldDistance = distance(0, 0, dx, dy);
        oldRotation = rotation(dx, dy);
    }

    private void zoom(float dx, float dy) {
        float scale = distance(0, 0, dx, dy) / oldDistance;
        currentSticker.matrix.set(downMatrix);
        currentSticker.matrix.postScale(scale, scale, pivotX, pivotY);
        currentSticker.matrix.postRotate(rotation(dx, dy) - oldRotation, pivotX, pivotY);
        invalidate();
    }

    private void constrain(Sticker sticker) {
        RectF bounds = sticker.bounds();
        float dx = bounds.left < 0 ? -bounds.left : bounds.right > getWidth() ? getWidth() - bounds.right : 0;
        float dy = bounds.top < 0 ? -bounds.top : bounds.bottom > getHeight() ? getHeight() - bounds.bottom : 0;
        sticker.matrix.postTranslate(dx, dy);
    }

    private void iconUp(MotionEvent event) {
        Sticker sticker = currentSticker;
        switch (touchedIcon) {
            case ICON_DELETE:
                stickers.remove(sticker);
                currentSticker = null;
                invalidate();
                listener.onStickerDeleted(sticker);
                break;
            case ICON_FLIP:
                sticker.flip();
                invalidate();
                listener.onStickerFlipped(sticker);
                break;
            case ICON_CUSTOM:
                customIconEvent.onActionUp(this, event);
                break;
            case ICON_ZOOM:
                listener.onStickerZoomFinished(sticker);
                break;
        }
    }

    private void dragUp(MotionEvent event) {
        if (distance(downX, downY, event.getX(), event.getY()) >= touchSlop) {
            listener.onStickerDragFinished(currentSticker);
            return;
        }
        listener.onStickerClicked(currentSticker);
        boolean doubleTap = currentSticker == lastTapped
                && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
        lastTapped = doubleTap ? null : currentSticker;
        lastTapTime = event.getEventTime();
        if (doubleTap)
            listener.onStickerDoubleTapped(currentSticker);
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float dx, float dy) {
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    /**
     * Draws the view and its stickers, without border or icons, into a new time-stamped file in the
     * folder of that name in the pictures storage. Returns the file's path, or "" on failure.
     */
    public String save(String folderName, Bitmap.CompressFormat format) {
        if (getWidth() <= 0 || getHeight() <= 0)
            return "";
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        saving = true;
        draw(new Canvas(bitmap));
        saving = false;
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        folder.mkdirs();
        String ext = "." + format.name().toLowerCase(Locale.US);
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(folder, name + ext);
        for (int i = 1; file.exists(); i++)
            file = new File(folder, name + "_" + i + ext);
        try {
            OutputStream out = new FileOutputStream(file);
            boolean written = bitmap.compress(format, 100, out);
            out.close();
            return written ? file.getAbsolutePath() : "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            bitmap.recycle();
        }
    }
}
