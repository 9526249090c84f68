package com.torviria.core.utils;

/**
 * Stand-in for the maker UI kit's device-type check (called by its obfuscated name): whether this
 * is one of the maker's phones, known by the maker OS version the system names (w_2); a host
 * without it is another maker's phone.
 */
public final class k_2 {

    private k_2() {
    }

    /** Whether the device is one of the maker's phones. */
    public static boolean q() {
        return w_2.b() > 0f;
    }
}
