/*
 * Implements a pull-to-refresh header whose visible height is the layout height of an inflated
 * inner view, grown and shrunk by scroll deltas. An int state moves from normal (0) to ready (1)
 * once that height passes headerHeight. A release in the ready state enters refreshing (2).
 * resetHeader moves to done (3), then after two 500 ms delays the header animates back to 0 height
 * and returns to normal. The static image shows in states 0 and 1 and the progress bar in state 2.
 */
package com.vivo.website.core.widget.pullandpushrefresh.interfaces;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.website.core.widget.ProgressBarStyles;
import com.vivo.website.general.core.R;

import footer.PullRefreshHeader;

public class RefreshHeader  extends LinearLayout implements PullRefreshHeader {
    // 0 normal, 1 ready to refresh, 2 refreshing, 3 refresh done
    private int state = 0;

    private VProgressBar progressBar;
    private ImageView staticImage;
    private LinearLayout headerContent;
    private Handler handler = new Handler();
    /**
     * This height is measured once in init. It is the threshold for ready and refreshing and the
     * height the header holds while refreshing.
     */
    public int headerHeight;

    public RefreshHeader(Context context) {
        this(context, null);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The inner view starts at height 0, so nothing shows until it is pulled. Bottom gravity keeps
     * the content pinned to the lower edge as the height grows.
     */
    private void init() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        setLayoutParams(params);
        setPadding(0, 0, 0, 0);

        headerContent = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ui_common_recycleview_refresh_header, null);
        addView(headerContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);

        progressBar = (VProgressBar) headerContent.findViewById(R.id.list_header_progressbar);
        ProgressBarStyles.applySmallStyle(progressBar);

        staticImage = (ImageView) headerContent.findViewById(R.id.list_static_header_img);

        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        headerHeight = getMeasuredHeight();
    }

    /**
     * Animates over 300 ms from the current height, so an animation started mid-pull continues
     * smoothly from where the pull left off.
     */
    private void animateHeight(int toHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(this.getVisibleHeight(), toHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer)animation.getAnimatedValue();
                setVisibleHeight(value);
            }
        });
        animator.start();
    }

    /**
     * A positive y grows the header only while it sits at top 0. A negative y first lays it out at
     * top 0 and then shrinks it. With a height of 40 and y of -60, the sum is -20, which
     * setVisibleHeight clamps to 0.
     */
    @Override
    public void onScroll(float y, float dy) {
        int top = getTop();
        if (y > 0 && top == 0) {
            setVisibleHeight(getVisibleHeight() + (int)y);
        } else if (y < 0 && getVisibleHeight() > 0) {
            layout(getLeft(), 0, getRight(), getHeight());
            setVisibleHeight(getVisibleHeight() + (int)y);
        }
        // Only normal and ready are re-evaluated here, so scrolling during a refresh or in the
        // done state leaves that state alone.
        if (state <= 1) {
            if (getVisibleHeight() > headerHeight) {
                setReadyState();
            } else {
                setNormalState();
            }
        }
    }

    /**
     * Returns true only on the move from normal or ready into refreshing, which needs a height
     * above headerHeight. Otherwise the header collapses to 0 unless a refresh is already running,
     * in which case it settles at headerHeight.
     */
    @Override
    public boolean canRefresh() {
        boolean canRefresh = false;
        int oldHeight = getVisibleHeight();
        if (getVisibleHeight() > headerHeight && state < 2) {
            setState(2);
            canRefresh = true;
        }
        if (state == 2 && oldHeight > headerHeight) {
            animateHeight(headerHeight);
        }
        if (state != 2) {
            animateHeight(0);
        }
        if (state == 2) {
            animateHeight(headerHeight);
        }

        return canRefresh;
    }

    @Override
    public void resetHeader() {
        // State 3 changes neither view's visibility in setState, so the progress bar stays visible
        // through the 500 ms delay.
        setState(3);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefreshing();
            }
        }, 500);
    }

    public void setReadyState() {
        setState(1);
    }

    public void setNormalState() {
        setState(0);
    }

    public void finishRefreshing() {
        animateHeight(0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(0);
            }
        }, 500);
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    public int getState() {
        return state;
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * The pulled height is the inner view's layout height, not this view's own height.
     */
    public int getVisibleHeight() {
        LayoutParams layoutParams = (LayoutParams)headerContent.getLayoutParams();
        return layoutParams.height;
    }

    public int getVisibleWidth() {
        return 0;
    }

    /**
     * Setting the current state again does nothing.
     */
    public void setState(int style) {
        if (style == state) {
            return;
        }
        if(style == 0 || style == 1) {
            staticImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else if (style == 2) {
            staticImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        state = style;
    }

    /**
     * Negative heights are clamped to 0, so the inner view never gets a negative layout height.
     */
    public void setVisibleHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        LayoutParams layoutParams = (LayoutParams)headerContent.getLayoutParams();
        layoutParams.height = height;
        headerContent.setLayoutParams(layoutParams);
    }
}
