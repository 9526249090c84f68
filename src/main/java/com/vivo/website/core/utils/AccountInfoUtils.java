package com.vivo.website.core.utils;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encoding of values that go into cookies and links, and the runtime-permission gate.
 */
public class AccountInfoUtils {

    /** A value as one URL-encoded (UTF-8) component; empty for null or empty input. */
    public static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** A whole URL with spaces and non-ASCII characters encoded, its structure kept. */
    public static String encodeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.encode(url, ":/?#[]@!$&'()*+,;=%-._~");
    }

    /**
     * The cached "openId#avatarUrl" value (see the account header) as {openId, avatarUrl}; split
     * at the first '#', both empty for an empty value and the URL empty when there is no '#'.
     */
    public static String[] splitAccountAndAvatar(String value) {
        if (TextUtils.isEmpty(value)) {
            return new String[]{"", ""};
        }
        int index = value.indexOf('#');
        if (index < 0) {
            return new String[]{value, ""};
        }
        return new String[]{value.substring(0, index), value.substring(index + 1)};
    }

    /** True where the window draws the system bars' colours itself (Android 5 and later). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** True where permissions are asked at run time (Android 6 and later). */
    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
