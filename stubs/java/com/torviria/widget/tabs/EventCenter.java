package com.torviria.widget.tabs;

/** Stand-in for the maker UI kit's tab style lookups: the indicator offset used in large-font mode. */
public final class EventCenter {
    private EventCenter() {
    }

    public static int getIndicatorOffsetResId() {
        return R.dimen.torviria_vtablayout_item_indicator_offset;
    }
}
