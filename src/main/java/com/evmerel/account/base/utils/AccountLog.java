/*
 * Static logging helpers that add the prefix "AccountSDK-" to each tag and send messages through
 * VLog. If the VLog call throws anything, the same tag, message and throwable go to
 * android.util.Log at the same level instead.
 */
package com.evmerel.account.base.utils;

import android.util.Log;

import vivo.util.VLog;

public class AccountLog {


    public static void debug(String tag, String msg) {

        try {
            // Catching Throwable rather than Exception means errors, not only exceptions, also
            // fall back to android.util.Log.
            VLog.d("AccountSDK-" + tag, msg);
        } catch (Throwable e) {
            Log.d("AccountSDK-" + tag, msg);
        }

    }

    public static void error(String tag, String msg) {

        try {
            VLog.e("AccountSDK-" + tag, msg);
        } catch (Throwable e) {
            Log.e("AccountSDK-" + tag, msg);
        }

    }


    public static void info(String tag, String msg) {

        try {
            VLog.i("AccountSDK-" + tag, msg);
        } catch (Throwable e) {
            Log.i("AccountSDK-" + tag, msg);
        }

    }

    public static void warn(String tag, String msg) {

        try {
            VLog.w("AccountSDK-" + tag, msg);
        } catch (Throwable e) {
            Log.w("AccountSDK-" + tag, msg);

        }

    }

    public static void error(String tag, String msg, Throwable tw) {
        try {
            // The message gets "AccountSDK-Exception" prepended with no separator, so a msg of
            // "timeout" logs as "AccountSDK-Exceptiontimeout".
            VLog.e("AccountSDK-" + tag, "AccountSDK-Exception" + msg, tw);
        } catch (Throwable e) {
            Log.e("AccountSDK-" + tag, "AccountSDK-Exception" + msg, tw);
        }

    }

    public static void warn(String tag, String msg, Throwable tw) {

        try {
            // Unlike the error variant, this passes msg unchanged.
            VLog.w("AccountSDK-" + tag, msg, tw);
        } catch (Throwable e) {
            Log.w("AccountSDK-" + tag, msg, tw);
        }

    }
}
