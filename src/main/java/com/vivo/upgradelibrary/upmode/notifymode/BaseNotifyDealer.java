/*
 * Base NotifyDealer whose helpers return fixed values: a progress gap of 0, empty strings for
 * progress text and the application name, and null for any method lookup.
 */
package com.vivo.upgradelibrary.upmode.notifymode;

import android.content.Context;

import java.lang.reflect.Method;

/** @hide */
public abstract class BaseNotifyDealer implements NotifyDealer {

    @Override
    public int getNotifyProgressGap() {
        return 0;
    }

    protected String getCreateUpdateNotificationProgress(int progress, long max) {
        return "";
    }

    public static String getApplicationName(Context context) {
        return "";
    }

    public static Method getObjectMethod(Class<?> clz, String methodName,
            Class<?>... parameterTypes) {
        return null;
    }

}
