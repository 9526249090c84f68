package com.torviria.core.utils;

/**
 * Stand-in for the maker UI kit's null-safe array and list sizes.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static int getSize(float[] array) {
        return array == null ? 0 : array.length;
    }
}
