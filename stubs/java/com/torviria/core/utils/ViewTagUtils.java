package com.torviria.core.utils;

import android.view.View;

/**
 * Stand-in for the maker UI kit's view tags: a view's component version and features, read by
 * the maker's tools; on the host they go to the debug log.
 */
public final class ViewTagUtils {
    private ViewTagUtils() {
    }

    public static void setVersionTag(View view, String version) {
        ComponentReporter.reportVersion(view, version);
    }

    public static void setComponentTag(View view, boolean enabled, String feature) {
        ComponentReporter.reportFeature(view, enabled, feature);
    }
}
