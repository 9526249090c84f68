/*
 * Holds a private static lock object; init has an empty body.
 */
package com.vivo.website.core.utils;

public class LockUtils {
    private static final Object lock = new Object();

    public static void init() {
    }
}
