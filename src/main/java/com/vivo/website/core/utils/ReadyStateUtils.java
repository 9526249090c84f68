package com.vivo.website.core.utils;

/**
 * Readiness is the same check as AppVariant.isIqooGpApp(), evaluated again on each call.
 */
public class ReadyStateUtils {
    public static boolean isReady() {
        return AppVariant.isIqooGpApp();
    }
}
