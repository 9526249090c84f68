/*
 * Renders the tips section of the home list as a horizontal strip. TipsViewHolder feeds
 * HomeTipsRecyclerViewAdapter and passes it a MoreActionListener, through which the adapter can
 * trigger the "more" action or show and hide the header's more wrapper. Exposure reporting is
 * driven by a scroll listener: whenever the strip comes to rest, updateExposure compares the
 * visible range with exposedPositions and reports only positions not yet recorded. onBindData
 * ignores tip lists shorter than four entries.
 */
package com.vivo.website.unit.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.general.ui.widget.AccessAbilityUtils;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.general.ui.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.general.ui.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.tips.HomeTipsRecyclerViewAdapter;

import report.ReportUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import jump.JumpHelper;

import me.drakeet.multitype.ItemViewBinder;

public class HomeItemViewTipsViewBinder
        extends ItemViewBinder<HomeBean.TipsListBean, HomeItemViewTipsViewBinder.TipsViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull TipsViewHolder holder, @NonNull HomeBean.TipsListBean item) {
        holder.bindData(item);
    }

    @NonNull
    @Override
    protected TipsViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View v = layoutInflater.inflate(R.layout.main_list_item_home_tips, viewGroup, false);
        return new TipsViewHolder(v);
    }

    protected static class TipsViewHolder extends BaseViewBinder<HomeBean.TipsListBean> {
        private Context context;
        private LinearLayout moreWrapper;
        private BaseRecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private HomeTipsRecyclerViewAdapter adapter;
        /**
         * Adapter positions already reported during the current stretch of visibility; a position
         * is removed once it leaves the visible range, so it is reported again when it scrolls
         * back. The initial capacity is 30.
         */
        private final HashSet<Integer> exposedPositions = new HashSet<>(30);

        public TipsViewHolder(View view) {
            super(view);
        }

        @Override
        protected void initView(View v) {
            context = v.getContext();
            moreWrapper = v.findViewById(R.id.home_tips_more_wrapper);
            TextView moreView = v.findViewById(R.id.home_tips_more);
            recyclerView = v.findViewById(R.id.home_tips_recyclerView);
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter reaches back into the holder through this listener: its "more" item runs
            // the same onMoreClick as the header, and it can toggle the header wrapper.
            adapter = new HomeTipsRecyclerViewAdapter(recyclerView, new HomeItemViewMoreViewBinder.MoreActionListener() {
                @Override
                public void onMoreItemClick() {
                    onMoreClick();
                }

                @Override
                public void hideMoreView() {
                    if (moreWrapper != null){
                        // INVISIBLE keeps the wrapper's space, so the header does not shift when
                        // the adapter hides it.
                        moreWrapper.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void showMoreView() {
                    if (moreWrapper != null){
                        moreWrapper.setVisibility(View.VISIBLE);
                    }
                }
            });

            recyclerView.setAdapter(adapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Reporting only when the scroll state returns to idle avoids logging items
                    // that merely pass through the viewport during a fling.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return;
                    }
                    updateExposure(true);
                }
            });

            ViewHelper.adjustLayout(moreWrapper);
            moreWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick();
                }
            });
            AccessAbilityUtils.instance.initAccessibilityForCustomButton(moreWrapper, moreView.getText());
        }

        /**
         * With gc true, recorded positions still inside the visible range are kept and the others
         * are dropped; with gc false, the whole set is cleared, so every visible item is reported
         * again. For example, with {0,1,2} recorded and 2..4 now visible under gc true, the set
         * keeps {2}, then reports 3 and 4 and becomes {2,3,4}.
         */
        public void updateExposure(boolean gc) {
            if (recyclerView == null || layoutManager == null || adapter == null) {
                return;
            }

            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            Iterator<Integer> it = exposedPositions.iterator();
            while (it.hasNext()) {
                Integer position = it.next();
                if (gc && position >= firstVisiblePosition && position <= lastVisiblePosition) {
                    continue;
                }
                it.remove();
            }

            for (int position = firstVisiblePosition; position <= lastVisiblePosition; position++) {
                if (exposedPositions.contains(position)) {
                    continue;
                }
                // A position is recorded only when reportTipsItem returns true, so positions that
                // are out of data range or have a null bean are retried on the next update.
                if (reportTipsItem(position)) {
                    exposedPositions.add(position);
                }
            }
        }

        private boolean reportTipsItem(int position) {
            // Positions at or beyond the adapter's data count return false and are never recorded.
            if (position >= adapter.getDataCount()) {
                return false;
            }

            BaseItemBean bean = adapter.getDataItem(position);
            if (bean == null) {
                return false;
            }

            if (bean instanceof HomeBean.TipsListBean.TipsBean) {
                HashMap<String, String> params = new HashMap<>();
                HomeBean.TipsListBean.TipsBean tipsBean = (HomeBean.TipsListBean.TipsBean) bean;
                params.put("title", tipsBean.mTipsTitle);
                params.put("position", String.valueOf(tipsBean.mPos));
                ReportUtils.report("005|019|02|009",
                        ReportUtils.exposureType, params);
            }
            // Non-tip beans also return true, so they are marked exposed without sending an event
            // and are not checked again while visible.
            return true;
        }
        private void onMoreClick() {
            //埋点上报
            JumpHelper.openMore(context);
            // The click event is sent after the "more" page is opened, with an empty position
            // because "more" has none.
            HashMap<String, String> params = new HashMap<>();
            params.put("title", "more");
            params.put("position", "");//更多  没有位置
            ReportUtils.report("005|019|01|009",
                    ReportUtils.clickType, params);
        }

        @Override
        protected void onBindData(HomeBean.TipsListBean bean) {
            // With fewer than four tips the method returns before touching the adapter or the
            // wrapper, so whatever was bound before stays on screen.
            if (recyclerView == null || bean == null || bean.mTipsBeanList.size() < 4) {
                return;
            }
            // The wrapper is made visible again on each accepted bind, which undoes an earlier
            // hideMoreView from the adapter.
            moreWrapper.setVisibility(View.VISIBLE);
            adapter.updateItems(bean.mTipsBeanList);
        }
    }
}
