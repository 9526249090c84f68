/*
 * Runs a home page banner carousel made of an AdvertisingMutiScreenView and a BBKCountIndicator.
 * The expected order is: onFinishInflate finds the children, init() registers the scroll and touch
 * listeners and creates the RotationTask, setLifecycle supplies the lifecycle to observe, and
 * setBanners fills one screen per banner. Auto-rotation is a RotationTask posted on a main-thread
 * Handler every 5000 ms. refreshAutoScroll turns it on or off from the shared flags mAttached,
 * mResumed and mTouching. A banner holding accessibility focus also pauses it. Settled screens and
 * clicks are reported through ReportFacade.
 */
package com.vivo.website.unit.home.banner;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import analytics.ReportFacade;
import analytics.UtmLinkBuilder;

import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.ScreenUtil;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.widget.AccessAbilityUtils;
import com.vivo.website.core.widget.AdvertisingMutiScreenView;
import com.vivo.website.core.widget.BBKCountIndicator;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.module.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class HomeBannerRotationWidget extends RelativeLayout implements AdvertisingMutiScreenView.ScrollListener,
        DefaultLifecycleObserver {
    /**
     * isPortrait casts this to Activity, so the widget must be created with an Activity context.
     */
    private final Context mContext;
    /**
     * The widget observes this lifecycle only while attached. It has to be set before
     * onAttachedToWindow for resume and pause to be tracked during that attachment.
     */
    private Lifecycle mLifecycle;
    private boolean mAttached = false;
    private RotationTask mRotationTask;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mResumed = false;
    /**
     * This is the state last decided by refreshAutoScroll. startAutoScroll can still decline to
     * post (not portrait, or accessibility focus), so it may be true while nothing is scheduled.
     */
    private boolean mAutoPlaying = false;
    private boolean mTouching = false;
    private boolean mAccessibilityFocused = false;
    private AdvertisingMutiScreenView mAdvertisingView;
    private BBKCountIndicator mIndicator;

    public HomeBannerRotationWidget(@NonNull Context context,
                                    @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerRotationWidget(@NonNull Context context,
                                    @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HomeBannerRotationWidget(@NonNull Context context,
                                    @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }

    /**
     * Advances one screen and then reposts itself 5000 ms later. With one or no screen it only
     * keeps rescheduling, so rotation continues until stopAutoScroll removes it.
     */
    private class RotationTask implements Runnable {
        @Override
        public void run() {
            if (mAdvertisingView.getTotalScreen() > 1) {
                int currentScreen = mAdvertisingView.getCurrentSreen() + 1;
                mAdvertisingView.snapToScreen(currentScreen);
            }
            mHandler.postDelayed(this, 5000);
        }
    }

    /**
     * Pressing pauses rotation. Releasing or cancelling asks to resume, and 300 ms later sends the
     * current banner to the screen reader.
     */
    private final AdvertisingMutiScreenView.TouchListener mTouchListener =
            new AdvertisingMutiScreenView.TouchListener() {
                @Override
                public void onDown() {
                    mTouching = true;
                    refreshAutoScroll(false);
                }

                @Override
                public void onCancel() {
                    mTouching = false;
                    refreshAutoScroll(true);
                    scheduleFocusCurrentBanner();
                }

                @Override
                public void onUp() {
                    mTouching = false;
                    refreshAutoScroll(true);
                    scheduleFocusCurrentBanner();
                }
            };

    private void scheduleFocusCurrentBanner() {
        mHandler.postDelayed(() -> focusCurrentBanner(), 300);
    }

    // Plays only while attached, resumed and not being touched
    private void refreshAutoScroll(boolean shouldPlaying) {
        // A request acts only when it would flip mAutoPlaying; the real state then comes from the
        // flags. For example, after onPause (mAutoPlaying false), a touch-up asks for true, but
        // mResumed is false, so nothing starts.
        if (shouldPlaying == mAutoPlaying) {
            return;
        }

        boolean effectivePlaying = mAttached
                && mResumed
                && !mTouching;
        if (effectivePlaying != mAutoPlaying) {
            mAutoPlaying = effectivePlaying;
            onPlayingChanged(effectivePlaying);
        }
    }

    private void onPlayingChanged(boolean effectivePlaying) {
        if (effectivePlaying) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    /**
     * Does nothing when the requested orientation is not portrait, while a banner has
     * accessibility focus, or before init() has created the task. It removes any pending task
     * first, so at most one is queued, and the first advance comes 5000 ms later.
     */
    private void startAutoScroll() {
        if (!isPortrait() || mAccessibilityFocused) {
            return;
        }

        stopAutoScroll();
        if (mRotationTask != null) {
            mHandler.postDelayed(mRotationTask, 5000);
        }
    }

    /**
     * Removes only the pending task and leaves mAutoPlaying unchanged, so refreshAutoScroll still
     * treats rotation as on.
     */
    public void stopAutoScroll() {
        if (mRotationTask == null) {
            return;
        }
        mHandler.removeCallbacks(mRotationTask);
    }

    /**
     * Maps out-of-range screen numbers onto the child count, wrapping both ends. With 3 children:
     * -1 gives 2, 3 gives 0, 1 stays 1; any index below -1 also gives 2.
     */
    private int wrapIndex(int index) {
        int count = mAdvertisingView.getChildCount();
        return index <= -1 ? count - 1 : (index >= count ? 0 : index);
    }

    /**
     * Reads the BannerBean that bindBannerView stored as the image's tag. It stops when the
     * screen, the tag or real data is missing, and otherwise reports id, title, position and URL.
     */
    private void trackBannerExposure(int index) {
        View childView = mAdvertisingView.getScreenContent(index);
        if (childView == null) {
            return;
        }

        Object tag = childView.getTag();
        if (!(tag instanceof BannerListBean.BannerBean)) {
            return;
        }

        BannerListBean.BannerBean bannerBean = (BannerListBean.BannerBean) tag;
        if (bannerBean.mIsEmptyData) {
            return;
        }

        HashMap<String, String> reportParams = new HashMap<>();
        reportParams.put("banner_id", String.valueOf(bannerBean.mBannerId));
        reportParams.put("banner_name", bannerBean.mBannerTitle);
        reportParams.put("position", String.valueOf(index));
        reportParams.put("url", bannerBean.mBannerLinkUrl);
        ReportFacade.reportWithCount("005|002|02|009", ReportFacade.sdkVersion, reportParams);
    }

    /**
     * Focus events pause rotation, and clearing focus restarts it if mAutoPlaying is still set.
     * The node's description is the banner's description, or its title if that is empty.
     */
    private View.AccessibilityDelegate createAccessibilityDelegate(BannerListBean.BannerBean bannerBean) {
        return new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
                int eventType = event.getEventType();
                if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    mAccessibilityFocused = true;
                    stopAutoScroll();
                } else if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
                    mAccessibilityFocused = false;
                    if (mAutoPlaying) {
                        startAutoScroll();
                    }
                }
                super.onInitializeAccessibilityEvent(host, event);
            }

            @Override
            public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(v, info);
                if (!StringUtils.isEmptyText(bannerBean.mDescription)) {
                    info.setContentDescription(bannerBean.mDescription);
                    info.setClassName("");
                } else if (!StringUtils.isEmptyText(bannerBean.mBannerTitle)) {
                    info.setContentDescription(bannerBean.mBannerTitle);
                    info.setClassName("");
                }
            }
        };
    }

    /**
     * Only an explicitly requested SCREEN_ORIENTATION_PORTRAIT counts, so an unspecified
     * orientation disables auto-rotation.
     */
    private boolean isPortrait() {
        return ((Activity) mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * The link gets tracking parameters whose slot is built from the index, e.g. index 2 gives
     * "slot2". The navigation and click report are skipped for placeholder banners.
     */
    private void onBannerClick(BannerListBean.BannerBean bannerBean, int index, View source) {
        if (bannerBean.mIsEmptyData) {
            return;
        }

        String url = UtmLinkBuilder.buildCidUrl(bannerBean.mBannerLinkUrl, bannerBean.mBannerTitle,
                "homepage", "bigbanner", "slot" + index);
        DeeplinkUtils.jumpToDeepLink(mContext, url);

        HashMap<String, String> reportParams = new HashMap<>();
        reportParams.put("banner_id", String.valueOf(bannerBean.mBannerId));
        reportParams.put("banner_name", bannerBean.mBannerTitle);
        reportParams.put("position", String.valueOf(index));
        reportParams.put("url", bannerBean.mBannerLinkUrl);
        ReportFacade.reportWithCount("005|002|01|009", ReportFacade.sdkBuild, reportParams);
    }

    /**
     * Sends a hover-enter event only when accessibility is enabled, so a screen reader moves to
     * the banner that settled after a swipe.
     */
    private void focusCurrentBanner() {
        int screen = wrapIndex(mAdvertisingView.getCurrentSreen());
        View currentBanner = mAdvertisingView.getScreenContent(screen);
        if (currentBanner == null) {
            return;
        }

        if (AccessAbilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            currentBanner.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
        }
    }

    @Override
    public void onScrollThreshold(AdvertisingMutiScreenView advertisingView,
                                  int delta, int currentScroll) {
    }

    /**
     * The indicator gets the raw screen number, while the exposure report uses the wrapped index.
     */
    @Override
    public void onScreenSettled(AdvertisingMutiScreenView advertisingView,
                                int direction, int currentScreen) {
        mIndicator.updateLevel(direction, currentScreen);
        trackBannerExposure(wrapIndex(currentScreen));
    }

    /**
     * The observer is registered on attach and removed on detach, so resume and pause while
     * detached are not seen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        if (mLifecycle != null) {
            mLifecycle.addObserver(this);
        }

        refreshAutoScroll(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
        }

        refreshAutoScroll(false);
    }

    /**
     * Setup runs only when the indicator exists, and then mAdvertisingView is assumed present as
     * well. requireNonNull throws if an indicator drawable cannot be loaded. The carousel height
     * starts from 360 by 160 proportions of the full screen width.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAdvertisingView = findViewById(R.id.advertising_mutiscreenview);
        mIndicator = findViewById(R.id.advertising_indicator);

        if (null != mIndicator) {
            mIndicator.setActiveIndicator(
                    Objects.requireNonNull(
                            ContextCompat.getDrawable(mContext, R.drawable.main_home_banner_active)));
            mIndicator.setNomalIndicator(
                    Objects.requireNonNull(
                            ContextCompat.getDrawable(mContext, R.drawable.main_home_banner_normal)));
            mIndicator.setIndicatorMargin(
                    mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_4),
                    0,
                    0,
                    0);

            int imageWidth = ScreenUtil.getScreenWidth();
            int height = ScreenUtil.calcScaledHeight(360F, 160F, imageWidth);
            ViewGroup.LayoutParams lp = mAdvertisingView.getLayoutParams();
            lp.height = height;
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        mResumed = false;
        refreshAutoScroll(false);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        mResumed = true;
        refreshAutoScroll(true);
    }

    /**
     * Creates the RotationTask even if the carousel view is missing. Until this runs,
     * startAutoScroll posts nothing.
     */
    public void init() {
        if (null != mAdvertisingView) {
            mAdvertisingView.addScrollListener(HomeBannerRotationWidget.this);
            mAdvertisingView.setTouchListener(mTouchListener);
            mAdvertisingView.setDurationShort(true);
        }
        mRotationTask = new RotationTask();
    }

    /**
     * banners must hold at least one entry, since get(0) throws on an empty list. Screens that
     * already exist are reused by position, and missing ones are inflated and added.
     */
    public void setBanners(ArrayList<BannerListBean.BannerBean> banners) {
        BannerListBean.BannerBean firstBanner = banners.get(0);
        int height;
        ViewGroup.LayoutParams lp = mAdvertisingView.getLayoutParams();
        if (firstBanner.mNewData) {
            height = ScreenUtil.calcScaledHeight(360F, 160F, ScreenUtil.getScreenWidth());
        } else {
            height = ScreenUtil.calcScaledHeight(360F, 225F, ScreenUtil.getScreenWidth());
        }
        lp.height = height;
        mAdvertisingView.setLayoutParams(lp);

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        for (int i = 0; i < banners.size(); i++) {
            BannerListBean.BannerBean banner = banners.get(i);
            View item = mAdvertisingView.getScreenContent(i);
            if (item == null) {
                // The inflated root is cast to ImageView, so the banner layout's root must be an
                // ImageView; bindBannerView then finds advertising_first, which View.findViewById
                // also matches on the view itself.
                item = (ImageView) layoutInflater.inflate(R.layout.main_list_item_home_banner, HomeBannerRotationWidget.this, false);
                mAdvertisingView.addScreen(item);
            }
            bindBannerView(i, item, banner);
        }
        // Screens left from a longer earlier list are dropped.
        mAdvertisingView.removeViews(banners.size(), mAdvertisingView.getChildCount() - banners.size());
        // A single banner hides the indicator.
        mIndicator.setVisibility(banners.size() > 1 ? VISIBLE : GONE);
        mIndicator.updateLevel(banners.size(), 0);
    }

    /**
     * The bean tag is what trackBannerExposure reads back. The click lambda captures this index,
     * so reusing a view rebinds it with its new position.
     */
    private void bindBannerView(int index, View view, BannerListBean.BannerBean banner) {
        ImageView imageView = view.findViewById(R.id.advertising_first);
        GlideUtils.with(mContext)
                .load(banner.mBannerPicUrl)
                .placeholder(R.drawable.main_home_image_loading_corner)
                .error(R.drawable.main_home_image_loading_corner)
                .into(imageView);
        ClickEffectUtils.clearClickEffect(imageView);
        imageView.setOnClickListener(v -> onBannerClick(banner, index, v));
        imageView.setTag(banner);
        imageView.setTag(R.id.advertising_first, String.valueOf(index));
        imageView.setAccessibilityDelegate(createAccessibilityDelegate(banner));
    }

    /**
     * Only stores the lifecycle; observing starts on the next onAttachedToWindow.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        this.mLifecycle = lifecycle;
    }

    /**
     * Reports the current screen, wrapped into range, so a caller can log an exposure without
     * waiting for a scroll to settle.
     */
    public void trackCurrentBannerExposure() {
        trackBannerExposure(wrapIndex(mAdvertisingView.getCurrentSreen()));
    }
}
