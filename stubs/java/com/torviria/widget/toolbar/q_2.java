package com.torviria.widget.toolbar;

import android.util.SparseIntArray;

/**
 * Stand-in for the maker UI kit's toolbar icon registry (called by its obfuscated name):
 * h() is the shared registry; f(iconCode, colorType, symbolType, drawableRes) names the
 * drawable that one of the kit's icon codes shows in a toolbar. VToolbar resolves an icon code
 * that is no resource id through it.
 */
public final class q_2 {
    private static final q_2 INSTANCE = new q_2();
    private final SparseIntArray icons = new SparseIntArray();

    private q_2() {
    }

    public static q_2 h() {
        return INSTANCE;
    }

    public q_2 f(int iconCode, int colorType, int symbolType, int drawableRes) {
        synchronized (icons) {
            icons.put(iconCode, drawableRes);
        }
        return this;
    }

    /** The drawable registered for the icon code, or 0. */
    int drawableOf(int iconCode) {
        synchronized (icons) {
            return icons.get(iconCode, 0);
        }
    }
}
