/*
 * Reads the stored start and end colors, falling back to palette entries 0 and 1, and lays out a
 * weighted preview above two labelled sliders. Both sliders share one listener, which decides
 * which color to change by comparing the reporting slider with startSlider. Each change runs
 * update(), which rebuilds the bundle, repaints the preview through GradientBackground and hands
 * the same bundle to the host activity. The host must implement OnGradientCreateListener, or the
 * cast in update() throws.
 */
package com.zendetro.gradientgenrator;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Two color rows (start and end) and a preview. The first pick starts from the last stored custom
 * gradient, or the first two palette colors. Every change hands the hosting activity, which
 * implements OnGradientCreateListener, a bundle that GradientBackground reads.
 */
public class GradientCustomFragment extends Fragment {

    public interface OnGradientCreateListener {
        void onGradientCreated(Bundle gradientBundle);
    }

    private int startColor;
    private int endColor;
    private View preview;
    private GradientColorSlider startSlider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int[] colors = GradientColorSlider.initDefaultColors();
        // Uses the same key strings as GradientBackground.START_COLOR and END_COLOR.
        startColor = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("startColor", colors[0]);
        endColor = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("endColor", colors[1]);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 8 dp in pixels, for example 16 px at density 2.0; used for padding and, multiplied, for
        // the slider height.
        int unit = (int) (8 * getResources().getDisplayMetrics().density);
        layout.setPadding(unit, unit, unit, unit);

        preview = new View(getContext());
        // Height 0 with weight 1 lets the preview take all vertical space the labels and sliders
        // leave.
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        GradientColorSlider.OnColorSelectedListener listener = new GradientColorSlider.OnColorSelectedListener() {
            @Override
            public void onColorChanged(View view, int position, int color) {
                // Any slider other than startSlider counts as the end slider, so the second
                // addSlider result needs no field.
                if (view == startSlider) {
                    startColor = color;
                } else {
                    endColor = color;
                }
                update();
            }
        };
        // startSlider is assigned here, and taps can only arrive once the view is shown, so the
        // identity check always sees it set.
        startSlider = addSlider(layout, "Start color", listener, unit);
        addSlider(layout, "End color", listener, unit);
        // Runs once before any tap, so the preview and the host start with the stored or default
        // colors; preview must already be created because update() paints it.
        update();
        return layout;
    }

    private GradientColorSlider addSlider(LinearLayout layout, String label, GradientColorSlider.OnColorSelectedListener listener, int unit) {
        TextView textView = new TextView(getContext());
        textView.setText(label);
        textView.setPadding(0, unit, 0, unit / 2);
        layout.addView(textView);
        GradientColorSlider slider = new GradientColorSlider(getContext());
        slider.setListener(listener);
        // Fixed height of 5 units, 40 dp.
        layout.addView(slider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5 * unit));
        return slider;
    }

    /**
     * Uses a new bundle and a new GradientBackground on each call; the host receives that same
     * bundle object.
     */
    private void update() {
        Bundle bundle = new Bundle();
        bundle.putInt(GradientBackground.START_COLOR, startColor);
        bundle.putInt(GradientBackground.END_COLOR, endColor);
        GradientBackground background = new GradientBackground(getContext());
        background.setGradientBundle(bundle);
        preview.setBackground(background.generate());
        ((OnGradientCreateListener) getActivity()).onGradientCreated(bundle);
    }
}
