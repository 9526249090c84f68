package com.vivo.springkit.nestedScroll.nestedrefresh;

/** Stand-in for the spring kit's refresh callback: the user pulled the list to refresh it. */
public interface OnRefreshListener {
    void onRefresh();
}
