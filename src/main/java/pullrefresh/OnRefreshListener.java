package pullrefresh;

/**
 * Pull-to-refresh callback of PullRecyclerView. The list takes one but does not call it yet.
 */
public interface OnRefreshListener {
}
