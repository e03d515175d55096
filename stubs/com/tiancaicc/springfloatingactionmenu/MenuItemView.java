// Stand-in for the SpringFloatingActionMenu library (tiancaicc): one menu item, an icon on a coloured circle above its label.
package com.tiancaicc.springfloatingactionmenu;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuItemView extends LinearLayout {

    private final int menuItemViewId;

    public MenuItemView(Context context, int id, int bgColorRes, int iconRes, String label, int labelColorRes) {
        super(context);
        menuItemViewId = id;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        setPadding(padding, padding, padding, padding);

        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(getResources().getColor(bgColorRes));
        ImageView icon = new ImageView(context);
        icon.setBackground(circle);
        icon.setImageResource(iconRes);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int iconPadding = (int) (12 * density);
        icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        int size = (int) (56 * density);
        addView(icon, new LayoutParams(size, size));

        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(getResources().getColor(labelColorRes));
        addView(text);
    }

    public int getMenuItemViewId() {
        return menuItemViewId;
    }
}
