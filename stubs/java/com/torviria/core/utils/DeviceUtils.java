package com.torviria.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityManager;

import java.util.Locale;

/**
 * Stand-in for the maker UI kit's device checks. Size, font scale, night mode and
 * accessibility come from the context's configuration; the maker OS version comes from
 * {@link w_2#b()} (0 on a host without the maker OS, so every "OS style" check is false).
 */
public final class DeviceUtils {
    private static final float LARGE_FONT_SCALE = 1.3f;

    private DeviceUtils() {
    }

    // ---- maker OS version ----

    public static float getRomVersion() {
        return w_2.b();
    }

    public static float getRomVersion(Context context) {
        return w_2.b();
    }

    public static int getSystemRomVersion() {
        return (int) w_2.b();
    }

    public static float getVersionValue(Context context) {
        return w_2.b();
    }

    public static float getOsVersion() {
        return w_2.b();
    }

    public static float getOsVersion(Context context) {
        return w_2.b();
    }

    /** The maker OS name, empty on a host without it. */
    public static String getOsName() {
        return SystemProperties.get("ro.vivo.os.name", "");
    }

    public static boolean isVosRom(Context context) {
        return !getOsName().isEmpty();
    }

    public static boolean isVosStyle() {
        return !getOsName().isEmpty();
    }

    public static boolean isVos5Style() {
        float v = w_2.b();
        return v >= 5f && v < 6f;
    }

    public static boolean isOs6(Context context) {
        float v = w_2.b();
        return v >= 6f && v < 7f;
    }

    public static boolean isOs6Style(Object any) {
        float v = w_2.b();
        return v >= 6f && v < 7f;
    }

    public static boolean isVos7(Context context) {
        float v = w_2.b();
        return v >= 7f && v < 8f;
    }

    public static boolean isOs14Plus() {
        return w_2.b() >= 14f;
    }

    public static boolean isLegacyRomVersion(float version) {
        return version < 13.5f;
    }

    public static boolean isRom13_5Style(float version) {
        return version >= 13.5f;
    }

    public static boolean isRom13_5(Context context) {
        return w_2.b() >= 13.5f;
    }

    public static boolean isRom15Style(Context context) {
        return w_2.b() >= 15f;
    }

    public static boolean isRom16Plus(Context context) {
        return w_2.b() >= 16f;
    }

    public static boolean isRom16Style(Context context) {
        return w_2.b() >= 16f;
    }

    /** A second OS line of the maker (its overseas OS); none on the host. */
    public static boolean isAlternativeRom() {
        return false;
    }

    public static boolean isSupported(Context context) {
        return context != null && w_2.b() > 0f;
    }

    public static boolean isSpecialDevice(Context context) {
        return false;
    }

    public static boolean isHeavyFontStyle() {
        return false;
    }

    public static boolean supportsFontWeight() {
        return w_2.b() >= 12f;
    }

    public static boolean isRoundedBorderStyle(Context context) {
        return w_2.b() >= 15f;
    }

    public static boolean isLargeRadiusStyle(Context context) {
        return VThemeIconUtils.m() >= 2;
    }

    public static boolean isFollowSystemRadius(Context context) {
        return w_2.b() >= 13.5f;
    }

    public static boolean isCardStyleSupported(Context context) {
        return w_2.b() >= 15f;
    }

    public static boolean supportsCardStyle(Context context) {
        return isCardStyleSupported(context);
    }

    public static boolean isTitleDividerSupported(Context context) {
        return w_2.b() >= 13f;
    }

    public static boolean isScrollDividerEnabled(Context context) {
        return w_2.b() >= 13f;
    }

    public static boolean supportsScrollDivider(Context context) {
        return isScrollDividerEnabled(context);
    }

    public static boolean isScrollEffectSupported(Context context) {
        return w_2.b() >= 13f;
    }

    public static boolean supportsPressAnimation(Context context) {
        return w_2.b() >= 14f;
    }

    public static boolean isHighTextEnabled(Context context) {
        return false;
    }

    public static boolean isHighTextMode(Context context) {
        return false;
    }

    public static boolean isFontScaleSupported(Context context) {
        return true;
    }

    // ---- configuration ----

    public static boolean isOverseas(Context context) {
        return !"CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public static float getFontScale(Context context) {
        return context == null ? 1f : context.getResources().getConfiguration().fontScale;
    }

    public static boolean isLargeFont(Context context) {
        return getFontScale(context) >= LARGE_FONT_SCALE;
    }

    public static boolean isLargeFontMode(Context context) {
        return isLargeFont(context);
    }

    public static boolean isNightModeEnabled(Context context) {
        return context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    private static int smallestWidthDp(Context context) {
        return context == null ? 0 : context.getResources().getConfiguration().smallestScreenWidthDp;
    }

    public static boolean isTablet(Context context) {
        return smallestWidthDp(context) >= 600;
    }

    public static boolean isPad(Context context) {
        return isTablet(context);
    }

    public static boolean isPadDevice(Context context) {
        return isTablet(context);
    }

    /** Whether a maker OS of this version is its tablet line; none on the host. */
    public static boolean isPadDevice(float osVersion) {
        return false;
    }

    public static boolean isLargeScreen(Context context) {
        return smallestWidthDp(context) >= 600;
    }

    public static boolean isLargeDisplay(Context context) {
        return isLargeScreen(context);
    }

    public static boolean isBigScreen(Context context) {
        return isLargeScreen(context);
    }

    public static boolean isCompactScreen(Context context) {
        return context != null && context.getResources().getConfiguration().screenWidthDp < 360;
    }

    /** The screen diagonal in inches. */
    public static float getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double w = dm.widthPixels / (double) dm.xdpi;
        double h = dm.heightPixels / (double) dm.ydpi;
        return (float) Math.sqrt(w * w + h * h);
    }

    /** Whether the activity runs in a window smaller than the screen (split or free form). */
    public static boolean i(Activity activity) {
        return activity != null && activity.isInMultiWindowMode();
    }

    public static boolean isAccessibilityMode(Context context) {
        if (context == null) {
            return false;
        }
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }

    public static boolean isAccessibilityLarge(Context context) {
        return isAccessibilityMode(context) && isLargeFont(context);
    }

    /** Canvas flags of the maker OS (night-mode drawing); the host canvas has none. */
    public static void applyCanvasFlags(Canvas canvas, int flags) {
    }
}
