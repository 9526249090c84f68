package com.torviria.core.utils;

import android.view.View;

/**
 * Stand-in for the maker UI kit's component report: the kit reports a view's component
 * version and features to the maker's tools; on the host the report goes to the debug log.
 */
public final class ComponentReporter {
    private ComponentReporter() {
    }

    public static void reportVersion(View view, String version) {
        LogUtils.d("ComponentReporter", ValueUtils.getClassName(view) + " version " + version);
    }

    public static void reportFeature(View view, boolean enabled, String feature) {
        LogUtils.d("ComponentReporter", ValueUtils.getClassName(view) + " feature " + feature + "=" + enabled);
    }
}
