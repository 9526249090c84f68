package com.torviria.widget.scrollbar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the maker UI kit's fast scroller of a list (short names as the app calls them):
 * {@link #h0} lets it be dragged, {@link #i0} shows it, {@link #L} follows the layout around the
 * list when that is pulled. The list keeps its own vertical scroll bar, which this turns on.
 */
public class f_2 {

    private final RecyclerView list;
    private final int[] padding;
    private boolean draggable;
    private float pull;

    f_2(RecyclerView list, int[] padding) {
        this.list = list;
        this.padding = padding.clone();
    }

    public void h0(boolean draggable) {
        this.draggable = draggable;
    }

    public void i0(boolean visible) {
        list.setVerticalScrollBarEnabled(visible);
    }

    public void L(float pull) {
        this.pull = pull;
    }
}
