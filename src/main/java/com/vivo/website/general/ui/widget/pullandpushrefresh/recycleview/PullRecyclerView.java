/*
 * Extends RecyclerView with pull-to-refresh and load-more. setAdapter wraps the caller's adapter
 * in a PullRecyclerViewAdapter that carries the refresh header and footer, and an observer on the
 * inner adapter toggles the empty view and forwards item changes to the wrapper with shifted
 * positions. Touch moves are halved and fed to the refresh header, and releasing the finger calls
 * its canRefresh. onScrolled calls the load-more listener once the last visible position nears the
 * end, then blocks further calls until setNoMore clears loadingMore. setRefreshHeader and
 * setLoadMoreFooter must come before setAdapter, and setLoadMoreEnabled after it.
 */
package com.vivo.website.general.ui.widget.pullandpushrefresh.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.widget.pullandpushrefresh.interfaces.RefreshHeader;
import com.vivo.website.core.widget.pullandpushrefresh.interfaces.WalletRefreshFooter;

import footer.LoadMoreCallback;
import footer.PullRefreshHeader;
import pullrefresh.OnLoadMoreListener;
import pullrefresh.OnRefreshListener;

public class PullRecyclerView extends RecyclerView {

    /**
     * Handed to the wrapper in setAdapter; most touch and scroll paths dereference it directly, so
     * it must not be null.
     */
    private PullRefreshHeader refreshHeader;
    private LoadMoreCallback loadMoreFooter;
    /**
     * The view from loadMoreFooter.getFootView(); the wrapper shows it as the footer row, and
     * setNoMore and onScrolled hide or show it.
     */
    private View footerView;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing = false;
    /**
     * Set when onScrolled triggers onLoadMore and cleared only in setNoMore, so each page load
     * must end with a setNoMore call before the next one can start.
     */
    private boolean loadingMore = false;
    /**
     * Chooses how early loading starts: 12 positions before the end instead of 2.
     */
    private boolean perLoadEnabled = false;
    private View emptyView;
    /**
     * Registered on the inner adapter, not the wrapper, so it sees positions without the header or
     * footer.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new PullDataObserver();

    /**
     * Mirrors inner adapter events onto the wrapper and keeps the empty view in sync with the
     * data.
     */
    private class PullDataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            Adapter adapter = getAdapter();
            // Counts come from the inner adapter, so the header and footer never keep the list
            // visible when the data is empty; the list and the empty view swap visibility.
            if (adapter instanceof PullRecyclerViewAdapter) {
                PullRecyclerViewAdapter pullRecyclerViewAdapter = (PullRecyclerViewAdapter) adapter;
                if (pullRecyclerViewAdapter.getInnerAdapter() != null && emptyView != null) {
                    if (pullRecyclerViewAdapter.getInnerAdapter().getItemCount() == 0) {
                        emptyView.setVisibility(VISIBLE);
                        PullRecyclerView.this.setVisibility(GONE);
                    } else {
                        emptyView.setVisibility(GONE);
                        PullRecyclerView.this.setVisibility(VISIBLE);
                    }
                }
            } else if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(VISIBLE);
                    PullRecyclerView.this.setVisibility(GONE);
                } else {
                    emptyView.setVisibility(GONE);
                    PullRecyclerView.this.setVisibility(VISIBLE);
                }
            }
            // A full change is passed on so the wrapper rebinds its header, items and footer.
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Inner positions shift by getHeaderCount() plus one leading slot: with 2 headers, an
            // insert at 3 is reported at 6.
            wrapAdapter.
                    notifyItemRangeInserted(positionStart + wrapAdapter.getHeaderCount() + 1, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + wrapAdapter.getHeaderCount() + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.getHeaderCount() + 1, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int headerCount = wrapAdapter.getHeaderCount();
            // A move is reported as a change over the span covering both ends: from 5 to 2 with 1
            // item and no headers marks positions 3 to 6.
            wrapAdapter.notifyItemRangeChanged(Math.min(fromPosition, toPosition) + headerCount + 1, Math.abs(toPosition - fromPosition) + itemCount);
        }
    }

    /**
     * -1 means no gesture is being tracked; onTouchEvent then seeds it from the next event it
     * receives.
     */
    private float lastTouchY = -1; // 触点位置
    private boolean noMore = false;
    private int accumulatedDy = 0;
    private boolean resetOnIdle = true;
    /**
     * Running sum of vertical dy, clamped at 0, that type-1 headers receive in onScrolled.
     */
    private int verticalScrollOffset = 0;
    private int horizontalScrollOffset = 0;
    /**
     * The adapter actually set on RecyclerView; null until setAdapter and again after
     * setAdapter(null).
     */
    private PullRecyclerViewAdapter wrapAdapter;
    /**
     * Halved finger travel since the gesture started, passed to the header with each move.
     */
    private float moveDistance;
    /**
     * True while dataObserver is on the inner adapter; it keeps registration single and makes
     * setRefreshHeader throw once an adapter is set.
     */
    private boolean observerRegistered;
    private int activePointerId;

    public PullRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Field initializers have already run, so both flags are still true here and a default header
     * and footer are always installed; touchSlop is the system threshold onInterceptTouchEvent
     * compares against.
     */
    private void initViews() {
        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (pullRefreshEnabled) {
            setRefreshHeader(new RefreshHeader(getContext()));
        }
        if (loadMoreEnabled) {
            setLoadMoreFooter(new WalletRefreshFooter(getContext(), null));
        }
    }

    private void accumulateScroll(int itemPosition, int dy) {
        // With resetOnIdle set, only downward scrolls (positive dy) add up; otherwise only upward
        // ones do.
        if ((resetOnIdle && dy > 0) || (!resetOnIdle && dy < 0)) {
            accumulatedDy += dy;
        }
    }

    /**
     * Expects at least one element, since it starts from index 0.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Returns true without a layout manager; otherwise it reports whether the visible span exceeds
     * the inner item count, e.g. fully visible 0..4 with 10 items gives 4 > 10, false. Needs
     * wrapAdapter once a layout manager is set.
     */
    private boolean isScrollable() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return true;
        }
        return getVisibleItemCount() > wrapAdapter.getInnerAdapter().getItemCount();
    }

    /**
     * For LinearLayoutManager and its subclasses this is last minus first completely visible
     * position, so 0..4 gives 4 and no fully visible item (-1, -1) gives 0; other managers report
     * attached children, header and footer included.
     */
    private int getVisibleItemCount() {
        final LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            final int firstVisibleItem = manager.findFirstCompletelyVisibleItemPosition();
            final int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
            return lastVisibleItem - firstVisibleItem;
        } else {
            return layoutManager.getChildCount();
        }
    }

    /**
     * Wrapper position of the last visible child, header and footer included, refreshed on each
     * onScrolled.
     */
    private int lastVisiblePosition;

    /**
     * Resolved on the first onScrolled and not re-checked once set, so swapping layout managers
     * later keeps the first type.
     */
    protected LayoutManagerType layoutManagerType;

    public enum LayoutManagerType {
        LinearLayout,
        StaggeredGridLayout,
        GridLayout
    }

    private int[] lastPositions;
    private OnLoadMoreListener loadMoreListener;

    /**
     * True when the header view has a parent, i.e. it is currently bound as a list row.
     */
    public boolean isRefreshHeaderShown() {
        return pullRefreshEnabled && refreshHeader.getHeaderView().getParent() != null;
    }

    /**
     * 已经没有更多数据了
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        // Footers other than WalletRefreshFooter are removed from or re-added to the wrapper; a
        // WalletRefreshFooter stays in place and only changes visibility.
        if (!(footerView instanceof WalletRefreshFooter)) {
            if (noMore) {
                if (wrapAdapter != null && wrapAdapter.getFooterView() != null) {
                    wrapAdapter.removeFooterView();
                }
            } else {
                if (wrapAdapter != null && wrapAdapter.getFooterView() == null) {
                    wrapAdapter.addFooterView(footerView);
                }
            }
        }

        // Ends whichever operation is running; a running refresh wins and leaves loadingMore set
        // until a later call. Clearing loadingMore here is what lets onScrolled request another
        // page.
        if (refreshing) {
            refreshing = false;
            refreshHeader.resetHeader();
        } else if (loadingMore) {
            loadingMore = false;
            loadMoreFooter.onComplete();
        }
        footerView.setVisibility(GONE);
        if (isScrollable()) {
            // 足够显示的情况下，添加的时候不显示noMore，添加完移除的时候再显示noMore
        } else {
            // When the rows do not exceed the screen and no more data exists, the footer's end
            // state is started at once.
            if (this.noMore) {
                loadMoreFooter.startLoading();
            }
        }
    }

    /**
     * Each attach re-evaluates the footer: hidden while isScrollable holds, otherwise shown and
     * started when noMore is set.
     */
    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        LogUtils.debug("PullRecyclerView", "onChildAttachedToWindow");
        if (isScrollable()) {
            footerView.setVisibility(GONE);
        } else if (noMore) {
            LogUtils.debug("PullRecyclerView", "onChildAttachedToWindow onNomore");
            footerView.setVisibility(VISIBLE);
            loadMoreFooter.startLoading();
        }
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        LogUtils.debug("PullRecyclerView", "onChildDetachedFromWindow");

        // Detaching rows changes the same counts, so the same rule runs again.
        if (isScrollable()) {
            footerView.setVisibility(GONE);
        } else if (noMore) {
            footerView.setVisibility(VISIBLE);
            loadMoreFooter.startLoading();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers what onDetachedFromWindow removed, then calls onChanged because changes
        // made while detached were not observed.
        if (wrapAdapter != null && !observerRegistered) {
            wrapAdapter.getInnerAdapter().registerAdapterDataObserver(dataObserver);
            observerRegistered = true;
            dataObserver.onChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering lets the inner adapter drop its reference to this view's observer while
        // the view is detached.
        if (wrapAdapter != null && dataObserver != null) {
            if (observerRegistered) {
                wrapAdapter.getInnerAdapter().unregisterAdapterDataObserver(dataObserver);
                observerRegistered = false;
            }
        }
    }

    private int touchSlop;
    private float downX;
    private float downY;
    private boolean horizontalScrolling;

    /**
     * Stops intercepting once horizontal travel passes the touch slop and exceeds vertical travel,
     * so horizontally scrolling children keep the gesture: dx 20 and dy 5 with slop 8 qualifies.
     * The decision holds until the next down, up or cancel.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                horizontalScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalScrolling) {
                    return false;
                } else {
                    final float curX = ev.getX();
                    final float curY = ev.getY();
                    final float dx = Math.abs(curX - downX);
                    final float dy = Math.abs(curY - downY);
                    if (dx > touchSlop && dx > dy) {
                        horizontalScrolling = true;
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                horizontalScrolling = false;
                break;
            case MotionEvent.ACTION_UP:
                horizontalScrolling = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LayoutManager layoutManager = getLayoutManager();

        // 首次滚动时确定LayoutManager类型
        if (layoutManagerType == null) {
            // GridLayoutManager extends LinearLayoutManager, so grids take this branch too; both
            // cases call the same methods.
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LayoutManagerType.LinearLayout;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LayoutManagerType.GridLayout;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LayoutManagerType.StaggeredGridLayout;
            } else {
                // Any other manager makes the first scroll fail with this exception.
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        int scrollPosition = 0;
        switch (layoutManagerType) {
            case LinearLayout:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                scrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                break;
            case GridLayout:
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                scrollPosition = gridLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                break;
            case StaggeredGridLayout:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Allocated once with the span count of the first manager seen; the same array is
                // then overwritten by both queries.
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = findMax(lastPositions);

                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(lastPositions);
                // The scroll position is the largest first completely visible position across
                // spans.
                int firstVisibleItemPosition = findMax(lastPositions);
                scrollPosition = firstVisibleItemPosition;
                break;
            default:
                break;
        }

        accumulateScroll(scrollPosition, dy);
        horizontalScrollOffset += dx;
        verticalScrollOffset += dy;
        // Offsets never go below 0, and with resetOnIdle a scroll step with no vertical movement
        // resets the vertical offset to 0.
        horizontalScrollOffset = Math.max(horizontalScrollOffset, 0);
        verticalScrollOffset = Math.max(verticalScrollOffset, 0);
        if (resetOnIdle && dy == 0) {
            verticalScrollOffset = 0;
        }

        // 检测是否需要加载下一页
        if (loadMoreListener != null && loadMoreEnabled && !loadingMore && !noMore) {
            // Both counts come from the layout manager, so they include header and footer rows.
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            if (perLoadEnabled) {
                // Early loading: with 50 items and 8 children, a last visible position of 38 or
                // more triggers; totalItemCount > visibleItemCount keeps a list that fits on
                // screen from loading.
                if (visibleItemCount > 0 && lastVisiblePosition >= totalItemCount - 12 && totalItemCount > visibleItemCount) {
                    footerView.setVisibility(VISIBLE);
                    LogUtils.debug("PullRecyclerView", "per onLoading");
                    if (!loadingMore) {
                        LogUtils.debug("PullRecyclerView", "per onLoading start");
                        // Setting the flag before calling the listener blocks re-entry from the
                        // following scroll callbacks until setNoMore clears it.
                        loadingMore = true;
                        loadMoreFooter.finishLoading();
                        loadMoreListener.onLoadMore();
                    }
                }
            } else {
                // Default threshold: with 50 items the last visible position must reach 48.
                if (visibleItemCount > 0 && lastVisiblePosition >= totalItemCount - 2 && totalItemCount > visibleItemCount) {
                    footerView.setVisibility(VISIBLE);
                    LogUtils.debug("PullRecyclerView", "onLoading2");
                    if (!loadingMore) {
                        LogUtils.debug("PullRecyclerView", "onLoading2 more");
                        loadingMore = true;
                        loadMoreFooter.finishLoading();
                        loadMoreListener.onLoadMore();
                    }
                }
            }

        }

        // Type-1 headers also follow downward content scrolling, receiving the clamped vertical
        // offset.
        if (isRefreshHeaderShown() && dy > 0 && refreshHeader.getType() == 1 && !refreshing) {
            refreshHeader.onScroll(dy, verticalScrollOffset);
        }
    }

    /**
     * Finger movement is halved before it reaches the header, so a 40px drag gives dy 20. The
     * event is always passed to RecyclerView afterwards, so normal scrolling continues alongside.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the down event was not seen here, the first event of any kind starts tracking.
        if (lastTouchY == -1) {
            lastTouchY = ev.getY();
            activePointerId = ev.getPointerId(0);
            moveDistance = 0;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                activePointerId = ev.getPointerId(0);
                moveDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                int activePointerIndex = ev.findPointerIndex(activePointerId);
                // If the tracked pointer is gone from the event, tracking falls back to the first
                // pointer.
                if (activePointerIndex == -1) {
                    activePointerId = ev.getPointerId(0);
                    activePointerIndex = 0;
                }
                final int y = (int) ev.getY(activePointerIndex);
                float dy = (y - lastTouchY) / 2f; // 滑动距离的一半
                lastTouchY = y; // 记录本次触点位置

                moveDistance += dy; // 累计滑动距离
                // 如果headerView显示的情况下，下拉刷新头部随手指移动
                if (isRefreshHeaderShown() && pullRefreshEnabled && !refreshing) {
                    // Type 0 headers move with every step; type 1 headers move only when pulling
                    // past the top or pushing past the bottom, through overScrollBy with dy
                    // negated.
                    if (refreshHeader.getType() == 0) {
                        refreshHeader.onScroll(dy, moveDistance);
                    } else if (refreshHeader.getType() == 1) {
                        if ((dy > 0 && !canScrollVertically(-1)) || (dy < 0 && !canScrollVertically(1))) {
                            overScrollBy(0, (int) -dy, 0, 0, 0, 0, 0, (int) moveDistance, true);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                final int pointerIndex = ev.getActionIndex();
                // A new finger takes over tracking from its own position, so the header does not
                // jump.
                activePointerId = ev.getPointerId(pointerIndex);
                lastTouchY = (int) ev.getY(pointerIndex);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resets the sentinel so the next gesture re-seeds lastTouchY and moveDistance.
                lastTouchY = -1;
                activePointerId = -1;
                if (isRefreshHeaderShown() && pullRefreshEnabled && !refreshing) {
                    if (refreshHeader != null) {
                        refreshHeader.canRefresh();  // 更新状态机并展示UI
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Touch-driven vertical overscroll is reported to the header; deltaY arrives negated from
        // onTouchEvent, so a 20px downward drag (dy 10) shows up here as -10.
        if (deltaY != 0 && isTouchEvent) {
            refreshHeader.onScroll(deltaY, moveDistance);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null && dataObserver != null) {
            if (observerRegistered) {
                wrapAdapter.getInnerAdapter().unregisterAdapterDataObserver(dataObserver); // 防止多次注册观察者
            }
        }
        // A null adapter clears both the list and the wrapper.
        if (adapter == null) {
            super.setAdapter(null);
            wrapAdapter = null;
            return;
        }
        // A plain adapter is wrapped in a PullRecyclerViewAdapter, which adds the refresh header
        // and the footer around it.
        wrapAdapter = adapter instanceof PullRecyclerViewAdapter ? (PullRecyclerViewAdapter) adapter : new PullRecyclerViewAdapter(adapter);
        super.setAdapter(wrapAdapter);

        wrapAdapter.getInnerAdapter().registerAdapterDataObserver(dataObserver);
        if (dataObserver != null) {
            dataObserver.onChanged();  // 检查是否需要显示emptyView
        }
        observerRegistered = true;
        // The header reaches the wrapper only here, which is why setRefreshHeader must precede
        // setAdapter.
        wrapAdapter.setRefreshHeader(refreshHeader);

        // The footer is added once; a wrapper that already has a footer keeps it.
        if (loadMoreEnabled && wrapAdapter.getFooterCount() == 0) {
            wrapAdapter.addFooterView(footerView);
        }
    }

    public void setEmptyView(View emptyView) {
        // onChanged runs at once so visibility matches the current data; it also refreshes the
        // wrapper.
        this.emptyView = emptyView;
        dataObserver.onChanged();
    }

    public void setLScrollListener(ScrollListener scrollListener) {
    }

    public interface ScrollListener {
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        // Must follow setAdapter, or this throws.
        if (wrapAdapter == null) {
            throw new NullPointerException("PullRecyclerViewAdapter cannot be null, please make sure the variable mWrapAdapter have been initialized.");
        }
        this.loadMoreEnabled = loadMoreEnabled;
        // Disabling removes the footer from the wrapper; enabling again only sets the flag, and
        // the footer comes back through setAdapter or setNoMore(false).
        if (!loadMoreEnabled) {
            if (wrapAdapter != null) {
                wrapAdapter.removeFooterView();
            } else {
                loadMoreFooter.resetFooter();
            }
        }
    }

    public void setLoadMoreFooter(LoadMoreCallback baseRefreshFooter) {
        // Call before setAdapter, which adds the current footerView; the view starts hidden until
        // loading shows it.
        loadMoreFooter = baseRefreshFooter;
        footerView = loadMoreFooter.getFootView();
        footerView.setVisibility(GONE);
        // Existing params are copied into RecyclerView.LayoutParams so the view can sit in the
        // list; without any, it spans the width and wraps its height.
        ViewGroup.LayoutParams lp = footerView.getLayoutParams();
        if (lp != null) {
            footerView.setLayoutParams(new LayoutParams(lp));
        } else {
            footerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
    }

    public void setPerLoadEnabled(boolean perLoadEnabled) {
        this.perLoadEnabled = perLoadEnabled;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        // Gates header movement and isRefreshHeaderShown; the header stays in the wrapper either
        // way.
        this.pullRefreshEnabled = pullRefreshEnabled;
    }


    public void setRefreshHeader(PullRefreshHeader headerView) {
        if (observerRegistered) {
            throw new RuntimeException("setRefreshHeader must been invoked before setting the adapter.");
        }
        this.refreshHeader = headerView;
    }
}
