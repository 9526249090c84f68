/*
 * Every colour and corner query here is answered without reading any system setting: the corner
 * level is fixed at 1, so the fillet helpers pick their second value or 12 dp, the palette lookups
 * go through standardColor, and the key-and-fallback lookups hand back their fallback.
 * standardColor tests the words in the key in order, so the first matching group wins:
 * "hint_color_night" hits the hint group and gives 0x8CFFFFFF, while a key matching no group, such
 * as "color_primary", gives 0xE6000000.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Stand-in for the maker UI kit's theme helper: the system colours and corner (fillet)
 * settings that the kit's widgets follow. The host has no system colour palette, so
 * applySystemColor always lets a widget take its default colours, a palette colour is the
 * kit's standard colour for that role (text, hint, background, divider, accent; night
 * variants for the night keys), and the corner level is the standard one.
 */
public final class VThemeIconUtils {
    /** The standard corner (fillet) level: 0 small, 1 standard, 2 and 3 large. */
    public static final int FILLET_LEVEL_STANDARD = 1;
    public static final int THEME_COLOR_FALLBACK = 0xFF456FFF;

    // palette groups and keys of the system colours
    public static final String BACKGROUND_COLOR_DAY = "background_color_day";
    public static final String COLOR_DISPLAY_1 = "color_display_1";
    public static final String COLOR_GROUP_ACCENT = "color_group_accent";
    public static final String COLOR_GROUP_CONTENT = "color_group_content";
    public static final String COLOR_GROUP_INDICATOR = "color_group_indicator";
    public static final String COLOR_GROUP_NEUTRAL = "color_group_neutral";
    public static final String COLOR_GROUP_TEXT = "color_group_text";
    public static final String COLOR_GROUP_THEME = "color_group_theme";
    public static final String COLOR_GROUP_VOS_TEXT = "color_group_vos_text";
    public static final String COLOR_PRIMARY = "color_primary";
    public static final String COLOR_SECONDARY = "color_secondary";
    public static final String COLOR_TERTIARY = "color_tertiary";
    public static final String COLOR_TYPE = "color_type";
    public static final String CONTENT_COLOR_DAY = "content_color_day";
    public static final String CONTENT_COLOR_GROUP = "content_color_group";
    public static final String CONTENT_COLOR_NIGHT = "content_color_night";
    public static final String CURSOR_COLOR_GROUP = "cursor_color_group";
    public static final String CURSOR_PALETTE = "cursor_palette";
    public static final String DAY_ACTIVE_LABEL = "day_active_label";
    public static final String DAY_COLOR_LEVEL = "day_color_level";
    public static final String DAY_CONTAINER = "day_container";
    public static final String DAY_CURSOR_SHADE = "day_cursor_shade";
    public static final String DAY_DEFAULT_TEXT = "day_default_text";
    public static final String DAY_HINT_SHADE = "day_hint_shade";
    public static final String DAY_INACTIVE_LABEL = "day_inactive_label";
    public static final String DAY_LINE_SHADE = "day_line_shade";
    public static final String DAY_SELECTED_TEXT = "day_selected_text";
    public static final String DAY_TEXT_SHADE = "day_text_shade";
    public static final String DEFAULT_PALETTE = "default_palette";
    public static final String DYNAMIC_COLOR_PRIMARY = "dynamic_color_primary";
    public static final String DYNAMIC_COLOR_TONE = "dynamic_color_tone";
    public static final String HINT_COLOR_DAY = "hint_color_day";
    public static final String HINT_COLOR_NIGHT = "hint_color_night";
    public static final String INDEX_ACCENT = "index_accent";
    public static final String INDEX_ACCENT_NIGHT = "index_accent_night";
    public static final String INDEX_BACKGROUND = "index_background";
    public static final String INDEX_CARD_BACKGROUND = "index_card_background";
    public static final String INDEX_HINT = "index_hint";
    public static final String INDEX_TEXT = "index_text";
    public static final String INDEX_TEXT_NIGHT = "index_text_night";
    public static final String KEY_BACKGROUND = "key_background";
    public static final String KEY_CARD_BACKGROUND = "key_card_background";
    public static final String KEY_CURSOR = "key_cursor";
    public static final String KEY_CURSOR_NIGHT = "key_cursor_night";
    public static final String KEY_HINT = "key_hint";
    public static final String KEY_HINT_NIGHT = "key_hint_night";
    public static final String KEY_INDICATOR_DAY = "key_indicator_day";
    public static final String KEY_INDICATOR_NIGHT = "key_indicator_night";
    public static final String KEY_NORMAL_DAY = "key_normal_day";
    public static final String KEY_NORMAL_NIGHT = "key_normal_night";
    public static final String KEY_SELECTED_DAY = "key_selected_day";
    public static final String KEY_SELECTED_NIGHT = "key_selected_night";
    public static final String KEY_TEXT = "key_text";
    public static final String KEY_TEXT_NIGHT = "key_text_night";
    public static final String NIGHT_ACTIVE_LABEL = "night_active_label";
    public static final String NIGHT_COLOR_LEVEL = "night_color_level";
    public static final String NIGHT_CONTAINER = "night_container";
    public static final String NIGHT_CURSOR_SHADE = "night_cursor_shade";
    public static final String NIGHT_DIVIDER = "night_divider";
    public static final String NIGHT_HINT_SHADE = "night_hint_shade";
    public static final String NIGHT_TEXT_SHADE = "night_text_shade";
    public static final String PALETTE_NEUTRAL = "palette_neutral";
    public static final String PALETTE_PRIMARY = "palette_primary";
    public static final String SHADE_DAY_ACCENT = "shade_day_accent";
    public static final String SHADE_DAY_LIGHT = "shade_day_light";
    public static final String SHADE_DAY_SECONDARY = "shade_day_secondary";
    public static final String SHADE_NIGHT_ACCENT = "shade_night_accent";
    public static final String SHADE_NIGHT_LIGHT = "shade_night_light";
    public static final String SHADE_NIGHT_SECONDARY = "shade_night_secondary";
    public static final String STROKE_COLOR_DAY = "stroke_color_day";
    public static final String SYSTEM_COLOR_TYPE = "system_color_type";
    public static final String TEXT_COLOR_DAY = "text_color_day";
    public static final String TEXT_COLOR_NIGHT = "text_color_night";
    public static final String TEXT_COLOR_PRIMARY = "text_color_primary";
    public static final String TEXT_COLOR_PRIMARY_NIGHT = "text_color_primary_night";
    public static final String TEXT_COLOR_SECONDARY = "text_color_secondary";
    public static final String TEXT_COLOR_SECONDARY_NIGHT = "text_color_secondary_night";
    public static final String TEXT_PALETTE = "text_palette";
    public static final String TEXT_PRIMARY = "text_primary";
    public static final String TEXT_PRIMARY_NIGHT = "text_primary_night";
    public static final String TEXT_SECONDARY = "text_secondary";
    public static final String TEXT_SECONDARY_NIGHT = "text_secondary_night";
    public static final String THEME_COLOR = "theme_color";
    public static final String THEME_COLOR_KEY = "theme_color_key";
    public static final String TINT_COLOR_DAY = "tint_color_day";
    public static final String TINT_COLOR_NIGHT = "tint_color_night";
    public static final String TITLE_COLOR_DAY = "title_color_day";
    public static final String TITLE_COLOR_NIGHT = "title_color_night";
    public static final String TONE_CARD_BACKGROUND = "tone_card_background";
    public static final String TONE_CONTENT = "tone_content";
    public static final String TONE_CONTENT_NIGHT = "tone_content_night";
    public static final String TONE_TITLE = "tone_title";
    public static final String TONE_TITLE_NIGHT = "tone_title_night";
    public static final String THEME_COLOR_PALETTE = "theme_color_palette";

