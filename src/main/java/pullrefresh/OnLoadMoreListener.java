package pullrefresh;

/**
 * Called by PullRecyclerView when the list is scrolled near its end and the next page should load.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
