/*
 * noOp has an empty body; getNullableString always returns an empty string.
 */
package com.vivo.website.core.utils;

import androidx.annotation.Nullable;

public class MiscUtils {
    public static void noOp() {
    }

    @Nullable
    public static String getNullableString() {
        return "";
    }
}
