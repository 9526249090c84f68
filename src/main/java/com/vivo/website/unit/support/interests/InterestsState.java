/*
 * The values skip 2, so getValue and ordinal differ: INTERESTS_STATUES_EXPIRED has ordinal 2 but
 * value 3.
 */
package com.vivo.website.unit.support.interests;

/**
 *  卡劵状态
 */
public enum InterestsState {
    INTERESTS_STATUES_EFFECT(0),
    INTERESTS_STATUES_USED(1),
    INTERESTS_STATUES_EXPIRED(3),
    INTERESTS_STATUES_AVAILABLE(4),
    INTERESTS_STATUES_TIMEOUT(5);

    private final int value;

    InterestsState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
