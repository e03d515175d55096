// Stand-in for the com.zomato.photofilters library: a thumbnail and its filter (none by default).
package com.zomato.photofilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public Bitmap image;
    public Filter filter = new Filter();
}
