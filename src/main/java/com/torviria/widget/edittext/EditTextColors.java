/*
 * Builds the ColorStateLists used for the edit text's text, hint and decoration colors, and fills
 * in default cursor, highlight and handle colors from the theme. Most builders pass five colors to
 * ViewUtils.createColorStateList, whose argument order decides which state gets which color.
 * createStateListFromAttr and the resolver subclass turn a resolved color resource into a list
 * through createDisabledStateList. Every member is static and keeps no state, so the calls can
 * come in any order.
 */
package com.torviria.widget.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.RestrictTo;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewUtils2;

/**
 * <p>
 * Title:EditTextColors
 * </p>
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class EditTextColors {
    /**
     * 创建EditText 的ColorStateList
     */

    public static ColorStateList createStateList(@ColorInt int normal, @ColorInt int highlight, @ColorInt int disabled) {
        // Puts normal and highlight in the first two slots and repeats disabled in the remaining
        // three; createFocusedColors uses the same five-slot order with other colors.
        return ViewUtils.createColorStateList(
                normal, highlight,
                disabled, disabled, disabled
        );
    }

    /**
     * 创建EditText 的ColorStateList(含disabled状态)
     */
    public static ColorStateList createDisabledStateList(@ColorInt int normal) {
        // The derived color keeps the RGB of normal and takes 30% of its alpha, truncated:
        // 0xFF336699 has alpha 255, and 255 * 0.3 = 76.5 truncates to 76, giving 0x4C336699. A
        // fully transparent input stays transparent.
        @ColorInt final int disabledColor = Color.argb((int) (Color.alpha(normal) * 0.3f), Color.red(normal), Color.green(normal), Color.blue(normal));
        // Only the second slot gets the faded color; the other four reuse normal.
        return ViewUtils.createColorStateList(
                normal, disabledColor,
                normal, normal, normal
        );
    }

    public static ColorStateList valueOf(@ColorInt int color) {
        return ColorStateList.valueOf(color);
    }

    /** The focused color while focused, the disabled color while disabled, else the normal color. */
    public static ColorStateList createFocusedColors(@ColorInt int normal, @ColorInt int focused, @ColorInt int disabled) {
        return ViewUtils.createColorStateList(focused, disabled, normal, normal, normal);
    }

    /**
     * Returns null when the id is not a valid resource, and applyAttributes passes that null
     * straight on to the view. Otherwise the resolved color goes through createDisabledStateList.
     */
    public static ColorStateList createStateListFromAttr(Context context, @ColorRes int attrColor) {
        if (!ViewUtils2.isValidResId(attrColor))
            return null;
        return createDisabledStateList(ViewUtils2.getColor(context, attrColor));
    }

    /**
     * Uses Euclidean distance in RGB only, so alpha is ignored and a color matches its transparent
     * copy. The threshold of 50 is inclusive: black against (30,40,0) gives sqrt(900+1600) = 50
     * and counts as similar, while against (30,41,0) it does not.
     */
    public static boolean isSimilarColor(@ColorInt int color1, @ColorInt int color2) {
        int red1 = Color.red(color1);
        int green1 = Color.green(color1);
        int blue1 = Color.blue(color1);
        int red2 = Color.red(color2);
        int green2 = Color.green(color2);
        int blue2 = Color.blue(color2);
        // 计算颜色差异
        double diff = Math.sqrt(Math.pow(red2 - red1, 2) + Math.pow(green2 - green1, 2) + Math.pow(blue2 - blue1, 2));
        // 判断是否为相似颜色
        if (diff <= 50) {
            // 颜色相似
            return true;
        } else {
            // 颜色不相似
            return false;
        }
    }

    /**
     * Reads indices 0 to 2 of array, so the array must hold at least three entries. They are
     * copied into a new array, so the caller's array is left unchanged and only null entries get a
     * default. A warningType of 2 replaces the first default with the red line color.
     */
    public static ColorStateList[] fillDefaultColors(Context context, boolean useRomStyle, int warningType, ColorStateList[] array) {
        ColorStateList[] tempArray = new ColorStateList[]{array[0], array[1], array[2]};
        int lineColor = ViewUtils2.getColor(context, R.color.torviria_vedittext_line_color_red_rom13_5);
        if (useRomStyle) {
            // Looks up the system color by resource name. When it is found, the defaults come from
            // it and the method returns early. Otherwise control falls through to the theme colors
            // below, as it also does when useRomStyle is false.
            int themeColorID = MinelinDrawableUtils.getIdentifier(context, "title_btn_text_defualt_normal_light", "color", "vivo");
            if (ViewUtils2.isValidResId(themeColorID)) {
                int themeColor = ViewUtils2.getColor(context, themeColorID);
                // warning type 2 uses the red line color
                tempArray[0] = tempArray[0] == null ? ColorStateList.valueOf(warningType == 2 ? lineColor : themeColor) : tempArray[0];
                // The second default is the system color with its alpha scaled by 0.35 through
                // ViewUtils.scaleColorAlpha.
                tempArray[1] = tempArray[1] == null ? ColorStateList.valueOf(ViewUtils.scaleColorAlpha(themeColor, 0.35f)) : tempArray[1];
                tempArray[2] = tempArray[2] == null ? ColorStateList.valueOf(themeColor) : tempArray[2];
                return tempArray;
            }
        }
        // Each slot reads its own theme key, with colorPrimary as the fallback. Slot 0 uses the
        // cursor key, slot 1 the highlight key (falling back to colorPrimary at 0.35 alpha), and
        // slot 2 the handle key.
        int colorPrimary = VThemeIconUtils.getThemeColor(context, VEditText.STYLE_COLOR_KEY, VThemeIconUtils.getThemeMainColor(context));
        tempArray[0] = tempArray[0] == null ? ColorStateList.valueOf(warningType == 2 ? lineColor : VThemeIconUtils.getThemeColor(context, VEditText.STYLE_COLOR_CURSOR_KEY, colorPrimary)) : tempArray[0];
        tempArray[1] = tempArray[1] == null ? ColorStateList.valueOf(VThemeIconUtils.getThemeColor(context, VEditText.STYLE_COLOR_HIGHLIGHT_KEY, ViewUtils.scaleColorAlpha(colorPrimary, 0.35f))) : tempArray[1];
        tempArray[2] = tempArray[2] == null ? ColorStateList.valueOf(VThemeIconUtils.getThemeColor(context, VEditText.STYLE_COLOR_HANDLE_KEY, colorPrimary)) : tempArray[2];
        return tempArray;

    }
}
