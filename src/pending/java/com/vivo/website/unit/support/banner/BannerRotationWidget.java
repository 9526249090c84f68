/*
 * Displays a row of banner images that moves on one screen every four seconds and reports banner
 * clicks. Rotation runs only while the widget is attached, its lifecycle is resumed and no drag is
 * in progress. Each of these events sets a flag and calls checkRotationState, which starts or
 * stops the posted RotationTask. setupScreenView must run before rotation can start, because until
 * then there is no task. setLifecycle must come before attaching, because the observer is added in
 * onAttachedToWindow.
 */
package com.vivo.website.unit.support.banner;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.vivo.website.core.utils.JumpUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.general.ui.widget.AdvertisingMutiScreenView;
import com.vivo.website.general.ui.widget.BBKCountIndicator;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.support.service.AllServiceBean;

import report.ReportUtils;

import image.ImageLoader;

import java.util.HashMap;
import java.util.Objects;

import transform.RoundedCornersTransform;

public class BannerRotationWidget extends RelativeLayout implements AdvertisingMutiScreenView.OnPageChangeListener, DefaultLifecycleObserver {
    /**
     * startRotation casts this context to Activity, so the widget must be created with an Activity
     * context or that cast throws.
     */
    private final Context mContext;
    private AdvertisingMutiScreenView mScreenView;
    private BBKCountIndicator mIndicator;
    /**
     * Null until setupScreenView; starting and stopping do nothing while it is null.
     */
    private RotationTask mRotationTask;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 绑定生命周期处理对象
     */
    private Lifecycle mLifecycle;
    private boolean mResumed = false;
    /**
     * Whether a RotationTask is meant to be posted; only checkRotationState changes it.
     */
    private boolean mRotating = false;
    private boolean mDragging = false;
    private boolean mAttached = false;
    /**
     * A drag pauses rotation at once; its end or cancel asks checkRotationState to resume, which
     * still requires attached and resumed.
     */
    private final AdvertisingMutiScreenView.ScreenStateListener mTouchListener = new AdvertisingMutiScreenView.ScreenStateListener() {
        @Override
        public void onDragStart() {
            mDragging = true;
            checkRotationState(false);
        }

        @Override
        public void onDragEnd() {
            mDragging = false;
            checkRotationState(true);
        }

        @Override
        public void onDragCancel() {
            mDragging = false;
            checkRotationState(true);
        }
    };

