/*
 * Screen that lists promotions with pull-to-refresh and load-more; requests go through a list
 * presenter, which calls showData back. refreshData blocks overlapping requests with isRefreshing,
 * which showData clears; only the first load shows the full-page loading or empty state. Exposure
 * reporting records the positions visible when scrolling stops and reports each one once while it
 * stays in view. After a pull refresh or a return from onStop, the set is cleared and visible
 * items are reported again after a delay. Lifecycle callbacks stop and restart the countdowns of
 * promotion rows that are on screen. onCreate must build the views and the presenter before the
 * first refreshData.
 */
package com.vivo.website.unit.promotion;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.springkit.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout;
import com.vivo.springkit.nestedScroll.nestedrefresh.OnLoadMoreListener;
import com.vivo.springkit.nestedScroll.nestedrefresh.OnRefreshListener;
import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.core.ui.base.BaseActivity;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StatusBarUtils;
import com.vivo.website.core.utils.WindowInsetsUtils;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.LoadStateController;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.HomeBean;

import analytics.ReportFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import ra.ListPresenter;
import ra.PageView;

public class PromotionListActivity
        extends BaseActivity
        implements PageView<PromotionListBean> {

    private NestedScrollRefreshLoadMoreLayout refreshLayout;
    private BaseRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PromotionListAdapter adapter;

    private LoadStateController loadViewHelper = new LoadStateController();
    private ListPresenter presenter;

    private boolean isRefreshing;
    private boolean dataLoaded;

    /**
     * Set to 1 on each pull refresh and raised by one for each page that load-more appends.
     */
    public int pageIndex;

    /**
     * Set in onStop and never reset, so every resume after the first stop reports exposure again.
     */
    private boolean wasStopped = false;
    /**
     * Layout positions already reported while they stay visible; a position is dropped when it
     * leaves the screen so it is reported again on return.
     */
    private HashSet<Integer> exposedPositions = new HashSet<>(30);
    // 初始化Handler
    private Handler handler = new Handler();
    // 用于延迟执行曝光上报的Runnable
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing first makes every visible item count as new, so all of them are reported
            // again.
            clearExposedPositions();
            recordExposure();
        }
    };

    private void clearExposedPositions() {
        exposedPositions.clear();
    }

    private void recordExposure() {
        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // Example: visible 0..4 earlier and now 3..7; positions 0, 1 and 2 are dropped and 5, 6
        // and 7 are reported.
        Iterator<Integer> iterator = exposedPositions.iterator();
        while (iterator.hasNext()) {
            int position = iterator.next();
            if (position < firstVisibleItemPosition || position > lastVisibleItemPosition) {
                iterator.remove();
            }
        }

        // 遍历可见项并进行上报
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            // A position is added only when canExpose succeeds, so one that could not be checked
            // yet is tried again on the next pass.
            if (!exposedPositions.contains(i)) {
                // 执行曝光上报逻辑
                if (canExpose(i)) {
                    exposedPositions.add(i);
                }
            }
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Reporting happens only when scrolling settles, not on every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 当滑动停止时
                recordExposure();
            }
        }
    };

    /**
     * Removing the pending run first merges calls made within the delay into one run, timed from
     * the last call.
     */
    protected void postExposureDelayed(long delayMillis) {
        if (handler != null) {
            // 先移除之前的延迟任务（如果有的话）
            handler.removeCallbacks(refreshRunnable);
            // 延迟执行
            handler.postDelayed(refreshRunnable, delayMillis);
        }
    }

    private void initTitleBar() {
        SubTitleViewTabWidget titleView = findViewById(R.id.promotion_title_bar);
        titleView.setTitleText(R.string.main_promotion_titile);
        titleView.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private boolean isFirstLoad() {
        return !dataLoaded;
    }

    /**
     * Layout positions are one ahead of adapter positions: position 0 maps to -1 and counts as
     * exposed with no report, and layout 3 reports adapter item 2 with position 2. Positions past
     * the adapter count return false, and items that are not promotions return true without a
     * report.
     */
    private boolean canExpose(int position) {
        int adapterPosition = position - 1;
        if (adapterPosition == -1) {
            return true;
        }
        if (adapterPosition >= adapter.getItemCount()) {
            return false;
        }
        BaseItemBean item = adapter.getItem(adapterPosition);
        if (item == null) {
            return false;
        }
        if (item instanceof HomeBean.PromotionBean.PromotionItemBean) {
            // 上报
            reportItemExposure((HomeBean.PromotionBean.PromotionItemBean) item, adapterPosition);
        }
        return true;
    }

    private void refreshData(int refreshType) {
        // While a request is in flight, further calls are dropped until showData clears the flag.
        if (isRefreshing) {
            LogUtils.e("PromotionListActivity", "refresh IsDataRefreshing");
            return;
        }
        isRefreshing = true;
        // The full-page loading state is shown only before any data has loaded.
        if (isFirstLoad()) {
            LogUtils.e("PromotionListActivity", "refresh isFirstLoading");
            loadViewHelper.updateLoadState(1);
        }
        // 请求
        presenter.loadData(refreshType);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * 展示列表数据
     *
     * @param listBean ListBean
     */
    @Override
    public void showData(PromotionListBean listBean) {
        LogUtils.e("PromotionListActivity", "refreshView start");
        isRefreshing = false;
        // A null or empty result on the first load shows the empty state; on later loads it stops
        // both indicators and hides the load-more footer.
        if (listBean == null || listBean.mList == null || listBean.mList.size() <= 0) {
            if (isFirstLoad()) {
                LogUtils.e("PromotionListActivity", "refreshView, no data, isFirstLoading");
                loadViewHelper.updateLoadState(2);
            } else {
                LogUtils.e("PromotionListActivity", "refreshView, no data");
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadingMore(false, 2);
                View view = refreshLayout.findViewById(R.id.swipe_load_more_footer);
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            LogUtils.e("PromotionListActivity", "refreshView, has data");
            loadViewHelper.updateLoadState(17);

            final ArrayList<HomeBean.PromotionBean.PromotionItemBean> list = listBean.mList;
            // Type 1 is a pull refresh that replaces the list; anything else appends a page.
            if (listBean.mRefreshType == 1) {
                // 下拉刷新
                LogUtils.e("PromotionListActivity", "refreshView, has data, REFRESH_TYPE_PULL_DOWN");
                pageIndex = 1;
                adapter.replaceItems(list, listBean.mHasNext);
                // 停止刷新
                refreshLayout.setRefreshing(false);
                // The positions now hold new items, so the delayed run clears the exposed set and
                // reports what is visible.
                postExposureDelayed(1000);
                refreshLayout.setLoadMoreEnabled(listBean.mHasNext);
            } else {
                // 上拉加载
                LogUtils.e("PromotionListActivity", "refreshView, has data, REFRESH_TYPE_PULL_UP");
                pageIndex = pageIndex + 1;
                adapter.appendItems(list, listBean.mHasNext);
                refreshLayout.setLoadingMore(false, 0);
                // Appending leaves the items at visible positions unchanged, so a normal pass
                // reports only newly visible rows.
                recordExposure();
            }
        }
        // Set even for empty results, so later empty responses never bring back the full-page
        // empty state.
        dataLoaded = true;
    }

    private void initView() {
        WindowInsetsUtils.applyStatusBarPaddingTop(findViewById(R.id.rl_promotion_list_page));
        DefaultImageLayout loadView = findViewById(R.id.common_loadview);
        refreshLayout = findViewById(R.id.promotion_scroll_layout);
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setOnRefreshListener(
                new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshData(1);
                    }
                }
        );
        refreshLayout.setOnLoadMoreListener(
                new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // The load-more request starts 500 ms later on the main looper.
                        new Handler(getMainLooper()).postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshData(2);
                                    }
                                },
                                500
                        );
                    }
                });
        recyclerView = findViewById(R.id.promotion_recycle_list);

        loadViewHelper.bind(loadView, refreshLayout, null);

        adapter = new PromotionListAdapter(recyclerView);

        layoutManager = new LinearLayoutManager(getActivityContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // 滚动停止时上报曝光
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_promotion_list);

        StatusBarUtils.setDefaultStatusBar(this);

        initTitleBar();
        initView();

        presenter = new ListPresenter(this);
        refreshData(1);

        ReportFacade.reportWithCount("027|000|28|009",
                ReportFacade.sdkBuild,
                null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding visible rows works their countdowns out again from the current time before the
        // timers are restarted.
        adapter.notifyDataSetChanged();
        refreshPromotionTimers(false);
        if (wasStopped) {
            postExposureDelayed(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        refreshPromotionTimers(true);
        wasStopped = true;
    }

    private void refreshPromotionTimers(boolean isStop) {

        if (recyclerView != null && layoutManager != null) {
            LogUtils.e("PromotionListActivity", "refreshPromotionTimer, isStop=" + isStop);
            // findViewHolderForAdapterPosition returns null for positions without a laid-out
            // holder, so only rows on screen are touched.
            for (int i = 0; i < layoutManager.getItemCount(); i++) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder instanceof PromotionItemViewBinder.PromotionItemHolder) {
                    ((PromotionItemViewBinder.PromotionItemHolder) viewHolder).refreshTimer(isStop);
                }
            }
        }
    }

    /**
     * position is the adapter position worked out in canExpose, not the layout position.
     */
    private void reportItemExposure(HomeBean.PromotionBean.PromotionItemBean item, int position) {
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("title", item.mPromotionTitle);
        reportMap.put("position", String.valueOf(position));

        ReportFacade.reportWithCount("027|001|02|009",
                ReportFacade.sdkBuild,
                reportMap);
    }
}
