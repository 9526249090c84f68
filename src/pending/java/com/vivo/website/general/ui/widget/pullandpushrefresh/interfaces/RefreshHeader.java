/*
 * Pull-to-refresh header whose revealed part is an inner container: the container's layout height
 * is the visible amount, starting at 0. onMove grows or shrinks it and switches between normal and
 * release-to-refresh around the measured headerHeight. onRelease enters refreshing when the header
 * is pulled past that height and animates back to headerHeight or to 0. onComplete shows the
 * finished state, collapses after 500 ms and returns to normal 500 ms later.
 */
package com.vivo.website.general.ui.widget.pullandpushrefresh.interfaces;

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
import com.vivo.website.general.ui.R;
import com.vivo.website.general.ui.widget.ProgressBarHelper;

import pullrefresh.PullRefreshHeader;

/**
 * 刷新的头部View，封装了刷新状态的切换逻辑
 */
public class RefreshHeader extends LinearLayout implements PullRefreshHeader {
    /**
     * The numeric order matters: onMove and onRelease compare states with <= and <.
     */
    private static final int STATE_NORMAL = 0;// 正常
    private static final int STATE_RELEASE_TO_REFRESH = 1;// 释放开始刷新
    private static final int STATE_REFRESHING = 2; // 刷新中
    private static final int STATE_REFRESH_FINISH = 3;// 刷新完成

    private LinearLayout container;
    private int state = STATE_NORMAL;

    private VProgressBar progressBar;
    private ImageView staticImage;
    /**
     * Full header height measured once in initView; pulling beyond it arms a refresh.
     */
    public int headerHeight;

    private Handler handler = new Handler();

    public RefreshHeader(Context context) {
        this(context, null);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * 初始化控件以及属性
     */
    private void initView() {
        MarginLayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);

        // 1、初始化以及添加控件属性
        container = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ui_common_recycleview_refresh_header, null);
        // Height 0 keeps the header hidden until a pull enlarges it.
        LayoutParams containerLp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        addView(container, containerLp);
        setGravity(Gravity.BOTTOM);

        // 2、初始化progressBar
        progressBar = container.findViewById(R.id.list_header_progressbar);
        ProgressBarHelper.setup(progressBar);
        staticImage = container.findViewById(R.id.list_static_header_img);

        // 3、测量控件高度
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        headerHeight = getMeasuredHeight();

    }

    @Override
    public void onMove(float offset1, float offset2) {
        int top = RefreshHeader.this.getTop();

        // A pull grows the visible part only while the header sits at the top, so 50 plus an
        // offset of 20 gives 70. A push back shrinks it, first re-laying the header at top 0.
        if (offset1 > 0 && top == 0) {
            setVisibleHeight((int) offset1 + getVisibleHeight());
        } else if (offset1 < 0 && getVisibleHeight() > 0) {
            int left = RefreshHeader.this.getLeft();
            int right = RefreshHeader.this.getRight();
            int height = RefreshHeader.this.getHeight();
            RefreshHeader.this.layout(left, 0, right, height);
            setVisibleHeight((int) offset1 + getVisibleHeight());
        }

        // Normal and release swap freely while not refreshing; the refreshing and finished states
        // are left alone.
        if (state <= STATE_RELEASE_TO_REFRESH) {
            if (getVisibleHeight() > headerHeight) {
                setReleaseState();
            } else {
                setNormalState();
            }
        }
    }

    @Override
    public boolean onRelease() {
        int visibleHeight = getVisibleHeight();
        boolean isOnRefresh = false;
        // With headerHeight 120, releasing at 150 from normal starts refreshing, returns true and
        // settles at 120; releasing at 80 collapses to 0 and returns false.
        if (getVisibleHeight() > headerHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        if (state == STATE_REFRESHING && visibleHeight > headerHeight) {
            animateVisibleHeight(headerHeight);
        }
        if (state != STATE_REFRESHING) {
            animateVisibleHeight(0);
        }
        if (state == STATE_REFRESHING) {
            animateVisibleHeight(headerHeight);
        }
        return isOnRefresh;
    }

    @Override
    public void onComplete() {
        // The finished state is held for 500 ms before collapsing.
        setState(STATE_REFRESH_FINISH);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, 500);
    }

    public void setReleaseState() {
        setState(STATE_RELEASE_TO_REFRESH);
    }

    public void setNormalState() {
        setState(STATE_NORMAL);
    }

    /**
     * The state stays finished while the header collapses, so onMove cannot switch it back during
     * those 500 ms.
     */
    public void finishRefresh() {
        animateVisibleHeight(0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(STATE_NORMAL);
            }
        }, 500);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // Only normal, release and refreshing swap the icon and spinner; the finished state keeps
        // whatever was shown.
        if (state == this.state) {
            return;
        }

        if (state == STATE_REFRESHING) {
            staticImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else if (state == STATE_NORMAL || state == STATE_RELEASE_TO_REFRESH) {
            staticImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        this.state = state;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    public int getVisibleHeight() {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        return lp.height;
    }

    public int getVisibleWidth() {
        return 0;
    }

    /**
     * Negative heights are clamped to 0, so repeated pushes cannot drive it below hidden.
     */
    public void setVisibleHeight(int height) {
        if (height < 0)
            height = 0;
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    /**
     * Animates over 300 ms, writing each frame through setVisibleHeight.
     */
    private void animateVisibleHeight(int toHeight) {
        int start = getVisibleHeight();
        int end = toHeight;
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
