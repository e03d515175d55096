// Stand-in for the com.zomato.photofilters library: collects thumbnails and filters their images.
package com.zomato.photofilters;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailsManager {
    private static final List<ThumbnailItem> thumbs = new ArrayList<>();

    public static void clearThumbs() {
        thumbs.clear();
    }

    public static void addThumb(ThumbnailItem item) {
        thumbs.add(item);
    }

    /** Filters each item's image on its own copy, since items may share one bitmap. */
    public static List<ThumbnailItem> processThumbs(Context context) {
        for (ThumbnailItem item : thumbs) {
            item.image = item.filter.processFilter(item.image.copy(Bitmap.Config.ARGB_8888, true));
        }
        return new ArrayList<>(thumbs);
    }
}
