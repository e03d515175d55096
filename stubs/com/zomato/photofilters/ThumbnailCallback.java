// Stand-in for the com.zomato.photofilters library: tells which thumbnail's filter was tapped.
package com.zomato.photofilters;

import com.zomato.photofilters.imageprocessors.Filter;

public interface ThumbnailCallback {
    void onThumbnailClick(Filter filter);
}
