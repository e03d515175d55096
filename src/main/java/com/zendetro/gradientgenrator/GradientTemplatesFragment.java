/*
 * Builds a scroll view with one tall gradient swatch for each preset, tagged with the preset's
 * index as its id. A tap clears the text of every swatch, puts a check mark on the tapped one,
 * then passes the id to the host activity. That keeps at most one swatch marked. The host must
 * implement OnGradientClickListener, or the cast in the click handler throws.
 */
package com.zendetro.gradientgenrator;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A scrolling list of the preset gradients. Tapping one marks it and hands its id to the hosting
 * activity, which implements OnGradientClickListener.
 */
public class GradientTemplatesFragment extends Fragment {

    public interface OnGradientClickListener {
        void onGradientClick(int gradientId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        final LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        int unit = (int) (8 * getResources().getDisplayMetrics().density);
        // The count comes from the same preset table that getWebGradientDrawable indexes, so every
        // i here is a valid id.
        int count = Gradients.getTwoColorGradients().size();
        for (int i = 0; i < count; i++) {
            // Final copy, so each handler reports its own preset index.
            final int gradientId = i;
            TextView swatch = new TextView(getContext());
            swatch.setBackground(Gradients.getWebGradientDrawable(i));
            swatch.setGravity(Gravity.CENTER);
            swatch.setTextColor(Color.WHITE);
            swatch.setTextSize(32);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every child of list is a TextView added below, so the cast holds.
                    for (int j = 0; j < list.getChildCount(); j++) {
                        ((TextView) list.getChildAt(j)).setText(null);
                    }
                    ((TextView) v).setText("\u2713");
                    ((OnGradientClickListener) getActivity()).onGradientClick(gradientId);
                }
            });
            // Each swatch is 10 units tall (80 dp), with 8 dp margins on all sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10 * unit);
            params.setMargins(unit, unit, unit, unit);
            list.addView(swatch, params);
        }
        return scrollView;
    }
}
