package com.vivo.website.core.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * System property reads under the names the callers use; each reads through
 * SystemPropertyUtils.getSystemProperty, which answers the default when a property is unset.
 */
public class SystemPropUtils {

    public static String getSystemProperty(String key, String defaultValue) {
        return SystemPropertyUtils.getSystemProperty(key, defaultValue);
    }

    public static String getProperty(String key, String defaultValue) {
        return SystemPropertyUtils.getSystemProperty(key, defaultValue);
    }

    public static String get(String key, String defaultValue) {
        return SystemPropertyUtils.getSystemProperty(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return SystemPropertyUtils.getSystemProperty(key, defaultValue);
    }

    /** The device's internal model name; empty when the ROM does not set it. */
    public static String getBbkModel() {
        return SystemPropertyUtils.getSystemProperty("ro.product.model.bbk", "");
    }

    /** The device's IMEI; needs READ_PHONE_STATE (a SecurityException otherwise). */
    public static String readImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm == null ? null : tm.getImei();
        return imei == null ? "" : imei;
    }

    /** The system build's version name. */
    public static String getVersionName() {
        return Build.DISPLAY;
    }
}
