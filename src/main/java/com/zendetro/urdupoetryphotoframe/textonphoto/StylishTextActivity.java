/*
 * Runs a photo-editing screen where the user picks a background (photo, template, plain colour or
 * gradient) and lays Urdu or English text and image stickers over it, then saves the composite as
 * a PNG. A floating spring menu starts the top-level actions. A single horizontal scroll menu
 * (controlsHSMV) is refilled by initControlsView with the background, background-settings, text,
 * sticker, text-background or text-shadow items, and each set gets its own click listener that
 * dispatches by item position to the matching *Click method. The colour, range, gradient and
 * filter panels are shared overlays that hide controlsHSMV while open. The range slider listener
 * and the colour-target tag are rewired each time a panel opens. Sticker edits follow one pattern:
 * take the current sticker from stickerView, check its type, mutate it, replace it and invalidate,
 * or shake the view and set statusView to ERROR when the type does not fit.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.darwindeveloper.horizontalscrollmenulibrary.custom_views.HorizontalScrollMenuView;
import com.darwindeveloper.horizontalscrollmenulibrary.extras.MenuItem;
import com.zendetro.gradientgenrator.GradientBackground;
import com.zendetro.gradientgenrator.GradientColorSlider;
import com.zendetro.gradientgenrator.Gradients;
import com.zendetro.gradientgenrator.LinearGradientShader;
import com.zendetro.gradientgenrator.SimpleGradientAdapter;
import com.zendetro.gradientgenrator.WebGradientDrawable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jrummyapps.android.colorpicker.ColorPickerDialog;
import com.jrummyapps.android.colorpicker.ColorPickerDialogListener;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.meg7.widget.CustomShapeImageView;
import com.meg7.widget.MultiTouchListener;
import com.mohammedalaa.seekbar.RangeSeekBarView;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.tiancaicc.springfloatingactionmenu.MenuItemView;
import com.tiancaicc.springfloatingactionmenu.OnMenuActionListener;
import com.tiancaicc.springfloatingactionmenu.SpringFloatingActionMenu;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Shadow;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerIconEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.SampleFilters;
import com.zomato.photofilters.ThumbnailCallback;
import com.zomato.photofilters.ThumbnailItem;
import com.zomato.photofilters.ThumbnailsAdapter;
import com.zomato.photofilters.ThumbnailsManager;
import com.zomato.photofilters.imageprocessors.Filter;

import iammert.com.library.Status;
import iammert.com.library.StatusView;

import java.util.List;

/**
 * Implements ColorPickerDialogListener so the full preset colour dialog opened from the colour
 * panel reports back through onColorSelected with the dialog id it was given.
 */
public class StylishTextActivity extends EmilyActivity implements ColorPickerDialogListener {
    static {
        // Loads the native library once, when the class is first loaded; the photo filter classes
        // used for thumbnails, brightness and contrast need it before any Filter runs.
        System.loadLibrary("NativeImageProcessor");
    }

