package com.torviria.core.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/**
 * Stand-in for the maker UI kit's accessibility check: whether an accessibility service is on.
 */
public final class TrackerUtils {
    private TrackerUtils() {
    }

    public static boolean isAccessibilityEnabled(Context context) {
        if (context == null) {
            return false;
        }
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isEnabled();
    }
}
