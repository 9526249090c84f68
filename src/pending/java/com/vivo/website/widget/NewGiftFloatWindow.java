/*
 * A floating new-user gift banner whose child main_float_window can be dragged inside this
 * layout's padding and, on release, slides to the start or end edge. Touch events feed a
 * ViewDragHelper, and computeScroll keeps redrawing until the slide ends. Data from setGiftData
 * drives both the image loaded when the view turns visible and the link opened on a tap. A failed
 * image load hides the whole window, while a loaded image reveals the close button.
 */
package com.vivo.website.widget;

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
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.JumpUtils;
import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.NewComerBean;

import account.UserManager;
import imageloader.GlideLoader;
import referrer.ReferrerHelper;
import report.ReportUtils;
import target.ImageTarget;
import usermodel.UserStrategyHolder;

import java.util.HashMap;

/**
 * description: 新手礼包浮窗
 */
public class NewGiftFloatWindow extends FrameLayout {
    private ImageView backgroundImage;
    private ImageView closeButton;
    private View mainFloatWindow;
    /**
     * Read when the view turns visible and on image taps, so data set while the window is already
     * visible loads no image until the next change to VISIBLE.
     */
    private NewComerBean giftData;
    private Context appContext;
    private ViewDragHelper dragHelper;

    private void initDragHelper() {
        // A sensitivity of 2.0 makes the helper start a drag after less finger movement than the
        // default of 1.0.
        dragHelper = ViewDragHelper.create(this, 2.0F, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View view, int i) {
                return view == mainFloatWindow;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int proposedLeft, int dx) {
                // Keeps the child inside the padding. With width 1080, no padding and a 200-wide
                // child, maxLeft is 880, so a proposed 950 returns 880 and -30 returns 0.
                int minLeft = getPaddingStart();
                int maxLeft = getMeasuredWidth() - getPaddingEnd() - child.getWidth();
                if (proposedLeft < minLeft) {
                    return minLeft;
                } else {
                    return proposedLeft > maxLeft ? maxLeft : proposedLeft;
                }
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int proposedTop, int dy) {
                int minTop = getPaddingTop();
                int maxTop = getMeasuredHeight() - getPaddingBottom() - child.getHeight();
                if (proposedTop < minTop) {
                    return minTop;
                } else {
                    return proposedTop > maxTop ? maxTop : proposedTop;
                }
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // The helper checks drags against these ranges when deciding to intercept, and
                // they match the clamped span, 880 in the example above.
                return getMeasuredWidth() - getPaddingStart() - getPaddingEnd() - child.getWidth();
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - child.getHeight();
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
            }

            // The snap side is decided by the child's centre, not its left edge. With a width of
            // 1080, centreX is 540, so a 200-wide child at left 500 snaps to the end edge
            // because its centre is at 600.
            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                int centerX = getMeasuredWidth() / 2;
                int left = releasedChild.getLeft();
                int top = releasedChild.getTop();
                if (left + releasedChild.getWidth() / 2 < centerX) {
                    // Only the horizontal position snaps and top is kept. settleCapturedViewAt
                    // only starts the slide, which computeScroll then advances.
                    dragHelper.settleCapturedViewAt(getPaddingStart(), top);
                } else {
                    int maxLeft = getMeasuredWidth() - getPaddingEnd() - releasedChild.getWidth();
                    dragHelper.settleCapturedViewAt(maxLeft, top);
                }

                invalidate();
            }
        });
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each continueSettling call moves the child one step; true means steps remain, so
        // invalidate schedules another frame and another computeScroll.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    /**
     * A touch counts as inside only in a square of the qb_px_100 size at the bottom-right corner
     * of main_float_window. With right 900, bottom 1500 and a 100 px size, x must be 800 to 900
     * and y 1400 to 1500.
     */
    private boolean isTouchInside(final MotionEvent ev) {
        if (ev.getX() > mainFloatWindow.getRight() ||
                ev.getX() < mainFloatWindow.getRight() - appContext.getResources().getDimensionPixelSize(R.dimen.qb_px_100)) {
            return false;
        }
        if (ev.getY() > mainFloatWindow.getBottom() ||
                ev.getY() < mainFloatWindow.getBottom() - appContext.getResources().getDimensionPixelSize(R.dimen.qb_px_100)) {
            return false;
        }
        return true;
    }

    public NewGiftFloatWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        appContext = context;
    }

    public NewGiftFloatWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context;
        initDragHelper();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper takes the gesture from the children only once it sees a drag on
        // main_float_window, so plain taps still reach the image and close button.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Every event reaches the helper, but the rest of the gesture is claimed only for touches
        // in the corner region.
        return isTouchInside(event);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mainFloatWindow = findViewById(R.id.main_float_window);
        closeButton = findViewById(R.id.iv_floating_close);
        ViewHelper.applyStyle(closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close reports button "2" and the image reports "1", both through reportClick.
                reportClick("2");
                setVisibility(View.GONE);
            }
        });
        backgroundImage = findViewById(R.id.iv_floating_bg);
        ViewHelper.applyStyle(backgroundImage);
        backgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportClick("1");
                // 是全功能用户且已登录，或者是访客用户，且有礼包链接时跳转
                if ((UserStrategyHolder.INSTANCE.getModelStrategy() == UserModelImp.ModelStrategy.FULL && UserManager.getInstance().isLogin()
                    || UserStrategyHolder.INSTANCE.getModelStrategy() == UserModelImp.ModelStrategy.VISITOR)
                    && giftData != null && !StringUtils.isEmpty(giftData.mGitBagLinkUrl)) {
                    JumpUtils.openUrl(appContext, giftData.mGitBagLinkUrl);
                } else {
                    // 否则拉起登录页面
                    UserManager.getInstance().login(appContext.getPackageName(), "website_support_login", "1",
                        ReferrerHelper.getReferrer(appContext));
                }
            }
        });
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Runs on each change to VISIBLE, including an ancestor's, so the exposure report and the
        // load can repeat. backgroundImage stays null until onFinishInflate.
        if (visibility == View.VISIBLE && appContext != null && backgroundImage!= null) {
            ReportUtils.report("005|027|02|009", ReportUtils.TYPE_EXPOSURE, new HashMap<String, String>());
            if (giftData != null && !StringUtils.isEmpty(giftData.mGitBagSmallImgUrl)) {
                GlideLoader.with(appContext)
                    .load(giftData.mGitBagSmallImgUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                         ImageTarget<Drawable> target, DataSource dataSource,
                                         boolean isFirstResource) {
                            com.vivo.website.core.utils.LogUtils.log("NewGiftFloatWindow", "onResourceReady");
                            // The close button appears only after the image is ready. Returning
                            // false leaves the normal drawable handling in place.
                            closeButton.setVisibility(VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                         ImageTarget<Drawable> target, boolean isFirstResource) {
                            LogUtils.log("NewGiftFloatWindow", "onLoadFailed");
                            setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(backgroundImage);
            }
        }
    }

    private void reportClick(String button) {
        HashMap<String, String> map = new HashMap<>();
        map.put("button", button);
        ReportUtils.report("005|027|01|009", ReportUtils.TYPE_CLICK, map);
    }

    public void setGiftData(NewComerBean giftData) {
        // A null argument is ignored, so earlier data stays and giftData cannot be cleared.
        if (giftData == null) {
            return;
        }
        this.giftData = giftData;
    }
}
