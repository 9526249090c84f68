/*
 * Singleton check that accepts a message type only when it is one of the integers 1 through 5;
 * every other value is rejected.
 */
package com.vivo.website.unit.message;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MessageTypeFilter {
    public static final MessageTypeFilter INSTANCE = new MessageTypeFilter();
    private MessageTypeFilter() {}
    
    private final static List<Integer> allowedTypes = CollectionsKt.listOf(new Integer[]{1, 2, 3, 4, 5});
    public final boolean isAllowedType(int type) {
        return allowedTypes.contains(type);
    }
}
