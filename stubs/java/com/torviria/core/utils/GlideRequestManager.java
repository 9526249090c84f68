package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Stand-in for the maker UI kit's system bar size read: the navigation bar height from the
 * framework's dimension, 0 when the system has none.
 */
public final class GlideRequestManager {
    private GlideRequestManager() {
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
