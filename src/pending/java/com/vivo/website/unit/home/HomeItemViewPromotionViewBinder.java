/*
 * Binds the home promotion section: a horizontal list of promotion cards and a "more" button that
 * opens a fixed promotion list URI and reports a click. The adapter receives a MoreActionListener
 * so it can fire the same more action and hide or show the header button. Exposure tracking uses
 * exposedPositions, the set of adapter positions already reported: updateExposure reports only
 * visible positions not yet in the set. The scroll listener calls it with true when scrolling
 * settles, and callers can pass false to clear the set and report every visible card again. The
 * binder's g and h overrides forward false and true to setChildrenVisibility on the holder.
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
import com.vivo.website.core.utils.JumpUtils;
import com.vivo.website.general.ui.widget.AccessAbilityUtils;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.general.ui.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.general.ui.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.promotion.HomePromotionItemViewBinder;
import com.vivo.website.unit.home.promotion.HomePromotionRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import me.drakeet.multitype.ItemViewBinder;

import report.ReportUtils;

public class HomeItemViewPromotionViewBinder extends ItemViewBinder<HomeBean.PromotionBean, HomeItemViewPromotionViewBinder.PromotionViewHolder> {


    @Override
    protected void onBindViewHolder(@NonNull PromotionViewHolder holder, @NonNull HomeBean.PromotionBean item) {
        holder.bind(item);
    }

    @NonNull
    @Override
    protected PromotionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.main_list_item_home_promotion, parent, false);
        return new PromotionViewHolder(root);
    }

    @Override
    protected void g(@NonNull PromotionViewHolder holder) {
        super.g(holder);
        // After the base g runs, every currently bound promotion card holder is set not visible.
        holder.setChildrenVisibility(false);
    }

    @Override
    protected void h(@NonNull PromotionViewHolder holder) {
        super.h(holder);
        // After the base h runs, the cards are set visible again.
        holder.setChildrenVisibility(true);
    }

    public static class PromotionViewHolder extends BaseViewBinder<HomeBean.PromotionBean> {
        private Context context;
        private LinearLayout moreWrapper;
        private BaseRecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private HomePromotionRecyclerViewAdapter adapter;
        /**
         * Holds adapter positions whose exposure has been sent. The 30 is only the initial
         * capacity, not a limit.
         */
        private final HashSet<Integer> exposedPositions = new HashSet<>(30);

        public PromotionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initViews(View view) {
            context = view.getContext();
            moreWrapper = view.findViewById(R.id.home_promotion_more_wrapper);
            TextView more = view.findViewById(R.id.home_promotion_more);
            ViewHelper.applyClickEffect(moreWrapper);
            // The click listener is set once here and does not depend on the bound bean, since the
            // more target is a fixed URI.
            moreWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClicked();
                }
            });
            AccessAbilityUtils.INSTANCE.initAccessibilityForCustomButton(moreWrapper, more.getText());

            recyclerView = view.findViewById(R.id.home_promotion_recyclerView);
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // Lets the adapter trigger the same more action and toggle the header button, for
            // example when it shows its own more control.
            adapter = new HomePromotionRecyclerViewAdapter(recyclerView, new HomeItemViewMoreViewBinder.MoreActionListener() {
                @Override
                public void onMoreClicked() {
                    PromotionViewHolder.this.onMoreClicked();
                }

                @Override
                public void hideView() {
                    if (null != moreWrapper) {
                        // INVISIBLE, not GONE, so the header layout keeps its size while the
                        // button is hidden.
                        moreWrapper.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void showView() {
                    if (null != moreWrapper) {
                        moreWrapper.setVisibility(View.VISIBLE);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Exposure is checked only when scrolling reaches IDLE, so cards passed over mid-fling
            // are not reported.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 当轮播图滚动结束时更新可见轮播图曝光
                        updateExposure(true);
                    }
                }
            });
        }

        /**
         * Every more action, from the header button or from the adapter, goes through here, so it
         * always jumps and then sends one click event.
         */
        private void onMoreClicked() {
            openMore();
            //-----点击【更多促销活动专区】时上报-------
            HashMap<String, String> extras = new HashMap<>();
            extras.put("title", "more");
            extras.put("position", "");
            ReportUtils.trackEvent("005|018|01|009", ReportUtils.CLICK,
                    extras);
        }

        private void openMore() {
            String uri = "website://com.vivo.website/app/promotion_list";
            JumpUtils.jump(context, uri);
        }

        // 单独检查单个条目的曝光（页面静止时调用）
        private boolean reportItemExposure(int position) {
            // Positions past the adapter's count return false and so are not recorded; they are
            // retried the next time they show as visible.
            if (position >= adapter.getPromotionCount()) {
                return false;
            }
            BaseItemBean promotionItem = adapter.getPromotionItem(position);
            if (promotionItem == null) {
                return false;
            }
            // A non-null bean of another type still returns true, so its position is recorded
            // without any event being sent.
            if (promotionItem instanceof HomeBean.PromotionBean.PromotionItemBean) {
                HashMap<String, String> extras = new HashMap<String, String>();
                extras.put("title", ((HomeBean.PromotionBean.PromotionItemBean) promotionItem).mPromotionTitle);
                extras.put("position", String.valueOf(((HomeBean.PromotionBean.PromotionItemBean) promotionItem).mPos));
                ReportUtils.trackEvent("005|018|02|009",
                        ReportUtils.EXPOSURE, extras);
            }
            return true;
        }

        /**
         * 曝光检测
         */
        public void updateExposure(boolean isScrolling) {
            if (recyclerView == null || layoutManager == null || adapter == null) {
                return;
            }
            // first and last come from the horizontal layout manager; the loop below covers them
            // inclusively.
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            // Example: the set holds {0,1,2} and cards 2 to 4 are visible. With isScrolling true,
            // 0 and 1 are dropped, 2 stays, and only 3 and 4 are reported and added. With false
            // the set is cleared and 2, 3 and 4 are all reported again.
            Iterator<Integer> iterator = exposedPositions.iterator();
            while (iterator.hasNext()) {
                Integer uniqueIndex = iterator.next();
                if (isScrolling) {
                    // 滚动停止后，将不可见位置移除记录，为下一次滑动后上报曝光做准备
                    if (uniqueIndex < first || uniqueIndex > last) {
                        iterator.remove();
                    }
                } else {
                    iterator.remove();
                }
            }
            for (int i = first; i <= last; i++) {
                // Positions already in the set are skipped, so a card that stays in view across
                // scrolls is reported once.
                if (!exposedPositions.contains(i)) {
                    boolean result = reportItemExposure(i);
                    if (result) {
                        exposedPositions.add(i);
                    }
                }
            }
        }

        @Override
        protected void bindData(HomeBean.PromotionBean data) {
            if (data == null) {
                return;
            }
            ArrayList<BaseItemBean> promotionItemBeans = data.mPromotionItemBeans;
            // A null or empty list returns early, leaving the previous items and the more button's
            // visibility unchanged.
            if (promotionItemBeans == null || promotionItemBeans.size() <= 0) {
                return;
            }
            // The header button shows only when the bean says there are more promotions; GONE
            // removes its space entirely.
            if (data.mHasMorePromotion) {
                moreWrapper.setVisibility(View.VISIBLE);
            } else {
                moreWrapper.setVisibility(View.GONE);
            }

            adapter.updateItems(data.mPromotionItemBeans);
        }

        /**
         * Walks every adapter position, but findViewHolderForAdapterPosition returns null for
         * positions without a laid-out holder, and the instanceof check skips those, so only bound
         * cards change.
         */
        public void setChildrenVisibility(boolean visible) {
            if (recyclerView == null || layoutManager == null) {
                return;
            }
            for (int i = 0; i < layoutManager.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                if (holder instanceof HomePromotionItemViewBinder.HomePromotionItemViewHolder) {
                    ((HomePromotionItemViewBinder.HomePromotionItemViewHolder) holder).setVisible(visible);
                }
            }
        }
    }
}
