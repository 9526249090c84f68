/*
 * Shows a category page as a paged RecyclerView whose items come from a presenter, and keeps one
 * ClassifyPageBean that collects every loaded component and the paging state. The first page is
 * loaded from onCreateView unless a saved bean holds components. Later pages are requested when
 * the list comes to rest at its end, or when the footer is clicked. showData merges each reply
 * into the bean and the adapter. While a top-list item is the first visible row, a copy of its tab
 * bar is pinned in a header container, with one tab layout and divider cached per adapter
 * position. Exposure traces are refreshed through a single runnable on the main-thread handler
 * after resume or after data arrives.
 */
package com.vivo.website.unit.shop.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.components.divider.VDivider;
import com.torviria.widget.tabs.VTabLayout;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.website.core.mvp.base.BaseView;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.widget.ListFooter;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.shop.base.ClassifyRecyclerView;
import com.vivo.website.unit.shop.base.ClassifyStatisticsFragment;
import com.vivo.website.unit.shop.recommend.adapter.ClassifyPageAdapter;
import com.vivo.website.unit.shop.recommend.viewbinder.ClassifyPageTopListItemViewBinder;
import com.vivo.website.unit.shop.recommend.viewbinder.ClassifyPageTraceItemViewHolder;

import analytics.ReportFacade;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tab.TabEventListener;

import tab.TabNameProvider;

import presenter.ClassifyPagePresenter;

/**
 * @Description : 分类页碎片
 */
