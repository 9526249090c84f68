/*
 * Runs the product category tab: a title bar showing either a search entry or title text plus cart
 * and message badges, over a vertical tab strip that drives a ViewPager2 with one page per
 * category floor. updateData rewrites the ClassifyBean shared with the pager adapter in place and
 * rebinds the pager and the strip. updateLoadState forwards to a LoadStateController bound to the
 * load view and the content view, and its retry button reloads through the presenter. A requested
 * floor id arrives through resumeExposure or onAlreadyShowFragmentChecked; if it can't be applied
 * yet it waits in preFloor for jumpFloorInDataFinish. Event bus listeners registered in
 * onCreateView and removed in onDestroy keep the badges current.
 */
package com.vivo.website.unit.shop.classify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StatusBarUtils;
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.LoadStateController;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.maintab.TabExposureFragment;
import com.vivo.website.unit.message.home.MessageCenterHomeActivity;
import com.vivo.website.unit.search.searchenter.SearchEnterView;
import com.vivo.website.unit.shop.base.ClassifyBaseFragment;
import com.vivo.website.unit.shop.base.ClassifyRecyclerView;
import com.vivo.website.unit.shop.base.ClassifyStatisticsFragment;
import com.vivo.website.unit.shop.recommend.ClassifyPageFragment;
import com.vivo.website.widget.TitleViewTabWithCartWidget;
import com.vivo.website.widget.VerticalPagerSlidingTabStrip;

import app.helper.TalkbackTextUtil;
import app.ui.color.ColorUtils2;
import app.classify.ClassifyPresenter;
import app.features.AppSettings;
import app.home.MessageCenterManager;
import app.home.RedCountManager;
import analytics.ReportFacade;

import java.util.HashMap;
import java.util.Locale;

public class ClassifyFragment extends TabExposureFragment<ClassifyPresenter> {
    private static final String TAG = "ClassifyFragment";
    /**
     * Extra pixels added to the overshoot in scrollToBottom, so the last item is scrolled 100 px
     * further than its bare overflow.
     */
    private static final int SCROLL_EXTRA_SIZE = 100;

    private SearchEnterView searchEnterView;
    private FragmentActivity activity;
    private TitleViewTabWithCartWidget titleWidget;
    /**
     * The adapter is built with this same instance, so updateData must change its lists in place
     * and never replace the reference.
     */
    private ClassifyBean classifyBean = new ClassifyBean();
    private LoadStateController loadHelper = new LoadStateController();
    private ViewPager2 viewPager;
    private ClassifyFragmentStateAdapter pagerAdapter;
    private VerticalPagerSlidingTabStrip tabStrip;
    private FragmentManager childFragmentManager;
    /**
     * Kept in one final field so onDestroy unregisters the exact callback that initPager
     * registered.
     */
    private final PageChangeListener pageChangeListener = new PageChangeListener();

    /**
     * Reads mNormalClassifyList at the tab position, so that list must have at least position + 1
     * entries when a tab changes.
     */
    private void trackFloorClick(int position) {
        ClassifyFloorItemBean floorItemBean = classifyBean.mNormalClassifyList.get(position);
        HashMap<String, String> params = new HashMap<>();
        params.put("position", String.valueOf(position));
        params.put("tab_name", String.valueOf(floorItemBean.mFloorName));
        ReportFacade.reportWithCount("006|003|01|009", ReportFacade.sdkBuild, params);
    }

    private void trackPageExposure(int source) {
        HashMap<String, String> params = new HashMap<>();
        // A source of -1 means none was given, and the key is left out.
        if (source != -1) {
            params.put("source", String.valueOf(source));
        }
        ReportFacade.reportWithCount("006|001|28|009", ReportFacade.sdkBuild, params);
    }

    /**
     * 恢复顶部搜索框
     */
    private void resumeSearchEnter() {
        if (searchEnterView != null) {
            searchEnterView.restartRecommendWordChange();
        }
    }

