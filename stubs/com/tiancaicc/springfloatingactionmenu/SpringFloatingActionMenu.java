// Stand-in for the SpringFloatingActionMenu library (tiancaicc): a FAB that opens a grid of items over the
// screen, without the spring animation.
package com.tiancaicc.springfloatingactionmenu;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class SpringFloatingActionMenu extends FrameLayout {

    private final List<MenuItemView> items;
    private final int revealColor;
    private final OnMenuActionListener onMenuActionListener;
    private boolean menuOpen;

    private SpringFloatingActionMenu(Builder builder) {
        super(builder.activity);
        items = builder.items;
        revealColor = getResources().getColor(builder.revealColorRes);
        onMenuActionListener = builder.onMenuActionListener;

        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(3);
        for (MenuItemView item : items) {
            item.setVisibility(GONE);
            grid.addView(item);
        }
        addView(grid, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LayoutParams fabParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, builder.gravity);
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        fabParams.setMargins(margin, margin, margin, margin);
        builder.fab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setMenuOpen(!menuOpen);
            }
        });
        addView(builder.fab, fabParams);
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    public void hideMenu() {
        setMenuOpen(false);
    }

    private void setMenuOpen(boolean open) {
        menuOpen = open;
        // Clickable only while open, so that the layer blocks the screen below it then.
        setClickable(open);
        // The stub shows the reveal colour at once, as a plain background. The library grows it
        // out from the button with a circular reveal.
        setBackgroundColor(open ? revealColor : Color.TRANSPARENT);
        for (MenuItemView item : items) {
            item.setVisibility(open ? VISIBLE : GONE);
        }
        if (onMenuActionListener != null) {
            if (open) {
                onMenuActionListener.onMenuOpen();
            } else {
                onMenuActionListener.onMenuClose();
            }
        }
    }

    public static class Builder {

        private final Activity activity;
        private final List<MenuItemView> items = new ArrayList<>();
        private FloatingActionButton fab;
        private int revealColorRes;
        private int gravity;
        private OnMenuActionListener onMenuActionListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder fab(FloatingActionButton fab) {
            this.fab = fab;
            return this;
        }

        public Builder addMenuItem(int id, int bgColorRes, int iconRes, String label, int labelColorRes, View.OnClickListener onClickListener) {
            MenuItemView item = new MenuItemView(activity, id, bgColorRes, iconRes, label, labelColorRes);
            item.setOnClickListener(onClickListener);
            items.add(item);
            return this;
        }

        // Only one way of showing the menu exists here.
        public Builder animationType(int animationType) {
            return this;
        }

        public Builder revealColor(int colorRes) {
            revealColorRes = colorRes;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder onMenuActionListner(OnMenuActionListener onMenuActionListener) {
            this.onMenuActionListener = onMenuActionListener;
            return this;
        }

        public SpringFloatingActionMenu build() {
            SpringFloatingActionMenu menu = new SpringFloatingActionMenu(this);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return menu;
        }
    }
}
