package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Images are named by a plain file path or by "assets://" followed by an asset path.
 */
public class PhotoUtils {
    private static final String ASSETS = "assets://";

    public static void loadImageWithGlide(Context context, ImageView imageView, String image) {
        Glide.with(context).load(getGlideUri(image)).into(imageView);
    }

    public static Uri getGlideUri(String image) {
        if (image.startsWith(ASSETS))
            return Uri.parse("file:///android_asset/" + image.substring(ASSETS.length()));
        return Uri.fromFile(new File(image));
    }

    /**
     * Returns null when the image can't be read.
     */
    public static Bitmap decodePNGImage(Context context, String image) {
        if (!image.startsWith(ASSETS))
            return BitmapFactory.decodeFile(image);
        try {
            InputStream in = context.getAssets().open(image.substring(ASSETS.length()));
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A new bitmap: a box blur of the given radius along the rows, then along the columns. Edge
     * pixels are repeated beyond the border.
     */
    public static Bitmap blurImage(Bitmap source, int radius) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] rows = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        boxBlur(pixels, rows, w, h, 1, w, radius);
        boxBlur(rows, pixels, h, w, w, 1, radius);
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    /**
     * Blurs count lines of length pixels each. step is the index distance between neighbours in
     * a line, lineStep between the starts of two lines.
     */
    private static void boxBlur(int[] in, int[] out, int length, int count, int step, int lineStep, int radius) {
        int size = 2 * radius + 1;
        int[] sum = new int[4];
        for (int line = 0; line < count; line++) {
            int start = line * lineStep;
            sum[0] = sum[1] = sum[2] = sum[3] = 0;
            for (int i = -radius; i <= radius; i++)
                add(sum, in[start + Math.min(Math.max(i, 0), length - 1) * step], 1);
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (sum[0] / size) << 24 | (sum[1] / size) << 16 | (sum[2] / size) << 8 | sum[3] / size;
                add(sum, in[start + Math.min(i + radius + 1, length - 1) * step], 1);
                add(sum, in[start + Math.max(i - radius, 0) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        for (int c = 0; c < 4; c++)
            sum[c] += sign * ((color >>> (24 - 8 * c)) & 0xff);
    }
}
