package com.vivo.website.core.utils;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.website.core.utils.manager.LocaleManager;

/**
 * Checks on the links the app hands to a browser, and on pinned shortcuts.
 */
public class UrlEncoder {

    /** True where the launcher can be asked to pin a shortcut (Android 8 and later). */
    public static boolean isShortcutSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** True for a non-empty URL of a scheme a browser opens (http, https, file, ...). */
    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && URLUtil.isValidUrl(url);
    }

    /** Whether the app's current country is one this build's variant serves. */
    public static boolean isSupportedCountry() {
        return LocaleUtils.isSupportedCountry(LocaleManager.getInstance().getCountry());
    }
}
