/*
 * Returns -1 only when the w_2.i check on the context is false and the k_2.q check is true, and
 * returns -3 in every other case.
 */
package com.vivo.website.core.utils;

import android.content.Context;

public class DeviceTypeChecker {
    private static final int VIVO_PHONE = -1;
    private static final int OTHER_PHONE = -3;

    public static int getDeviceType(Context context) {
        if (!com.torviria.core.utils.w_2.i(context) && com.torviria.core.utils.k_2.q()) {
            return VIVO_PHONE;
        }
        return OTHER_PHONE;
    }
}
