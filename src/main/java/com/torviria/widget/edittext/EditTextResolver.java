/*
 * Maps the library's default resource ids for text size, colors, stroke height and bottom padding
 * to variants chosen by ROM version, tablet mode and the ROM-style flag; it also derives the
 * corner radius and background state lists. Each id-mapping method compares the id it gets against
 * one or two default ids and returns any other id unchanged, so an explicit choice in a layout
 * passes through. The checks run in a fixed order: legacy ROM first, then tablet where it is
 * checked, then the ROM-style system lookup, then the 13.5 style, with the 15.0 variant last.
 * VEditTextStyleHelper.applyAttributes feeds attribute ids through these methods before storing
 * them.
 */
package com.torviria.widget.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.RestrictTo;

import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewUtils2;

/**
 * <p>
 * Title:Resolver
 * </p>
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class EditTextResolver extends EditTextColors {

    /**
     * Legacy ROMs, and versions up to 14 without forced fillet style, get the 13.5 radii. Forced
     * fillet style or a version above 14 gets the 15.0 fillet values. Because the test is written
     * as !(currentVersion <= 14), a NaN version also takes the 15.0 branch.
     * VThemeIconUtils.getDimenByFilletLevel picks one of the four dimens it is given.
     */
    public static int getFilletRadius(Context context) {
        float currentVersion = DeviceUtils.getRomVersion(context);
        if (RomVersionUtils.isLegacyRom(currentVersion)) {
            return VThemeIconUtils.getDimenByFilletLevel(
                    R.dimen.torviria_vedittext_corner_radius_leve0_rom13_5,
                    R.dimen.torviria_vedittext_corner_radius_leve1_rom13_5,
                    R.dimen.torviria_vedittext_corner_radius_leve2_rom13_5,
                    R.dimen.torviria_vedittext_corner_radius_leve3_rom13_5
            );
        } else if (RomVersionUtils.isFilletStyleForced() || !(currentVersion <= 14)) {
            return VThemeIconUtils.getDimenByFilletLevel(
                    R.dimen.torviria_vedittext_fillet_s_value_rom15_0,
                    R.dimen.torviria_vedittext_fillet_m_value_rom15_0,
                    R.dimen.torviria_vedittext_fillet_l_value_rom15_0,
                    R.dimen.torviria_vedittext_fillet_xl_value_rom15_0
            );
        } else {
            return VThemeIconUtils.getDimenByFilletLevel(
                    R.dimen.torviria_vedittext_corner_radius_leve0_rom13_5,
                    R.dimen.torviria_vedittext_corner_radius_leve1_rom13_5,
                    R.dimen.torviria_vedittext_corner_radius_leve2_rom13_5,
                    R.dimen.torviria_vedittext_corner_radius_leve3_rom13_5
            );
        }
    }

    /**
     * On legacy ROMs every slot except the first holds the 30%-alpha color. Newer ROMs use
     * createDisabledStateList, which puts that color only in the second slot.
     */
    public static ColorStateList getBackgroundStateList(float currentVersion, int color) {
        if (RomVersionUtils.isLegacyRom(currentVersion)) {
            @ColorInt final int disabledColor = Color.argb((int) (Color.alpha(color) * 0.3f), Color.red(color), Color.green(color), Color.blue(color));
            return ViewUtils.createColorStateList(color, disabledColor, disabledColor, disabledColor, disabledColor);
        } else {
            return EditTextColors.createDisabledStateList(color);
        }
    }

    /**
     * height is a dimension resource id. When the id is not valid, the method returns
     * defaultValue, which applyAttributes supplies as the pixel size it already read from the same
     * attribute.
     */
    public static int getBackgroundStrokeHeight(Context context, float currentVersion, int height, int defaultValue) {
        if (!ViewUtils2.isValidResId(height)) {
            return defaultValue;
        }
        // On non-legacy ROMs the round-style default is remapped: devices in the 15 style get the
        // 15.0 height, and all others keep 13.5.
        if (!RomVersionUtils.isLegacyRom(currentVersion) && height == R.dimen.torviria_vedittext_bg_stroke_round_height_rom13_5) {
            if (DeviceUtils.isRom15Style(context)) {
                return ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vedittext_bg_stroke_round_height_rom15_0);
            } else {
                return ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_vedittext_bg_stroke_round_height_rom13_5);
            }
        }
        // On non-legacy ROMs the bottom-line default is swapped for a tablet or phone variant,
        // chosen by the 13.5 style test. Any other id, and any id on a legacy ROM, falls through
        // and resolves as given.
        if (!RomVersionUtils.isLegacyRom(currentVersion)) {
            if (height == R.dimen.torviria_vedittext_bg_stroke_bottomline_height_rom13_5) {
                if (RomVersionUtils.isPad()) {
                    if (DeviceUtils.isRom13_5Style(currentVersion))
                        height = R.dimen.torviria_vedittext_tablet_bg_stroke_bottomline_height_rom13_5;
                    else
                        height = R.dimen.torviria_vedittext_tablet_bg_stroke_bottomline_height_rom15_0;
                } else {
                    if (DeviceUtils.isRom13_5Style(currentVersion)) {
                        height = R.dimen.torviria_vedittext_bg_stroke_bottomline_height_rom13_5;
                    } else {
                        height = R.dimen.torviria_vedittext_bg_stroke_bottomline_height_rom15_0;
                    }
                }
            }
        }
        return ViewUtils2.getDimensionPixelSize(context, height);
    }

    /**
     * Only the bottom-line padding default is remapped, and only on non-legacy ROMs. Tablets pick
     * the 13.5 or 15.0 tablet padding by the 13.5 style test, while phones end with the 13.5 phone
     * padding in both branches. Other valid ids resolve as given, and an invalid id returns
     * defaultValue.
     */
    public static int getBackgroundPaddingBottom(Context context, float currentVersion, int paddingBottom, int defaultValue) {
        if (!ViewUtils2.isValidResId(paddingBottom)) {
            return defaultValue;
        }
        if(paddingBottom != R.dimen.torviria_vedittext_bg_stroke_bottomline_paddingbottom_rom13_5){
            return ViewUtils2.getDimensionPixelSize(context, paddingBottom);
        }
        if(RomVersionUtils.isLegacyRom(currentVersion)){
            return ViewUtils2.getDimensionPixelSize(context, paddingBottom);
        }
        if (RomVersionUtils.isPad()) {
            if (DeviceUtils.isRom13_5Style(currentVersion)) {
                paddingBottom = R.dimen.torviria_vedittext_bg_tablet_stroke_bottomline_paddingbottom_rom13_5;
            } else {
                paddingBottom = R.dimen.torviria_vedittext_bg_tablet_stroke_bottomline_paddingbottom_rom15_0;
            }
        } else {
            if (DeviceUtils.isRom13_5Style(currentVersion)) {
                paddingBottom = R.dimen.torviria_vedittext_bg_stroke_bottomline_paddingbottom_rom13_5;
            } else {
                paddingBottom = R.dimen.torviria_vedittext_bg_stroke_bottomline_paddingbottom_rom13_5;
            }
        }
        return ViewUtils2.getDimensionPixelSize(context, paddingBottom);
    }

    /**
     * The checks run in order, so a legacy ROM returns the 13.5 solid color even when useRomStyle
     * is set. With ROM style, getSystemResId looks up a system color by name and receives the
     * library's normal solid color as its fallback.
     */
    public static int getSolidColorRes(Context context, float currentVersion, boolean useRomStyle, int solidRes) {
        if (solidRes == R.color.torviria_vedittext_bg_solid_rom13_5 ||
                solidRes == R.color.torviria_vedittext_edittext_bg_normal_solid_rom13_5
        ) {
            if (RomVersionUtils.isLegacyRom(currentVersion)) {
                return R.color.torviria_vedittext_bg_solid_rom13_5;
            }
            if (useRomStyle) {
                return MinelinDrawableUtils.getSystemResId(context, R.color.torviria_vedittext_edittext_bg_normal_solid_rom13_5, true, "minelin_divider_horizontal_light", "color", "vivo");
            }
            if (DeviceUtils.isRom13_5Style(currentVersion)) {
                return R.color.torviria_vedittext_bg_solid_rom13_5;
            }
            return R.color.torviria_vedittext_bg_solid_rom15_0;
        }
        return solidRes;
    }

    /**
     * Unlike the solid and stroke lookups, the ROM-style case here returns the library's disabled
     * solid color directly, with no system lookup.
     */
    public static int getSolidDisableColorRes(Context context, float currentVersion, boolean useRomStyle, int res) {
        if (res == R.color.torviria_vedittext_bg_solid_disenable_rom13_5 ||
                res == R.color.torviria_vedittext_edittext_bg_disable_solid_rom13_5
        ) {
            if (RomVersionUtils.isLegacyRom(currentVersion)) {
                return R.color.torviria_vedittext_bg_solid_disenable_rom13_5;
            }
            if (useRomStyle) {
                return R.color.torviria_vedittext_edittext_bg_disable_solid_rom13_5;
            }
            if (DeviceUtils.isRom13_5Style(currentVersion)) {
                return R.color.torviria_vedittext_bg_solid_disenable_rom13_5;
            }
            return R.color.torviria_vedittext_bg_solid_disenable_rom15_0;
        }

        return res;
    }

    /**
     * Follows the same order as getSolidColorRes, with its own system color name and the library's
     * normal stroke color as the fallback.
     */
    public static int getStrokeColorRes(Context context, float currentVersion, boolean useRomStyle, int strokeRes) {
        if (strokeRes == R.color.torviria_vedittext_bg_stroke_rom13_5 ||
                strokeRes == R.color.torviria_vedittext_edittext_bg_normal_stroke_rom13_5
        ) {
            if (RomVersionUtils.isLegacyRom(currentVersion)) {
                return R.color.torviria_vedittext_bg_stroke_rom13_5;
            }
            if (useRomStyle) {
                return MinelinDrawableUtils.getSystemResId(context, R.color.torviria_vedittext_edittext_bg_normal_stroke_rom13_5, true, "title_btn_text_defualt_normal_light", "color", "vivo");
            }
            if (DeviceUtils.isRom13_5Style(currentVersion)) {
                return R.color.torviria_vedittext_bg_stroke_rom13_5;
            }
            return R.color.torviria_vedittext_bg_stroke_rom15_0;
        }

        return strokeRes;
    }

    /**
     * The tablet check comes before the ROM-style lookup, so a tablet gets the tablet hint color
     * whatever useRomStyle says.
     */
    public static int getHintColorRes(Context context, float currentVersion, boolean useRomStyle, int colorID) {
        if (colorID == R.color.torviria_vedittext_hintcolor_rom13_5 ||
                colorID == R.color.torviria_vedittext_round_textcolor_hint_normal_rom13_5
        ) {
            if (RomVersionUtils.isLegacyRom(currentVersion)) {
                return R.color.torviria_vedittext_hintcolor_rom13_5;
            }
            if (RomVersionUtils.isPad()) {
                return R.color.torviria_vedittext_padtablet_hintcolor_rom13_5;
            }
            if (useRomStyle) {
                return MinelinDrawableUtils.getSystemResId(context, R.color.torviria_vedittext_round_textcolor_hint_normal_rom13_5, true, "minelin_title_horizontal_line_color_light", "color", "vivo");
            }
            if (DeviceUtils.isRom13_5Style(currentVersion)) {
                return R.color.torviria_vedittext_hintcolor_rom13_5;
            }
            return R.color.torviria_vedittext_hintcolor_rom15_0;
        } else {
            return colorID;
        }
    }

    /**
     * As in getHintColorRes, tablets get the tablet text color before useRomStyle is considered.
     */
    public static int getTextColorRes(Context context, float currentVersion, boolean useRomStyle, int colorID) {
        if (colorID == R.color.torviria_vedittext_textcolor_rom13_5 ||
                colorID == R.color.torviria_vedittext_round_textcolor_rom13_5
        ) {
            if (RomVersionUtils.isLegacyRom(currentVersion)) {
                return R.color.torviria_vedittext_textcolor_rom13_5;
            }
            if (RomVersionUtils.isPad()) {
                return R.color.torviria_vedittext_padtablet_textcolor_rom13_0;
            }
            if (useRomStyle) {
                return MinelinDrawableUtils.getSystemResId(context, R.color.torviria_vedittext_round_textcolor_rom13_5, true, "text_menu_color", "color", "vivo");
            }
            if (DeviceUtils.isRom13_5Style(currentVersion)) {
                return R.color.torviria_vedittext_textcolor_rom13_5;
            }
            return R.color.torviria_vedittext_textcolor_rom15_0;
        }
        return colorID;
    }

    /**
     * Only the 13.5 default size is remapped. applyAttributes passes that id when the attribute is
     * absent, so an unset size still becomes the tablet or 15.0 size on newer ROMs, while an
     * explicit size passes through.
     */
    public static int getTextSizeRes(float currentVersion,int textSizeRes,boolean isLinearInput){
        if (textSizeRes == R.dimen.torviria_vedittext_text_size_rom13_5) {
            if (RomVersionUtils.isLegacyRom(currentVersion)) {
                return textSizeRes;
            }
            if (RomVersionUtils.isPad()) {
                return R.dimen.torviria_vedittext_pad_linear_input_text_size_rom16_0;
            }
            if (DeviceUtils.isRom13_5Style(currentVersion)) {
                return R.dimen.torviria_vedittext_text_size_rom13_5;
            }
            return R.dimen.torviria_vedittext_text_size_rom15_0;
        }
        return textSizeRes;
    }

    /**
     * Reads the ROM version itself and returns a resolved color value, not a resource id. Legacy
     * and 13.5-style ROMs share the 13.5 red solid color.
     */
    public static int getDefaultSolidColor(Context context) {
        float currentVersion = DeviceUtils.getRomVersion(context);
        if (RomVersionUtils.isLegacyRom(currentVersion)) {
            return ViewUtils2.getColor(context, R.color.torviria_vedittext_bg_solid_red_rom13_5);
        }
        if (DeviceUtils.isRom13_5Style(currentVersion)) {
            return ViewUtils2.getColor(context, R.color.torviria_vedittext_bg_solid_red_rom13_5);
        }
        return ViewUtils2.getColor(context, R.color.torviria_vedittext_bg_solid_red_rom15_0);
    }
}
