package com.vivo.website.core.utils;

import java.util.Set;

public final class SingleElementSets {

    /**
     * Returns an unmodifiable set containing only the specified object.
     *
     * @param e the sole object to be stored in the returned set.
     * @return an unmodifiable set containing only the specified object.
     */
    public static Set singleton(Object e) {
        // A null element throws NullPointerException from toUnmodifiableSet.
        return UnmodifiableSets.toUnmodifiableSet(new Object[]{e});
    }
}
