package com.vivo.security;

import android.content.Context;

/**
 * Stand-in for the security SDK's start-up call: there is nothing to set up on this host, so it
 * reports success.
 */
public final class b {
    private b() {
    }

    public static boolean a(Context context) {
        return context != null;
    }
}
