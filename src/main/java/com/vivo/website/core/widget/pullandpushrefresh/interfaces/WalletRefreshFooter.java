/*
 * Implements a load-more footer with three display states. Normal hides the whole footer, Loading
 * shows the loading layout, and NoMore shows the no-more layout. The LoadMoreCallback methods each
 * map onto one of these states, and the footer starts hidden because init ends by resetting it.
 */
package com.vivo.website.core.widget.pullandpushrefresh.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.website.core.widget.ProgressBarStyles;
import com.vivo.website.general.core.R;

import footer.LoadMoreCallback;

public class WalletRefreshFooter extends RelativeLayout implements LoadMoreCallback {
    public enum State {
        Normal,
        NoMore,
        Loading
    }

    /**
     * Both layouts come from the inflated footer layout. setState switches between them only in
     * the visible states.
     */
    private View loadingLayout;
    private View noMoreLayout;

    public WalletRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WalletRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void startLoading() {
        setState(State.NoMore);
    }

    @Override
    public void finishLoading() {
        setState(State.Loading);
    }

    @Override
    public void resetFooter() {
        onComplete();
    }

    public void init() {
        setOnClickListener(null);
        // The layout is inflated with this view as parent, so it is attached here and the lookups
        // below search its children.
        View view = View.inflate(getContext(), R.layout.ui_common_recycleview_refresh_footer, this);
        loadingLayout = view.findViewById(R.id.loading_layout);
        noMoreLayout = view.findViewById(R.id.no_more_layout);
        VProgressBar loadingProgressBar = (VProgressBar) view.findViewById(R.id.list_footer_progressbar);
        ProgressBarStyles.applySmallStyle(loadingProgressBar);
        // resetFooter calls onComplete, which sets Normal, so the footer starts out GONE.
        resetFooter();
    }

    @Override
    public View getFootView() {
        return this;
    }

    @Override
    public void onComplete() {
        setState(State.Normal);
    }

    /**
     * Normal and any unmatched value only hide the whole footer, leaving the inner layouts as they
     * were. They stay that way until the next visible state is set.
     */
    public void setState(State state) {
        switch (state) {
            case Loading:
                setVisibility(VISIBLE);
                loadingLayout.setVisibility(VISIBLE);
                noMoreLayout.setVisibility(GONE);
                break;
            case NoMore:
                setVisibility(VISIBLE);
                loadingLayout.setVisibility(GONE);
                noMoreLayout.setVisibility(VISIBLE);
                break;
            case Normal:
            default:
                setVisibility(GONE);
                break;
        }
    }
}
