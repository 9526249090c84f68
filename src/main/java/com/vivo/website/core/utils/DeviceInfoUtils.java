package com.vivo.website.core.utils;

import android.os.Build;

/**
 * Brand series of the device the app runs on, for the notifications' icons and texts: the build
 * variant decides the series, the system's manufacturer name gives the short OEM name.
 */
public class DeviceInfoUtils {

    public static boolean isIqooSeries() {
        return AppVariant.isIqooFamily();
    }

    public static boolean isJoviSeries() {
        return AppVariant.isJoviApp();
    }

    public static String getOEMNameShort() {
        return Build.MANUFACTURER;
    }
}
