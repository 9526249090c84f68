/*
 * Load-more footer with three states: Loading shows the spinner layout, NoMore shows the
 * end-of-list layout, and Normal hides the whole footer. finishLoading and onComplete both map to
 * Normal, so the footer is hidden once initView has run, and it returns itself as the footer view.
 */
package com.vivo.website.general.ui.widget.pullandpushrefresh.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.website.general.ui.R;
import com.vivo.website.general.ui.widget.ProgressBarHelper;

import pullrefresh.LoadMoreFooter;

/**
 *  自定义的加载更多的View
 */
public class WalletRefreshFooter extends RelativeLayout implements LoadMoreFooter {
    public enum State {
        Normal, NoMore, Loading
    }

    private View loadingLayout;
    private View noMoreLayout;

    public WalletRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public View getFootView() {
        return this;
    }

    @Override
    public void finishLoading() {
        onComplete();
    }

    @Override
    public void onNoMore() {
        setState(State.NoMore);
    }

    @Override
    public void onLoading() {
        setState(State.Loading);
    }

    /**
     * Must run before setState, which reads the two layouts found here; only the three-argument
     * constructor calls it, and the two-argument one delegates to it.
     */
    public void initView() {
        setOnClickListener(null);
        View rootView = View.inflate(getContext(), R.layout.ui_common_recycleview_refresh_footer, this);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        noMoreLayout = rootView.findViewById(R.id.no_more_layout);
        VProgressBar progressBar = rootView.findViewById(R.id.list_footer_progressbar);
        ProgressBarHelper.setup(progressBar);

        finishLoading();
    }

    @Override
    public void onComplete() {
        setState(State.Normal);
    }

    public void setState(State status) {
        switch (status) {
            case Loading:
                this.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                noMoreLayout.setVisibility(View.GONE);
                break;
            case NoMore:
                this.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                noMoreLayout.setVisibility(View.VISIBLE);
                break;
            // Normal hides only the footer itself, leaving the inner layouts as the last state set
            // them.
            default:
                this.setVisibility(View.GONE);
                break;
        }
    }

    public WalletRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