    /**
     * Jumps the list to its last item. If that item is laid out, its overflow is computed: height
     * plus bottom padding, minus the list's visible height, plus SCROLL_EXTRA_SIZE. For example,
     * an item spanning 300 to 900 px in a 400 px list with no padding gives 600 - 400 + 100 = 300,
     * so the item is placed with its top 300 px above the list start. If the overflow is zero or
     * less, or the item isn't laid out, a plain scrollToPosition is used.
     */
    private void scrollToBottom(final ClassifyRecyclerView list, final RecyclerView.Adapter adapter) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        int itemCount = adapter.getItemCount();
        int targetPos = itemCount - 1;
        View targetView = layoutManager.findViewByPosition(targetPos);
        if (targetView != null) {
            int offset = targetView.getBottom() + targetView.getPaddingBottom() - targetView.getTop()
                    - (list.getHeight() - list.getPaddingBottom()) + SCROLL_EXTRA_SIZE;
            if (offset > 0) {
                layoutManager.scrollToPositionWithOffset(targetPos, -offset);
            } else {
                layoutManager.scrollToPosition(targetPos);
            }
        } else {
            layoutManager.scrollToPosition(targetPos);
        }
    }

    private void postFragmentRefresh(final int pos, boolean forceRefresh) {
        // The refresh runs 100 ms later through the tab strip's message queue. The page fragment
        // is looked up only when the task runs, so a page not yet created by then is not
        // refreshed.
        tabStrip.postDelayed(() -> refreshFragmentAt(pos, forceRefresh), 100);
    }

    /**
     * Jumps the list to item 0. If that item is laid out, it is placed with its top pushed down by
     * its own height plus bottom padding; for example, a 200 px item with no padding gives an
     * offset of 200. Otherwise a plain scrollToPosition is used.
     */
    private void scrollToTop(final ClassifyRecyclerView list, final RecyclerView.Adapter adapter) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();

        final int targetPos = 0;
        View targetView = layoutManager.findViewByPosition(targetPos);
        if (targetView != null) {
            int offset = targetView.getBottom() + targetView.getPaddingBottom() - targetView.getTop();
            if (offset > 0) {
                layoutManager.scrollToPositionWithOffset(targetPos, offset);
            } else {
                layoutManager.scrollToPosition(targetPos);
            }
        } else {
            layoutManager.scrollToPosition(targetPos);
        }
    }

    /**
     * 去除顶部搜索框轮播
     */
    private void pauseSearchEnter() {
        if (searchEnterView != null) {
            searchEnterView.stopRecommendWordChange();
        }
    }

    private void initSearchEnter() {
        // If the title widget has no search view, this returns before showTitleView, and initTitle
        // sets no title text in that case either.
        searchEnterView = titleWidget.getSearchEnterView();
        if (searchEnterView == null) {
            return;
        }
        titleWidget.showTitleView();
        LogUtils.info(TAG, "initSearchEnter show");
        searchEnterView.setSearchEnterClickListener(new SearchEnterView.OnSearchEnterClickListener() {
            @Override
            public void onClick() {
                LogUtils.info(TAG, "initSearchEnter onSearchEnterClick");
                searchEnterView.jumpToSearch();
                ReportFacade.reportWithCount("006|008|01|009", ReportFacade.sdkBuild, null);
            }
        });
    }

    /**
     * Must run before initPager, which sets the title widget's click listener, and before
     * refreshRedCounts, which reads titleWidget.
     */
    private void initTitle(View rootView) {
        titleWidget = rootView.findViewById(R.id.classify_title);
        titleWidget.register("prolist", 1);
        titleWidget.setThirdButtonVisible(View.GONE);
        if (AppSettings.isSearchEnterOpen()) {
            LogUtils.info(TAG, "initTitle, show searchEnter");
            initSearchEnter();
        } else {
            LogUtils.info(TAG, "initTitle, show titleText");
            titleWidget.setTitleText(R.string.products_title);
        }
        // The second button is the cart and the first is the message center. Both use the same
        // adaptive color from the activity captured in onCreateView.
        titleWidget.setSecondButtonBadge(getResources().getInteger(R.integer.SHOP_CART), R.drawable.main_title_ic_shopcart_svg, 1.0f, ColorUtils2.getAdaptiveColor(activity, 85, 85));
        titleWidget.setSecondButtonOnClickListener(titleWidget.cartClickListener);

        titleWidget.setFirstButtonBadge(getResources().getInteger(R.integer.MESSAGE), R.drawable.main_title_ic_message_svg, 1.0f, ColorUtils2.getAdaptiveColor(activity, 85, 85));
        titleWidget.setFirstButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent messageHomeIntent = new Intent(v.getContext(), MessageCenterHomeActivity.class);
                ReportFacade.reportWithCount("006|007|01|009", ReportFacade.sdkBuild, null);
                startActivity(messageHomeIntent);
            }
        });
        titleWidget.setFirstButtonContentDescription(getString(R.string.main_msg_home_title));
        titleWidget.setLineVisibility(View.GONE);
        titleWidget.setStatusBarVisible(StatusBarUtils.isImmersiveSupported());
    }

    private void initPager(View rootView) {
        // 查找ViewPager2和VerticalPagerSlidingTabStrip
        viewPager = rootView.findViewById(R.id.vertical_pager);
        tabStrip = rootView.findViewById(R.id.vertical_tab_strip);

        // 设置适配器
        pagerAdapter = new ClassifyFragmentStateAdapter(this, classifyBean);
        // The adapter reads classifyBean at call time, so the pager stays empty until updateData
        // fills it.
        viewPager.setAdapter(pagerAdapter);

        // 绑定数据到tabStrip以及viewpager
        tabStrip.setupWithViewPager(viewPager, classifyBean.mClassifyList);

        // 监听tab跳转
        tabStrip.setCurrentItemListener(new VerticalPagerSlidingTabStrip.OnCurrentItemListener() {
            @Override
            public void onCurrentItemChanged(int position) {
                // Refreshes the selected page without forcing it and reports the tab click with
                // its position.
                postFragmentRefresh(position, false);
                trackFloorClick(position);
            }
        });

        // 点击标题栏刷新当前页面
        titleWidget.setOnClickListener(this::onPagerTitleClick);

        // ViewPager2内嵌套使用FragmentStateAdapter子Fragment要用childFragmentManager实例管理
        childFragmentManager = getChildFragmentManager();
        // Page selection and drag state changes are tracked by PageChangeListener, which feeds
        // currentPosition and the neighbour resets.
        viewPager.registerOnPageChangeCallback(pageChangeListener);
        // 设置缓存
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * floorId is matched against mFloorId, not against a list index. Negative values are
     * ignored. If there is no data or the fragment is not added, the id is kept in preFloor for
     * jumpFloorInDataFinish. If there is data but no floor matches, nothing happens.
     */
    private void jumpFloor(int floorId) {
        LogUtils.info(TAG, "jumpFloor, floor=" + floorId);
        if (floorId < 0) {
            return;
        }
        if (this.isAdded()) {
            LogUtils.info(TAG, "jumpFloor, fragment is added, mClassifyBean is :" + classifyBean);
            if (classifyBean != null && classifyBean.mNormalClassifyList.size() > 0) {
                LogUtils.info(TAG, "jumpFloor, has classify data");
                for (int i = 0; i < classifyBean.mNormalClassifyList.size(); i++) {
                    if (floorId == classifyBean.mNormalClassifyList.get(i).mFloorId) {
                        viewPager.setCurrentItem(i, false);
                        return;
                    }
                }
            } else {
                LogUtils.info(TAG, "jumpFloor, no classify data");
                preFloor = floorId;
            }
        } else {
            LogUtils.info(TAG, "jumpFloor, fragment is not added");
            preFloor = floorId;
        }
    }

    /**
     * Holds the last selected page in currentPosition. When a drag starts, it resets the two
     * neighbouring pages: the next one to its top and the previous one to its bottom, so the page
     * moved into view starts at the edge facing the current page.
     */
    private class PageChangeListener extends ViewPager2.OnPageChangeCallback {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                scrollPageToTop(currentPosition);
                scrollPageToBottom(currentPosition);
            }
        }
    }

    /**
     * A forced refresh happens only when the plain title text is shown; when the search entry is
     * shown, a title click does nothing here.
     */
    private void onPagerTitleClick(View v) {
        if (!AppSettings.isSearchEnterOpen()) {
            postFragmentRefresh(viewPager.getCurrentItem(), true);
        }
    }

    /**
     * Pages that aren't ClassifyBaseFragment instances, or that aren't created yet (null), are
     * skipped.
     */
    private void refreshFragmentAt(int pos, boolean force) {
        Fragment fragment = pagerAdapter.findFragmentAt(pos);
        if (fragment instanceof ClassifyBaseFragment) {
            ((ClassifyBaseFragment) fragment).onVisibleChanged(force);
        }
    }

    private void setSearchEnterVisible(boolean visible) {
        if (searchEnterView != null) {
            searchEnterView.loadRecommendData(visible);
        }
    }

    /**
     * Set only by PageChangeListener.onPageSelected.
     */
    private int currentPosition;
    /**
     * Floor id waiting to be applied once data arrives; -1 means none.
     */
    private int preFloor = -1;

    private void scrollPageToTop(int currentPosition) {
        final ClassifyPageFragment fragment;
        if (childFragmentManager != null) {
            // 子Fragment的tag格式为"f"+位置
            fragment = (ClassifyPageFragment) childFragmentManager.findFragmentByTag(String.format(Locale.getDefault(), "f%d", currentPosition + 1));
        } else {
            return;
        }
        if (fragment != null) {
            ClassifyRecyclerView recyclerView = (ClassifyRecyclerView) fragment.getListView();
            RecyclerView.Adapter classifyPageAdapter = fragment.getPageAdapter();
            if (recyclerView != null && classifyPageAdapter != null) {
                scrollToTop(recyclerView, classifyPageAdapter);
            }
        }
    }

    private void scrollPageToBottom(int currentPosition) {
        final ClassifyPageFragment fragment;
        if (childFragmentManager != null) {
            // Same lookup for the previous page, currentPosition - 1. For page 0 this asks for
            // "f-1", which finds nothing, so no scroll happens.
            fragment = (ClassifyPageFragment) childFragmentManager.findFragmentByTag(String.format(Locale.getDefault(), "f%d", currentPosition - 1));
        } else {
            return;
        }
        if (fragment != null) {
            ClassifyRecyclerView recyclerView = (ClassifyRecyclerView) fragment.getListView();
            RecyclerView.Adapter classifyPageAdapter = fragment.getPageAdapter();
            if (recyclerView != null && classifyPageAdapter != null) {
                scrollToBottom(recyclerView, classifyPageAdapter);
            }
        }
    }

    /**
     * Hides the message button when the message center is off. Otherwise the red point flag wins
     * over the count: with the flag set, the badge shows a dot (count 0, flag true); without it,
     * the unread count is shown and read aloud by the content description.
     */
    public void refreshMsgRedCount() {
        if (MessageCenterManager.getInstance().isMessageCenterOpen()) {
            LogUtils.info(TAG, "refreshMsgRedCount, messageCenter open");
            titleWidget.setFirstButtonVisible(View.VISIBLE);
            if (RedCountManager.getInstance().messageCenter.messageRedPoint.get()) {
                LogUtils.info(TAG, "refreshMsgRedCount, messageCenter show red point");
                titleWidget.setFirstButtonContentDescription(TalkbackTextUtil.INSTANCE.formatHomeTitleWithNewMessages(getResources()));
                titleWidget.setFirstBadgeCount(0, true);
            } else {
                LogUtils.info(TAG, "refreshMsgRedCount, messageCenter show number red point");
                int messageRedCount = RedCountManager.getInstance().getMessageRedCount();
                titleWidget.setFirstButtonContentDescription(TalkbackTextUtil.INSTANCE.formatHomeTitleWithMessages(getResources(), messageRedCount));
                titleWidget.setFirstBadgeCount(messageRedCount, false);
            }
        } else {
            LogUtils.info(TAG, "refreshMsgRedCount, messageCenter close");
            titleWidget.setFirstButtonVisible(View.GONE);
        }
    }

    /**
     * Refreshes the cart badge through pauseTitleWidget, then the message badge.
     */
    public void refreshRedCounts() {
        pauseTitleWidget();
        refreshMsgRedCount();
    }

    private final LocalBroadcastEventBus.EventListener eventCallback = new LocalBroadcastEventBus.EventListener() {
        @Override
        public void onEvent(String action, @NonNull LocalBroadcastEventBus.Event event) {
            LogUtils.info(TAG, "mEventCallback, onEvent is: " + event + ", action is :" + action);
            // Other actions are logged and ignored.
            if ("EVENT_RED_COUNT_CHANGE".equals(action)) {
                // 刷新未读消息
                refreshRedCounts();
            }
        }
    };

    /**
     * Registered for the store support key, and any event refreshes both the cart and message
     * badges.
     */
    private final LocalBroadcastEventBus.EventListener needStoreChangeListener = new LocalBroadcastEventBus.EventListener() {
        @Override
        public void onEvent(String action, @NonNull LocalBroadcastEventBus.Event event) {
            LogUtils.info(TAG, "mNeedStoreChangeListener, onEvent is: " + event + ", action is :" + action);
            refreshRedCounts();
        }
    };

    private final LocalBroadcastEventBus.EventListener messageCenterListener = new LocalBroadcastEventBus.EventListener() {
        @Override
        public void onEvent(String action, @NonNull LocalBroadcastEventBus.Event event) {
            LogUtils.info(TAG, "mMessageCenterListener, onEvent is: " + event + ", action is :" + action);
            refreshMsgRedCount();
        }
    };

    /**
     * A null argument leaves everything unchanged. Each list is cleared and refilled instead of
     * being replaced, because the pager adapter holds this bean. Setting the same adapter again
     * makes the pager rebuild its pages, and the strip is rebound to the new tab list.
     */
    public void updateData(ClassifyBean classifyBean) {
        if (classifyBean != null) {
            this.classifyBean.mClassifyList.clear();
            this.classifyBean.mClassifyList.addAll(classifyBean.mClassifyList);
            this.classifyBean.mNormalClassifyList.clear();
            this.classifyBean.mNormalClassifyList.addAll(classifyBean.mNormalClassifyList);
            this.classifyBean.mUseNewData = classifyBean.mUseNewData;
            viewPager.setAdapter(pagerAdapter);
            tabStrip.setupWithViewPager(viewPager, this.classifyBean.mClassifyList);
        }
    }

    public void updateLoadState(int state) {
        loadHelper.updateLoadState(state);
    }

    /**
     * Only the currently selected page is told that statistics are ready, and only if it is a
     * ClassifyStatisticsFragment.
     */
    @Override
    protected void prepareExposure() {
        Fragment fragment = pagerAdapter.findFragmentAt(viewPager.getCurrentItem());
        if (fragment instanceof ClassifyStatisticsFragment) {
            ((ClassifyStatisticsFragment) fragment).onStatisticsReady();
        }
    }

    @Override
    public void pauseExposure() {
        super.pauseExposure();
        LogUtils.info(TAG, "onPauseOrFragmentHide");
        pauseSearchEnter();
    }

    /**
     * Applies the requested floor first, then restores the transparent status bar, reports the
     * exposure with its source, and restarts the search word rotation that pauseExposure stopped.
     */
    @Override
    public void resumeExposure(int source, int floor) {
        super.resumeExposure(source, floor);
        LogUtils.info(TAG, "onResumeOrFragmentShow" + " source=" + source + ";floor=" + floor);
        jumpFloor(floor);
        if (activity != null) {
            StatusBarUtils.setTransparentStatusBar(activity, false);
        }
        trackPageExposure(source);
        resumeSearchEnter();
    }

    /**
     * Returns the activity captured in onCreateView, so it is null before the view is created.
     */
    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void onAlreadyShowFragmentChecked(int checkedFragment) {
        LogUtils.info(TAG, "onAlreadyShowFragmentChecked");
        super.onAlreadyShowFragmentChecked(checkedFragment);
        jumpFloor(checkedFragment);
    }

    @NonNull
    @Override
    public ClassifyPresenter getPresenter() {
        // Builds a new presenter each time it is called.
        return new ClassifyPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();
        StatusBarUtils.setTransparentStatusBar(activity, false);
        View rootView = inflater.inflate(R.layout.main_fragment_classify_tab, container, false);
        DefaultImageLayout defaultLayout = rootView.findViewById(R.id.common_loadview);
        View rlContent = rootView.findViewById(R.id.rl_content);
        // The load controller is bound before loadData runs, so the first load state has views to
        // switch between.
        loadHelper.bind(defaultLayout, rlContent, retryClickListener);

        initTitle(rootView);
        initPager(rootView);
        rootView.setVisibility(View.VISIBLE);
        // Starts the first load and the search recommendations with true, while the retry button
        // passes false to both.
        presenter.loadData(true);
        setSearchEnterVisible(true);

        // Three event bus keys are registered here; onDestroy removes the same three listeners.
        LocalBroadcastEventBus.getInstance().register("EVENT_RED_COUNT_CHANGE", eventCallback);
        LocalBroadcastEventBus.getInstance().register("com.vivo.website.KEY_MESSAGE_CENTER_OPEN", messageCenterListener);
        LocalBroadcastEventBus.getInstance().register("com.vivo.website.KEY_IS_SUPPORT_STORE", needStoreChangeListener);

        refreshRedCounts();
        return rootView;
    }

    private View.OnClickListener retryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Retries the load and the search recommendations with false.
            presenter.loadData(false);
            setSearchEnterVisible(false);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (titleWidget != null) {
            titleWidget.unregister();
        }
        if (tabStrip != null) {
            tabStrip.detachFromViewPager();
        }
        // viewPager is set in initPager, so this assumes onCreateView has run.
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);

        LocalBroadcastEventBus.getInstance().unregister("EVENT_RED_COUNT_CHANGE", eventCallback);
        LocalBroadcastEventBus.getInstance().unregister("com.vivo.website.KEY_IS_SUPPORT_STORE", needStoreChangeListener);
        LocalBroadcastEventBus.getInstance().unregister("com.vivo.website.KEY_MESSAGE_CENTER_OPEN", messageCenterListener);
    }

    /**
     * Applies the floor parked in preFloor by matching it against mFloorId, only when the fragment
     * is added and floor data exists. preFloor is reset to -1 in every case, so a parked floor is
     * tried only once, even when nothing matches.
     */
    public void jumpFloorInDataFinish() {
        LogUtils.info(TAG, "jumpFloorInDataFinish, mPreFloor=" + preFloor);
        if (this.isAdded()) {
            LogUtils.info(TAG, "jumpFloorInDataFinish, fragment is added mClassifyBean is :" + classifyBean);
            if (classifyBean != null && classifyBean.mNormalClassifyList.size() > 0) {
                LogUtils.info(TAG, "jumpFloorInDataFinish, has classify data");
                for (int i = 0; i < classifyBean.mNormalClassifyList.size(); i++) {
                    ClassifyFloorItemBean floorItemBean = classifyBean.mNormalClassifyList.get(i);
                    if (preFloor == floorItemBean.mFloorId) {
                        viewPager.setCurrentItem(i, false);
                        break;
                    }
                }
            }
        }
        preFloor = -1;
    }

    /**
     * Despite the name, this only refreshes the cart badge, and it does nothing before initTitle.
     */
    public void pauseTitleWidget() {
        if (titleWidget != null) {
            titleWidget.updateCartBadge();
        }
    }
}
