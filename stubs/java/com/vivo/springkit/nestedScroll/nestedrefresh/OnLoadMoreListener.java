package com.vivo.springkit.nestedScroll.nestedrefresh;

/** Stand-in for the spring kit's load-more callback: the list reached its end. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
