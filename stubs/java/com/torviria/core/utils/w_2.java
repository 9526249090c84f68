package com.torviria.core.utils;

import android.content.Context;

/**
 * Stand-in for the maker UI kit's system version checks (called by its obfuscated name).
 * The maker's OS version is read from the system property "ro.vivo.os.version" (a float such
 * as "15.0"); a host without it reports 0, so every "newer OS style" check answers false.
 */
public final class w_2 {
    private static final float STYLE_OS_VERSION = 14.0f;

    private w_2() {
    }

    /** The OS version of the device, 0 when the host does not name one. */
    public static float b() {
        return parse(SystemProperties.get("ro.vivo.os.version", ""));
    }

    /** The OS version as the context's device reports it. */
    public static float c(Context context) {
        return b();
    }

    /** Whether the device runs the maker's OS (any version). */
    public static boolean g(Context context) {
        return b() > 0f;
    }

    /** Whether the device's OS has the newer style (version 14 or later). */
    public static boolean i(Context context) {
        return b() >= STYLE_OS_VERSION;
    }

    static float parse(String value) {
        if (value == null || value.isEmpty()) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
