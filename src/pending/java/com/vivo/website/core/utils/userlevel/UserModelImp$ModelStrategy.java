/*
 * Kotlin-style enum of three strategy constants that exposes a cached EnumEntries list of its
 * values through getEntries.
 */
package com.vivo.website.core.utils.userlevel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserModelImp$ModelStrategy {
    FULL,
    VISITOR,
    DISABLED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UserModelImp$ModelStrategy> getEntries() {
        return $ENTRIES;
    }
}
