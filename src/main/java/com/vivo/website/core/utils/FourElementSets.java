package com.vivo.website.core.utils;

import java.util.Set;

public final class FourElementSets {
    /**
     * Returns an unmodifiable set containing the given elements.
     *
     * @param e1 the first element to be stored in the returned set
     * @param e2 the second element to be stored in the returned set
     * @param e3 the third element to be stored in the returned set
     * @param e4 the fourth element to be stored in the returned set
     * @return an unmodifiable set containing the elements
     * @throws NullPointerException if any element is null
     * @throws IllegalArgumentException if any element is given twice
     */
    public static Set of(Object e1, Object e2, Object e3, Object e4) {
        // Elements are checked in argument order, so of(a, a, null, b) throws
        // IllegalArgumentException for the duplicate before the null is reached.
        return UnmodifiableSets.toUnmodifiableSet(new Object[]{e1, e2, e3, e4});
    }
}
