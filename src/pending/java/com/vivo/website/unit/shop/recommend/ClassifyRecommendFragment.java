/*
 * Shows one shop category's recommendation list as a paged RecyclerView and reports exposure
 * events for the page and its visible products. The presenter loads pages through loadPage and
 * hands each result to showData, which merges it into mPageItem, feeds the adapter and sets the
 * load-more footer. A scroll that stops near the end asks for the next page. mPageItem is also
 * written to the instance state, so a recreated fragment can redraw without a request. Exposure
 * checks run on a main-thread handler, and mPendingRefresh delays the check from onResume until
 * the first data is bound.
 */
package com.vivo.website.unit.shop.recommend;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import presenter.ClassifyRecommendPresenter;

import com.vivo.website.core.mvp.base.MvpView;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.general.ui.widget.LoadMoreFooter;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.shop.base.ClassifyRecyclerView;
import com.vivo.website.unit.shop.base.ClassifyStatisticsFragment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import classify.ClassifyCategoryProvider;
import classify.ClassifyTracker;

import report.ReportUtils;

/**
 * 商城分类下推荐列表的fragment
 */
public class ClassifyRecommendFragment extends ClassifyStatisticsFragment<ClassifyRecommendPresenter> implements MvpView {
    private static final String TAG = "ClassifyRecommendFragment";

    /**
     * Bundle key under which mPageItem is saved and restored; it has the same text as TAG.
     */
    private static final String BUNDLE_ITEM = "ClassifyRecommendFragment";
    /**
     * 延时处理一些任务的handler
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * onResume时尚无数据则置此值，待数据显示后再检查曝光
     */
    private boolean mPendingRefresh = false;
    /**
     * 已曝光的item
     */
    private final HashSet<Integer> mExposedPositions = new HashSet<>(30);

    private FragmentActivity mActivity;
    private ClassifyRecyclerView mRecyclerView;
    protected ClassifyAdapter mAdapter;
    private LoadMoreFooter mLoadMoreFooter;
    private LinearLayoutManager mLayoutManager;
    private ClassifyTracker mTracker;

    /**
     * 缓存界面数据，为以后旋转屏幕取缓存做准备
     */
    private ClassifyAdapterRecommendPageItem mPageItem = new ClassifyAdapterRecommendPageItem();

    private View mRootView;

    /**
     * 分类标识给其它子控件注入分类标识
     */
    private final ClassifyCategoryProvider mCategoryProvider = new ClassifyCategoryProvider() {
        @Override
        public String getCategory() {
            return mCategory;
        }
    };

