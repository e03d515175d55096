/*
 * Adapts the presets for a RecyclerView: position 0 is a white "None" cell, and position p is
 * preset p - 1. Every cell shares one click listener, which reads the clicked view's tag. The tag
 * is -1 for None, otherwise the preset id. With 14 presets there are 15 cells, tagged -1 to 13.
 */
package com.zendetro.gradientgenrator;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The text-gradient swatches. The first item is tagged -1 and takes the gradient off; the others
 * are tagged with their index into Gradients.getTwoColorGradients().
 */
public class SimpleGradientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final View.OnClickListener listener;
    /**
     * Read once, when the adapter is built.
     */
    private final int count = Gradients.getTwoColorGradients().size();

    public SimpleGradientAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 48 dp square cells; margins are size / 8, so 6 dp on each side, for example 12 px at
        // density 2.0.
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setOnClickListener(listener);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        // For example, position 3 is tagged 2 and shows preset 2.
        view.setTag(position - 1);
        if (position == 0) {
            view.setText("None");
            view.setBackgroundColor(Color.WHITE);
        } else {
            // Cells are reused, so the "None" label must be cleared when a cell is bound to a
            // gradient.
            view.setText(null);
            view.setBackground(Gradients.getWebGradientDrawable(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the preset count, for the "None" cell at position 0.
        return count + 1;
    }
}
