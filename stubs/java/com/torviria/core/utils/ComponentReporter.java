package com.torviria.core.utils;

import android.view.View;

/**
 * Stand-in for the maker UI kit's component report: the kit tags a view with its component
 * version and features (read by the maker's tools); the tags are kept on the view.
 */
public final class ComponentReporter {
    private ComponentReporter() {
    }

    public static void reportVersion(View view, String version) {
        if (view != null) {
            view.setTag(android.R.id.summary, version);
        }
    }

    public static void reportFeature(View view, boolean enabled, String feature) {
        if (view != null && enabled) {
            view.setTag(android.R.id.content, feature);
        }
    }
}
