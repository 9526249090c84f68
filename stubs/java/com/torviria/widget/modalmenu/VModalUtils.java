package com.torviria.widget.modalmenu;

import android.content.Context;

/**
 * Stand-in for the maker UI kit's window level: the z-order level of the window a view lives
 * in (above modal menus); the host has one level, 0.
 */
public final class VModalUtils {
    private VModalUtils() {
    }

    public static int getWindowLevel(Context context) {
        return 0;
    }
}