    public BannerRotationWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerRotationWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BannerRotationWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }


    /**
     * 检查当前轮播状态
     *
     * @param target 期望的轮播状态
     */
    private void checkRotationState(boolean target) {
        // A call that can only turn rotation on does nothing while it already runs, and one that
        // can only turn it off does nothing while stopped. Otherwise the state is recomputed from
        // all three flags; e.g. a drag ending while paused asks for true, gets false and changes
        // nothing.
        if (target == mRotating) {
            return;
        }
        LogUtils.e("BannerRotationWidget", "==> checkRotationState = isResume:" + mResumed + " isAttachedToWindow:" + mAttached + " isDragging:" + mDragging);
        boolean isRotating = mAttached && mResumed && !mDragging;
        if (isRotating != mRotating) {
            mRotating = isRotating;
            setRotating(mRotating);
        }
    }

    private void bindBannerItem(final int position, View view, final AllServiceBean.Banner banner) {
        ImageView bannerImage = view.findViewById(R.id.rotation_mutiscreenview_image);
        // The icon is loaded with rounded corners of the qb_px_12 size and a grey placeholder; a
        // click opens the banner link and reports its title and index.
        ImageLoader.with(mContext)
                .load(banner.getMIconUrl())
                .transform(new RoundedCornersTransform(mContext.getResources().getDimensionPixelOffset(R.dimen.qb_px_12)))
                .placeholder(R.drawable.ui_common_image_bg_for_gary)
                .into(bannerImage);
        ViewHelper.applyPressEffect(bannerImage);
        bannerImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jumpByUrl(mContext, banner.getMJumpLinkUrl());
                HashMap<String, String> params = new HashMap<>();
                params.put("banner_name", banner.getMTitle());
                params.put("pos", String.valueOf(position));
                ReportUtils.reportEvent("008|025|01|009", ReportUtils.TYPE_CLICK, params);
            }
        });
    }

    private void setRotating(boolean isRotating) {
        if (isRotating) {
            startRotation();
        } else {
            stopRotation();
        }
    }

    /**
     * Rotation starts only when the requested orientation is portrait. Stopping first removes any
     * task already posted, so repeated starts leave a single task due four seconds after the last
     * call.
     */
    private void startRotation() {
        // 横屏状态下不自动轮播
        if (((Activity) mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // 先关闭以免多开，以最后的那次为准
            stopRotation();
            // Without setupScreenView there is no task to post.
            if (mRotationTask != null) {
                mHandler.postDelayed(mRotationTask, 4 * 1000);
            }
        }
    }

    private void stopRotation() {
        if (mRotationTask != null) {
            mHandler.removeCallbacks(mRotationTask);
        }
    }

    @Override
    public void onPageChanged(@NonNull AdvertisingMutiScreenView screenView, int count, int current) {
        mIndicator.update(count, current);
    }

    @Override
    public void onPageScrolled(@NonNull AdvertisingMutiScreenView screenView, int indexPosition, int pixXOffset) {
    }

    /**
     * Registers this widget for page changes and drag events and creates the task.
     */
    public void setupScreenView() {
        if (mScreenView != null) {
            mScreenView.setOnScreenChangeListener(this);
            mScreenView.setTouchListener(mTouchListener);
            mScreenView.setDurationShort(true);
        }
        mRotationTask = new RotationTask();
    }

    /**
     * Existing screens are reused by index, missing ones inflated, and each is bound to its
     * banner; e.g. going from 5 banners to 3 rebinds screens 0 to 2 and removes 2 screens from
     * index 3. The indicator shows only for more than one banner and restarts at page 0.
     */
    public void bindBanners(BannerList bannerList) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < bannerList.getList().size(); i++) {
            final AllServiceBean.Banner banner = bannerList.getList().get(i);
            View view = mScreenView.getScreenView(i);
            if (view == null) {
                view = (LinearLayout) inflater.inflate(R.layout.main_support_banner_rotation_unit, this, false);
                mScreenView.addScreenView(view);
            }
            bindBannerItem(i, view, banner);
        }
        // Screens left from a longer earlier list are dropped.
        mScreenView.removeViews(bannerList.getList().size(), mScreenView.getChildCount() - bannerList.getList().size());
        mIndicator.setVisibility(bannerList.getList().size() > 1 ? VISIBLE : GONE);
        mIndicator.update(bannerList.getList().size(), 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        // Adding the observer to a lifecycle that is already resumed makes the library deliver
        // onResume at once, so mResumed catches up.
        if (mLifecycle != null) {
            mLifecycle.addObserver(this);
        }
        checkRotationState(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
        if (mLifecycle != null) {
            // The observer is removed so a detached widget gets no more lifecycle calls; it is
            // added again on the next attach.
            mLifecycle.removeObserver(this);
        }
        checkRotationState(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mScreenView = findViewById(R.id.rotation_mutiscreenview);
        mIndicator = findViewById(R.id.rotation_indicator);
        if (mIndicator != null) {
            // requireNonNull throws if either drawable cannot be loaded.
            mIndicator.setActiveIndicator(Objects.requireNonNull(ContextCompat.getDrawable(mContext, R.drawable.main_home_banner_active)));
            mIndicator.setNomalIndicator(Objects.requireNonNull(ContextCompat.getDrawable(mContext, R.drawable.main_home_banner_normal)));
            mIndicator.setIndicatorPadding(mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_4), 0, 0, 0);
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        mResumed = true;
        checkRotationState(true);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        mResumed = false;
        checkRotationState(false);
    }

    public void setLifecycle(Lifecycle lifecycle) {
        mLifecycle = lifecycle;
    }

    private class RotationTask implements Runnable {
        @Override
        public void run() {
            // It moves on only with two or more screens, yet reposts itself every four seconds
            // either way, so it runs until stopRotation removes it.
            if (mScreenView.getTotalScreen() > 1) {
                mScreenView.snapToScreen(mScreenView.getCurrentSreen() + 1);
            }
            mHandler.postDelayed(this, 4 * 1000);
        }
    }
}
