/*
 * Runs an auto-rotating banner carousel on top of an AdvertisingMutiScreenView, with a page
 * indicator that follows the settled screen. Rotation is driven by one RotationTask that reposts
 * itself on the main-thread handler every 4000 ms. checkRotationState decides whether that task
 * should be pending from four flags: window attachment, lifecycle resume, finger drag and
 * accessibility focus. Callers must call setLifecycle before the view is attached so the observer
 * gets registered, and initRotation before rotation can start. setBanners builds and reuses
 * screens and binds click, image and accessibility behaviour to each one.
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

import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.widget.AccessAbilityUtils;
import com.vivo.website.core.widget.AdvertisingMutiScreenView;
import com.vivo.website.core.widget.BBKCountIndicator;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.g2corner.WebsiteG2CornerImageView;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.support.service.AllServiceBean;

import java.util.HashMap;
import java.util.Objects;

/**
 * 支持页面的Banner轮播控件
 */
public class SupportBannerRotationWidget extends RelativeLayout
        implements AdvertisingMutiScreenView.ScrollListener, DefaultLifecycleObserver {
    /**
     * Main-looper handler that carries both the rotation task and the delayed accessibility
     * announcement.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private AdvertisingMutiScreenView multiScreenView;
    private BBKCountIndicator indicator;
    private RotationTask rotationTask;
    private Lifecycle lifecycle;
    private boolean resumed = false;
    private boolean rotating = false;
    private boolean dragging = false;
    private boolean attached = false;
    /**
     * Set while any banner image holds accessibility focus; startRotation refuses to run while it
     * is true.
     */
    private boolean accessibilityFocused = false;

    // 轮播拖动监听
    private final AdvertisingMutiScreenView.TouchListener touchListener = new AdvertisingMutiScreenView.TouchListener() {
        @Override
        public void onDown() {
            dragging = true;
            checkRotationState(false);
        }

        @Override
        public void onCancel() {
            dragging = false;
            checkRotationState(true);
            // After the drag ends, the screen that ends up current is announced to accessibility
            // services.
            postAnnounceCurrent();
        }

        @Override
        public void onUp() {
            dragging = false;
            checkRotationState(true);
            postAnnounceCurrent();
        }
    };

    public SupportBannerRotationWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupportBannerRotationWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SupportBannerRotationWidget(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    // 综合当前状态，自动启停广告轮播
    private void checkRotationState(boolean restart) {
        // The early return skips redundant requests: asking to start while already rotating, or to
        // stop while stopped, does nothing. Otherwise the real decision is recomputed from all
        // flags, so a restart request while detached, paused or dragging leaves rotation off.
        if (restart == rotating) {
            return;
        }
        // 页面退到后台，暂停广告轮播
        // 滑动中，暂停广告轮播
        LogUtils.info("BannerRotationWidget", "==> checkRotationState = " + "isResume:" + resumed + " isAttachedToWindow:"
                + attached + " isDragging:" + dragging);
        boolean shouldRotate = attached && resumed && !dragging;
        if (shouldRotate != rotating) {
            rotating = shouldRotate;
            applyRotationState(shouldRotate);
        }
    }

    /**
     * Wraps an out-of-range screen index: with 3 children, -1 becomes 2 and 3 becomes 0, while 0
     * to 2 pass through unchanged.
     */
    private int wrapIndex(int cur) {
        int count = multiScreenView.getChildCount();
        if (cur <= -1) {
            cur = count - 1;
        } else if (cur >= count) {
            cur = 0;
        }
        return cur;
    }

    // AdvertisingMutiScreenView.ScrollListener
    @Override
    public void onScrollThreshold(AdvertisingMutiScreenView source, int toScreen, int fromScreen) {
    }
    @Override
    public void onScreenSettled(AdvertisingMutiScreenView source, int screenCount, int currentScreen) {
        // Keeps the indicator dot in step with the screen the scroller settled on.
        indicator.updateIndicator(screenCount, currentScreen);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        attached = true;
        // The lifecycle is optional; without one, resumed stays false and rotation never starts.
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
        // Attachment is one of the conditions for rotating, so a restart is attempted here and a
        // stop on detach below.
        checkRotationState(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
        checkRotationState(false);
    }

    @Override
    protected void onFinishInflate() {
        // Child lookups happen here because the children only exist once inflation has finished.
        super.onFinishInflate();

        multiScreenView = findViewById(R.id.rotation_mutiscreenview);
        indicator = findViewById(R.id.rotation_indicator);
        if (indicator != null) {
            // requireNonNull fails fast if either indicator drawable resource cannot be loaded.
            indicator.setActiveIndicator(Objects.requireNonNull(
                    ContextCompat.getDrawable(context, R.drawable.main_home_banner_active)));
            indicator.setNomalIndicator(Objects.requireNonNull(
                    ContextCompat.getDrawable(context, R.drawable.main_home_banner_normal)));
            indicator.setIndicatorMargins(context.getResources().getDimensionPixelSize(R.dimen.qb_px_4), 0, 0, 0);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        resumed = false;
        checkRotationState(false);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        resumed = true;
        checkRotationState(true);
    }

    /**
     * Must run after inflation and before rotation is expected. Until it runs, rotationTask is
     * null and startRotation posts nothing.
     */
    public void initRotation() {
        if (multiScreenView != null) {
            multiScreenView.addScrollListener(this);
            multiScreenView.setTouchListener(touchListener);
            multiScreenView.setDurationShort(true);
        }
        rotationTask = new RotationTask();
    }

    /**
     * Needs multiScreenView and indicator from inflation. Screen i is reused when it already
     * exists and inflated and appended otherwise, so calling this again rebinds views instead of
     * duplicating them.
     */
    public void setBanners(BannerList bannerList) {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < bannerList.getList().size(); i++) {
            AllServiceBean.Banner banner = bannerList.getList().get(i);
            View bannerView = multiScreenView.getScreenContent(i);
            if (bannerView == null) {
                bannerView = (WebsiteG2CornerImageView) inflater.inflate(R.layout.main_support_banner_rotation_unit,
                        this, false);
                multiScreenView.addScreen(bannerView);
            }
            bindBanner(i, bannerView, banner);
        }
        // Screens left from a longer earlier list are dropped.
        multiScreenView.removeViews(bannerList.getList().size(),
                multiScreenView.getChildCount() - bannerList.getList().size());
        // 设置指示器
        indicator.setVisibility(bannerList.getList().size() > 1 ? VISIBLE : GONE);
        // Resets the indicator to the first dot; the dots are hidden when there is only one
        // banner.
        indicator.updateIndicator(bannerList.getList().size(), 0);
    }

    private View.AccessibilityDelegate createAccessibilityDelegate(AllServiceBean.Banner banner) {
        return new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
                // Accessibility focus on any banner pauses rotation so the focused item stays put.
                // Clearing focus restarts it only if the widget is meant to be rotating.
                int eventType = event.getEventType();
                if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    accessibilityFocused = true;
                    stopRotation();
                } else if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
                    accessibilityFocused = false;
                    if (rotating) {
                        startRotation();
                    }
                }
                super.onInitializeAccessibilityEvent(host, event);
            }

            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Description takes priority over title for the spoken label; if both are empty,
                // the default node info is kept.
                if (!StringUtils.isEmptyText(banner.getMDescription())) {
                    info.setContentDescription(banner.getMDescription());
                    info.setClassName("");
                } else if (!StringUtils.isEmptyText(banner.getMTitle())) {
                    info.setContentDescription(banner.getMTitle());
                    info.setClassName("");
                }
            }
        };
    }

    private void bindBanner(final int position, View bannerView, final AllServiceBean.Banner banner) {
        // 加载图片
        ImageView imageView = bannerView.findViewById(R.id.rotation_mutiscreenview_image);
        // The image loads asynchronously with a placeholder, so rebinding a reused view replaces
        // its previous image.
        GlideUtils.with(context).load(banner.getMIconUrl())
                .placeholder(R.drawable.ui_common_image_bg_for_gary)
                .into(imageView);
        ClickEffectUtils.clearClickEffect(imageView);
        // 点击事件
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DeeplinkUtils.jumpToDeepLink(context, banner.getMJumpLinkUrl());
                HashMap<String, String> map = new HashMap<>();
                map.put("banner_name", banner.getMTitle());
                map.put("pos", String.valueOf(position));
                ReportFacade.reportWithCount("008|025|01|009", ReportFacade.sdkBuild, map);
            }
        });
        // 设置无障碍代理
        imageView.setAccessibilityDelegate(createAccessibilityDelegate(banner));
    }

    private void announceCurrentBanner() {
        if (multiScreenView == null) {
            return;
        }

        // The current screen index is wrapped first so an overshoot past either end still maps to
        // an existing screen.
        int index = wrapIndex(multiScreenView.getCurrentSreen());
        View view = multiScreenView.getScreenContent(index);
        if (view == null) {
            return;
        }
        // The hover-enter event is only sent when accessibility is enabled, so the delayed post is
        // harmless otherwise.
        if (AccessAbilityUtils.INSTANCE.isAccessibilityEnabled(context)) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
        }
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    private void applyRotationState(boolean restart) {
        if (restart) {
            startRotation();
        } else {
            stopRotation();
        }
    }

    /**
     * Requires the context to be an Activity, because of the cast below.
     */
    private void startRotation() {
        // 仅竖屏时自动轮播
        if (((Activity) context).getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return;
        }
        // 无障碍焦点停留在轮播项上时，不恢复自动轮播
        if (accessibilityFocused) {
            return;
        }
        // Removing any pending post first guarantees at most one queued rotation step, even when
        // starts repeat.
        stopRotation();
        if (rotationTask != null) {
            handler.postDelayed(rotationTask, 4000);
        }
    }

    private void stopRotation() {
        if (rotationTask != null) {
            handler.removeCallbacks(rotationTask);
        }
    }

    // 延迟300ms后，让当前轮播项发送无障碍事件
    private void postAnnounceCurrent() {
        // The 300 ms delay gives the scroller time to settle before the current screen is read.
        handler.postDelayed(this::announceCurrentBanner, 300);
    }

    private class RotationTask implements Runnable {
        @Override
        public void run() {
            // Advances one screen only when there is more than one. It always reposts itself, so
            // rotation continues until stopRotation removes the callback.
            if (multiScreenView.getTotalScreen() > 1) {
                int current = multiScreenView.getCurrentSreen() + 1;
                multiScreenView.snapToScreen(current);
            }
            handler.postDelayed(this, 4000);
        }
    }
}
