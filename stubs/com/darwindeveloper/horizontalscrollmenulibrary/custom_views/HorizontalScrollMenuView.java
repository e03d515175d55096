// Stand-in for the HorizontalScrollMenu library (darwindeveloper): a scrolling row of icon-and-word items.
package com.darwindeveloper.horizontalscrollmenulibrary.custom_views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.darwindeveloper.horizontalscrollmenulibrary.extras.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollMenuView extends HorizontalScrollView {

    public interface OnHSMenuClickListener {
        void onHSMClick(MenuItem menuItem, int position);
    }

    private final LinearLayout row;
    private final List<MenuItem> items = new ArrayList<>();
    private OnHSMenuClickListener onHSMenuClickListener;

    public HorizontalScrollMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void addItems(List<MenuItem> menuItems) {
        items.clear();
        items.addAll(menuItems);
    }

    public void showItems() {
        row.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            row.addView(createItemView());
            bindItemView(i, false);
        }
    }

    public void clearItems() {
        items.clear();
        row.removeAllViews();
    }

    public int numItems() {
        return items.size();
    }

    // The badge is not shown.
    public void editItem(int position, String text, int icon, boolean selected, int badge) {
        items.set(position, new MenuItem(text, icon));
        if (position < row.getChildCount()) {
            bindItemView(position, selected);
        }
    }

    public void setOnHSMenuClickListener(OnHSMenuClickListener onHSMenuClickListener) {
        this.onHSMenuClickListener = onHSMenuClickListener;
    }

    private View createItemView() {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout itemView = new LinearLayout(getContext());
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (8 * density);
        itemView.setPadding(padding, padding, padding, padding);
        int iconSize = (int) (32 * density);
        itemView.addView(new ImageView(getContext()), new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView textView = new TextView(getContext());
        textView.setTextSize(12);
        itemView.addView(textView);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = row.indexOfChild(v);
                if (onHSMenuClickListener != null) {
                    onHSMenuClickListener.onHSMClick(items.get(position), position);
                }
            }
        });
        return itemView;
    }

    private void bindItemView(int position, boolean selected) {
        LinearLayout itemView = (LinearLayout) row.getChildAt(position);
        MenuItem item = items.get(position);
        ((ImageView) itemView.getChildAt(0)).setImageResource(item.getIcon());
        ((TextView) itemView.getChildAt(1)).setText(item.getText());
        itemView.setBackgroundColor(selected ? 0x33000000 : Color.TRANSPARENT);
    }
}
