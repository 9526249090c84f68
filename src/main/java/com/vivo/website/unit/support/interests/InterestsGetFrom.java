/*
 * Each source carries a fixed request value from 1 to 3; use getValue, since the ordinal runs from
 * 0 to 2.
 */
package com.vivo.website.unit.support.interests;

/**
 *  卡劵来源
 */
public enum InterestsGetFrom {
    INTERESTS_GET_REQUEST_FROM_SUPPORT(1),
    INTERESTS_GET_REQUEST_FROM_EW_DETAIL(2),
    INTERESTS_GET_REQUEST_FROM_INTERESTS_DETAIL(3);

    private final int value;

    InterestsGetFrom(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
