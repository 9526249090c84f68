/*
 * Builds a banner carousel, adds it to the recycler view as a header view, and fills one screen
 * per banner. The carousel advances itself every 5000 ms on a main-thread handler. It only starts
 * advancing while four things hold: the page is resumed, the header is marked visible, the user is
 * not touching it, and the activity requests portrait with no banner holding accessibility focus.
 * On each page change it updates the indicator, reports an exposure, records `currentBanner` and
 * may notify `StatusBarListener`. Callers drive rotation through the lifecycle callbacks and the
 * `onVisible` and `onInvisible` calls.
 */
package com.vivo.website.unit.home;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.c_2;

import com.vivo.website.core.utils.JumpUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.ScreenUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.utils.ThemeUtils;
import com.vivo.website.general.ui.widget.AdvertisingMutiScreenView;
import com.vivo.website.general.ui.widget.BBKCountIndicator;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.module.main.R;
import com.vivo.website.widget.ResolveConflictRecyclerView;

import report.ReportUtils;
import report.UrlBuilder;

import imageloader.ImageLoadOptions;
import imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import exposure.ReferrerHelper;

public class HomeHeaderHelper implements  AdvertisingMutiScreenView.OnPageChangeListener , DefaultLifecycleObserver {
    private final Context context;
    private final ResolveConflictRecyclerView recyclerView;
    private RelativeLayout container = null;
    private AdvertisingMutiScreenView bannerView;
    private BBKCountIndicator indicator;
    /**
     * Starts true, so a single onResume is enough to begin rotation; `onInvisible` clears it.
     */
    private boolean isShowInScreen = true ;

    /**
     * A single shared Runnable instance, so that `removeCallbacks` can cancel whatever copy is
     * queued.
     */
    private final AutoScrollTask autoScrollTask = new AutoScrollTask();
    /**
     * Bound to the main looper, so `snapToScreen` in the task runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Scratch rectangle reused by every `getVisiblePercent` call, which avoids allocating one per
     * page change.
     */
    private final Rect visibleRect = new Rect();

    private static final int AUTO_SCROLL_DELAY = 5000;

    /**
     * `isResumed`, `isShowInScreen` and `isDragging` are the inputs to `checkRotationState`;
     * `isRotating` holds its last decision.
     */
    private boolean isResumed = false;
    private boolean isRotating = false;
    private boolean isDragging = false;
    /**
     * The last non-empty banner that was reported as exposed; it is written only by
     * `reportBannerExposure` and stays null until then.
     */
    public  HomeBean.BannerBean currentBanner= null;
    private StatusBarListener statusBarListener;
    /**
     * Set and cleared by each banner's accessibility delegate; while it is true, `startAutoScroll`
     * posts nothing.
     */
    private boolean isAccessibilityFocused = false;
    /**
     * A touch-down sets `isDragging` and stops rotation. Touch-up and cancel clear the flag and
     * try to restart, which succeeds only if the other conditions still hold.
     */
    private AdvertisingMutiScreenView.ScreenStateListener screenListener = new AdvertisingMutiScreenView.ScreenStateListener() {
        @Override
        public void onTouchDown() {
            isDragging = true;
            checkRotationState(false);
        }

        @Override
        public void onTouchUp() {
            isDragging = false;
            checkRotationState(true);
        }

        @Override
        public void onTouchCancel() {
            isDragging = false;
            checkRotationState(true);
        }
    };


    /**
     * The header is inflated and attached to the recycler view right here, so `setBanners` can be
     * called at once.
     */
    public HomeHeaderHelper(@NonNull Activity context, @NonNull ResolveConflictRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        initView();
    }

    private void updateStatusBarColor(HomeBean.BannerBean b){
        LogUtils.e(TAG, "changeStatusBarColor");
        // The listener is notified only when the header is fully (100%) visible, so a partly
        // scrolled-away header leaves the status bar as it is.
        if (ReferrerHelper.getVisiblePercent(container, visibleRect) == 100) {
            if (statusBarListener != null) {
                boolean isDarkMode = ThemeUtils.isDarkMode(context);
                // The flag passed is inverted by theme. With `mNavigationColor` 0 it is true in
                // light mode and false in dark mode.
                if (isDarkMode) {
                    statusBarListener.onStatusBarStyleChange(b.mNavigationColor != 0);
                } else {
                    statusBarListener.onStatusBarStyleChange(b.mNavigationColor == 0);
                }
            }
        }
    }


    private void checkRotationState(boolean toStartRotate) {
        // Returns early when the request already matches the current state, for example `onPause`
        // while not rotating.
        if (toStartRotate == isRotating) {
            return;
        }
        // 在恢复、可见和拖动状态变化时，控制轮播的开启和停止
        LogUtils.e(TAG, "==> checkRotationState = isResume:" + isResumed
                + " mIsShowInScreen:" + isShowInScreen + " isDragging:" + isDragging);
        // The request is recomputed from all three flags. For example, `onVisible` while paused
        // gives true && false, so rotation stays off.
        boolean isRotate = isShowInScreen && isResumed && !isDragging;
        if (isRotate != isRotating) {
            isRotating = isRotate;
            updateAutoScroll(isRotate);
        }
    }

