/*
 * Shows a titled, horizontally scrolling row of best-seller products with an optional see-more
 * header, and reports each product's exposure once while it stays in view. The binder inflates the
 * row and passes each list bean to the holder. The holder builds the horizontal layout manager and
 * scroll listener once in initView. Each bind sets the header's visibility and click, creates a
 * fresh adapter fed with the bean's items, and lets that adapter hide or show the header through
 * callbacks. When scrolling stops, reportVisibleItems compares the visible range with the
 * positions already reported; openMoreLink serves both the header tap and the adapter's more
 * action.
 */
package com.vivo.website.unit.home;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.JumpUtils;
import com.vivo.website.general.ui.widget.AccessAbilityUtils;
import com.vivo.website.general.ui.widget.VivoTextView;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.general.ui.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.bestseller.HomeItemBestSellersAdapter;

import report.ReportUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 商城外部tag 飙升榜2 binder
 **/
public class HomeItemViewBestSellersListViewBinder extends ItemViewBinder<HomeBean.BestSellerListBean, HomeItemViewBestSellersListViewBinder.BestViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull BestViewHolder holder, @NonNull HomeBean.BestSellerListBean item) {
        holder.bindData(item);
    }

    @NonNull
    @Override
    protected BestViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.main_list_item_home_best_sellers_list, viewGroup, false);
        return new BestViewHolder(view);
    }

    /**
     * State shared by initView, onBindData and the reporting methods. adapter is set only in
     * onBindData, so any reporting before the first bind does nothing.
     */
    public static class BestViewHolder extends BaseViewBinder<HomeBean.BestSellerListBean> {
        private Context context;
        private LinearLayout moreWrapper;
        private TextView titleView;
        private RecyclerView sellerRecyclerView;
        private HomeItemBestSellersAdapter adapter;
        private LinearLayoutManager layoutManager;
        /**
         * Adapter positions already reported as exposed, kept so a product is counted once for as
         * long as it stays visible; starts with an initial capacity of 30.
         */
        private final HashSet<Integer> exposedPositions = new HashSet<>(30);

        public BestViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            context = itemView.getContext();
            titleView = (TextView) itemView.findViewById(R.id.home_best_seller_list_title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                titleView.setAccessibilityHeading(true);
            }
            moreWrapper = (LinearLayout) itemView.findViewById(R.id.list_top_see_more_wrapper);
            VivoTextView topMoreTextView = (VivoTextView) itemView.findViewById(R.id.list_top_see_more);
            sellerRecyclerView = (RecyclerView) itemView.findViewById(R.id.seller_recycleview);
            // Over-scroll effects are turned off for the nested horizontal list.
            sellerRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            sellerRecyclerView.setLayoutManager(layoutManager);
            sellerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Exposure is checked only once a scroll settles, not on every frame.
                    // checkBottom is true so that products still on screen are not reported again.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportVisibleItems(true);
                    }
                }
            });
            // The see-more wrapper is announced as a button labelled with the text of its inner
            // see-more view.
            AccessAbilityUtils.instance.initAccessibilityForCustomButton(moreWrapper, topMoreTextView.getText());
        }

        /**
         * With checkBottom true, reported positions still visible are kept and the rest are
         * forgotten; with false, all are forgotten and the whole visible range is reported again.
         * Example: with {0,1,2} recorded and positions 2 to 4 visible, true drops 0 and 1, reports
         * 3 and 4 and leaves {2,3,4}; false reports 2, 3 and 4.
         */
        public void reportVisibleItems(boolean checkBottom) {
            // Nothing happens until onBindData has created the adapter.
            if (sellerRecyclerView != null && layoutManager != null && adapter != null) {
                //获取当前页面中可见的item位置
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();

                //首先移除不在屏幕中可见区域的位置，保证每次曝光都是最新的可见区域
                for (Iterator<Integer> iterator = exposedPositions.iterator(); iterator.hasNext(); ) {
                    Integer position = iterator.next();
                    // Removal goes through iterator.remove because changing the set directly
                    // inside this loop would throw ConcurrentModificationException.
                    if (checkBottom) {
                        if (position >= first && position <= last) {
                            //在可见区域时，不做上报
                        } else {
                            //不在可见区域时，移除列表中数据，避免数据堆积
                            iterator.remove();
                        }
                    } else {
                        iterator.remove();
                    }
                }
                //只处理屏幕可见区域的数据
                for (int i = first; i <= last; i++) {
                    if (exposedPositions.contains(i)) {
                        //已经上报过的数据，不需要重复上报
                        continue;
                    }
                    // A position is recorded only when reportItemExposure accepts it, so a
                    // position past the item count is tried again on the next check.
                    if (reportItemExposure(i)) {
                        exposedPositions.add(i);
                    }
                }
            }
        }

        /**
         * Returns false only for an index at or past the item count or for a null item. Any other
         * item counts as handled, including items that are not product beans, which are marked as
         * seen without a report being sent.
         */
        private boolean reportItemExposure(int index) {
            if (index >= adapter.countItems()) {
                return false;
            }
            BaseItemBean item = adapter.itemAt(index);
            if (item == null) {
                return false;
            }
            if (item instanceof HomeBean.BestSellerListBean.BestSellerItemBean) {
                final HashMap<String, String> data = new HashMap<>();
                HomeBean.BestSellerListBean.BestSellerItemBean bean = (HomeBean.BestSellerListBean.BestSellerItemBean) item;
                // The report carries the product name plus the position and source fields stored
                // on the bean, not the adapter index.
                data.put("title", bean.mCommodityName);
                data.put("position", String.valueOf(bean.mPosition));
                data.put("from", String.valueOf(bean.mFrom));
                ReportUtils.report("005|012|02|009", ReportUtils.typeExposure, data);
            }
            return true;
        }

        @Override
        protected void onBindData(HomeBean.BestSellerListBean bean) {
            if (bean == null) {
                return;
            }

            // GONE drops the header from the layout entirely when the bean turns it off.
            if (bean.mIsShowMore) {
                moreWrapper.setVisibility(View.VISIBLE);
            } else {
                moreWrapper.setVisibility(View.GONE);
            }

            ViewHelper.addTouchFeedback(moreWrapper);
            moreWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMoreLink(bean.mMoreLink);
                }
            });
            // A new adapter is built on every bind. It captures this bean, so its callbacks open
            // this bean's link and respect its mIsShowMore flag.
            adapter = new HomeItemBestSellersAdapter(sellerRecyclerView, new HomeItemViewMoreViewBinder.MoreActionListener() {
                @Override
                public void onMoreClick() {
                    openMoreLink(bean.mMoreLink);
                }

                @Override
                public void onHideMore() {
                    if (null != moreWrapper) {
                        // The header is toggled only when the bean allows it, so a header the bean
                        // turned off stays GONE. INVISIBLE keeps the header's space, so the row
                        // below does not move.
                        if (bean.mIsShowMore) {
                            moreWrapper.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onShowMore() {
                    if (null != moreWrapper) {
                        if (bean.mIsShowMore) {
                            moreWrapper.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            sellerRecyclerView.setAdapter(adapter);
            adapter.replaceItems(bean.mBestSellerItemBeans);
        }

        /**
         * Appends target_tab_source=2 to the link's query, e.g. a query a=1 becomes
         * a=1&target_tab_source=2. It then opens the result and reports a click with no extra
         * fields.
         */
        private void openMoreLink(String moreLink) {
            try {
                Uri.Builder builder = Uri.parse(moreLink).buildUpon();
                builder.appendQueryParameter("target_tab_source", String.valueOf(2));
                String tabUrl = builder.build().toString();
                JumpUtils.openUrl(context, tabUrl);
                HashMap<String, String> data = new HashMap<>();
                ReportUtils.report("005|007|01|009", ReportUtils.typeClick, data);
            } catch (Exception e) {
                LogUtils.error("HomeItemViewBestSellers2ViewBinder", "BestSellersViewHolder onBind error", e);
            }
        }
    }
}