    /** A widget whose colours follow the system palette. */
    public interface ISystemColorRom14 {
        default void setMyDynamicColor() {
        }

        default void setMyDynamicColorNightMode() {
        }

        default void setSystemColorByDayModeRom14(int[] systemColors) {
        }

        default void setSystemColorNightModeRom14(int[] systemColors) {
        }

        default void setSystemColorRom13AndLess(float radius) {
        }

        default void setViewDefaultColor() {
        }
    }

    private VThemeIconUtils() {
    }

    /** The system corner level. */
    public static int m() {
        return FILLET_LEVEL_STANDARD;
    }

    public static int getSystemFilletLevel() {
        return m();
    }

    /** Whether the device offers a system colour palette (not on the host). */
    public static boolean isSystemColorEnabled(Context context) {
        return false;
    }

    public static boolean isSystemColorEnabled() {
        return false;
    }

    public static int getSystemColorMode() {
        return 0;
    }

    public static boolean isSystemColorValid(int[] colors) {
        if (colors == null || colors.length < 3) {
            return false;
        }
        for (int c : colors) {
            if (c != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets the widget colour itself: from the system palette when it follows it and the device
     * has one (day or night variant), else its default colours.
     */
    public static void applySystemColor(Context context, boolean followSystemColor, ISystemColorRom14 widget) {
        if (widget == null) {
            return;
        }
        if (!followSystemColor || !isSystemColorEnabled(context)) {
            widget.setViewDefaultColor();
        } else if (isNightMode(context)) {
            widget.setMyDynamicColorNightMode();
        } else {
            widget.setMyDynamicColor();
        }
    }

    public static void setSystemColor(Context context, boolean followSystemColor, ISystemColorRom14 widget) {
        applySystemColor(context, followSystemColor, widget);
    }

    public static void refreshSystemColor(Context context, boolean followSystemColor, ISystemColorRom14 widget) {
        applySystemColor(context, followSystemColor, widget);
    }

    public static boolean getDefaultFollowSystemColor() {
        return true;
    }

    public static boolean getDefaultFollowSystemColorNight() {
        return true;
    }

    public static boolean getDefaultFollowColor() {
        return true;
    }

    public static boolean getFollowSystemColor() {
        return true;
    }

    public static boolean isFollowSystemColor() {
        return true;
    }

    public static boolean getFollowSystemFillet() {
        return true;
    }

    public static boolean isFollowSystemFillet() {
        return true;
    }

    /** The default checked state of a switch. */
    public static boolean getDefaultState() {
        return false;
    }

    public static boolean isIconThemeEnabled() {
        return false;
    }

    public static int getIconStyle() {
        return 0;
    }

    public static boolean needsHigherDisabledAlpha(Context context) {
        return false;
    }

    public static boolean isNightMode(Context context) {
        return context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The kit's standard colour for a palette key (its role is in its name). */
    static int standardColor(String key) {
        String k = key == null ? "" : key.toLowerCase();
        boolean night = k.contains("night");
        if (k.contains("hint") || k.contains("secondary") || k.contains("tertiary") || k.contains("inactive")) {
            return night ? 0x8CFFFFFF : 0x8C000000;
        }
        if (k.contains("divider") || k.contains("line") || k.contains("stroke")) {
            return night ? 0x33FFFFFF : 0x1F000000;
        }
        if (k.contains("background") || k.contains("container") || k.contains("card")) {
            return night ? 0xFF1E1E1E : 0xFFFFFFFF;
        }
        if (k.contains("accent") || k.contains("indicator") || k.contains("selected") || k.contains("tint")
                || k.contains("cursor") || k.contains("theme") || k.contains("dynamic") || k.contains("active")
                || k.contains("light")) {
            return THEME_COLOR_FALLBACK;
        }
        return night ? 0xE6FFFFFF : 0xE6000000;
    }

    public static int getThemeColor(Context context, String group, String key) {
        return standardColor(key);
    }

    /** A named colour of the global theme, or the fallback when there is none. */
    public static int getThemeColor(Context context, String key, int fallback) {
        return fallback;
    }

    public static int getSystemColor(Context context, String palette, String shade) {
        return standardColor(shade);
    }

    public static int getColorByKey(Context context, String key, int fallback) {
        return fallback;
    }

    public static int getGlobalColor(Context context, String key, int fallback) {
        return fallback;
    }

    /** The app theme's accent colour (colorAccent), or the kit's blue. */
    public static int getThemeMainColor(Context context) {
        if (context != null) {
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                    && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
        }
        return THEME_COLOR_FALLBACK;
    }

    public static int getSystemPrimaryColor() {
        return THEME_COLOR_FALLBACK;
    }

    /** A colour's night variant: the same hue, lifted towards white. */
    public static int getNightColor(int color) {
        return blend(color, Color.WHITE, 0.2f);
    }

    public static int getNightModeColor(int color) {
        return getNightColor(color);
    }

    public static int toNightColor(int color) {
        return getNightColor(color);
    }

    /** A colour for an action (button) text: the colour, fully opaque. */
    public static int toActionColor(int color) {
        return color | 0xFF000000;
    }

    private static int blend(int c, int with, float t) {
        int a = Color.alpha(c);
        int r = Math.round(Color.red(c) + (Color.red(with) - Color.red(c)) * t);
        int g = Math.round(Color.green(c) + (Color.green(with) - Color.green(c)) * t);
        int b = Math.round(Color.blue(c) + (Color.blue(with) - Color.blue(c)) * t);
        return Color.argb(a, r, g, b);
    }

    /** One of four dimensions, picked by the system corner level. */
    public static int getDimenByFilletLevel(int level0, int level1, int level2, int level3) {
        switch (m()) {
            case 0:
                return level0;
            case 2:
                return level2;
            case 3:
                return level3;
            default:
                return level1;
        }
    }

    public static int getFilletResId(int level0, int level1, int level2, int level3) {
        return getDimenByFilletLevel(level0, level1, level2, level3);
    }

    /**
     * The corner radius in pixels for a widget type of the kit (100 and up): 4, 12, 16 or 24 dp
     * by corner level when the widget follows the system, else the standard 12 dp.
     */
    public static int getFilletRadius(Context context, int widgetType, boolean followSystem) {
        int[] dps = {4, 12, 16, 24};
        int level = followSystem ? m() : FILLET_LEVEL_STANDARD;
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return Math.round(dps[Math.max(0, Math.min(3, level))] * res.getDisplayMetrics().density);
    }

    public static int getSystemRadius(Context context, int widgetType, boolean followSystem) {
        return getFilletRadius(context, widgetType, followSystem);
    }

    public static int getSystemFillet(Context context, int widgetType, boolean followSystem) {
        return getFilletRadius(context, widgetType, followSystem);
    }
}
