package com.torviria.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

/**
 * Stand-in for the maker UI kit's OS-version and device-form checks. The OS version is
 * {@link w_2#b()} (0 on a host without the maker OS); the form factor comes from the system
 * configuration.
 */
public final class RomVersionUtils {
    private RomVersionUtils() {
    }

    private static float version() {
        return w_2.b();
    }

    public static boolean isLegacyRom() {
        return version() < 13.5f;
    }

    public static boolean isLegacyRom(float version) {
        return version < 13.5f;
    }

    public static boolean isRomLegacy() {
        return isLegacyRom();
    }

    public static boolean isOldVersion() {
        return version() < 13f;
    }

    public static boolean isRom11() {
        return version() >= 11f && version() < 12f;
    }

    public static boolean isRom13Plus() {
        return version() >= 13f;
    }

    public static boolean isRom14OrAbove() {
        return version() >= 14f;
    }

    public static boolean isRom16OrLater() {
        return version() >= 16f;
    }

    public static boolean isHighRomVersion() {
        return version() >= 17f;
    }

    public static boolean isNewStyle() {
        return version() >= 15f;
    }

    public static boolean isRomVersionSupported() {
        return version() > 0f;
    }

    public static boolean isCompatibleRom() {
        return version() > 0f;
    }

    public static boolean isFilletStyleForced() {
        return false;
    }

    public static boolean isBlurOptimized() {
        return false;
    }

    /** Whether this OS version number is of the maker's second OS line (versions under 10). */
    public static boolean isVosVersion(float version) {
        return version > 0f && version < 10f;
    }

    /** Font scales up to 1 lay out in the compact mode. */
    public static boolean isCompactMode(float fontScale) {
        return fontScale <= 1f;
    }

    private static boolean tablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPad() {
        return tablet();
    }

    public static boolean isPadDevice() {
        return tablet();
    }

    public static boolean isPadDevice(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPadRom() {
        return tablet() && version() > 0f;
    }

    /** Foldable devices are named by the maker's system property; the host is none. */
    public static boolean isFoldable() {
        return "foldable".equals(SystemProperties.get("ro.vivo.device.type", ""));
    }

    public static boolean isFoldableDevice() {
        return isFoldable();
    }

    /** Whether the activity's window is compact (under 600dp wide). */
    public static boolean isCompactActivity(Activity activity) {
        return activity != null && activity.getResources().getConfiguration().screenWidthDp < 600;
    }

    public static boolean isInMultiWindow(Activity activity) {
        return activity != null && activity.isInMultiWindowMode();
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        return isInMultiWindow(activity);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
