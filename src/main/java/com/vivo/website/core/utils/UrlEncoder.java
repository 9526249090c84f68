package com.vivo.website.core.utils;

import android.text.TextUtils;
import android.webkit.URLUtil;

/**
 * Checks on the links the app hands to a browser.
 */
public class UrlEncoder {

    /** True for a non-empty URL of a scheme a browser opens (http, https, file, ...). */
    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && URLUtil.isValidUrl(url);
    }
}
