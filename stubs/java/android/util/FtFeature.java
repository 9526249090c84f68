package android.util;

import android.os.SystemProperties;

/**
 * Stand-in for the system's feature store (android.util.FtFeature), which this host lacks: an
 * attribute of a feature is the system property {@code <feature>.<attribute>}, as the start and
 * a test set it, and the caller's default when that property is not set.
 */
public final class FtFeature {
    private FtFeature() {
    }

    public static String getFeatureAttribute(String feature, String attribute, String def) {
        return SystemProperties.get(feature + "." + attribute, def);
    }
}
