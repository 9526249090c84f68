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

    public static int size(Object[] array) {
        return array == null ? 0 : array.length;
    }

    /** The entry at the index, or the default when the array is missing, too short or holds null there. */
    public static int getOrDefault(Integer[] array, int index, int defaultValue) {
        if (array == null || index < 0 || index >= array.length || array[index] == null) {
            return defaultValue;
        }
        return array[index];
    }

    public static <T> T[] toArray(java.util.List<T> list, T[] array) {
        return list == null ? array : list.toArray(array);
    }

    public static int getSize(float[] array) {
        return array == null ? 0 : array.length;
    }
}
