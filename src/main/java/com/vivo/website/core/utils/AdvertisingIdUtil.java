/*
 * Pairs an advertising-ID holder with a lookup that takes a class-level lock and then returns.
 */
package com.vivo.website.core.utils;

import android.content.Context;

public class AdvertisingIdUtil {
    /**
     * Every call returns null, so callers must null-check the result.
     */
    public static AdvertisingIdInfo getAdvertisingIdInfo(final Context context) {
        synchronized (AdvertisingIdUtil.class) {
        }
        return null;
    }

    public static class AdvertisingIdInfo {
        public String gaid;
        public boolean trackingLimited;

        @Override
        public String toString() {
            return "gaid is " + gaid + " state is " + trackingLimited;
        }
    }
}
