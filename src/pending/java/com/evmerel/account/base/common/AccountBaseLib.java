/*
 * Holds one process-wide Context for the library. init stores it on its first non-null call,
 * getContext throws until then, and isContextNull checks the same state without throwing.
 */
package com.evmerel.account.base.common;

import android.content.Context;

import com.evmerel.account.base.utils.AccountLog;

public class AccountBaseLib {
    public static final String VERSION = "TOBEREPLACED";
    public static Context sContext;

    public static Context getContext() {
        if (sContext == null) {
            throw new RuntimeException("you must call AccountBaseLib.init before using libs !!!");
        }

        return sContext;
    }

    public static void init(Context context) {
        if (context != null) {
            // Only the first successful init sets the context; later calls with a different
            // context are ignored.
            if (sContext == null) {
                Context appContext = context.getApplicationContext();
                // Prefers the application context and falls back to the given context when
                // getApplicationContext returns null.
                sContext = appContext != null ? appContext : context;
            }
        } else {
            throw new RuntimeException("AccountBaseLib init failed because context null !!!");
        }
    }

    public static boolean isContextNull() {
        if (sContext == null) {
            AccountLog.debug("AccountBaseLib", "null of context");
            return true;
        } else {
            return false;
        }
    }
}
