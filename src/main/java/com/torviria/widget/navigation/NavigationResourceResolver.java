/*
 * Maps the baseline rom13_5 and Rom14_0 navigation resources to ones chosen by the version value,
 * by RomVersionUtils.isPad and by card style. The resolve methods take a value from attributes and
 * replace it only when it equals the baseline default, so a caller's custom value passes through
 * unchanged. The other methods pick a resource id directly, most of them choosing between a Vos
 * variant and a baseline one through RomVersionUtils.isVosVersion. resolveBackgroundColor also
 * takes the view's custom background and theme flags into account.
 */
package com.torviria.widget.navigation;

import android.content.Context;

import com.torviria.core.utils.DensityUtils;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.resmap.ResMapManager;

public class NavigationResourceResolver extends VMenuUtils {

    /**
     * The attribute arrives in pixels and is compared with the baseline dimension in pixels, so
     * any value equal in pixels to that default, custom or not, is replaced by the
     * version-specific height.
     */
    public static int resolveItemMinHeight(int minHeightAttr, Context context) {
        float romVer = DeviceUtils.getRomVersion(context);
        if (minHeightAttr == context.getResources().getDimensionPixelSize(
                R.dimen.origin_navigation_item_min_height_rom13_5)) {
            return context.getResources().getDimensionPixelSize(itemMinHeightRes(romVer));
        }
        return minHeightAttr;
    }

    /**
     * Example: given the Rom14_0 active style on a non-pad device with a Vos version, this returns
     * the Vos5_0 active style; any other style id comes back as given.
     */
    public static int resolveActiveTextAppearance(int activeTextAppearance, float romVer) {
        if (activeTextAppearance == R.style.Minelin_TextAppearance_VBottomNavigationView_Active_Rom14_0) {
            return activeTextAppearance(romVer);
        }
        return activeTextAppearance;
    }

    public static int resolveInactiveTextAppearance(int inactiveTextAppearance, float romVer) {
        if (inactiveTextAppearance == R.style.Minelin_TextAppearance_VBottomNavigationView_Inactive_Rom14_0) {
            return inactiveTextAppearance(romVer);
        }
        return inactiveTextAppearance;
    }

    public static int resolveItemColor(int itemColorRes, Context context) {
        float romVer = DeviceUtils.getRomVersion(context);
        if (itemColorRes == R.color.torviria_bottomnavigation_view_item_color_rom13_5) {
            return itemColorByVersion(romVer);
        }
        return itemColorRes;
    }

    /**
     * Checked in order: a Vos version forces the Vos background regardless of custom settings;
     * next, a custom non-default color is kept; otherwise card style with a compact layout picks
     * the card color, and every other case gets the rom13_5 color.
     */
    public static int resolveBackgroundColor(VBottomNavigationView view, int backgroundColorRes) {
        if (RomVersionUtils.isVosVersion(view.getRomversion())) {
            return R.color.torviria_bottomnavigationview_background_color_vos6_0;
        }
        if (view.hasCustomBackgroundSet() && !ViewUtils2.isDefaultResId(backgroundColorRes)) {
            return backgroundColorRes;
        }
        view.getRomversion();
        int defaultColor;
        if (DeviceUtils.supportsCardStyle(view.getContext())) {
            if (VMenuUtils.shouldUseCompactLayout(view)) {
                defaultColor = R.color.torviria_bottomnavigationview_background_color_cardstyle_rom15_0;
            } else {
                defaultColor = R.color.torviria_bottomnavigationview_background_color_rom13_5;
            }
        } else {
            defaultColor = R.color.torviria_bottomnavigationview_background_color_rom13_5;
        }
        // The chosen default then goes through the global theme lookup, which may use the named
        // light bottom bar drawable only when the view has native attributes and auto theme both
        // on.
        return MinelinDrawableUtils.getGlobalThemeResId(
                view.getContext(),
                defaultColor,
                view.isNativeAttrs() && view.isAutoTheme(),
                "minelin_bottom_bar_bg_light",
                "drawable",
                "vivo"
        );
    }

    public static int resolveBadgeColor(float romVer) {
        if (RomVersionUtils.isVosVersion(romVer)) {
            return R.color.torviria_badgedrawable_colortype_red_vos5_0;
        }
        return R.color.torviria_bottomnavigationview_item_badge_color_rom13;
    }

    public static int itemMinHeightRes(float romVer) {
        if (RomVersionUtils.isVosVersion(romVer)) {
            return R.dimen.origin_navigation_item_min_height_vos5_0;
        }
        return R.dimen.origin_navigation_item_min_height_rom13_5;
    }

