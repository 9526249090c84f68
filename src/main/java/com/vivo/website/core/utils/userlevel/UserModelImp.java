package com.vivo.website.core.utils.userlevel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Holds the user model modes: FULL after the privacy statement is agreed, VISITOR for the basic
 * features, DISABLED otherwise.
 */
public class UserModelImp {

    public enum ModelStrategy {
        FULL,
        VISITOR,
        DISABLED;

        /**
         * Built once from values(), so getEntries hands out one shared list instead of a new array
         * per call.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<ModelStrategy> getEntries() {
            return $ENTRIES;
        }
    }
}
