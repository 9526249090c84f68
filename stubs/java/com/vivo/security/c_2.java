package com.vivo.security;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the security SDK's request signer. The device key it signs with is not on this
 * host, so the signature is a SHA-256 (hex) over the URL and the sorted parameters: it changes
 * with every parameter, and the API stand-in does not check it.
 */
public final class c_2 {
    private c_2() {
    }

    /** Signature of a request to url with params. */
    public static String f(Context context, String url, Map<String, String> params) {
        return sign(String.valueOf(url), params);
    }

    /** Signature of a parameter set without URL (cookies). */
    public static String e(Context context, Map<String, String> params) {
        return sign("", params);
    }

    private static String sign(String prefix, Map<String, String> params) {
        StringBuilder text = new StringBuilder(prefix);
        if (params != null) {
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                text.append('&').append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
