package com.vivo.website.core.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * 不可修改set工具类
 */
public final class UnmodifiableSets {
    /**
     * Returns an unmodifiable set containing all the given elements.
     *
     * @param elements the elements to be stored in the returned Set
     * @return an unmodifiable set containing the elements
     * @throws NullPointerException if any element is null or elements is null
     * @throws IllegalArgumentException if any element is given twice
     */
    public static Set toUnmodifiableSet(Object[] elements) {
        final Set set = new HashSet<>(elements.length);
        for (Object e : elements) {
            // Checked before add because HashSet itself would accept null.
            Objects.requireNonNull(e);
            if (!set.add(e)) {
                throw new IllegalArgumentException("duplicate element: " + e);
            }
        }
        // The wrapped set is local and never handed out, so the returned set cannot change.
        return Collections.unmodifiableSet(set);
    }
}
