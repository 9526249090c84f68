package com.vivo.website.core.utils;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.website.core.utils.manager.LocaleManager;

/**
 * Checks on the links the app hands to a browser.
 */
public class UrlEncoder {

    /** True for a non-empty URL of a scheme a browser opens (http, https, file, ...). */
    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && URLUtil.isValidUrl(url);
    }

    /** Whether the app's current country is one this build's variant serves. */
    public static boolean isSupportedCountry() {
        return LocaleUtils.isSupportedCountry(LocaleManager.getInstance().getCountry());
    }
}
