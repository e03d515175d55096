/*
 * Each method builds a new list of fresh MenuItem objects, so callers never share items between
 * calls. The list index is what the editor compares against its position constants. Adding,
 * removing or reordering an item shifts every later index and must be matched in those constants.
 * items() wraps the array in an ArrayList, so callers may add or remove entries.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import com.darwindeveloper.horizontalscrollmenulibrary.extras.MenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Items of the editor's bottom menus. Their order is the order of the editor's position
 * constants, so an item must not move without its constant.
 */
public class MenuManager {

    // BGC_SCALE_TYPE .. BGC_EDIT
    public static List<MenuItem> getBackgroundMenuItems() {
        // Six items, indexes 0 (Scale) to 5 (Edit).
        return items(new MenuItem("Scale", R.drawable.menu_scale),
                new MenuItem("Filters", R.drawable.menu_filter),
                new MenuItem("Blur", R.drawable.menu_blur),
                new MenuItem("PIP", R.drawable.pip_menu),
                new MenuItem("Reset", R.drawable.reset_all),
                new MenuItem("Edit", R.drawable.menu_edit));
    }

    // TEXT_BACKGROUND .. TEXT_REMOVE
    public static List<MenuItem> getTextMenuItems() {
        // Fourteen items, indexes 0 (Background) to 13 (Close); "Urdu" and "English" share an icon
        // but sit at indexes 2 and 3, so only the index tells them apart.
        return items(new MenuItem("Background", R.drawable.background_menu),
                new MenuItem("Edit", R.drawable.menu_edit),
                new MenuItem("Urdu", R.drawable.menu_font),
                new MenuItem("English", R.drawable.menu_font),
                new MenuItem("Color", R.drawable.color_overlay),
                new MenuItem("Gradient", R.drawable.gradient_menu),
                new MenuItem("Shadow", R.drawable.menu_shadow),
                new MenuItem("Stroke", R.drawable.menu_stroke),
                new MenuItem("Stroke Color", R.drawable.color_overlay),
                new MenuItem("Line Space", R.drawable.menu_spacing),
                new MenuItem("Opacity", R.drawable.menu_opacity),
                new MenuItem("Center", R.drawable.center_align),
                new MenuItem("Front", R.drawable.menu_front),
                new MenuItem("Close", R.drawable.menu_remove));
    }

    // STICKER_OPACITY .. STICKER_REMOVE
    public static List<MenuItem> getStickerMenuItems() {
        // Six items, indexes 0 (Opacity) to 5 (Close); "Color" and "Filter" share an icon and
        // differ only by index.
        return items(new MenuItem("Opacity", R.drawable.menu_opacity),
                new MenuItem("Color", R.drawable.color_overlay),
                new MenuItem("Filter", R.drawable.color_overlay),
                new MenuItem("Front", R.drawable.menu_front),
                new MenuItem("Reset", R.drawable.reset_all),
                new MenuItem("Close", R.drawable.menu_remove));
    }

    // BG_CAMERA .. BG_REMOVE
    public static List<MenuItem> getBackgroundMenu() {
        // Seven items, indexes 0 (Camera) to 6 (Close).
        return items(new MenuItem("Camera", R.drawable.menu_camera),
                new MenuItem("Gallery", R.drawable.menu_gallery),
                new MenuItem("Image", R.drawable.menu_image),
                new MenuItem("Gradient", R.drawable.gradient_menu),
                new MenuItem("Color", R.drawable.color_overlay),
                new MenuItem("Edit", R.drawable.menu_edit),
                new MenuItem("Close", R.drawable.menu_remove));
    }

    // TXT_BG_COLOR .. TXT_BG_STROKE_COLOR at constant - 1, then Back
    public static List<MenuItem> getTextBackgroundMenu() {
        // TXT_BG_COLOR maps to index 0 (Color) and TXT_BG_STROKE_COLOR to index 6 (Stroke Color);
        // Back is index 7.
        return items(new MenuItem("Color", R.drawable.color_overlay),
                new MenuItem("Width", R.drawable.menu_width),
                new MenuItem("Height", R.drawable.menu_height),
                new MenuItem("Rectangle", R.drawable.rectangle_menu),
                new MenuItem("Corner", R.drawable.menu_corner),
                new MenuItem("Stroke", R.drawable.menu_stroke),
                new MenuItem("Stroke Color", R.drawable.color_overlay),
                new MenuItem("Back", R.drawable.back));
    }

    // TXT_SHADOW_RADIUS .. TXT_SHADOW_REMOVE at constant - 1, then Back
    public static List<MenuItem> getTextShadowMenu() {
        // TXT_SHADOW_RADIUS maps to index 0 (Radius) and TXT_SHADOW_REMOVE to index 4 (Remove);
        // Back is index 5.
        return items(new MenuItem("Radius", R.drawable.menu_blur),
                new MenuItem("Color", R.drawable.color_overlay),
                new MenuItem("Offset X", R.drawable.menu_offset),
                new MenuItem("Offset Y", R.drawable.menu_offset),
                new MenuItem("Remove", R.drawable.menu_remove),
                new MenuItem("Back", R.drawable.back));
    }

    /**
     * Arrays.asList alone returns a fixed-size list, so the entries are copied into an ArrayList
     * that can grow or shrink.
     */
    private static List<MenuItem> items(MenuItem... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