    /**
     * Wraps out-of-range screen indices by one step. With 3 screens, -1 becomes 2, 3 becomes 0 and
     * 1 stays 1. With no screens, -1 is returned unchanged.
     */
    private int wrapIndex(int orignal) {
        int total = bannerView.getChildCount();
        if (orignal <= -1) {
            return total - 1;
        }
        if (orignal >= total) {
            return 0;
        }
        return orignal;
    }

    private void initView(){
        // Passing the recycler view as parent with attach set to false supplies layout params
        // without adding the view; `addHeaderView` below attaches it.
        container = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.main_view_header_home, recyclerView, false);
        bannerView = container.findViewById(R.id.advertising_mutiscreenview);
        indicator = container.findViewById(R.id.advertising_indicator);
        indicator.setActiveIndicator(ContextCompat.getDrawable(context, R.drawable.main_home_banner_active));
        indicator.setNomalIndicator(ContextCompat.getDrawable(context,R.drawable.main_home_banner_normal));
        indicator.setIndicatorPadding(context.getResources().getDimensionPixelSize(R.dimen.qb_px_4),0,0,0);
        int screenWidth = ScreenUtils.getScreenWidth();
        // The banner height follows a 360:247 width-to-height ratio of the screen width.
        int bannerHeight = ScreenUtils.getHeightByRatio(360.0F,247.0F,screenWidth);
        ViewGroup.LayoutParams layoutParams =  bannerView.getLayoutParams();
        // The params are changed in place before the header is added, so no `setLayoutParams` call
        // follows.
        layoutParams.height = bannerHeight;

