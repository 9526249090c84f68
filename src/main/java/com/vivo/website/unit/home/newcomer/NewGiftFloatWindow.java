/*
 * A draggable floating gift badge for newcomers, wrapping a child layout that has a background
 * image and a close button. ViewDragHelper drives the drag: the intercept and touch handlers feed
 * it events, its callback clamps the child inside the padding, and computeScroll advances the snap
 * to the nearer side edge frame by frame. setGiftData supplies a NewComerBean; each time the view
 * becomes visible it reports an exposure and loads the small image, hiding itself if that load
 * fails. A tap on the image opens the bean's link or starts login, and the close button hides the
 * view.
 */
package com.vivo.website.unit.home.newcomer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.core.widget.AccessAbilityUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.module.main.R;

import app.userlevel.UserModelManager;

import java.util.HashMap;

import account.AccountManager;

import analytics.ReportFacade;

import app.cache2.PlayerUtils;

/**
 * FloatWindow
 *
 */
public class NewGiftFloatWindow extends FrameLayout {

    private static final String TAG = "NewGiftFloatWindow";
    /**
     * Null until setGiftData gets a non-null bean, so each use checks for null first.
     */
    private NewComerBean giftData;
    /**
     * Used for resources, image loading, deep links and login.
     */
    private Context context;
    private ViewDragHelper dragHelper;
    private View floatWindow;
    private ImageView closeView;
    private ImageView bgView;

