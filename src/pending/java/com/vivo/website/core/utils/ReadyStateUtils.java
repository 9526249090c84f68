package com.vivo.website.core.utils;

/**
 * Readiness is the same check as AppVariant.isGpApp(), evaluated again on each call.
 */
public class ReadyStateUtils {
    public static boolean isReady() {
        return AppVariant.isGpApp();
    }
}