public class ClassifyPageFragment
        extends ClassifyStatisticsFragment<ClassifyPagePresenter>
        implements BaseView {
    private final static String TAG = "ClassifyPageFragment";

    /**
     * Bundle key under which onSaveInstanceState stores pageBean and onCreateView reads it back.
     */
    private final static String KEY_CACHE = "ClassifyPageFragment";
    private View rootView;
    private ClassifyRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ListFooter loadMoreHelper;
    protected ClassifyPageAdapter pageAdapter;
    private FragmentActivity activity;
    /**
     * Collects the components of every page loaded so far; loading page 1 clears it first, and
     * later pages are appended.
     */
    private ClassifyPageBean pageBean = new ClassifyPageBean();

    // 工具 - 消息循环
    private final Handler handler = new Handler(Looper.getMainLooper());

    // 等待加载数据
    private boolean waitingForData = false;

    /**
     * Holds the tab bar currently pinned or being built; both createTopListTabs and onScrolled
     * reassign it.
     */
    private VTabLayout tabLayout ;

    /**
     * Hidden when the list is at its top, or when the first visible row is not a top-list item.
     */
    private LinearLayout topListHeaderContainer;

    /**
     * Adapter position whose tab bar and divider are in the header container; -1 means none, so
     * the first swap removes nothing.
     */
    private int currentPosition = -1;

    private final Map<Integer, VTabLayout> tabLayouts = new HashMap<>();

    private final Map<Integer, VDivider> dividers = new HashMap<>();

    /**
     * Filled by tabPositionListener from the adapter's items, keyed by adapter position; a missing
     * entry is read as tab 0.
     */
    private final Map<Integer, Integer> tabSelectedIndexes = new HashMap<>();

    /**
     * Last horizontal scroll of each item's tabs, restored onto the pinned copy when it is shown
     * again.
     */
    private final Map<Integer, Integer> tabScrollXs = new HashMap<>();

    private VDivider divider;

    Typeface selectedTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    Typeface unselectedTypeface = Typeface.create("roboto-regular", Typeface.NORMAL);

    /**
     * Reads the inherited name on every call, so trace binding sees its current value.
     */
    private final TabNameProvider tabNameProvider = new TabNameProvider() {
        @Override
        public String getTabName() {
            return name;
        }
    };

    /**
     * Passed to the adapter so the item tab bars report selection and scroll back here, keyed by
     * item position.
     */
    private final TabEventListener tabPositionListener = new TabEventListener() {

        @Override
        public void onTabScrollChanged(int scrollX, int position) {
            tabScrollXs.put(position, scrollX);
        }

        @Override
        public void onTabSelected(int selectTab, int position) {
            tabSelectedIndexes.put(position, selectTab);
        }
    };

    /**
     * One listener per position, created once in createTopListTabs and attached to that position's
     * pinned layout.
     */
    private Map<Integer, TabStyleListener> tabStyleListeners = new HashMap<>();

    /**
     * A single instance lets postRefreshDelayed cancel a pending run with removeCallbacks.
     */
    private final Runnable refreshRunnable = () -> {
        refreshVisibleTrace();
    };

    /**
     * Ends the exposure on the visible trace holders, then binds them again, so a refresh restarts
     * the exposure of what is on screen.
     */
    private void refreshVisibleTrace() {
        endVisibleTrace();
        exposeVisibleTrace();
    }

    /**
     * Posted from onResume, so position and name are read when it runs, not when it is posted.
     */
    private void reportCurrentTab() {
        reportTabStatistics(position, name);
    }

    /**
     * The event id is passed through unchanged; a null tab name is sent as the text "null".
     */
    private void reportTabStatistics(int position, String tabName) {
        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("position", String.valueOf(position));
        extraParams.put("tab_name", String.valueOf(tabName));
        ReportFacade.reportWithCount("006|003|02|009", ReportFacade.sdkVersion, extraParams);
    }

    /**
     * Renders a bean restored in onCreateView without a network call. The adapter replace flag is
     * true only when the last loaded page was page 1.
     */
    private void showCachedData() {
        LogUtils.info(TAG, "showDataFromMemoryCache, hasNext=" + pageBean.mHasNext);
        updateStatusView(17);
        pageAdapter.updateComponents(pageBean.mPageNum == 1, pageBean.mComponentList);

        // With no further page the end footer is added; otherwise the footer is put back into its
        // plain load-more state.
        if (!pageBean.mHasNext) {
            loadMoreHelper.addFooter(recyclerView);
        } else {
            loadMoreHelper.showLoadMoreState(false);
        }

        // handle data processed after page resumed.
        if (waitingForData) {
            waitingForData = false;
            postRefreshDelayed(300L);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void createTopListTabs(ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder holder, int position) {
        tabLayout = (VTabLayout) LayoutInflater.from(activity).inflate(R.layout.main_list_item_classify_top_list_header,null);
        tabLayout.setIndicatorHeight(0);
        tabLayout.clearTabs();
        List<ClassifyPageComponentBean.ClassifyTopListBean> list = holder.getTabs();
        Integer selectedIndex = tabSelectedIndexes.get(position);
        if(selectedIndex == null){
            selectedIndex = 0;
        }
        for (int i = 0; i < list.size(); i++) {
            tabLayout.addTabWithAnimation(list.get(i).getMName(), false);
            VTabLayoutInternal.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                View v = tab.getCustomView();
                if (v instanceof TextView) {
                    TextView tv = (TextView) v;
                    if (i == selectedIndex) {
                        tabLayout.setSelectTab(i);
                        tv.setTypeface(selectedTypeface);
                        tv.setTextColor(ContextCompat.getColor(activity, R.color.main_color_classify_tab_select));

                    } else {
                        tv.setTypeface(unselectedTypeface);
                        tv.setTextColor(ContextCompat.getColor(activity, R.color.main_color_classify_tab_unselect));
                    }
                }
            }
        }
        tabLayout.setBackground(null);
        tabLayout.setFollowSystemColor(false);
        tabLayouts.put(position, tabLayout);
        // Mirrors the header's horizontal scroll onto the first visible top-list item. It reads
        // the tabLayout field, which holds whichever bar is currently pinned.
        tabLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(
                        firstVisibleItemPosition);
                if (vh instanceof ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder) {
                    ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder holder = (ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder) vh;
                    holder.scrollNavigationTo(tabLayout.getScrollX());
                }
            }
        });
        // Keeps the first listener made for a position, so later rebuilds reuse it.
        if(tabStyleListeners.get(position) == null){
            TabStyleListener tabStyleListener = new TabStyleListener();
            tabStyleListeners.put(position,tabStyleListener);
        }
        // A new divider is inflated on every call and replaces the one stored for the position.
        divider = (VDivider) LayoutInflater.from(activity).inflate(
                R.layout.ui_common_horizontal_divider,null);
        dividers.put(position,divider);
    }

    /**
     * Restyles tab text on selection changes. On select it also forwards the index to the first
     * visible top-list item, so tapping the pinned bar switches the item's own tabs.
     */
    class TabStyleListener implements VTabLayoutInternal.TabSelectedListener {

        @Override
        public void onTabReselected(VTabLayoutInternal.Tab tab) {

        }

        @Override
        public void onTabSelected(VTabLayoutInternal.Tab tab) {
            View v = tab.getCustomView();
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setTypeface(selectedTypeface);
                tv.setTextColor(ContextCompat.getColor(activity, R.color.main_color_classify_tab_select));
            }

            // The forwarding is skipped if the list has no laid-out rows or if the first row is
            // not a top-list item.
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                return;
            }
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(
                    firstVisibleItemPosition);
            if(vh instanceof ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder){
                ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder holder = (ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder) vh;
                holder.selectTab(tab.getPosition());
            }

        }

        @Override
        public void onTabUnselected(VTabLayoutInternal.Tab tab) {
            View v = tab.getCustomView();
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setTypeface(unselectedTypeface);
                tv.setTextColor(ContextCompat.getColor(activity, R.color.main_color_classify_tab_unselect));
            }
        }
    }



    /**
     * Calls onExposed on each visible trace holder. It returns early when either bound is
     * NO_POSITION, as happens with an empty or unlaid list.
     */
    private void endVisibleTrace() {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION
                || lastVisibleItemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(i);
            if (vh instanceof ClassifyPageTraceItemViewHolder) {
                ClassifyPageTraceItemViewHolder traceItemViewHolder = (ClassifyPageTraceItemViewHolder) vh;
                traceItemViewHolder.onExposed();
            }
        }
    }

    /**
     * Binds trace data to each visible trace holder, using the component the adapter holds at the
     * same position and the tab-name provider.
     */
    private void exposeVisibleTrace() {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION
                || lastVisibleItemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(i);
            ClassifyPageComponentBean bean = pageAdapter.getComponent(i);
            if (vh instanceof ClassifyPageTraceItemViewHolder) {
                ClassifyPageTraceItemViewHolder traceItemViewHolder = (ClassifyPageTraceItemViewHolder) vh;
                traceItemViewHolder.onBindTrace(bean, tabNameProvider);
            }
        }
    }

    /**
     * Removing first collapses repeated requests into one run, the last one scheduled. For
     * example, a 0 ms post from onResume followed by a 300 ms post from showData runs once, 300 ms
     * later.
     */
    private void postRefreshDelayed(final long delayMillis) {
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, delayMillis);
    }

    /**
     * Must run after activity is set, because the layout manager, footer and smooth scroller use
     * it. The tab-layout and divider caches are cleared because they belong to the old views.
     * Selected indexes and scroll offsets are kept, so they survive view recreation.
     */
    private void initViews(View root) {
        loadingView = rootView.findViewById(R.id.loadview);
        mainView = rootView.findViewById(R.id.listview);

        recyclerView = root.findViewById(R.id.listview);
        topListHeaderContainer = root.findViewById(R.id.top_list_tab_header_container);
        tabLayouts.clear();
        dividers.clear();
        currentPosition = -1;
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        loadMoreHelper = new ListFooter(activity, recyclerView);
        // A footer click asks for the next page through the same loading guard as scrolling.
        loadMoreHelper.setFooterClickListener(view -> {
            //加载更多时的点击
            loadNextPage(view);
        });
        pageAdapter = new ClassifyPageAdapter(recyclerView,tabNameProvider,tabPositionListener);
        recyclerView.setAdapter(pageAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When scrolling stops at the end with more pages, it requests mPageNum + 1. The
                // isLoading check prevents a second request while one is in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!loadMoreHelper.isLoading() && isNeedLoadMore()) {
                        loadMoreHelper.showLoading();
                        presenter.loadPage(categoryId,name, pageBean.mPageNum + 1, useNewData);
                    }
                }

                // Exposure is recorded only once scrolling settles, not on each frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposeVisibleTrace();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if(layoutManager != null){
                    // At the very top the pinned header is hidden, and the tab logic below is
                    // skipped.
                    if (!recyclerView.canScrollVertically(-1)) {
                        // 滚动到顶部

                        topListHeaderContainer.setVisibility(View.GONE);
                        return;
                    }
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    RecyclerView.ViewHolder vh = ClassifyPageFragment.this.recyclerView.findViewHolderForAdapterPosition(
                            firstVisibleItemPosition);
                    // The first row is a top-list item, so its tab bar is pinned. The cached bar
                    // for that position is reused and re-styled to the remembered selection, or
                    // built if it is absent.
                    if (vh instanceof ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder) {

                        ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder holder = (ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder) vh;
                        topListHeaderContainer.setVisibility(View.VISIBLE);
                        tabLayout = tabLayouts.get(firstVisibleItemPosition);
                        divider = dividers.get(firstVisibleItemPosition);
                        if(tabLayout == null){
                            createTopListTabs(holder,firstVisibleItemPosition);
                        } else {
                            List<ClassifyPageComponentBean.ClassifyTopListBean> list = holder.getTabs();
                            Integer selectedIndex = tabSelectedIndexes.get(firstVisibleItemPosition);
                            if(selectedIndex == null){
                                selectedIndex = 0;
                            }

                            for (int i = 0; i < list.size(); i++) {
                                VTabLayoutInternal.Tab tab = tabLayout.getTabAt(i);
                                if (tab != null && tab.getCustomView() != null) {
                                    View v = tab.getCustomView();
                                    if (v instanceof TextView) {
                                        TextView tv = (TextView) v;
                                        if (i == selectedIndex) {
                                            tabLayout.setSelectTab(i);
                                            tv.setTypeface(selectedTypeface);
                                            tv.setTextColor(ContextCompat.getColor(activity, R.color.main_color_classify_tab_select));

                                        } else {
                                            tv.setTypeface(unselectedTypeface);
                                            tv.setTextColor(ContextCompat.getColor(activity, R.color.main_color_classify_tab_unselect));
                                        }
                                    }
                                }
                            }
                        }
                        // Restores the item's last horizontal tab scroll so the pinned bar lines
                        // up with the row it covers.
                        Integer scrollX = tabScrollXs.get(firstVisibleItemPosition);
                        if(scrollX != null){
                            tabLayout.scrollTo(scrollX, 0);
                        }
                        tabLayout.addOnTabSelectedListener(tabStyleListeners.get(firstVisibleItemPosition));

                        // The views are swapped only when the first row changes position. The
                        // previous bar and divider are removed, and the new ones are added if they
                        // are not already attached; adding a view that has a parent would throw.
                        if(firstVisibleItemPosition != currentPosition){
                            topListHeaderContainer.removeView(tabLayouts.get(currentPosition));
                            topListHeaderContainer.removeView(dividers.get(currentPosition));
                            if(tabLayout.getParent() == null){
                                topListHeaderContainer.addView(tabLayout);
                            }
                            if(divider != null && divider.getParent() == null){
                                topListHeaderContainer.addView(divider);
                            }
                            currentPosition = firstVisibleItemPosition;
                        }
                    } else {
                        // Any other first row hides the pinned header.
                        topListHeaderContainer.setVisibility(View.GONE);
                    }
                }

            }
        });
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With no item animator, adapter updates appear at once without change animations.
        recyclerView.setItemAnimator(null);
    }

    /**
     * True only when a next page exists, a page has been loaded, and the last component index is
     * visible. For example, with 20 components itemCount is 19, and a last visible position of 19
     * or 20 (the footer) returns true.
     */
    private boolean isNeedLoadMore() {
        LogUtils.info(TAG, "isNeedLoadMore, hasNext=" + pageBean.mHasNext);
        if (!pageBean.mHasNext) {
            return false;
        }

        int itemCount = pageAdapter.getComponentCount() - 1;
        int visibleItemLastPosition = layoutManager.findLastVisibleItemPosition();
        return itemCount <= visibleItemLastPosition && pageBean.mPageNum != -1;
    }

    /**
     * 加载下一页
     */
    private void loadNextPage(View view) {
        if (!loadMoreHelper.isLoading()) {
            loadMoreHelper.showLoading();
            presenter.loadPage(categoryId,name, pageBean.mPageNum + 1, useNewData);
        }
    }

    /**
     * 展示刷新数据
     *
     * @param item 数据实体
     */
    public void showData(ClassifyPageBean item) {
        // Logs the state from before this reply is merged.
        LogUtils.info(TAG, "showData, hasNext=" + pageBean.mHasNext + "; pageNum=" + pageBean.mPageNum);
        if (item == null || !item.isShowDataValid()) {
            return;
        }
        LogUtils.info(TAG, "showData, item.mPageNum=" + item.mPageNum + "; isShowDataValid="
                + item.isShowDataValid());
        pageBean.copyPageNumInfo(item);
        if (pageBean.mPageNum == 1) {
            pageBean.mComponentList.clear();
        }
        pageBean.mComponentList.addAll(item.mComponentList);
        pageAdapter.updateComponents(pageBean.mPageNum == 1, item.mComponentList);

        if (!pageBean.mHasNext) {
            loadMoreHelper.addFooter(recyclerView);
        } else {
            loadMoreHelper.showLoadMoreState(false);
        }

        // handle data loaded after page resumed.
        if (waitingForData) {
            waitingForData = false;
            postRefreshDelayed(300L);
        }
    }

    /**
     * 加载失败
     */
    public void showNextError() {
        LogUtils.info(TAG, "showNextErrorIfNeed, hasNext=" + pageBean.mHasNext);
        if (pageBean.mHasNext) {
            loadMoreHelper.showLoadMoreState(true);
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        if (recyclerView == null) {
            return;
        }
        if (isVisibleToUser) {
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(activity) {
                @Override
                protected int getVerticalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
            smoothScroller.setTargetPosition(0);
            layoutManager.startSmoothScroll(smoothScroller);
        } else {
            recyclerView.scrollToPosition(0);
        }
    }
    /**
     * 加载第一页数据
     */
    @Override
    public void loadData() {
        presenter.loadPage(categoryId,name,1,useNewData);
    }

    @Override
    public void onStatisticsReady() {
        reportTabStatistics(position, name);
        postRefreshDelayed(0);
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (savedInstanceState != null) {
            //恢复保存的页面数据
            Serializable serializable = savedInstanceState.getSerializable(KEY_CACHE);
            if (serializable != null) {
                pageBean = (ClassifyPageBean) serializable;
            }
        }
        activity = getActivity();

        rootView = inflater.inflate(R.layout.main_fragment_classify, container, false);
        initViews(rootView);
        if (pageBean != null && pageBean.isShowDataValid()) {
            LogUtils.info(TAG, "onCreateView, has cache " + name);
            showCachedData();
        } else {
            LogUtils.info(TAG, "onCreateView, cache is null " + name);
            presenter.loadPage(categoryId,name, 1, useNewData);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageBean.mComponentList.size() <= 0) {
            // deal data loaded after page resumed.
            waitingForData = true;
        } else {
            postRefreshDelayed(0);
        }

        int reportDelay = position >= 0 ? 0 : 200;
        handler.postDelayed(this::reportCurrentTab, reportDelay);
    }

    /**
     * Saves the whole collected bean, including paging state, so a recreated view shows every
     * loaded page without reloading.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        //保存页面数据
        outState.putSerializable(KEY_CACHE, pageBean);
        super.onSaveInstanceState(outState);
    }

    @Override
    public @NonNull ClassifyPagePresenter createPresenter() {
        return new ClassifyPagePresenter();
    }

    public RecyclerView getListView() {
        return recyclerView;
    }

    public RecyclerView.Adapter getPageAdapter() {
        return pageAdapter;
    }

    @Override
    public boolean isActive() {
        return getActivity() != null && isAdded();
    }
}