    /**
     * The delegated constructor already stores the context, so the extra assignment below stores
     * the same value again.
     */
    public NewGiftFloatWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public NewGiftFloatWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDragHelper();
    }

    /**
     * True when the touch lies in a square of side qb_px_100 whose bottom-right corner is the
     * float window's bottom-right corner; with right 1080, bottom 1500 and a 200-pixel side, only
     * x 880 to 1080 and y 1300 to 1500 count.
     */
    private boolean isTouchInWindow(MotionEvent event) {
        return !(event.getX() > floatWindow.getRight() || event.getX()
            < floatWindow.getRight() - context.getResources()
            .getDimensionPixelSize(R.dimen.qb_px_100) || event.getY()
            > floatWindow.getBottom() || event.getY() < floatWindow.getBottom()
            - context.getResources().getDimensionPixelSize(R.dimen.qb_px_100));
    }

    /**
     * A sensitivity of 2.0 halves ViewDragHelper's touch slop, so a drag starts after less finger
     * movement.
     */
    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, 2.0f, new ViewDragHelper.Callback() {
            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                //左右边界
                final int leftBound = getPaddingStart();
                // With width 1080, no padding and a 200-wide child this bound is 880, so a left of
                // 950 becomes 880 and -20 becomes 0.
                final int rightBound = getMeasuredWidth() - getPaddingEnd() - child.getWidth();

                if (left < leftBound) {
                    return leftBound;
                } else if (left > rightBound) {
                    return rightBound;
                } else {
                    return left;
                }
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                //上边界
                final int topBound = getPaddingTop();

                //子View从顶部往下挪，不能超过底部
                final int bottomBound = getMeasuredHeight() - getPaddingBottom() - child.getHeight();
                // Same clamping as horizontal: with height 1920, no padding and a 200-high child,
                // a top of 1800 becomes 1720.
                if (top < topBound) {//最顶部
                    return topBound;
                } else {
                    if (top > bottomBound) {//到底部
                        return bottomBound;
                    } else {
                        return top;
                    }
                }
            }

            // ViewDragHelper only treats movement past the slop as a drag along an axis whose
            // range is above zero, which matters once a clickable child has taken the touch.
            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                //宽度减去左右padding和子View宽度
                return getMeasuredWidth() - getPaddingStart() - getPaddingEnd() - child.getWidth();
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                //高度减去上下padding和子View高度
                return getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - child
                    .getHeight();
            }

            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                //只让悬浮窗拖动
                return child == floatWindow;
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);

                //松手后吸附到左侧或右侧
                int startX;
                // This compares the child's centre with the parent's middle. With width 1080, a
                // 200-wide child at left 400 snaps left and at 500 snaps right. The top is kept.
                int centerX = getMeasuredWidth() / 2;
                int currentLeft = releasedChild.getLeft();
                int currentTop = releasedChild.getTop();
                if (currentLeft + releasedChild.getWidth() / 2 < centerX) {
                    //靠左吸附
                    startX = getPaddingStart();
                    dragHelper.settleCapturedViewAt(startX, currentTop);
                } else {
                    //靠右吸附
                    startX = getMeasuredWidth() - getPaddingEnd() - releasedChild.getWidth();
                    dragHelper.settleCapturedViewAt(startX, currentTop);
                }
                // Starts the redraw loop in computeScroll that moves the child toward the chosen
                // edge.
                invalidate();
            }

        });
    }

    /**
     * Each frame continueSettling moves the captured child one step; while it reports more to do,
     * invalidate asks for another frame, until the child reaches its snap position.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain these three ids, or the listener calls below fail on a
        // null view.
        floatWindow = findViewById(R.id.main_float_window);
        closeView = findViewById(R.id.iv_floating_close);
        ClickEffectUtils.clearClickEffect(closeView);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the close tap as button "2", then hides this whole container, not just
                // the child.
                reportButtonEvent("2");
                setVisibility(GONE);
            }
        });
        bgView = findViewById(R.id.iv_floating_bg);
        ClickEffectUtils.clearClickEffect(bgView);
        bgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is reported as button "1" before the branch, so it counts whether the
                // tap navigates or opens login; a missing bean or an empty link takes the login
                // path in every user mode.
                reportButtonEvent("1");
                // FULL 模式且用户是登录态，或者访客模式，且存在跳转链接时跳相应网页
                if (((UserModelManager.INSTANCE.getStrategy() == UserModelImp.ModelStrategy.FULL
                    && AccountManager.getInstance().isLoggedIn())
                    || (UserModelManager.INSTANCE.getStrategy()
                    == UserModelImp.ModelStrategy.VISITOR))
                    && (giftData != null) && !StringUtils.isEmptyText(giftData.getGitBagLinkUrl())) {
                    DeeplinkUtils.jumpToDeepLink(context, giftData.getGitBagLinkUrl());
                } else {
                    // 否则调起登录组件
                    AccountManager.getInstance().login(context.getPackageName(), "website_support_login", "1", PlayerUtils.getActivity(context));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the helper take the gesture away from the image or close button once movement
        // passes the slop, so dragging starts even on a clickable child.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning false for a down event outside the badge's corner square means this view gets
        // no further events from that gesture, so touches elsewhere reach the views beneath.
        return isTouchInWindow(event);
    }

    /**
     * Also runs when an ancestor's visibility changes. It needs the view inflated, since bgView is
     * set only after inflation, and data should be set first: without data the exposure is still
     * reported but no image loads.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && context != null && bgView != null) {
            reportDialogShowEvent();
            if ((giftData != null) && !(StringUtils.isEmptyText(giftData.mGitBagSmallImgUrl))) {
                AccessAbilityUtils.INSTANCE.setAccessibilityDelegateForViewWithoutClass(
                    bgView, giftData.getmFloatingWindowPicDescription());
                // Both listener callbacks return false, so Glide still handles the result itself;
                // the close button appears only once the image is ready, and a failed load hides
                // the whole badge.
                GlideUtils.with(context).load(giftData.mGitBagSmallImgUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                            Target<Drawable> target, boolean isFirstResource) {
                            LogUtils.info(TAG, "onLoadFailed");
                            setVisibility(GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                            Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            LogUtils.info(TAG, "onResourceReady");
                            closeView.setVisibility(VISIBLE);
                            return false;
                        }
                    })
                    .into(bgView);
            }
        }
    }

    /**
     * 设置数据
     */
    public void setGiftData(NewComerBean giftData) {
        // A null argument is ignored and the previous bean is kept.
        if (giftData != null) {
            this.giftData = giftData;
        }
    }

    /**
     * Sends the exposure event with an empty parameter map; it runs every time the view turns
     * visible.
     */
    private void reportDialogShowEvent() {
        HashMap<String, String> reportMap = new HashMap<>();
        ReportFacade.reportWithCount("005|027|02|009",
            ReportFacade.sdkVersion, reportMap);
    }

    /**
     * The "button" value tells the two taps apart: "1" for the image and "2" for close.
     */
    private void reportButtonEvent(String button) {
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("button", button);
        ReportFacade.reportWithCount("005|027|01|009",
            ReportFacade.sdkBuild, reportMap);
    }
}
