/*
 * Reads intent extras that may arrive either as text or as typed values; a null intent yields the
 * default.
 */
package com.vivo.website.core.utils;

import android.content.Intent;

/**
 * intent参数读取辅助类，支持字符串形式参数
 *
 */
public class IntentExtras {

    public static boolean getBooleanExtra(Intent intent, String key, boolean defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            // The string form wins when it is not empty. Boolean.parseBoolean gives true only for
            // "true" in any letter case, so "yes" yields false rather than the default.
            String extra = intent.getStringExtra(key);
            if (!StringUtils.isEmptyText(extra)) {
                return Boolean.parseBoolean(extra);
            }
        } catch (Exception ignored) {

        }
        return intent.getBooleanExtra(key, defaultValue);
    }

    public static int getIntExtra(Intent intent, String key, int defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            String extra = intent.getStringExtra(key);
            if (!StringUtils.isEmptyText(extra)) {
                // A non-numeric string such as "1x" throws and is ignored, and the typed int extra
                // or the default is used instead.
                return Integer.parseInt(extra);
            }
        } catch (Exception ignored) {

        }
        return intent.getIntExtra(key, defaultValue);
    }

    public static String getStringExtra(Intent intent, String key, String defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        String value = intent.getStringExtra(key);
        return value != null ? value : defaultValue;
    }
}
