package com.torviria.core.utils;

import android.view.View;

/**
 * Stand-in for the maker UI kit's component registration: the kit registers a widget and its
 * version with the maker's tools; on the host the registration goes to the debug log.
 */
public final class ChannelUtils {
    private ChannelUtils() {
    }

    public static void register(View view, String version) {
        LogUtils.d("ChannelUtils", ValueUtils.getClassName(view) + " " + version);
    }
}
