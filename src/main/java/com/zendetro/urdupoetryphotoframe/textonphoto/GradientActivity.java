/*
 * Lets the user pick a gradient, showing either a template fragment or a custom-gradient fragment
 * in one container. A spring floating menu switches between them. The fragments report choices
 * through the two listener callbacks, which store gradientId and gradientBundle. Done returns
 * both, plus the tab in use, as result extras. Cancel goes back without a result.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.zendetro.gradientgenrator.GradientCustomFragment;
import com.zendetro.gradientgenrator.GradientTemplatesFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tiancaicc.springfloatingactionmenu.MenuItemView;
import com.tiancaicc.springfloatingactionmenu.OnMenuActionListener;
import com.tiancaicc.springfloatingactionmenu.SpringFloatingActionMenu;

public class GradientActivity extends EmilyActivity implements GradientTemplatesFragment.OnGradientClickListener, GradientCustomFragment.OnGradientCreateListener {

    /**
     * Left at -1 until onCreate loads the stored colour or its default.
     */
    private int endColor = -1;
    private int gradientId;
    private Bundle gradientBundle;
    /**
     * 0 means the template fragment and 1 the custom one. It starts at 0 to match the fragment
     * added first in onCreate.
     */
    private int selectedTab;
    private SpringFloatingActionMenu springFloatingActionMenu;
    private int startColor = -1;

    /**
     * One instance serves all four menu items and dispatches on the id each item was given in
     * addMenuItem.
     */
    class SpringMenuClickListener implements View.OnClickListener {
        @SuppressLint("CommitTransaction")
        @Override
        public void onClick(View view) {
            MenuItemView v = (MenuItemView) view;
            // Closes an open menu before acting on the choice.
            if (springFloatingActionMenu.isMenuOpen()) {
                springFloatingActionMenu.hideMenu();
            }
            switch (v.getMenuItemViewId()) {
                case 0:
                    selectedTab = 0;
                    // Each switch puts a new fragment instance into the container in place of the
                    // current one.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new GradientTemplatesFragment()).commit();
                    return;
                case 1:
                    selectedTab = 1;
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new GradientCustomFragment()).commit();
                    return;
                case 2:
                    // gradientBundle stays null and gradientId stays 0 if nothing was picked in that
                    // tab.
                    Intent intent = new Intent();
                    intent.putExtra("index", selectedTab);
                    intent.putExtra("bundle", gradientBundle);
                    intent.putExtra("gradientId", gradientId);
                    setResult(RESULT_OK, intent);
                    adsHandler.finish();
                    return;
                case 3:
                    // No result is set on this path, so the caller gets the default
                    // RESULT_CANCELED.
                    onBackPressed();
                    return;
            }
        }
    }

    class MenuActionListener implements OnMenuActionListener {
        @Override
        public void onMenuOpen() {
        }

        @Override
        public void onMenuClose() {
        }
    }

    @SuppressLint({"CommitTransaction"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gradient_genrator);

        // On a fresh start the container is empty, so the first fragment is added; a recreated
        // screen gets its fragment back from the manager. Later tab switches replace it.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new GradientTemplatesFragment()).commit();
        initSpringFloatingActionMenu();

        // Falls back to fixed default colours when nothing has been stored under these keys.
        startColor = sharedPreferences.getInt("startColor", Color.parseColor("#FFff00ff"));
        endColor = sharedPreferences.getInt("endColor", Color.parseColor("#FF00ffff"));
        // adsHandler exists here because super.onCreate created it above.
        adsHandler.showBanner(findViewById(R.id.adContainer), getString(R.string.app_banner02_ad_id));
        adsHandler.initInterstitialAd(getString(R.string.app_interstitial01_ad));
    }

    /**
     * Item ids 0 to 3 are the cases handled in SpringMenuClickListener: Template, Custom, Done and
     * Cancel.
     */
    private void initSpringFloatingActionMenu() {
        FloatingActionButton floatingActionButton = new FloatingActionButton(getActivityContext());
        floatingActionButton.setSize(FloatingActionButton.SIZE_NORMAL);
        floatingActionButton.setImageResource(R.drawable.ic_add_white_24dp);
        floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.fab)));
        floatingActionButton.setRippleColor(getResources().getColor(R.color.text_color));
        this.springFloatingActionMenu = new SpringFloatingActionMenu.Builder(this).fab(floatingActionButton).addMenuItem(0, R.color.photo, R.drawable.gradient_menu, "Template", R.color.text_color, this.springMenuOnClickListener).addMenuItem(1, R.color.chat, R.drawable.color_overlay, "Custom", R.color.text_color, this.springMenuOnClickListener).addMenuItem(2, R.color.audio, R.drawable.btn_done, "Done", R.color.text_color, this.springMenuOnClickListener).addMenuItem(3, R.color.audio, R.drawable.back, "Cancel", R.color.text_color, this.springMenuOnClickListener).animationType(1).revealColor(R.color.traparentColor).gravity(Gravity.BOTTOM | Gravity.RIGHT).onMenuActionListner(new MenuActionListener()).build();
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this is
     * non-null by the time initSpringFloatingActionMenu passes it to the menu.
     */
    private SpringMenuClickListener springMenuOnClickListener = new SpringMenuClickListener();

    @Override
    public void onGradientCreated(Bundle gradientBundle) {
        this.gradientBundle = gradientBundle;
    }

    @Override
    public void onGradientClick(int gradientId) {
        this.gradientId = gradientId;
    }
}
