/*
 * Pull-to-refresh header that shows either a static image or a small styled progress bar, never
 * both. onFinishInflate resolves both views, so the toggle methods rely on inflation having
 * finished. a() switches to the progress bar, while f() and g() have identical bodies that bring
 * back the static image.
 */
package com.vivo.website.core.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.springkit.nestedScroll.nestedrefresh.RefreshHeaderLayoutAdapter;
import com.vivo.website.core.widget.ProgressBarStyles;
import com.vivo.website.general.core.R;

public class CommonRefreshHeaderView extends RefreshHeaderLayoutAdapter {
    private VProgressBar progressBar;
    private ImageView staticHeaderImage;

    public CommonRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the static image with the progress bar.
     */
    public void a() {
        this.staticHeaderImage.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress bar with GONE so it takes no space, and shows the static image again.
     */
    public void f() {
        this.staticHeaderImage.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * Same effect as f().
     */
    public void g() {
        this.staticHeaderImage.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.progressBar = (VProgressBar)this.findViewById(R.id.list_header_progressbar);
        ProgressBarStyles.applySmallStyle(this.progressBar);
        this.staticHeaderImage = (ImageView)this.findViewById(R.id.list_static_header_img);
    }
}
