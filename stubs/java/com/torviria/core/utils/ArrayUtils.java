package com.torviria.core.utils;

import java.util.List;

/**
 * Stand-in for the maker UI kit's array helpers: bounds-safe reads and swaps.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static int getInt(int[] array, int index, int def) {
        return array != null && index >= 0 && index < array.length ? array[index] : def;
    }

    public static <T> T safeGet(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static <T> void swap(T[] array, int i, int j) {
        if (array == null || i < 0 || j < 0 || i >= array.length || j >= array.length) {
            return;
        }
        T t = array[i];
        array[i] = array[j];
        array[j] = t;
    }
}