        // This object receives `onScreenChange` and `onHalfScreen` from the carousel.
        bannerView.setOnPageChangeListener(this);
        bannerView.setTouchListener(screenListener);
        bannerView.setDurationShort(true);
        recyclerView.addHeaderView(container);

    }

    /**
     * Advances one screen only when there is more than one, but it reposts itself on every run.
     * The loop therefore keeps ticking every 5000 ms until `stopAutoScroll` removes it.
     */
    private class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            if (bannerView.getTotalScreen() > 1) {
                int current = bannerView.getCurrentSreen() + 1;
                bannerView.snapToScreen(current);
            }
            handler.postDelayed(this, AUTO_SCROLL_DELAY);
        }
    }

    private void updateAutoScroll(boolean toStart) {
        if (toStart) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }
    /**
     * Removing callbacks before posting keeps at most one task queued, even after repeated starts.
     * The first advance comes 5000 ms later. If the requested orientation is not portrait, nothing
     * is posted, yet `isRotating` may already be true.
     */
    private void startAutoScroll() {
        // 竖屏模式下且内容未获得无障碍焦点时才开启自动滚动
        if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && !isAccessibilityFocused) {
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY);
        }
    }
    private void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }
    /**
     * Reads the banner from the plain tag and its index string from the keyed tag, both set in
     * `setBanners`. A view with no tag, or a banner marked as empty data, is ignored.
     */
    private final View.OnClickListener bannerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object object = view.getTag();
            String position = (String) view.getTag(R.id.advertising_first);
            if (object == null) return;
            HomeBean.BannerBean banner = (HomeBean.BannerBean) object;
            if(!banner.mIsEmptyData){
                openBannerLink(position, banner.mBannerLinkUrl, banner.mBannerTitle);
            }
        }
    };

    private void openBannerLink(@Nullable String position, String link,String title) {
        // The position becomes the slot name, so position "0" yields "slot0".
        String url = UrlBuilder.build(link,title,"homepage","bigbanner", "slot" + position);
        JumpUtils.jump(context, url);
        HashMap<String, String> ext = new HashMap<>();
        ext.put("title", title);
        ext.put("position", position == null ? "" : position);
        // Reports a click event with the banner title and its position; a null position is sent as
        // an empty string.
        ReportUtils.report("005|002|01|009",ReportUtils.TYPE_CLICK,ext);
    }

    /**
     * Looks up the screen at `pos` and skips it if there is no view, the tag is not a banner, or
     * the banner is empty data. Otherwise it reports an exposure, stores `currentBanner` and
     * updates the status bar.
     */
    private void reportBannerExposure(int pos) {
        LogUtils.e(TAG, "reportBannerExposure, pos=" + pos);
        View view = bannerView.getScreenAt(pos);
        Object object =  view !=null?view.getTag():null;
        if (object instanceof HomeBean.BannerBean) {
            HomeBean.BannerBean banner = (HomeBean.BannerBean) object;
            if(!banner.mIsEmptyData){
                HashMap<String, String> ext = new HashMap<>();
                ext.put("title", banner.mBannerTitle);
                ext.put("position", String.valueOf(pos));
                ReportUtils.report("005|002|02|009",ReportUtils.TYPE_EXPOSURE,ext);
                currentBanner = banner;
                updateStatusBarColor(banner);
            }
        }
    }

    private static final String TAG = "HomeHeaderHelper";
    @Override
    public void onScreenChange(@NonNull AdvertisingMutiScreenView mutiScreenView, int offset, int screenIndex) {
        indicator.updateIndicator(offset, screenIndex);
        int curPos = wrapIndex(screenIndex);
        reportBannerExposure(curPos);
    }

    @Override
    public void onHalfScreen(AdvertisingMutiScreenView mutiScreenView, int offset, int screenIndex) {
        LogUtils.e(TAG, "onHalfScreen " + mutiScreenView + "; " + offset + "; " + screenIndex);
        int curPos = wrapIndex(screenIndex);
        View view = bannerView.getScreenAt(curPos);
        Object object =  view !=null? view.getTag() : null;
        if (object instanceof HomeBean.BannerBean) {
            HomeBean.BannerBean banner = (HomeBean.BannerBean) object;
            if(!banner.mIsEmptyData){
                updateStatusBarColor(banner);
            }
        }
    }

    /**
     * Reuses the existing screens, trims any extras from the end and inflates the ones that are
     * missing. For example, 5 screens and 3 banners makes the loop run twice, removing index 4 and
     * then index 3. A null or empty list hides the header and leaves the old screens in place.
     */
    public void setBanners(@Nullable ArrayList<HomeBean.BannerBean> banners) {
        if(banners != null && !banners.isEmpty()) {
            int dataSize = banners.size();
            int childSize = bannerView.getChildCount();
            if (childSize > dataSize) {
                int s = childSize - 1;
                for (int i = childSize - dataSize ; i > 0 ; i--) {
                    bannerView.removeScreenAt(s--);
                }
            }
            LayoutInflater inflater = LayoutInflater.from(context);
            container.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.VISIBLE);
            // The indicator is shown only for two or more banners.
            indicator.setVisibility(dataSize > 1 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < dataSize; i++) {
                HomeBean.BannerBean banner = banners.get(i);
                View childView = bannerView.getScreenAt(i);
                // A new screen is inflated with the container as parent only for its layout
                // params, then added to the carousel in order.
                if (childView == null) {
                    childView = (RelativeLayout) inflater.inflate(R.layout.main_list_item_home_header, container,false);
                    bannerView.addScreen(childView);
                }
                ImageView imageView = childView.findViewById(R.id.advertising_first);
                ImageLoader.with(context)
                        .load(banner.mBannerPicUrl)
                        .apply(new ImageLoadOptions.ImageLoadOptionsBuilder()
                                .scaleType(ImageView.ScaleType.FIT_XY).build())
                        .placeholder(R.drawable.ui_common_image_bg)
                        .error(R.drawable.ui_common_image_bg)
                        .into(imageView);
                childView.setOnClickListener(bannerClickListener);
                ViewHelper.applyPressEffect(childView);
                // Two tags are set: the banner object for click and exposure lookups, and its
                // index as a string under the image id for the click report.
                childView.setTag(banner);
                childView.setTag(R.id.advertising_first, String.valueOf(i));
                HomeBean.BannerBean b = banner;
                // Gaining accessibility focus stops rotation no matter what the other flags say.
                // Losing it restarts rotation only if `checkRotationState` last chose to rotate.
                childView.setAccessibilityDelegate(new View.AccessibilityDelegate(){
                    @Override
                    public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
                        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED){
                            isAccessibilityFocused = true;
                            stopAutoScroll();
                        } else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED){
                            isAccessibilityFocused = false;
                            if (isRotating) {
                                startAutoScroll();
                            }
                        }

                        super.onInitializeAccessibilityEvent(host, event);
                    }

                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        // The spoken description prefers `mDescription`, then `mBannerTitle`. If
                        // both are empty, the description from `super` is kept.
                        if (!StringUtils.isEmpty(b.mDescription)){
                            info.setContentDescription(b.mDescription);
                            return;
                        }
                        if (!StringUtils.isEmpty(b.mBannerTitle)){
                            info.setContentDescription(b.mBannerTitle);
                            return;
                        }
                    }
                });
            }
            indicator.updateIndicator(dataSize,0);
        }else {
            container.setVisibility(View.GONE);
            bannerView.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        c_2.a(this, owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        c_2.b(this, owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // The flag must change before `checkRotationState`, because that method reads it to
        // compute the new state.
        isResumed = false;
        checkRotationState(false);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        isResumed = true;
        checkRotationState(true);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        c_2.e(this, owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        c_2.f(this, owner);
    }

    /**
     * Reports the current screen after wrapping its index, which also refreshes `currentBanner`
     * and the status bar.
     */
    public void reportCurrentExposure(){
        reportBannerExposure(wrapIndex(bannerView.getCurrentSreen()));
    }

    public void onInvisible() {
        // Must be paired with `onVisible` by the caller, since nothing else in this class sets
        // `isShowInScreen` back to true.
        isShowInScreen = false;
        checkRotationState(false);
    }

    public void onVisible() {
        isShowInScreen = true;
        checkRotationState(true);
    }

    /**
     * A null listener is allowed; `updateStatusBarColor` checks for it before calling.
     */
    public void setStatusBarListener(StatusBarListener listener) {
        statusBarListener = listener;
    }
}
