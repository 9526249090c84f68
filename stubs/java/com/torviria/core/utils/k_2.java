package com.torviria.core.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Stand-in for the maker UI kit's device-type checks (called by its obfuscated name).
 * q(): the device is a phone, that is a screen whose smallest width is under 600 dp (a pad or an
 * unfolded foldable is wider).
 */
public final class k_2 {
    private static final int PAD_SMALLEST_WIDTH_DP = 600;

    private k_2() {
    }

    /** Whether the device is a phone. */
    public static boolean q() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        return configuration.smallestScreenWidthDp != Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED
                && configuration.smallestScreenWidthDp < PAD_SMALLEST_WIDTH_DP;
    }
}
