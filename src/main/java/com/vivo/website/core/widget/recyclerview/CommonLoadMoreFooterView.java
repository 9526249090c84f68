/*
 * Load-more footer for the springkit nested-refresh layout that swaps between a loading layout and
 * a no-more layout. onFinishInflate looks up both layouts and applies the small progress bar
 * style. a() and d() only toggle visibility and depend on that lookup having run, since the fields
 * stay null until then.
 */
package com.vivo.website.core.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.springkit.nestedScroll.nestedrefresh.LoadMoreFooterLayoutAdapter;
import com.vivo.website.core.widget.ProgressBarStyles;
import com.vivo.website.general.core.R;

public class CommonLoadMoreFooterView extends LoadMoreFooterLayoutAdapter {
    private View loadingLayout;
    private View noMoreLayout;

    public CommonLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CommonLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the loading layout and removes the no-more layout from layout.
     */
    public void a() {
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.noMoreLayout.setVisibility(View.GONE);
    }

    /**
     * Inverse of a(): hides the loading layout with GONE so it takes no space, and shows the
     * no-more layout.
     */
    public void d() {
        this.loadingLayout.setVisibility(View.GONE);
        this.noMoreLayout.setVisibility(View.VISIBLE);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.loadingLayout = this.findViewById(R.id.loading_layout);
        this.noMoreLayout = this.findViewById(R.id.no_more_layout);
        VProgressBar progressBar = (VProgressBar)this.findViewById(R.id.list_footer_progressbar);
        ProgressBarStyles.applySmallStyle(progressBar);
    }
}
