/*
 * Reports a fast click when under 500 ms passed since the previous call; every call resets the
 * shared timestamp.
 */
package com.vivo.website.core.utils;

public class ClickThrottle {
    private static long lastClickTime;


    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isFastDoubleClick = currentTime - lastClickTime < 500L;
        lastClickTime = currentTime;
        return isFastDoubleClick;
    }
}