    public static int activeTextStyleByVersion(float romVer) {
        if (RomVersionUtils.isVosVersion(romVer)) {
            return R.style.Minelin_TextAppearance_VBottomNavigationView_Active_Vos5_0;
        }
        return R.style.Minelin_TextAppearance_VBottomNavigationView_Active_Rom14_0;
    }

    public static int inactiveTextStyleByVersion(float romVer) {
        if (RomVersionUtils.isVosVersion(romVer)) {
            return R.style.Minelin_TextAppearance_VBottomNavigationView_Inactive_Vos5_0;
        }
        return R.style.Minelin_TextAppearance_VBottomNavigationView_Inactive_Rom14_0;
    }

    public static int normalTextColor(float romVer) {
        if (RomVersionUtils.isVosVersion(romVer)) {
            return R.color.torviria_bottomnavigationview_item_normal_text_color_vos5_0;
        }
        return R.color.torviria_bottomnavigationview_item_normal_text_color_rom13;
    }

    public static int itemColorByVersion(float romVer) {
        if (RomVersionUtils.isVosVersion(romVer)) {
            return R.color.torviria_bottomnavigation_view_item_color_vos5_0;
        }
        return R.color.torviria_bottomnavigation_view_item_color_rom13_5;
    }

    public static int itemMarginTop(float romVer) {
        if (RomVersionUtils.isVosVersion(romVer)) {
            return R.dimen.origin_navigation_item_margin_top_vos5_0;
        }
        return R.dimen.origin_navigation_item_margin_top_rom14;
    }

    /**
     * On a pad, active and inactive appearances both resolve to the same pad style, and for a Vos
     * version that style id is 0.
     */
    public static int activeTextAppearance(float romVer) {
        if (RomVersionUtils.isPad()) {
            return padStyleRes(romVer);
        }
        return activeTextStyleByVersion(romVer);
    }

    public static int inactiveTextAppearance(float romVer) {
        if (RomVersionUtils.isPad()) {
            return padStyleRes(romVer);
        }
        return inactiveTextStyleByVersion(romVer);
    }

    public static int selectedTextColor(float romVer) {
        if (RomVersionUtils.isVosVersion(romVer)) {
            return R.color.torviria_bottomnavigationview_item_select_text_color_vos5_0;
        }
        return R.color.torviria_bottomnavigationview_item_select_text_color_rom13;
    }

    public static int itemTextIconMargin(float romVer) {
        if (RomVersionUtils.isVosVersion(romVer)) {
            return R.dimen.origin_navigation_item_text_icon_margin_vos5_0;
        }
        return R.dimen.origin_navigation_item_text_icon_margin_rom13_5;
    }

    public static int itemLayoutRes(float romVer) {
        if (RomVersionUtils.isVosVersion(romVer)) {
            return R.layout.torviria_vbottomnavigation_item_vos5_0;
        }
        return R.layout.torviria_vbottomnavigation_item_rom13_5;
    }

    /**
     * The margin is read from the version-mapped context even when the pad branch then discards
     * it; a non-Vos pad gets a fixed 14 dp converted by DensityUtils.dp2px.
     */
    public static int resolveItemTopMargin(Context context, float romVer) {
        Context romContext = ResMapManager.byRomVer(context);
        int margin = romContext.getResources().getDimensionPixelSize(itemMarginTop(romVer));
        if (RomVersionUtils.isVosVersion(romVer)) {
            return margin;
        }
        if (RomVersionUtils.isPad()) {
            return DensityUtils.dp2px(14f);
        }
        return margin;
    }

    public static int dividerColor(float romVer) {
        return R.color.torviria_bottomnavigationview_divider_color_rom13_5;
    }

    /**
     * Pads choose between two tablet dividers by whether the version is legacy; every other device
     * gets the phone divider.
     */
    public static int dividerRes(float romVer) {
        if (RomVersionUtils.isPad()) {
            if (DeviceUtils.isLegacyRomVersion(romVer)) {
                return R.dimen.origin_navigation_tablet_divider_rom13_5;
            }
            return R.dimen.origin_navigation_tablet_divider_rom15_0;
        }
        return R.dimen.origin_navigation_divider_rom13_5;
    }

    /**
     * Returns 0 rather than a style for a Vos version, so callers on a Vos pad receive no style
     * id.
     */
    public static int padStyleRes(float romVer) {
        if (RomVersionUtils.isVosVersion(romVer)) {
            return 0;
        }
        return R.style.Origin_VBottomNavigationView_Pad;
    }
}