    /**
     * One shared Runnable lets postExposureCheck cancel a pending check with removeCallbacks
     * before it posts a new one; a new lambda on each call could not be removed.
     */
    private final Runnable mExposureTask = () -> resetExposureAndReport();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A saved page replaces the default empty item only if the bundle holds one. That item is
        // then redrawn from memory below instead of being requested again.
        if (savedInstanceState != null) {
            ClassifyAdapterRecommendPageItem itemCache = (ClassifyAdapterRecommendPageItem) savedInstanceState.getSerializable(BUNDLE_ITEM);
            if (itemCache != null) {
                mPageItem = itemCache;
            }
        }
        mActivity = getActivity();
        mRootView = inflater.inflate(R.layout.main_fragment_classify, container, false);
        initViews(mRootView);
        // With no valid cached data the first page is requested; otherwise the cached rows, header
        // and footer are bound at once.
        if (mPageItem == null || !mPageItem.isShowDataValid()) {
            LogUtils.e(TAG, "onCreateView, cache is null " + mCategory);
            mPresenter.loadPage(mRequestType, mCategory, 1);
        } else {
            LogUtils.e(TAG, "onCreateView, has cache " + mCategory);
            showDataFromMemoryCache();
        }
        return mRootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The whole accumulated list is stored, so after recreation every loaded page returns, not
        // only the first.
        outState.putSerializable(BUNDLE_ITEM, mPageItem);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list means no rows are laid out yet, so the exposure check waits for showData
        // or showDataFromMemoryCache, which post it 300 ms after binding.
        if (mPageItem.mList.size() <= 0) {
            mPendingRefresh = true;
        } else {
            postExposureCheck(0);
        }
        // The page-show event goes out at once when mPosition is zero or more, and after 200 ms
        // when it is negative.
        int delay = mPosition >= 0 ? 0 : 200;
        mHandler.postDelayed(() -> reportPageShow(), delay);
    }

    @Override
    public void onVisible() {
        // resetExposureAndReport clears the exposed set, so each time the page becomes visible
        // every visible row is reported again.
        trackPositionExposure(mPosition, mCategory);
        postExposureCheck(0);
    }


    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void loadFirstPage() {
        mPresenter.loadPage(mRequestType, mCategory, 1);
    }

    @NonNull
    @Override
    public ClassifyRecommendPresenter createPresenter() {
        return new ClassifyRecommendPresenter();
    }

    public void showData(ClassifyAdapterRecommendPageItem pageItem) {
        LogUtils.e(TAG, "showData, hasNext=" + mPageItem.mHasNext + "; pageNum=" + mPageItem.mPageNum);
        // A null result, page number 0 or data failing isShowDataValid is ignored and leaves list
        // and footer unchanged. The log above prints the old page info, because the copy happens
        // below.
        if (pageItem == null || pageItem.mPageNum == 0 || !pageItem.isShowDataValid()) {
            return;
        }
        mPageItem.copyPageNumInfo(pageItem);
        // After the copy, page 1 replaces the cached list and the adapter contents (updateItems
        // gets true) and rebinds the header; other pages are appended, e.g. pages 1, 2 and 3 of 10
        // rows leave 30 rows.
        if (mPageItem.mPageNum == 1) {
            mPageItem.mList.clear();
        }
        mPageItem.mList.addAll(pageItem.mList);
        mAdapter.updateItems(mPageItem.mPageNum == 1 ? true : false, pageItem.mList);
        if (mPageItem.mPageNum == 1) {
            mTracker.bindHeader(mHeaderImage, mHeaderLink);
        }
        if (!mPageItem.mHasNext) {
            mLoadMoreFooter.showNoMore(mRecyclerView);
        } else {
            mLoadMoreFooter.showLoadMore(false);
        }
        // Only the first data after an empty onResume posts the delayed check; the flag is
        // cleared, so later pages rely on the scroll listener.
        if (mPendingRefresh) {
            mPendingRefresh = false;
            postExposureCheck(300);
        }
    }

    /**
     * 如果需显示加载更多失败控件，则显示
     */
    public void showNextError() {
        LogUtils.e(TAG, "showNextErrorIfNeed, hasNext=" + mPageItem.mHasNext);
        // A failed next page shows the retry state only while more pages are expected.
        if (mPageItem.mHasNext) {
            mLoadMoreFooter.showLoadMore(true);
        }
    }

    @Override
    public void scrollToTop(boolean smooth) {
        if (mRecyclerView != null) {
            if (smooth) {
                mRecyclerView.smoothScrollToPosition(0);
            } else {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }


    /**
     * Reports each row once per stay on screen: positions that left the visible range are dropped
     * first, so a row scrolled away and back counts again. Position 0 is the header, reported only
     * when it has an image; position i maps to list row i - 1, whose two products are both
     * reported. E.g. visible 0..3 with an empty set reports the header and rows 0, 1 and 2.
     */
    private void reportVisibleItems() {
        int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        // NO_POSITION at either end means nothing is laid out, so nothing is recorded.
        if (firstVisibleItem == RecyclerView.NO_POSITION
                || lastVisibleItem == RecyclerView.NO_POSITION) {
            return;
        }
        // 去除不显示的item
        for (Iterator<Integer> iterator = mExposedPositions.iterator(); iterator.hasNext(); ) {
            Integer item = iterator.next();
            if (item < firstVisibleItem || item > lastVisibleItem) {
                iterator.remove();
            }
        }
        // 上报位置
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            if (mExposedPositions.contains(i)) {
                continue;
            }
            mExposedPositions.add(i);
            if (i == 0) {
                if (!TextUtils.isEmpty(mHeaderImage)) {
                    mTracker.reportHeaderExposure();
                }
                continue;
            }
            int itemIndex = i - 1;
            // Positions past the cached list, such as the footer, are marked but report nothing.
            if (itemIndex < mPageItem.mList.size()) {
                ClassifyAdapterRecommendDoubleItem doubleItem = mPageItem.mList.get(itemIndex);
                if (doubleItem.mLeftBean != null) {
                    trackSkuExposure(mCategory, doubleItem.mLeftBean.mSkuId, doubleItem.mLeftBean.mCode, doubleItem.mLeftBean.mFrom);
                }
                if (doubleItem.mRightBean != null) {
                    trackSkuExposure(mCategory, doubleItem.mRightBean.mSkuId, doubleItem.mRightBean.mCode, doubleItem.mRightBean.mFrom);
                }
            }
        }
    }

    private boolean isNeedLoadMore() {
        LogUtils.e(TAG, "isNeedLoadMore, hasNext=" + mPageItem.mHasNext);
        if (!mPageItem.mHasNext) {
            return false;
        }
        // True when more pages exist, the last visible position has reached the last adapter item
        // and the page number is not -1; e.g. with 21 items, a last visible position of 20
        // triggers a load.
        return mAdapter.countItems() - 1 <= mLayoutManager.findLastVisibleItemPosition() &&
                mPageItem.mPageNum != -1;
    }

    private void onLoadMoreClick(View view) {
        // The footer's loading state blocks a second request while one runs; the next page is
        // mPageNum + 1.
        if (!mLoadMoreFooter.isLoading()) {
            mLoadMoreFooter.showLoading();
            mPresenter.loadPage(mRequestType, mCategory, mPageItem.mPageNum + 1);
        }
    }

    private void postExposureCheck(long delay) {
        // Removing first means several calls in a row run the check once, after the delay of the
        // last call.
        mHandler.removeCallbacks(mExposureTask);
        mHandler.postDelayed(mExposureTask, delay);
    }

    private void resetExposureAndReport() {
        // Clearing the set makes every visible row new again, so all are reported.
        mExposedPositions.clear();
        reportVisibleItems();
    }

    private void reportPageShow() {
        trackPositionExposure(mPosition, mCategory);
    }

    private void initViews(View root) {
        mLoadingView = root.findViewById(R.id.loadview);
        mContentView = root.findViewById(R.id.listview);
        // The same list view is the base class's content view and this fragment's RecyclerView.
        mRecyclerView = (ClassifyRecyclerView) root.findViewById(R.id.listview);
        mLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mTracker = new ClassifyTracker(mActivity, mCategory, mCategoryName, mRecyclerView);
        mTracker.setCategory(mCategory);
        mLoadMoreFooter = new LoadMoreFooter(mActivity, mRecyclerView);
        mLoadMoreFooter.setOnLoadMoreClickListener(view -> onLoadMoreClick(view));
        mAdapter = new ClassifyAdapter(mRecyclerView, mCategoryProvider);
        mRecyclerView.setAdapter(mAdapter);
        // On each scroll stop, first request the next page if the end is reached and no load is
        // running, then report rows that became visible.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!mLoadMoreFooter.isLoading() && isNeedLoadMore()) {
                        mLoadMoreFooter.showLoading();
                        mPresenter.loadPage(mRequestType, mCategory, mPageItem.mPageNum + 1);
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems();
                }
            }
        });
        mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mRecyclerView.setItemAnimator(null);
    }

    private void trackPositionExposure(int position, String categoryId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("position", String.valueOf(position));
        params.put("category", String.valueOf(categoryId));
        ReportUtils.reportEvent("006|003|02|009", ReportUtils.TYPE_EXPOSURE, params);
    }

    private void trackSkuExposure(String category, String skuId, String code, int from) {
        HashMap<String, String> params = new HashMap<>();
        params.put("category", String.valueOf(category));
        params.put("skuid", String.valueOf(skuId));
        params.put("code", String.valueOf(code));
        params.put("from", String.valueOf(from));
        ReportUtils.reportEvent("006|005|02|009", ReportUtils.TYPE_EXPOSURE, params);
    }

    private void showDataFromMemoryCache() {
        LogUtils.e(TAG, "showDataFromMemoryCache, hasNext=" + mPageItem.mHasNext);
        setLoadState(17);
        // Redraws the restored list with no request; updateItems replaces the contents only when
        // the saved page number is 1.
        mAdapter.updateItems(mPageItem.mPageNum == 1 ? true : false, mPageItem.mList);
        mTracker.bindHeader(mHeaderImage, mHeaderLink);
        if (!mPageItem.mHasNext) {
            mLoadMoreFooter.showNoMore(mRecyclerView);
        } else {
            mLoadMoreFooter.showLoadMore(false);
        }
        if (mPendingRefresh) {
            mPendingRefresh = false;
            postExposureCheck(300);
        }
    }

}
