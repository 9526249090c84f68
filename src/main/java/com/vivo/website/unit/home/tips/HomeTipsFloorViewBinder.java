/*
 * Renders the home page's tips floor, a rounded card with a title, a see-more link and a
 * horizontal list of tips, and reports which tips come into view. The outer binder only inflates
 * the card and passes each TipsListBean to TipsViewHolder. onInitView creates the recycler view,
 * layout manager and adapter, so it must run before onBind and refreshExposure, which check those
 * fields for null and otherwise do nothing. The see-more link and the list's view-more item both
 * lead to reportAndOpenMore. When scrolling stops, refreshExposure runs and reports only the
 * positions that are not already in mExposedPositions.
 */
package com.vivo.website.unit.home.tips;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.core.widget.AccessAbilityUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.core.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.HomeItemViewMoreViewBinder;

import app.view.corner.CornerUtil;

import app.helper.TipsIntentUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

import analytics.ReportFacade;

/**
 * @description 相关教程ViewBinder
 */
public class HomeTipsFloorViewBinder extends ItemViewBinder<TipsListBean, HomeTipsFloorViewBinder.TipsViewHolder> {

    @NonNull
    @Override
    protected TipsViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.main_list_item_home_tips, parent, false);
        return new TipsViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TipsViewHolder holder, @NonNull TipsListBean item) {
        holder.bind(item);
    }

    public static class TipsViewHolder extends BaseViewBinder<TipsListBean> {
        private HomeTipsRecyclerViewAdapter mAdapter;
        private BaseRecyclerView mRecyclerView;
        private LinearLayoutManager mLayoutManager;
        /**
         * Positions already reported while they stayed on screen. An entry is dropped once its
         * position leaves the visible range, so scrolling back to it reports it again.
         */
        private final HashSet<Integer> mExposedPositions = new HashSet<>(30);
        private Context mContext;

        public TipsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Shared by the header link and the list's view-more item, so both open the tips home and
         * send the same report with the same module parameter.
         */
        private void reportAndOpenMore() {
            TipsIntentUtil.jumpToTipsHome(mContext);
            HashMap<String, String> params = new HashMap<>();
            params.put("module", "6");
            ReportFacade.reportWithCount("005|034|01|009", ReportFacade.sdkBuild, params);
        }

        private void onSeeMoreClick(View view) {
            reportAndOpenMore();
        }

        /**
         * Returns whether pos should be cached as exposed: false past the adapter's end or for a
         * null item, true otherwise. Only TipsBean items send a report, but other items such as
         * the view-more entry still return true, so they are cached and not checked again.
         */
        private boolean reportItemExposure(int pos) {
            if (pos >= mAdapter.getSize()) {
                return false;
            }
            BaseItemBean item = mAdapter.getItem(pos);
            if (item ==  null) {
                return false;
            }
            if (item instanceof TipsListBean.TipsBean) {
                HashMap<String, String> params = new HashMap<>();
                params.put("title", ((TipsListBean.TipsBean) item).mTipsTitle);
                params.put("position", String.valueOf(((TipsListBean.TipsBean) item).mPos));
                ReportFacade.reportWithCount("005|019|02|009", ReportFacade.sdkVersion, params);
            }
            return true;
        }

        @Override
        protected void onInitView(View rootView) {

            mContext = rootView.getContext();

            ConstraintLayout clHomeTipsContainer = rootView.findViewById(R.id.cl_home_tips_item);
            CornerUtil.INSTANCE.applyCornerToView(mContext, clHomeTipsContainer, R.dimen.qb_px_12);

            TextView titleTv = rootView.findViewById(R.id.home_floor_title);
            titleTv.setText(R.string.tips_title);
            // setAccessibilityHeading exists only from API 28, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                titleTv.setAccessibilityHeading(true);
            }

            LinearLayout seeMoreContainer = rootView.findViewById(R.id.home_floor_title_see_more_wrapper);
            TextView seeMoreTv = rootView.findViewById(R.id.home_floor_title_see_more);
            seeMoreContainer.setVisibility(View.VISIBLE);
            ClickEffectUtils.clearClickEffect(seeMoreContainer);
            seeMoreContainer.setOnClickListener(this::onSeeMoreClick);
            AccessAbilityUtils.INSTANCE.initAccessibilityForCustomButton(seeMoreContainer, seeMoreTv.getText());

            mRecyclerView = rootView.findViewById(R.id.home_tips_recyclerView);
            mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new HomeTipsRecyclerViewAdapter(mRecyclerView, new HomeItemViewMoreViewBinder.ViewMoreListener() {
                @Override
                public void onViewMoreClick() {
                    reportAndOpenMore();
                }
            });
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

            // Exposure is recomputed only when scrolling comes to rest, not on every frame of a
            // fling.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (newState ==RecyclerView.SCROLL_STATE_IDLE) {
                        refreshExposure(true);
                    }
                }
            });
        }

        /**
         * With checkScroll true, cached positions still in the visible range are kept and the rest
         * are dropped. With false the whole cache is cleared, so every visible item is reported
         * again. For example, a cache of {0,1,2} with visible range 2..4 keeps 2, drops 0 and 1,
         * then reports 3 and 4.
         */
        public void refreshExposure(boolean checkScroll) {
            if (mRecyclerView == null || mLayoutManager == null || mAdapter == null) {
                return;
            }
            int firstVisiblePos = mLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePos = mLayoutManager.findLastVisibleItemPosition();
            for (Iterator<Integer> iterator = mExposedPositions.iterator(); iterator.hasNext(); ) {
                Integer cachePos = iterator.next();
                if (checkScroll) {
                    if (cachePos >= firstVisiblePos && cachePos <= lastVisiblePos) {
                        continue;
                    }
                    iterator.remove();
                } else {
                    iterator.remove();
                }
            }
            // If nothing is visible, both positions are NO_POSITION (-1), and getItem(-1) returns
            // null, so nothing is reported or cached.
            for (int curPos = firstVisiblePos; curPos <= lastVisiblePos; curPos++) {
                if (mExposedPositions.contains(curPos)) {
                    continue;
                }
                if (reportItemExposure(curPos)) {
                    mExposedPositions.add(curPos);
                }
            }

        }

        @Override
        protected void onBind(TipsListBean item) {
            if (mRecyclerView == null || item == null) {
                return;
            }
            // Lists with fewer than four entries are not shown, and the adapter keeps whatever
            // items it already held.
            if (item.mTipsBeanList.size() >= 4) {
                mAdapter.setItems(item.mTipsBeanList);
            }
        }
    }
}
