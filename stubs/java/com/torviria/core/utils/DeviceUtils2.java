package com.torviria.core.utils;

import android.view.View;

/**
 * Stand-in for the maker UI kit's OS checks: the host is not the maker's OS 7, and it has no
 * system press feedback to set.
 */
public final class DeviceUtils2 {
    private DeviceUtils2() {
    }

    public static boolean isVos7() {
        return false;
    }

    public static void setPressFeedback(View view, int type) {
    }
}
