package com.torviria.core.utils;

import android.content.Context;
import android.view.View;

import blur.BlurCallback;
import blur.BlurParams;
import blur.BlurStateListener;

/**
 * Stand-in for the maker UI kit's background blur: the host has no system blur, so blur is
 * never supported, applyBlur reports failure to its callback (the view keeps its solid
 * background) and clearBlur has nothing to clear.
 */
public final class UserManager2 {
    private UserManager2() {
    }

    public static boolean isBlurSupportedDevice(Context context) {
        return false;
    }

    public static boolean isBlurSupportedRom() {
        return false;
    }

    public static boolean isBlurSupported(Context context) {
        return false;
    }

    public static boolean isBlurEnabled() {
        return false;
    }

    /** Blur is never applied here: the listener hears that the view is not blurred. */
    public static void setBlur(View view, int radius, boolean a, boolean enabled, boolean globalTheme,
                               boolean b, int c, BlurStateListener listener) {
        if (listener != null) {
            listener.onBlurStateChanged(false);
        }
    }

    public static void setBlurAlpha(View view, float alpha) {
    }

    public static void setBackgroundBlurOff(View view, boolean off) {
    }

    public static void setMaterialGroupId(View view, int groupId) {
    }

    public static void clearBlur(View view) {
    }

    public static void applyBlurBackground(View view, int radius, m3.TrackerUtils settings, boolean a,
                                           boolean enabled, boolean resMapDisabled, boolean b, int c, int d,
                                           BlurCallback callback) {
        if (callback != null) {
            callback.onBlurResult(false);
        }
    }

    public static void applyBlur(View view, int radius, BlurParams params, boolean a, boolean enabled,
                                 boolean nativeSupported, boolean b, int c, int d, BlurCallback callback) {
        if (callback != null) {
            callback.onBlurResult(false);
        }
    }
}
