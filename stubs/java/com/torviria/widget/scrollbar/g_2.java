package com.torviria.widget.scrollbar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the maker UI kit's fast-scroller builder (short names as the app calls them): set
 * up on a list, {@link #d} sets the scroller's padding and {@link #a} builds it.
 */
public class g_2 {

    private final RecyclerView list;
    private final int[] padding = new int[4];

    public g_2(RecyclerView list) {
        this.list = list;
    }

    /** Padding of the scroller's track: left, top, right, bottom. */
    public g_2 d(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        return this;
    }

    public f_2 a() {
        return new f_2(list, padding);
    }
}
