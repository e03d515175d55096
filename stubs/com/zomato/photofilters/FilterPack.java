// Stand-in for the com.zomato.photofilters library: a few colour-tone filters.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

public class FilterPack {

    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();
        // This stub gives four colour-matrix filters, unlike the library, whose pack builds more
        // named filters from curve and other subfilters.
        filters.add(new Filter("Warm", new float[]{
                1.1f, 0, 0, 0, 10,
                0, 1, 0, 0, 0,
                0, 0, 0.8f, 0, 0,
                0, 0, 0, 1, 0}));
        filters.add(new Filter("Cool", new float[]{
                0.8f, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1.1f, 0, 10,
                0, 0, 0, 1, 0}));
        filters.add(new Filter("Grey", new float[]{
                0.299f, 0.587f, 0.114f, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0,
                0, 0, 0, 1, 0}));
        filters.add(new Filter("Sepia", new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}));
        return filters;
    }
}
