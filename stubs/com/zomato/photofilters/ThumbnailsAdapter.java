// Stand-in for the com.zomato.photofilters library: a row of 80dp thumbnails; a tap passes on
// that thumbnail's filter.
package com.zomato.photofilters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ThumbnailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ThumbnailItem> items;
    private final ThumbnailCallback callback;

    public ThumbnailsAdapter(List<ThumbnailItem> items, ThumbnailCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) (80 * density), (int) (80 * density));
        int margin = (int) (4 * density);
        params.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ThumbnailItem item = items.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setImageBitmap(item.image);
        imageView.setContentDescription(item.filter.getName());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onThumbnailClick(item.filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
