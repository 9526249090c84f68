package com.torviria.core.utils;

/**
 * Stand-in for the maker UI kit's null-safe array and list sizes.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** Adds all of source to target, when both are there. */
    public static <T> void addAll(java.util.List<T> target, java.util.List<T> source) {
        if (target != null && source != null) {
            target.addAll(source);
        }
    }

    public static int getSize(float[] array) {
        return array == null ? 0 : array.length;
    }
}