    private ImageView cakeImageView;
    private StickerView stickerView;
    private HorizontalScrollMenuView controlsHSMV;
    private SpringFloatingActionMenu springFloatingActionMenu;
    private GradientColorSlider gradientColorSlider;
    private ColorSeekBar mColorSeekBar;
    private RangeSeekBarView rangeSeekBarView;
    private CustomShapeImageView customShapeImageView;
    private StatusView statusView;
    /**
     * Scratch slot for the sticker being edited: each setter fills it from stickerView, mutates
     * it, replaces it and sets it back to null. openFontPicker is the exception, because it leaves
     * the value set so the font callback can reach the same sticker later.
     */
    private Sticker modifiedSticker = null;
    private ImagePicker imagePicker = new ImagePicker();
    /**
     * Unmodified background bitmap; filters, brightness and contrast always start from a fresh
     * copy of it, so their effects do not stack.
     */
    private Bitmap inputBitmap;
    /**
     * Background after the latest filter, brightness or contrast step; blur and the
     * picture-in-picture shape view read from it rather than from inputBitmap.
     */
    private Bitmap modifiedBitmap;
    /**
     * Shadow of the current text sticker, loaded by initShadowRangBar. The shadow sliders and the
     * shadow colour target write into it, and setShadow copies it onto the sticker.
     */
    private Shadow shadow;
    private Typeface defaultTextFont;
    /**
     * Defaults carried over to later stickers: setTextColor and setTextFont update them, and
     * addTextSticker applies defaultTextColor and defaultTextFont to each new text sticker.
     */
    private int defaultTextColor = Color.BLACK;
    private int defaultShadowColor = Color.BLACK;
    private int defaultStrokeColor = Color.WHITE;
    private int defaultRectangleBackgroundColor = Color.TRANSPARENT;
    /**
     * Colour seeds shared by the colour seek bar and the random stroke-colour picks in
     * initWorkspace.
     */
    private int[] materialColors = GradientColorSlider.initDefaultColors();
    /**
     * Routes spring menu taps by the integer id given to each item in
     * initSpringFloatingActionMenu. The menu is closed first, so a panel or activity opened by the
     * action is not left behind an open menu.
     */
    private View.OnClickListener springMenuOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MenuItemView menuItemView = (MenuItemView) view;
            if (springFloatingActionMenu.isMenuOpen()) {
                springFloatingActionMenu.hideMenu();
            }
            // ids match the ones given to addMenuItem
            switch (menuItemView.getMenuItemViewId()) {
                case 4:
                    confirmReset();
                    break;
                case 1:
                    initControlsView(3);
                    break;
                case 2:
                    Intent intent = new Intent(StylishTextActivity.this, TextInputActivity.class);
                    intent.putExtra("editText", false);
                    // Passing editText=false asks for new text; the result arrives as
                    // REQUEST_INPUT_TEXT and, because the replace flag is off, addText creates a
                    // new sticker.
                    adsHandler.startActivityForResult(intent, REQUEST_INPUT_TEXT);
                    break;
                case 3:
                    startThumbnailActivity("shapes", REQUEST_STICKER);
                    break;
                case 0:
                    confirmSaveWork();
                    break;
                case 5:
                    startPoetryActivity(0);
                    break;
                case 6:
                    startPoetryActivity(1);
                    break;
            }
        }
    };

    /**
     * Opens the poetry list; contents 0 is sent from the "Poetry" item and 1 from the "Quotes"
     * item. The chosen text comes back under REQUEST_POETRY and is passed to addText.
     */
    private void startPoetryActivity(int contents) {
        Intent intent = new Intent(this, PoetryActivity.class);
        intent.putExtra("contents", contents);
        adsHandler.startActivityForResult(intent, REQUEST_POETRY);
    }

    /**
     * Shared launcher for the thumbnail picker. The parent extra selects the collection ("shapes"
     * or "templates"), and requestCode tells onActivityResult whether the pick becomes a sticker
     * or a background.
     */
    private void startThumbnailActivity(String parent, int requestCode) {
        Intent intent = new Intent(this, ThumbnailActivity.class);
        intent.putExtra("parent", parent);
        adsHandler.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the screen in a fixed order: the spring menu, then the sticker view and its
     * listeners, then the workspace. The workspace comes last because it may call
     * initControlsView, which needs controlsHSMV and the listeners already in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stylish_text);
        initSpringFloatingActionMenu();
        initStickerView();
        initWorkspace();
        adsHandler.initInterstitialAd(getString(R.string.app_interstitial_ad_id));
    }

    /**
     * Creates the floating button in code and builds the spring menu around it. Items are added in
     * display order, while their ids (0 to 6) are what springMenuOnClickListener switches on, so
     * the two do not match by position.
     */
    private void initSpringFloatingActionMenu() {
        FloatingActionButton fab = new FloatingActionButton(this);
        fab.setSize(FloatingActionButton.SIZE_NORMAL);
        fab.setImageResource(R.drawable.ic_add_white_24dp);
        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.fab)));
        fab.setRippleColor(getResources().getColor(R.color.text_color));
        springFloatingActionMenu = new SpringFloatingActionMenu.Builder(this)
                .fab(fab)
                .addMenuItem(0, R.color.photo, R.drawable.save_menu, "Save", R.color.text_color, springMenuOnClickListener)
                .addMenuItem(2, R.color.chat, R.drawable.add_text, "Text", R.color.text_color, springMenuOnClickListener)
                .addMenuItem(3, R.color.audio, R.drawable.shape_menu, "Stickers", R.color.text_color, springMenuOnClickListener)
                .addMenuItem(5, R.color.quote, R.drawable.poetry_menu, "Poetry", R.color.text_color, springMenuOnClickListener)
                .addMenuItem(4, R.color.text, R.drawable.reset_all, "Reset", R.color.text_color, springMenuOnClickListener)
                .addMenuItem(6, R.color.link, R.drawable.aqwal_e_zareen, "Quotes", R.color.text_color, springMenuOnClickListener)
                .addMenuItem(1, R.color.video, R.drawable.background_menu, "Background", R.color.text_color, springMenuOnClickListener)
                .animationType(1)
                .revealColor(R.color.traparentColor)
                .gravity(Gravity.TOP | Gravity.RIGHT)
                .onMenuActionListner(new OnMenuActionListener() {
                    // Opening the spring menu hides every overlay panel, so no colour, range,
                    // gradient or filter panel stays on top of the menu.
                    @Override
                    public void onMenuOpen() {
                        hideLayouts();
                    }

                    @Override
                    public void onMenuClose() {

                    }
                })
                .build();
    }

    /**
     * Sets up the sticker canvas with default icons, unlocked and constrained, plus a custom "more
     * options" icon. Touching the icon, adding, deleting or double-tapping a sticker all reopen
     * the operation menu that fits the sticker type.
     */
    private void initStickerView() {
        stickerView = findViewById(R.id.sticker_view);
        stickerView.configDefaultIcons();
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setCustomIcon(R.drawable.sticker_ic_more_options_white_18dp, new StickerIconEvent() {
            @Override
            public void onActionUp(StickerView stickerView, MotionEvent event) {
                Sticker currentSticker = stickerView.getCurrentSticker();
                manageOperationLayer(currentSticker);
            }

            @Override
            public void onActionDown(StickerView stickerView, MotionEvent event) {

            }

            @Override
            public void onActionMove(StickerView stickerView, MotionEvent event) {

            }
        });
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {
                manageOperationLayer(sticker);
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // A tap on any sticker clears an earlier ERROR status, which the setters raise
                // when an action does not fit the selected sticker type.
                if (statusView.getStatus() == Status.ERROR) {
                    statusView.setStatus(Status.COMPLETE);
                }
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                // On deletion the same routine runs. If other stickers remain, it opens the menu
                // for the deleted sticker's type; if none remain, it clears the controls.
                manageOperationLayer(sticker);
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                manageOperationLayer(sticker);
            }
        });
    }

    /**
     * Binds the shared controls and picks the starting background from intent extras. isTempClick
     * loads "uri", otherwise a missing isStartClick loads "imageUri", and isStartClick alone
     * leaves a blank white canvas. When a background image is loaded, both bitmaps are set and the
     * background-settings menu (option 0) opens.
     */
    private void initWorkspace() {
        controlsHSMV = findViewById(R.id.controlsHSMV);
        gradientColorSlider = findViewById(R.id.color_slider_bar);
        gradientColorSlider.setListener(onColorSelectedListener);

        mColorSeekBar = findViewById(R.id.colorSlider);
        mColorSeekBar.setColorSeeds(materialColors);
        mColorSeekBar.setOnColorChangeListener(onColorChangeListener);

        rangeSeekBarView = findViewById(R.id.rangeSlider);
        // The background stroke colour and the text stroke colour are each seeded with an entry of
        // materialColors at an index from getRandomValue(length), so separate sessions can start
        // with different stroke colours.
        bgStrokeColor = materialColors[getRandomValue(materialColors.length)];
        defaultStrokeColor = materialColors[getRandomValue(materialColors.length)];

        statusView = findViewById(R.id.statusView);
        cakeImageView = findViewById(R.id.cakeImageView);
        customShapeImageView = findViewById(R.id.shapedImageView);
        // Default font for new text stickers, loaded from the app assets.
        defaultTextFont = Typeface.createFromAsset(getAssets(), "fonts/urdu/mehrnastaleeq.ttf");


        boolean tempClick = getIntent().getBooleanExtra("isTempClick", false);
        boolean isStartClick = getIntent().getBooleanExtra("isStartClick", false);

        if (tempClick) {
            String uri = getIntent().getStringExtra("uri");
            PhotoUtils.loadImageWithGlide(this, cakeImageView, uri);
            inputBitmap = PhotoUtils.decodePNGImage(this, uri);
            // A mutable ARGB_8888 copy is kept as modifiedBitmap, so later edits never touch
            // inputBitmap.
            modifiedBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Clearing the container background lets the loaded image show without a colour or
            // gradient behind it.
            findViewById(R.id.cakeLinearLayout).setBackgroundDrawable(null);
            initControlsView(0);
        } else if (!isStartClick) {
            PhotoUtils.loadImageWithGlide(getActivityContext(), cakeImageView, getIntent().getStringExtra("imageUri"));
            inputBitmap = PhotoUtils.decodePNGImage(this, getIntent().getStringExtra("imageUri"));
            modifiedBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, true);
            findViewById(R.id.cakeLinearLayout).setBackgroundDrawable(null);
            initControlsView(0);
        } else {
            // Start mode: no image is loaded, so inputBitmap and modifiedBitmap stay null until
            // the user picks a background.
            findViewById(R.id.cakeLinearLayout).setBackgroundColor(Color.WHITE);
        }

        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The gradient adapter is attached in a posted Runnable, so it runs on the main looper
        // after onCreate has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setAdapter(new SimpleGradientAdapter(onGradientClickListener));
            }
        });
    }

    /**
     * Each gradient swatch carries its list index as the view tag, and setTextGradient uses that
     * index to pick a two-colour gradient.
     */
    View.OnClickListener onGradientClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            setTextGradient(position);
        }
    };

    /**
     * Loads the given image as the background bitmap and opens the background controls.
     *
     * @param path path of the image to load.
     */
    private void loadBackground(final String path) {
        // Loads through Glide as a Bitmap with submit, so the result is handled only in the
        // listener. On success the bitmap is shown and copied twice, into inputBitmap and
        // modifiedBitmap, the same way as for other background sources. Both callbacks return
        // false, so Glide keeps its default handling.
        Glide.with(this)
                .asBitmap()
                .load(PhotoUtils.getGlideUri(path))
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        cakeImageView.setImageBitmap(bitmap);
                        inputBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        modifiedBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        findViewById(R.id.cakeLinearLayout).setBackgroundDrawable(null);
                        initControlsView(0);
                        return false;
                    }
                }).submit();
    }

    /**
     * Clears every sticker, the controls menu, both image views, the shape view's touch handling
     * and the container background. Colour and font defaults and the cached bitmaps are left as
     * they are.
     */
    private void resetAll() {
        hideLayouts();
        stickerView.removeAllStickers();
        controlsHSMV.clearItems();
        cakeImageView.setImageDrawable(null);
        customShapeImageView.setImageDrawable(null);
        customShapeImageView.setOnTouchListener(null);
        findViewById(R.id.cakeLinearLayout).setBackgroundDrawable(null);
    }

    private void confirmReset() {
        SmartAdAlert.confirm(this,
                "Do you want to reset?",
                new SmartAdAlert.SmartAdAlertListener() {
                    @Override
                    public void result(int which) {
                        // Only a result of 1 from the dialog counts as confirmation; any other
                        // value leaves the work untouched.
                        if (which == 1) {
                            resetAll();
                        }
                    }
                });
    }

    /**
     * Handles the background-source menu (option 3). Positions are the BG_* constants: camera and
     * gallery go through ImagePicker and return via callback, while templates, colour and gradient
     * each lead to their own result or colour target.
     */
    private void bgMenuClick(int pos) {
        switch (pos) {
            case BG_CAMERA:
                imagePicker.startCamera(getActivityContext(), callback);
                break;
            case BG_GALLARY:
                imagePicker.startGallery(getActivityContext(), callback);
                break;
            case BG_IMAGE:
                startThumbnailActivity("templates", REQUEST_TEMPLATES);
                break;
            case BG_COLOR:
                openColorPicker(COLOR_BACKGROUND);
                break;
            case BG_GRADIENT:
                Intent intent = new Intent(this, GradientActivity.class);
                adsHandler.startActivityForResult(intent, REQUEST_GRADIENT);
                break;
            case BG_REMOVE:
                controlsHSMV.clearItems();
                break;
            // Switches back to the background-settings menu, but only when a background image is
            // shown; with a plain colour or gradient there is nothing to filter or blur.
            case BG_EDIT:
                if (cakeImageView.getDrawable() != null)
                    initControlsView(0);
                break;
        }
    }

    /**
     * Handles the background-settings menu (option 0) by BGC_* position. Scale type,
     * picture-in-picture shape and reset act at once; filters and blur open overlay panels.
     */
    private void bgOperationClick(int position) {
        switch (position) {
            case BGC_SCALE_TYPE:
                cakeImageView.setScaleType(FileUtil.getImageScaleType(cakeImageView.getScaleType()));
                break;
            case BGC_FILTERS:
                filterLayoutVisibility(true);
                break;
            // Blur uses a 0-to-50 slider in steps of 5. The slider value is shifted up by one
            // before blurring, so slider 0 gives radius 1 and slider 10 gives radius 11.
            // onRangeValueDone later sets the step back to 1 for the other sliders.
            case BGC_BLUR:
                rangeSeekBarView.setMinValue(0);
                rangeSeekBarView.setMaxValue(50);
                rangeSeekBarView.setValue(blurValue);
                rangeSeekBarView.setStepValue(5);
                rangeSeekBarView.setValueChangeListener(new RangeSeekBarView.ValueChangeListener() {
                    @Override
                    public void onValueChange(int value) {
                        setImageBlur(value + 1);//this value starts with 0
                    }
                });
                // Applies the stored blur straight away, so reopening the panel redraws the image
                // with the last chosen strength before the slider moves.
                setImageBlur(blurValue + 1);//this value starts with 0
                rangeLayoutVisibility(true);
                break;

            // toggleShapes moves the shaped view to its next mask and returns its index from 0 to
            // 7. The same menu item's label and icon are rewritten to match; indices 4 to 6 are
            // all labelled "Star" but use different icons.
            case BGC_STICKER:
                int shapeItem = customShapeImageView.toggleShapes();
                switch (shapeItem) {
                    case 0:
                        controlsHSMV.editItem(position, "Circle", R.drawable.ellipse_menu, false, 0);
                        break;
                    case 1:
                        controlsHSMV.editItem(position, "Rectangle", R.drawable.rectangle_menu, false, 0);
                        break;
                    case 2:
                        controlsHSMV.editItem(position, "Flower", R.drawable.pip_flower, false, 0);
                        break;
                    case 3:
                        controlsHSMV.editItem(position, "Heart", R.drawable.pip_heart, false, 0);
                        break;
                    case 4:
                        controlsHSMV.editItem(position, "Star", R.drawable.pip_star, false, 0);
                        break;
                    case 5:
                        controlsHSMV.editItem(position, "Star", R.drawable.pip_star_1, false, 0);
                        break;
                    case 6:
                        controlsHSMV.editItem(position, "Star", R.drawable.pip_star_2, false, 0);
                        break;
                    case 7:
                        controlsHSMV.editItem(position, "PIP", R.drawable.pip_menu, false, 0);
                        break;
                }
                // The shaped copy of modifiedBitmap can be dragged, scaled and rotated on its own
                // through MultiTouchListener, on top of the main background.
                customShapeImageView.setOnTouchListener(new MultiTouchListener());
                customShapeImageView.setImageBitmap(modifiedBitmap);
                break;
            case BGC_RESET:
                resetBg();
                break;

            case BGC_EDIT:
                initControlsView(3);
                break;
        }
    }

    /**
     * Shows inputBitmap again, sets the shape menu item back to "PIP" and empties the shaped view
     * along with its touch listener.
     */
    private void resetBg() {
        cakeImageView.setImageBitmap(inputBitmap);
        controlsHSMV.editItem(BGC_STICKER, "PIP", R.drawable.pip_menu, false, 0);
        customShapeImageView.setImageBitmap(null);
        customShapeImageView.setOnTouchListener(null);
    }

    /**
     * Last blur slider position, from 0 to 50. The applied blur radius is this value plus one.
     */
    private int blurValue = 0;

    /**
     * The parameter is the radius, which is slider value + 1. The field keeps radius - 1, so the
     * slider can be put back at the same spot. For example, slider 20 gives radius 21, and the
     * stored value is 20. The blur is worked out from modifiedBitmap each time, so blurs never
     * stack.
     */
    public void setImageBlur(int blurValue) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                StylishTextActivity.this.blurValue = blurValue - 1; // this value starts with 0
                cakeImageView.setImageBitmap(PhotoUtils.blurImage(modifiedBitmap, blurValue));
            }
        });
    }

    /**
     * Each filter thumbnail tap runs the filter on a fresh copy of inputBitmap, so choosing
     * another filter replaces the earlier one instead of adding to it.
     */
    ThumbnailCallback thumbnailCallback = new ThumbnailCallback() {
        @Override
        public void onThumbnailClick(Filter filter) {
            modifiedBitmap = filter.processFilter(inputBitmap.copy(Bitmap.Config.ARGB_8888, true));
            cakeImageView.setImageBitmap(modifiedBitmap);
        }
    };

    /**
     * Builds the filter strip from one 300x300 copy of inputBitmap: an unfiltered thumbnail comes
     * first, then one per filter in FilterPack order. The work is posted to the main looper.
     */
    private void initImageFilters() {
        final RecyclerView thumbListView = findViewById(R.id.thumbnails);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        thumbListView.setLayoutManager(layoutManager);
        thumbListView.setHasFixedSize(true);
        final Context context = getApplication();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createScaledBitmap(inputBitmap.copy(Bitmap.Config.ARGB_8888, true), 300, 300, false);
                // ThumbnailsManager keeps its list in a static store, so it is cleared first;
                // otherwise each time the panel opened, a full extra set of thumbnails would be
                // added.
                ThumbnailsManager.clearThumbs();
                List<Filter> filters = FilterPack.getFilterPack(getApplicationContext());

                // add normal bitmap first
                ThumbnailItem thumbnailItem = new ThumbnailItem();
                thumbnailItem.image = bitmap;
                ThumbnailsManager.addThumb(thumbnailItem);

                for (Filter filter : filters) {
                    ThumbnailItem tI = new ThumbnailItem();
                    tI.image = bitmap;
                    tI.filter = filter;
                    ThumbnailsManager.addThumb(tI);
                }

                List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(context);

                ThumbnailsAdapter adapter = new ThumbnailsAdapter(thumbs, thumbnailCallback);
                thumbListView.setAdapter(adapter);
            }
        });
    }

    /**
     * Showing the filter panel hides controlsHSMV and rebuilds the thumbnails from the current
     * inputBitmap. Hiding it does the opposite and does not rebuild anything.
     */
    private void filterLayoutVisibility(boolean visible) {
        RelativeLayout filterLayout = findViewById(R.id.filterLayout);
        if (visible) {
            filterLayout.setVisibility(View.VISIBLE);
            controlsHSMV.setVisibility(View.GONE);
            initImageFilters();
        } else {
            filterLayout.setVisibility(View.GONE);
            controlsHSMV.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Click handler for views in the filter panel; only the done button does anything, closing the
     * panel and showing the menu again.
     */
    public void onFilterLayoutClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilterDone:
                filterLayoutVisibility(false);
                break;
        }

    }

    /**
     * Brightness and contrast sliders. BGC_BRIGHTNESS and BGC_CONTRAST share values 1 and 2 with
     * other BGC_* constants but are only compared inside this method. Each slider change runs its
     * filter on a fresh copy of inputBitmap and replaces modifiedBitmap, so a filter chosen
     * earlier is not kept.
     */
    private void initBCLayout(int type) {
        switch (type) {
            case BGC_BRIGHTNESS:
                rangeSeekBarView.setMinValue(-150);
                rangeSeekBarView.setMaxValue(150);
                rangeSeekBarView.setValue(0);
                rangeSeekBarView.setValueChangeListener(new RangeSeekBarView.ValueChangeListener() {
                    @Override
                    public void onValueChange(int value) {
                        modifiedBitmap = SampleFilters.getBrightnessFilter(value).processFilter(inputBitmap.copy(Bitmap.Config.ARGB_8888, true));
                        cakeImageView.setImageBitmap(modifiedBitmap);
                    }
                });
                break;
            case BGC_CONTRAST:
                rangeSeekBarView.setMinValue(-20);
                rangeSeekBarView.setMaxValue(20);
                // Contrast runs from -20 to 20 and is scaled by 0.1 through getConvertedValue, so
                // the start value 10 means factor 1.0 and 15 means 1.5.
                rangeSeekBarView.setValue(10);
                rangeSeekBarView.setValueChangeListener(new RangeSeekBarView.ValueChangeListener() {
                    @Override
                    public void onValueChange(int value) {
                        modifiedBitmap = SampleFilters.getContrastFilter(getConvertedValue(value)).processFilter(inputBitmap.copy(Bitmap.Config.ARGB_8888, true));
                        cakeImageView.setImageBitmap(modifiedBitmap);
                    }
                });
                break;
        }
        rangeLayoutVisibility(true);
    }

    public float getConvertedValue(int intVal) {
        return .1f * intVal;
    }

    /**
     * Picks the operation menu by the type of the sticker passed in: text opens option 1 and
     * drawable opens option 2. If the canvas has no stickers left, the menu is cleared; any other
     * sticker type leaves the menu as it is.
     */
    private void manageOperationLayer(Sticker sticker) {
        if (!stickerView.isNoneSticker()) {
            if (sticker instanceof TextSticker) {
                initControlsView(1);
            } else if (sticker instanceof DrawableSticker) {
                initControlsView(2);
            }
        } else {
            controlsHSMV.clearItems();
        }
    }

    /**
     * this method define menu item click actions
     *
     * @param position menu item position
     */
    private void textOperationClick(int position) {
        switch (position) {
            case TEXT_BACKGROUND:
                initControlsView(4);
                break;
            case TEXT_EDIT:
                textEdit();
                break;
            case TEXT_FONT_URDU:
                openFontPicker("fonts/urdu");
                break;
            case TEXT_FONT_ENGLISH:
                openFontPicker("fonts/english");
                break;
            case TEXT_COLOR:
                openColorPicker(COLOR_TEXT);
                break;
            case TEXT_GRADIENT:
                initGradientLayout();
                break;
            case TEXT_SHADOW:
                initControlsView(5);
                break;
            case TEXT_STROKE:
                initStrokeLayout();
                break;
            // The item position is passed along so the alignment item's label and icon can be
            // rewritten in place.
            case TEXT_ALIGNMENT:
                toggleTextAlignment(position);
                break;
            case TEXT_LINE_SPACE:
                initLineSpaceRangeBar();
                break;
            case TEXT_FRONT:
                bringToFront(stickerView.getCurrentSticker());
                break;
            case TEXT_OPACITY:
                initOpacityRangeBar();
                break;
            case TEXT_STROKE_COLOR:
                openColorPicker(COLOR_TEXT_STROKE);
                break;
            case TEXT_REMOVE:
                controlsHSMV.clearItems();
                break;

        }
    }

    /**
     * Handles the drawable-sticker menu (option 2) by STICKER_* position. Two colour targets share
     * one setter: plain colour multiplies, and filter colour paints over the sticker.
     */
    private void stickerOperationClick(int position) {
        switch (position) {
            case STICKER_OPACITY:
                initOpacityRangeBar();
                break;
            case STICKER_FRONT:
                bringToFront(stickerView.getCurrentSticker());
                break;
            case STICKER_FILTER_COLOR:
                openColorPicker(COLOR_STICKER_FILTER);
                break;
            case STICKER_COLOR:
                openColorPicker(COLOR_STICKER);
                break;
            case STICKER_RESET:
                resetShapeSticker();
                break;
            case STICKER_REMOVE:
                controlsHSMV.clearItems();
                break;
        }
    }

    /**
     * Text background controls, with typeRectangle being TXT_* (menu position + 1). If a text
     * sticker is selected, its current background size is read into rectWidth/rectHeight and the
     * shape is applied once again, before the chosen action runs.
     */
    private void initRectangleRangeBar(int typeRectangle) {

        if (stickerView.getStickerCount() > 0) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker instanceof TextSticker) {
                GradientDrawable gradientDrawable = (GradientDrawable) ((TextSticker) sticker).getDrawable();
                rectWidth = gradientDrawable.getIntrinsicWidth();
                rectHeight = gradientDrawable.getIntrinsicHeight();
                mColorSeekBar.setAlphaBarPosition(150);
                setRectangleShapeDrawable();
            } else statusView.setStatus(Status.ERROR);
        }


        switch (typeRectangle) {
            case TXT_BG_COLOR:
                openColorPicker(COLOR_TEXT_BG);
                break;
            case TXT_SHAPE:
                // The shape toggle flips between rectangle and oval. editItem takes typeRectangle
                // - 1, which is the tapped item's own menu position, so its label shows the
                // current shape.
                rectangleShape = !rectangleShape;
                controlsHSMV.editItem(typeRectangle - 1, rectangleShape ? "Rectangle" : "Circle", rectangleShape ? R.drawable.rectangle_menu : R.drawable.ellipse_menu, false, 0);
                setRectangleShapeDrawable();
                break;
            case TXT_BG_WIDTH:
                // Width and height sliders span half to one and a half times the current size,
                // using integer division. A width of 400 gives 200 to 600; a width of 401 gives
                // 201 to 601.
                rangeSeekBarView.setMinValue(rectWidth - (rectWidth / 2));
                rangeSeekBarView.setMaxValue(rectWidth + (rectWidth / 2));
                rangeSeekBarView.setValue(rectWidth);
                rangeSeekBarView.setValueChangeListener(new RangeSeekBarView.ValueChangeListener() {
                    @Override
                    public void onValueChange(int value) {
                        rectWidth = value;
                        setRectangleShapeDrawable();
                    }
                });
                rangeLayoutVisibility(true);
                break;
            case TXT_BG_HEIGHT:
                rangeSeekBarView.setMinValue(rectHeight - (rectHeight / 2));
                rangeSeekBarView.setMaxValue(rectHeight + (rectHeight / 2));
                rangeSeekBarView.setValue(rectHeight);
                rangeSeekBarView.setValueChangeListener(new RangeSeekBarView.ValueChangeListener() {
                    @Override
                    public void onValueChange(int value) {
                        rectHeight = value;
                        setRectangleShapeDrawable();
                    }
                });
                rangeLayoutVisibility(true);
                break;
            case TXT_BG_CORNER:
                rangeSeekBarView.setMinValue(0);
                rangeSeekBarView.setMaxValue(200);
                rangeSeekBarView.setValue(bgCornerRadius);
                rangeSeekBarView.setValueChangeListener(new RangeSeekBarView.ValueChangeListener() {
                    @Override
                    public void onValueChange(int value) {
                        bgCornerRadius = value;
                        setRectangleShapeDrawable();
                    }
                });
                rangeLayoutVisibility(true);
                break;
            case TXT_BG_STROKE:
                rangeSeekBarView.setMinValue(0);
                rangeSeekBarView.setMaxValue(150);
                rangeSeekBarView.setValue(bgStrokeWidth);
                rangeSeekBarView.setValueChangeListener(new RangeSeekBarView.ValueChangeListener() {
                    @Override
                    public void onValueChange(int value) {
                        bgStrokeWidth = value;
                        setRectangleShapeDrawable();
                    }
                });
                rangeLayoutVisibility(true);
                break;
            case TXT_BG_STROKE_COLOR:
                openColorPicker(COLOR_TEXT_BG_STROKE);
                break;
        }

    }

    /**
     * Builds a new GradientDrawable from the shared shape fields each time and sets it as the
     * selected text sticker's background, then resizes the text to fit. The corner radius takes
     * effect only while the shape is a rectangle.
     */
    private void setRectangleShapeDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(((rectangleShape) ? GradientDrawable.RECTANGLE : GradientDrawable.OVAL));
        gradientDrawable.setCornerRadius(bgCornerRadius);
        gradientDrawable.setColor(defaultRectangleBackgroundColor);
        gradientDrawable.setSize(rectWidth, rectHeight);
        gradientDrawable.setStroke(bgStrokeWidth, bgStrokeColor);

        // With no stickers nothing happens; with a non-text sticker selected, the view shakes and
        // the status shows an error.
        if (stickerView.getStickerCount() > 0) {
            modifiedSticker = stickerView.getCurrentSticker();
            if (modifiedSticker instanceof TextSticker) {
                ((TextSticker) modifiedSticker).setDrawable(gradientDrawable).resizeText();
                stickerView.replace(modifiedSticker);
                stickerView.invalidate();
                modifiedSticker = null;
            } else {
                stickerView.startAnimation(shakeEdit());
                statusView.setStatus(Status.ERROR);
            }
        }
    }

    /**
     * Text background state shared by all text stickers. Each slider or colour change rebuilds the
     * drawable from all six fields, so the values set for one sticker carry over to the next one
     * edited.
     */
    private int rectWidth = 400;
    private int rectHeight = 100;
    private boolean rectangleShape = true;
    private int bgCornerRadius = 0;
    private int bgStrokeWidth = 0;
    private int bgStrokeColor = Color.WHITE;

    /**
     * The last item of the text-background menu goes back to the text menu. Every other position p
     * becomes TXT_* constant p + 1; for example, position 0 becomes TXT_BG_COLOR.
     */
    private void textBgOperationClick(int position) {
        if (position == controlsHSMV.numItems() - 1)
            initControlsView(1);
        else
            initRectangleRangeBar(position + 1);
    }

    private int strokeWidth = 0;

    /**
     * Shadow controls, with typeShadow being TXT_SHADOW_* (menu position + 1). The selected text
     * sticker's shadow is loaded into the shadow field first and applied again. The method returns
     * early for a non-text sticker, because the later cases write into shadow.
     */
    private void initShadowRangBar(int typeShadow) {
        int sRadius = 0, dx = 0, dy = 0;
        if (stickerView.getStickerCount() > 0) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker instanceof TextSticker) {
                shadow = ((TextSticker) sticker).getShadowLayer();
                sRadius = (int) shadow.getShadowRadius();
                dx = (int) shadow.getShadowDx();
                dy = (int) shadow.getShadowDy();
                setShadow();
            } else {
                statusView.setStatus(Status.ERROR);
                return;
            }
        }

        switch (typeShadow) {
            case TXT_SHADOW_RADIUS:
                // The radius slider starts at 1, so a shadow removed with radius 0 comes back with
                // at least radius 1 once the slider moves.
                rangeSeekBarView.setMinValue(1);
                rangeSeekBarView.setMaxValue(30);
                rangeSeekBarView.setValue(sRadius);
                rangeSeekBarView.setValueChangeListener(new RangeSeekBarView.ValueChangeListener() {
                    @Override
                    public void onValueChange(int value) {
                        shadow.setShadowRadius(value);
                        setShadow();
                    }
                });
                rangeLayoutVisibility(true);
                break;
            case TXT_SHADOW_COLOR:
                openColorPicker(COLOR_TEXT_SHADOW);
                break;
            case TXT_SHADOW_DX:

                rangeSeekBarView.setMinValue(-20);
                rangeSeekBarView.setMaxValue(20);
                rangeSeekBarView.setValue(dx);
                rangeSeekBarView.setValueChangeListener(new RangeSeekBarView.ValueChangeListener() {
                    @Override
                    public void onValueChange(int value) {
                        shadow.setShadowDx(value);
                        setShadow();
                    }
                });
                rangeLayoutVisibility(true);
                break;
            case TXT_SHADOW_DY:
                rangeSeekBarView.setMinValue(-20);
                rangeSeekBarView.setMaxValue(20);
                rangeSeekBarView.setValue(dy);
                rangeSeekBarView.setValueChangeListener(new RangeSeekBarView.ValueChangeListener() {
                    @Override
                    public void onValueChange(int value) {
                        shadow.setShadowDy(value);
                        setShadow();
                    }
                });
                rangeLayoutVisibility(true);
                break;
            // Removing the shadow only sets its radius to 0; offsets and colour stay in the object
            // and come back when the radius is raised.
            case TXT_SHADOW_REMOVE:
                shadow.setShadowRadius(0);
                setShadow();
                break;
        }
    }

    /**
     * Copies radius, offsets and colour from the shadow field onto the selected text sticker. The
     * shadow field must already have been loaded by initShadowRangBar.
     */
    public void setShadow() {
        if (stickerView.getStickerCount() > 0) {
            modifiedSticker = stickerView.getCurrentSticker();
            if (modifiedSticker instanceof TextSticker) {
                ((TextSticker) modifiedSticker).setShadowLayer(shadow.getShadowRadius(), shadow.getShadowDx(), shadow.getShadowDy(), shadow.getShadowColor());
                stickerView.replace(modifiedSticker);
                stickerView.invalidate();
                modifiedSticker = null;
            } else {
                stickerView.startAnimation(shakeEdit());
                statusView.setStatus(Status.ERROR);
            }
        }
    }

    /**
     * The last item goes back to the text menu; any other position p opens shadow option p + 1.
     */
    private void textShadowOperationClick(int position) {
        if (position == controlsHSMV.numItems() - 1)
            initControlsView(1);
        else
            initShadowRangBar(position + 1);
    }

    /**
     * Line-spacing slider from 0 to 20, starting at the sticker's current extra spacing. The panel
     * opens only for a text sticker, but the listener is installed in every case.
     */
    public void initLineSpaceRangeBar() {
        rangeSeekBarView.setMinValue(0);
        rangeSeekBarView.setMaxValue(20);
        if (stickerView.getStickerCount() > 0) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker instanceof TextSticker) {
                float value = ((TextSticker) sticker).getLineSpacingExtra();
                rangeSeekBarView.setValue((int) value);
                rangeLayoutVisibility(true);
            } else statusView.setStatus(Status.ERROR);
        }
        rangeSeekBarView.setValueChangeListener(new RangeSeekBarView.ValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                setLineSpacing(value);
            }
        });
    }

    /**
     * Adds the value as extra spacing with multiplier 1.0, then resizes the text, because the
     * sticker's height changes with the spacing.
     */
    private void setLineSpacing(float value) {
        if (stickerView.getStickerCount() > 0) {
            modifiedSticker = stickerView.getCurrentSticker();
            if (modifiedSticker instanceof TextSticker) {
                ((TextSticker) modifiedSticker).setLineSpacing(value, 1.0f).resizeText();
                stickerView.replace(modifiedSticker);
                stickerView.invalidate();
                modifiedSticker = null;
            } else {
                stickerView.startAnimation(shakeEdit());
                statusView.setStatus(Status.ERROR);
            }
        }
    }

    /**
     * Text stroke width slider from 0 to 20, seeded with the selected sticker's stroke width. Each
     * change stores the width in strokeWidth so the stroke colour target can reuse it.
     */
    private void initStrokeLayout() {
        rangeSeekBarView.setMinValue(0);
        rangeSeekBarView.setMaxValue(20);
        if (stickerView.getStickerCount() > 0) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker instanceof TextSticker) {
                int value = (int) ((TextSticker) sticker).getStrokeWidth();
                rangeSeekBarView.setValue(value);
                rangeLayoutVisibility(true);
            } else statusView.setStatus(Status.ERROR);
        }
        rangeSeekBarView.setValueChangeListener(new RangeSeekBarView.ValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                strokeWidth = value;
                setTextStroke(defaultStrokeColor, strokeWidth);

            }
        });
    }

    /**
     * Applies both stroke colour and width in one call, so a colour change keeps the current width
     * and a width change keeps defaultStrokeColor.
     */
    private void setTextStroke(int color, float width) {
        if (stickerView.getStickerCount() > 0) {
            modifiedSticker = stickerView.getCurrentSticker();
            if (modifiedSticker instanceof TextSticker) {
                ((TextSticker) modifiedSticker).setTextStroke(color, width).resizeText();
                stickerView.replace(modifiedSticker);
                stickerView.invalidate();
                modifiedSticker = null;
            } else {
                stickerView.startAnimation(shakeEdit());
                statusView.setStatus(Status.ERROR);
            }
        }
    }

    /**
     * Opacity slider for text and drawable stickers, covering the full 0-to-255 alpha range and
     * starting at the sticker's current alpha.
     */
    public void initOpacityRangeBar() {
        rangeSeekBarView.setMinValue(0);
        rangeSeekBarView.setMaxValue(255);
        if (stickerView.getStickerCount() > 0) {
            modifiedSticker = stickerView.getCurrentSticker();
            if (modifiedSticker instanceof TextSticker || modifiedSticker instanceof DrawableSticker) {
                rangeSeekBarView.setValue(modifiedSticker.getAlpha());
                rangeLayoutVisibility(true);
            } else statusView.setStatus(Status.ERROR);
        }
        rangeSeekBarView.setValueChangeListener(new RangeSeekBarView.ValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                setAlpha(value);
            }
        });
    }

    private void setAlpha(int value) {
        if (stickerView.getStickerCount() > 0) {
            modifiedSticker = stickerView.getCurrentSticker();
            if (modifiedSticker instanceof TextSticker || modifiedSticker instanceof DrawableSticker) {
                modifiedSticker.setAlpha(value);
                stickerView.replace(modifiedSticker);
                stickerView.invalidate();
                modifiedSticker = null;
            } else {
                stickerView.startAnimation(shakeEdit());
                statusView.setStatus(Status.ERROR);
            }
        }
    }

    /**
     * Opens the gradient swatch panel only when a text sticker is selected; the swatches then call
     * setTextGradient.
     */
    private void initGradientLayout() {
        if (stickerView.getStickerCount() > 0) {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker instanceof TextSticker)
                gradientLayoutVisibility(true);
            else statusView.setStatus(Status.ERROR);
        }
    }

    /**
     * Position -1 removes the text shader. Any other position indexes the two-colour gradient
     * list, and the shader is built to the sticker's current width and height, so it spans the
     * whole sticker.
     */
    private void setTextGradient(int position) {
        if (stickerView.getStickerCount() > 0) {
            modifiedSticker = stickerView.getCurrentSticker();
            if (modifiedSticker instanceof TextSticker) {
                if (position != -1) {
                    LinearGradientShader lgs = (LinearGradientShader) Gradients.getTwoColorGradients().get(position);
                    Shader shader = lgs.getTextShader(modifiedSticker.getWidth(), modifiedSticker.getHeight());
                    ((TextSticker) modifiedSticker).setTextShader(shader);
                } else {
                    ((TextSticker) modifiedSticker).setTextShader(null);
                }
                stickerView.replace(modifiedSticker);
                stickerView.invalidate();
                modifiedSticker = null;
            } else {
                stickerView.startAnimation(shakeEdit());
                statusView.setStatus(Status.ERROR);
            }
        }
    }

    /**
     * Showing the gradient panel hides controlsHSMV, and hiding it shows the menu again, so only
     * one of the two is visible.
     */
    private void gradientLayoutVisibility(boolean visible) {
        RelativeLayout gradientLayout = findViewById(R.id.gradientLayout);
        if (visible) {
            gradientLayout.setVisibility(View.VISIBLE);
            controlsHSMV.setVisibility(View.GONE);
        } else {
            gradientLayout.setVisibility(View.GONE);
            controlsHSMV.setVisibility(View.VISIBLE);
        }
    }


    public void onGradientLayoutClick(View view) {
        switch (view.getId()) {
            case R.id.ivGradientDone:
                gradientLayoutVisibility(false);
                break;
        }

    }


    /**
     * Reset sticker drawable .
     */
    private void resetShapeSticker() {
        // Removes the colour filter and sets the alpha back to 255; this affects drawable stickers
        // only.
        if (stickerView.getStickerCount() > 0) {
            modifiedSticker = stickerView.getCurrentSticker();
            if (modifiedSticker instanceof DrawableSticker) {
                ((DrawableSticker) modifiedSticker).clearColorFilter();
                modifiedSticker.setAlpha(255);
                stickerView.replace(modifiedSticker);
                stickerView.invalidate();
                modifiedSticker = null;
            } else {
                stickerView.startAnimation(shakeEdit());
                statusView.setStatus(Status.ERROR);
            }
        }
    }

    /**
     * Moves the selected text sticker to the next alignment in the cycle and resizes it, so the
     * layout is measured again with the new alignment.
     */
    private void toggleTextAlignment(int position) {

        if (stickerView.getStickerCount() > 0) {
            modifiedSticker = stickerView.getCurrentSticker();
            if (modifiedSticker instanceof TextSticker) {
                Layout.Alignment alignment = ((TextSticker) modifiedSticker).getTextAlignment();
                alignment = toggleAlignmentView(alignment, position);
                ((TextSticker) modifiedSticker).setTextAlign(alignment).resizeText();
                stickerView.replace(modifiedSticker);
                stickerView.invalidate();
                modifiedSticker = null;
            } else {
                stickerView.startAnimation(shakeEdit());
                statusView.setStatus(Status.ERROR);
            }
        }
    }

    /**
     * Cycles center → normal → opposite → center, and relabels the tapped item "Right", "Left" or
     * "Center" as each state is entered. Any other alignment value is returned unchanged and the
     * label is not touched.
     */
    private Layout.Alignment toggleAlignmentView(Layout.Alignment alignment, int position) {
        if (alignment == Layout.Alignment.ALIGN_CENTER) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
            controlsHSMV.editItem(position, "Right", R.drawable.right_align, false, 0);
        } else if (alignment == Layout.Alignment.ALIGN_NORMAL) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
            controlsHSMV.editItem(position, "Left", R.drawable.left_align, false, 0);
        } else if (alignment == Layout.Alignment.ALIGN_OPPOSITE) {
            alignment = Layout.Alignment.ALIGN_CENTER;
            controlsHSMV.editItem(position, "Center", R.drawable.center_align, false, 0);
        }
        return alignment;
    }

    /**
     * Swaps the sticker with the layer directly below it, at stack index minus one.
     */
    private void swapStickerLayer(Sticker sticker) {
        int currPosition = stickerView.getStickerStackPosition(sticker);
        stickerView.swapLayers(currPosition, currPosition - 1);
    }

    private void textEdit() {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            String s = ((TextSticker) sticker).getText();
            stickerView.setTextReplacable(true);//replace text in existing sticker
            Intent intent = new Intent(this, TextInputActivity.class);
            intent.putExtra("inputText", s);
            intent.putExtra("editText", true);
            adsHandler.startActivityForResult(intent, REQUEST_INPUT_TEXT);
        } else {
            stickerView.startAnimation(shakeEdit());
            statusView.setStatus(Status.ERROR);
        }
    }

    /**
     * Moves the sticker to the top layer, index count - 1. A position of -1 means the sticker was
     * not found in the stack, so nothing is moved.
     */
    public void bringToFront(Sticker currentSticker) {
        int currPosition = stickerView.getStickerStackPosition(currentSticker);
        if (currPosition != -1)
            stickerView.sendToLayer(currPosition, stickerView.getStickerCount() - 1);
    }

    /**
     * A save with no stickers first adds a text sticker holding the app title, so the output
     * always has at least one sticker. Returns the path from stickerView.save, which may be empty.
     */
    private String saveWork() {

        if (stickerView.isNoneSticker()) {
            addTextSticker(getString(R.string.title));
        }

        // The app name with its spaces removed is passed to save together with PNG format.
        String filePath = stickerView.save(getString(R.string.app_name).replace(" ", ""), Bitmap.CompressFormat.PNG);
        if (!TextUtils.isEmpty(filePath)) {
            showSavedFilePath(filePath);
        } else {
            showMessage("the file is null");
        }
        return filePath;
    }

    /**
     * The result listener ignores which button was chosen and always opens the saved image in the
     * detail screen.
     */
    private void showSavedFilePath(final String path) {
        SmartAdAlert.alert(this,
                "Image saved to " + path,
                "View",
                false,
                new SmartAdAlert.SmartAdAlertListener() {
                    @Override
                    public void result(int which) {
                        Intent intent = new Intent(getActivityContext(), ImageDetailActivity.class);
                        intent.putExtra("ImgUrl", path);
                        adsHandler.startActivity(intent);

                    }
                });
    }

    private void confirmSaveWork() {
        SmartAdAlert.confirm(this,
                "Did you finish work? Save now?",
                new SmartAdAlert.SmartAdAlertListener() {
                    @Override
                    public void result(int which) {
                        if (which == 1) saveWork();
                    }
                });
    }


    /**
     * Tints the selected drawable sticker with the given colour and Porter-Duff mode. MULTIPLY
     * keeps the sticker's shading, while SRC_ATOP paints the colour over every opaque pixel.
     */
    private void setShapeColor(int color, PorterDuff.Mode mode) {
        if (stickerView.getStickerCount() > 0) {
            modifiedSticker = stickerView.getCurrentSticker();
            if (modifiedSticker instanceof DrawableSticker) {
                ((DrawableSticker) modifiedSticker).setColorFilter(color, mode);
                stickerView.replace(modifiedSticker);
                stickerView.invalidate();
                modifiedSticker = null;
            } else {
                stickerView.startAnimation(shakeEdit());
                statusView.setStatus(Status.ERROR);
            }
        }
    }

    private void setTextColor(int color) {
        // Stored before the sticker check, so the colour applies to later text stickers even when
        // none is selected.
        defaultTextColor = color;
        if (stickerView.getStickerCount() > 0) {
            modifiedSticker = stickerView.getCurrentSticker();
            if (modifiedSticker instanceof TextSticker) {
                ((TextSticker) modifiedSticker).setTextShader(null); //needs to reset shader if already set
                ((TextSticker) modifiedSticker).setTextColor(color);
                stickerView.replace(modifiedSticker);
                stickerView.invalidate();
                modifiedSticker = null;
            } else {
                stickerView.startAnimation(shakeEdit());
                statusView.setStatus(Status.ERROR);
            }
        }
    }

    /**
     * Opens the font dialog for the selected text sticker, previewing up to its first 20
     * characters, or a fixed Urdu sample when the text is empty. modifiedSticker is deliberately
     * left set for setTextFont.
     */
    private void openFontPicker(String fontsDirPath) {
        if (stickerView.getStickerCount() > 0) {
            modifiedSticker = stickerView.getCurrentSticker();
            if (modifiedSticker instanceof TextSticker) {
                String sampleText = ((TextSticker) modifiedSticker).getText();
                if (sampleText == null || sampleText.length() <= 0) {
                    sampleText = "زید احمد";
                } else {
                    if (sampleText.length() > 20) {
                        sampleText = sampleText.substring(0, 20);

                    }

                }

                FontPickerDialog fontPickerDialog = new FontPickerDialog();
                Bundle bundle = new Bundle();
                bundle.putString(FontPickerDialog.FONTS_DIR, fontsDirPath);
                fontPickerDialog.setArguments(bundle);
                fontPickerDialog.setFontDisplayText(sampleText);
                fontPickerDialog.setFontsDirectory(fontsDirPath);
                fontPickerDialog.setOnFontClickListener(new FontPickerDialog.FontPickerDialogListener() {
                    @Override
                    public void onFontSelected(String fontPath) {
                        setTextFont(fontPath);
                    }
                });
                fontPickerDialog.show(getSupportFragmentManager(), "fontPicker");
            } else
                statusView.setStatus(Status.ERROR);

        }
    }

    private void setTextFont(String fontPath) {
        // Depends on the sticker stored by openFontPicker. If another edit ran in the meantime and
        // cleared modifiedSticker, the view shakes and no font is applied.
        if (modifiedSticker != null && modifiedSticker instanceof TextSticker) {
            Typeface typeface = Typeface.createFromAsset(getAssets(), fontPath);
            // The chosen font also becomes the default for new text stickers.
            defaultTextFont = typeface;
            ((TextSticker) modifiedSticker).setTypeface(typeface).resizeText();
            stickerView.replace(modifiedSticker);
            stickerView.invalidate();
            modifiedSticker = null;
        } else {
            stickerView.startAnimation(shakeEdit());
            statusView.setStatus(Status.ERROR);
        }
    }

    /**
     * Adds a new text sticker unless textEdit has set the replace flag. In that case the selected
     * text sticker's text is swapped in place and the flag is cleared.
     */
    private void addText(String s) {
        if (!stickerView.isTextReplacable()) {
            addTextSticker(s);
        } else if (stickerView.getStickerCount() > 0) {
            modifiedSticker = stickerView.getCurrentSticker();
            if (modifiedSticker instanceof TextSticker) {
                ((TextSticker) modifiedSticker).setText(s, false).resizeText();
                stickerView.replace(modifiedSticker);
                stickerView.setTextReplacable(false);
                stickerView.invalidate();
                modifiedSticker = null;
            } else {
                stickerView.startAnimation(shakeEdit());
                statusView.setStatus(Status.ERROR);
            }
        }
    }

    private void addTextSticker(String s) {
        // Text longer than 20 characters always falls back to the bundled Urdu font, whatever font
        // was chosen last.
        if (s.length() > 20)
            defaultTextFont = Typeface.createFromAsset(getAssets(), "fonts/urdu/mehrnastaleeq.ttf");

        TextSticker textSticker = new TextSticker(this);
        textSticker.setText(s, true);
        textSticker.setTextColor(defaultTextColor);
        textSticker.setTypeface(defaultTextFont);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.resizeText();
        stickerView.addSticker(textSticker);
    }


    /**
     * Image picker callback for camera, gallery and chooser picks. Only the cropped result is
     * used: it becomes the new background and both bitmaps are reloaded from the crop's file path.
     */
    ImagePicker.Callback callback = new ImagePicker.Callback() {

        @Override
        public void cropConfig(CropImage.ActivityBuilder builder) {
            builder.setMultiTouchEnabled(false)
                    .setGuidelines(CropImageView.Guidelines.OFF)
                    .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                    .setCropShape(CropImageView.CropShape.RECTANGLE);
        }

        @Override
        public void onPickImage(Uri imageUri) {

        }

        @Override
        public void onCropImage(Uri imageUri) {
            if (imageUri != null) {
                PhotoUtils.loadImageWithGlide(getActivityContext(), cakeImageView, imageUri.getPath());
                inputBitmap = PhotoUtils.decodePNGImage(getActivityContext(), imageUri.getPath());
                modifiedBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, true);
                findViewById(R.id.cakeLinearLayout).setBackgroundDrawable(null);
                cakeImageView.invalidate();
                initControlsView(0);
            }
        }

        @Override
        public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
            super.onPermissionDenied(requestCode, permissions, grantResults);
        }
    };


    /**
     * Forwards permission results to ImagePicker, so a camera or gallery request waiting on a
     * permission can continue.
     */
    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Every result is offered to ImagePicker first, because its crop flow also returns through
     * here. Only RESULT_OK results are then dispatched by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_INPUT_TEXT:
                    String s = data.getStringExtra("inputText");
                    addText(s);
                    break;
                case REQUEST_TEMPLATES:

                    // "isCustom" from the template picker means the user wants their own photo, so
                    // the ImagePicker chooser opens instead of loading an asset.
                    boolean isCustom = data.getBooleanExtra("isCustom", false);
                    if (isCustom) {
                        imagePicker.startChooser(StylishTextActivity.this, callback);
                    } else {
                        String uri = "assets://" + data.getStringExtra("ImageNam");
                        PhotoUtils.loadImageWithGlide(this, cakeImageView, uri);
                        inputBitmap = PhotoUtils.decodePNGImage(this, uri);
                        modifiedBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        findViewById(R.id.cakeLinearLayout).setBackgroundDrawable(null);
                        cakeImageView.invalidate();
                        initControlsView(0);
                    }
                    break;
                case REQUEST_GRADIENT:

                    Bundle bundle = data.getBundleExtra("bundle");

                    int selection = data.getIntExtra("index", 0);
                    // Selection 1 is a custom two-colour gradient built from the returned bundle;
                    // both image views are cleared so the gradient shows. Its start and end
                    // colours are stored in sharedPreferences.
                    if (selection == 1) {
                        GradientBackground gradientBackground = new GradientBackground(this);
                        gradientBackground.setGradientBundle(bundle);
                        findViewById(R.id.cakeLinearLayout).setBackgroundDrawable(gradientBackground.generate());
                        cakeImageView.setImageDrawable(null);
                        customShapeImageView.setImageDrawable(null);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("startColor", gradientBackground.getStartColor());
                        editor.putInt("endColor", gradientBackground.getEndColor());
                        editor.apply();
                        editor.commit();
                    } else {
                        // Any other selection is a preset web gradient looked up by id.
                        int gradientId = data.getIntExtra("gradientId", 0);//this id passed to android gradient drawable to redraw
                        cakeImageView.setImageDrawable(null);
                        customShapeImageView.setImageDrawable(null);
                        WebGradientDrawable webGradientDrawable = Gradients.getWebGradientDrawable(gradientId);
                        findViewById(R.id.cakeLinearLayout).setBackgroundDrawable(webGradientDrawable);
                    }
                    break;

                case REQUEST_POETRY:
                    addText(data.getStringExtra("poetry"));
                    break;
                case REQUEST_STICKER:
                    boolean isCustomShape = data.getBooleanExtra("isCustom", false);

                    if (isCustomShape) {

                        // A custom sticker comes back as encoded image bytes under "ImageNam";
                        // otherwise the same key holds an asset path.
                        byte[] byteArray = data.getByteArrayExtra("ImageNam");
                        Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        BitmapDrawable drawable = new BitmapDrawable(bmp);
                        stickerView.addSticker(new DrawableSticker(drawable));

                    } else {

                        String uri = data.getStringExtra("ImageNam");
                        stickerView.addStickerFromAssets(uri);
                    }
                    break;

            }
        } else if (requestCode == REQUEST_INPUT_TEXT) {
            // If text input was cancelled, the replace flag is cleared so the next text result
            // adds a sticker instead of overwriting one.
            stickerView.setTextReplacable(false);
        }
    }

    /**
     * Both colour controls report to setColors using their view tag, which openColorPicker set to
     * the current COLOR_* target.
     */
    public ColorSeekBar.OnColorChangeListener onColorChangeListener = new ColorSeekBar.OnColorChangeListener() {
        @Override
        public void onColorChangeListener(View view, int colorBarPosition, int alphaBarPosition, int color) {
            // The tag is the COLOR_* target set in openColorPicker.
            int target = (int) view.getTag();
            setColors(color, target);
        }
    };

    public GradientColorSlider.OnColorSelectedListener onColorSelectedListener = new GradientColorSlider.OnColorSelectedListener() {
        @Override
        public void onColorChanged(View view, int position, int color) {
            int target = (int) view.getTag();
            setColors(color, target);
        }
    };

    /**
     * One switch applies a colour to whichever target is active. The same COLOR_* values arrive
     * from slider tags and from the dialog id, so both sources take the same path.
     */
    private void setColors(int color, int target) {
        switch (target) {
            case COLOR_TEXT:
                setTextColor(color);
                break;
            case COLOR_STICKER:
                setShapeColor(color, PorterDuff.Mode.MULTIPLY);
                break;
            case COLOR_STICKER_FILTER:
                setShapeColor(color, PorterDuff.Mode.SRC_ATOP);
                break;
            // A plain colour background replaces the image: the container gets the colour and both
            // image views are emptied.
            case COLOR_BACKGROUND:
                findViewById(R.id.cakeLinearLayout).setBackground(new ColorDrawable(color));
                cakeImageView.setImageDrawable(null);
                customShapeImageView.setImageDrawable(null);
                break;
            case COLOR_TEXT_BG:
                defaultRectangleBackgroundColor = color;
                setRectangleShapeDrawable();
                break;
            case COLOR_TEXT_SHADOW:
                defaultShadowColor = color;
                // Writes into the shadow field loaded by initShadowRangBar, which is the only path
                // in the code that opens this target.
                shadow.setShadowColor(color);
                setShadow();
                break;
            case COLOR_TEXT_BG_STROKE:
                bgStrokeColor = color;
                setRectangleShapeDrawable();
                break;
            case COLOR_TEXT_STROKE:
                defaultStrokeColor = color;
                setTextStroke(defaultStrokeColor, strokeWidth);
                break;
        }
    }


    /**
     * Sets the target on both colour controls and opens the panel. The alpha bar starts at 150 for
     * text backgrounds, so they begin partly see-through, and at 0 for every other target.
     */
    private void openColorPicker(int target) {
        gradientColorSlider.setTag(target);
        mColorSeekBar.setTag(target);
        if (target == COLOR_TEXT_BG)
            mColorSeekBar.setAlphaBarPosition(150);
        else
            mColorSeekBar.setAlphaBarPosition(0);
        colorLayoutVisibility(true);
    }

    public void onColorLayoutClick(View view) {
        switch (view.getId()) {
            case R.id.ivMoreColor:
                // The full colour dialog uses the current target as its dialog id, so
                // onColorSelected can send the picked colour through setColors to the same target.
                ColorPickerDialog.newBuilder()
                        .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                        .setDialogId((int) gradientColorSlider.getTag())
                        .setAllowCustom(true)
                        .setShowAlphaSlider(true)
                        .show(this);
                break;
            case R.id.ivColorDone:
                colorLayoutVisibility(false);
                break;
        }
    }


    /**
     * Showing the colour panel hides controlsHSMV, and hiding the panel shows the menu again.
     */
    private void colorLayoutVisibility(boolean visible) {
        RelativeLayout colorSliderLayout = findViewById(R.id.colorSliderLayout);
        if (visible) {
            colorSliderLayout.setVisibility(View.VISIBLE);
            controlsHSMV.setVisibility(View.GONE);
        } else {
            colorSliderLayout.setVisibility(View.GONE);
            controlsHSMV.setVisibility(View.VISIBLE);
        }
    }

    private void rangeLayoutVisibility(boolean visible) {
        LinearLayout rangeLayout = findViewById(R.id.rangeSliderLayout);
        if (visible) {
            rangeLayout.setVisibility(View.VISIBLE);
            controlsHSMV.setVisibility(View.GONE);
        } else {
            rangeLayout.setVisibility(View.GONE);
            controlsHSMV.setVisibility(View.VISIBLE);
        }
    }

    public void onRangeValueDone(View view) {
        // The blur slider uses a step of 5, so the step is set back to 1 here before any other
        // slider reuses the view.
        rangeSeekBarView.setStepValue(1);
        findViewById(R.id.rangeSliderLayout).setVisibility(View.GONE);
        controlsHSMV.setVisibility(View.VISIBLE);

    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        setColors(color, dialogId);
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Hides all four overlay panels but leaves controlsHSMV as it is.
     */
    public void hideLayouts() {
        int[] layoutIds = {R.id.gradientLayout, R.id.colorSliderLayout, R.id.rangeSliderLayout, R.id.filterLayout};
        for (int id : layoutIds)
            findViewById(id).setVisibility(View.GONE);
    }

    /**
     * Request codes for activities started through adsHandler; onActivityResult routes results by
     * these values, so each must be unique.
     */
    private static final int REQUEST_TEMPLATES = 20;
    private static final int REQUEST_GRADIENT = 24;
    private static final int REQUEST_POETRY = 21;
    private static final int REQUEST_STICKER = 22;
    private static final int REQUEST_INPUT_TEXT = 111;


    private static final int BGC_BRIGHTNESS = 1;
    private static final int BGC_CONTRAST = 2;

    /**
     * Fills controlsHSMV with one of six menu sets and attaches its listener: 0 background
     * settings, 1 text, 2 sticker, 3 background source, 4 text background, 5 text shadow. Any
     * other value only shows and animates the current items.
     */
    private void initControlsView(int option) {
        controlsHSMV.setVisibility(View.VISIBLE);
        switch (option) {
            case 0:
                controlsHSMV.addItems(MenuManager.getBackgroundMenuItems());
                controlsHSMV.setOnHSMenuClickListener(bgSettingHSMV);
                break;
            case 1:

                controlsHSMV.addItems(MenuManager.getTextMenuItems());
                controlsHSMV.setOnHSMenuClickListener(textHSMV);
                break;
            case 2:
                controlsHSMV.addItems(MenuManager.getStickerMenuItems());
                controlsHSMV.setOnHSMenuClickListener(stickerHSMV);
                break;
            case 3:
                controlsHSMV.addItems(MenuManager.getBackgroundMenu());
                controlsHSMV.setOnHSMenuClickListener(bgHSMV);
                break;
            case 4:
                controlsHSMV.addItems(MenuManager.getTextBackgroundMenu());
                controlsHSMV.setOnHSMenuClickListener(textBgHSMV);
                break;
            case 5:
                controlsHSMV.addItems(MenuManager.getTextShadowMenu());
                controlsHSMV.setOnHSMenuClickListener(textShadowHSMV);
        }

        controlsHSMV.showItems();
        controlsHSMV.startAnimation(shakeEdit());
    }

    /**
     * Back closes an open spring menu first; only when it is already closed does the exit
     * confirmation appear.
     */
    @Override
    public void onBackPressed() {
        if (springFloatingActionMenu.isMenuOpen()) {
            springFloatingActionMenu.hideMenu();
        } else {
            showExitConfirmation();
        }
    }

    /**
     * Recycles both background bitmaps when the screen is destroyed and nulls the fields, so later
     * code sees null instead of a recycled bitmap.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (inputBitmap != null) {
            inputBitmap.recycle();
            inputBitmap = null;
        }
        if (modifiedBitmap != null) {
            modifiedBitmap.recycle();
            modifiedBitmap = null;
        }
    }

    /**
     * Each listener forwards the tapped position to its *Click method. initControlsView attaches
     * the one that matches the menu set it installs, so positions always refer to the currently
     * shown items.
     */
    private HorizontalScrollMenuView.OnHSMenuClickListener bgHSMV = new HorizontalScrollMenuView.OnHSMenuClickListener() {
        @Override
        public void onHSMClick(MenuItem menu, int pos) {
            bgMenuClick(pos);
        }
    };

    private HorizontalScrollMenuView.OnHSMenuClickListener bgSettingHSMV = new HorizontalScrollMenuView.OnHSMenuClickListener() {
        @Override
        public void onHSMClick(MenuItem menu, int pos) {
            bgOperationClick(pos);
        }
    };


    private HorizontalScrollMenuView.OnHSMenuClickListener textHSMV = new HorizontalScrollMenuView.OnHSMenuClickListener() {
        @Override
        public void onHSMClick(MenuItem menu, int pos) {
            textOperationClick(pos);
        }
    };

    private HorizontalScrollMenuView.OnHSMenuClickListener stickerHSMV = new HorizontalScrollMenuView.OnHSMenuClickListener() {
        @Override
        public void onHSMClick(MenuItem menu, int pos) {
            stickerOperationClick(pos);
        }
    };

    private HorizontalScrollMenuView.OnHSMenuClickListener textBgHSMV = new HorizontalScrollMenuView.OnHSMenuClickListener() {
        @Override
        public void onHSMClick(MenuItem menu, int pos) {
            textBgOperationClick(pos);
        }
    };

    private HorizontalScrollMenuView.OnHSMenuClickListener textShadowHSMV = new HorizontalScrollMenuView.OnHSMenuClickListener() {
        @Override
        public void onHSMClick(MenuItem menu, int pos) {
            textShadowOperationClick(pos);
        }
    };

    /**
     * Item positions of the background-source menu (option 3), read by bgMenuClick.
     */
    private static final int BG_CAMERA = 0;
    private static final int BG_GALLARY = 1;
    private static final int BG_IMAGE = 2;
    private static final int BG_GRADIENT = 3;
    private static final int BG_COLOR = 4;
    private static final int BG_EDIT = 5;
    private static final int BG_REMOVE = 6;


    /**
     * Item positions of the background-settings menu (option 0), read by bgOperationClick.
     * BGC_STICKER also marks the item that resetBg relabels.
     */
    private static final int BGC_SCALE_TYPE = 0;
    private static final int BGC_FILTERS = 1;
    private static final int BGC_BLUR = 2;
    private static final int BGC_STICKER = 3;
    private static final int BGC_RESET = 4;
    private static final int BGC_EDIT = 5;


    // text background options, numbered from 1 (menu position + 1)
    private static final int TXT_BG_COLOR = 1;
    private static final int TXT_BG_WIDTH = 2;
    private static final int TXT_BG_HEIGHT = 3;
    private static final int TXT_SHAPE = 4;
    private static final int TXT_BG_CORNER = 5;
    private static final int TXT_BG_STROKE = 6;
    private static final int TXT_BG_STROKE_COLOR = 7;

    //#############################################

    // text shadow options, numbered from 1 (menu position + 1)
    private static final int TXT_SHADOW_RADIUS = 1;
    private static final int TXT_SHADOW_COLOR = 2;
    private static final int TXT_SHADOW_DX = 3;
    private static final int TXT_SHADOW_DY = 4;
    private static final int TXT_SHADOW_REMOVE = 5;

    //#############################################

    private static final int TEXT_BACKGROUND = 0;
    private static final int TEXT_EDIT = 1;
    private static final int TEXT_FONT_URDU = 2;
    private static final int TEXT_FONT_ENGLISH = 3;
    private static final int TEXT_COLOR = 4;
    private static final int TEXT_GRADIENT = 5;
    private static final int TEXT_SHADOW = 6;
    private static final int TEXT_STROKE = 7;
    private static final int TEXT_STROKE_COLOR = 8;
    private static final int TEXT_LINE_SPACE = 9;
    private static final int TEXT_OPACITY = 10;
    private static final int TEXT_ALIGNMENT = 11;
    private static final int TEXT_FRONT = 12;
    private static final int TEXT_REMOVE = 13;

    /**
     * Item positions of the drawable-sticker menu (option 2), read by stickerOperationClick.
     */
    private static final int STICKER_OPACITY = 0;
    private static final int STICKER_COLOR = 1;
    private static final int STICKER_FILTER_COLOR = 2;
    private static final int STICKER_FRONT = 3;
    private static final int STICKER_RESET = 4;
    private static final int STICKER_REMOVE = 5;

    // targets of the color pickers, also used as dialog ids
    private static final int COLOR_TEXT = 0;
    private static final int COLOR_TEXT_SHADOW = 1;
    private static final int COLOR_TEXT_STROKE = 2;
    private static final int COLOR_TEXT_BG = 3;
    private static final int COLOR_STICKER = 4;
    private static final int COLOR_STICKER_FILTER = 5;
    private static final int COLOR_TEXT_BG_STROKE = 6;
    private static final int COLOR_BACKGROUND = 7;
}
