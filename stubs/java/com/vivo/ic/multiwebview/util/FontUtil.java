package com.vivo.ic.multiwebview.util;

import android.content.res.Resources;

/** Stand-in for the maker's web-view SDK: the system font scale. */
public class FontUtil {
    public static float getSystemFontSizeMultiple() {
        return Resources.getSystem().getConfiguration().fontScale;
    }
}
