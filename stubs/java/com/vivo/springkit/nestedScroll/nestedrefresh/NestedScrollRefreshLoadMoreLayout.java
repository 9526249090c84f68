package com.vivo.springkit.nestedScroll.nestedrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.vivo.springkit.nestedScroll.NestedScrollLayout;

/**
 * Stand-in for the spring kit's refresh and load-more layout: pulling the list down at its top
 * starts a refresh (header shown, refresh listener called), scrolling on at its end starts
 * loading more (footer shown, load-more listener called). The app ends them with
 * setRefreshing(false) and setLoadingMore(false, state), state 2 meaning nothing more to load.
 */
public class NestedScrollRefreshLoadMoreLayout extends NestedScrollLayout {
    public static final int STATE_NO_MORE = 2;
    private RefreshHeaderLayoutAdapter header;
    private LoadMoreFooterLayoutAdapter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    public NestedScrollRefreshLoadMoreLayout(Context context) {
        super(context);
    }

    public NestedScrollRefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollRefreshLoadMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeaderLayoutAdapter) {
            header = (RefreshHeaderLayoutAdapter) child;
            place(child, Gravity.TOP);
        } else if (child instanceof LoadMoreFooterLayoutAdapter) {
            footer = (LoadMoreFooterLayoutAdapter) child;
            place(child, Gravity.BOTTOM);
        }
    }

    private static void place(View child, int gravity) {
        if (child.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity = gravity;
        }
        child.setVisibility(GONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (header != null) {
            header.setVisibility(refreshing ? VISIBLE : GONE);
            if (refreshing) {
                header.a();
            } else {
                header.g();
                header.f();
            }
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends a refresh; {@code success} tells whether new data came (the header shows no result). */
    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }

    public void setLoadingMore(boolean loading, int state) {
        this.loadingMore = loading;
        if (footer == null) {
            return;
        }
        if (loading) {
            footer.setVisibility(VISIBLE);
            footer.a();
        } else if (state == STATE_NO_MORE) {
            footer.setVisibility(VISIBLE);
            footer.d();
        } else {
            footer.setVisibility(GONE);
        }
    }

    /** Shows or hides the load-more footer (a list that fits on screen needs none). */
    public void setLoadMoreFooterVisible(boolean visible) {
        if (footer != null) {
            footer.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onOverScroll(View target, int dyUnconsumed, int type) {
        if (type != ViewCompat.TYPE_TOUCH) {
            return;
        }
        if (dyUnconsumed < 0 && refreshEnabled && !refreshing && !loadingMore) {
            setRefreshing(true);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (dyUnconsumed > 0 && loadMoreEnabled && !loadingMore && !refreshing) {
            setLoadingMore(true, 0);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }
}
