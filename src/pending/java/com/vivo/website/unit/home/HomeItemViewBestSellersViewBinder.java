/*
 * Shows a titled best-seller box: a vertical list whose rows each pair a left and a right product,
 * with an optional see-more header. The binder inflates the row and passes each bean to the
 * holder. The holder creates the vertical layout manager and its box adapter once in initView;
 * each bind only swaps the adapter's items and rewires the header. reportExposure, when called,
 * reports every product the adapter holds rather than only those on screen.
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

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.JumpUtils;
import com.vivo.website.general.ui.widget.AccessAbilityUtils;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.general.ui.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.general.ui.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.bestseller.HomeItemBestSellersBoxAdapter;

import report.ReportUtils;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 商城外部tag 飙升榜 binder
 **/
public class HomeItemViewBestSellersViewBinder extends ItemViewBinder<HomeBean.BestSellerBean, HomeItemViewBestSellersViewBinder.BestSellersViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull BestSellersViewHolder holder, @NonNull HomeBean.BestSellerBean item) {
        holder.bindData(item);
    }

    @NonNull
    @Override
    protected BestSellersViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.main_list_item_home_best_sellers, viewGroup, false);
        return new BestSellersViewHolder(view);
    }

    /**
     * Views, layout manager and adapter are all set in initView, and both onBindData and
     * reportExposure rely on them.
     */
    protected static class BestSellersViewHolder extends BaseViewBinder<HomeBean.BestSellerBean> {
        private TextView titleView;
        private Context context;
        private LinearLayout moreWrapper;
        private BaseRecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private HomeItemBestSellersBoxAdapter adapter;

        public BestSellersViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            context = itemView.getContext();
            titleView = (TextView) itemView.findViewById(R.id.home_best_seller_title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                titleView.setAccessibilityHeading(true);
            }
            moreWrapper = (LinearLayout) itemView.findViewById(R.id.home_best_seller_top_see_more_wrapper);
            TextView topSeeMoreTextView = (TextView) itemView.findViewById(R.id.top_see_more);
            recyclerView = itemView.findViewById(R.id.seller_vertical_recyclerview);
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // One adapter lasts as long as the holder; each bind only replaces its items.
            adapter = new HomeItemBestSellersBoxAdapter(recyclerView);
            recyclerView.setAdapter(adapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            AccessAbilityUtils.instance.initAccessibilityForCustomButton(moreWrapper, topSeeMoreTextView.getText());
        }

        /**
         * Walks every adapter row regardless of scroll position. It sends one report for the left
         * product, and one for the right product unless mIsRightEmptyData marks that side empty.
         * Example: three rows where the last has no right product give five reports. Rows that are
         * not box item beans are skipped, and no record is kept, so every call reports everything
         * again.
         */
        public void reportExposure() {
            if (recyclerView != null && layoutManager != null && adapter != null) {
                for (int position = 0; position < adapter.countItems(); position++) {
                    BaseItemBean item = adapter.itemAt(position);
                    if (item instanceof HomeBean.BestSellerBean.BestSellerItemBean) {
                        final HashMap<String, String> data = new HashMap<>();
                        HomeBean.BestSellerBean.BestSellerItemBean bean = (HomeBean.BestSellerBean.BestSellerItemBean) item;
                        // Each side reports its own name, position and source fields from the
                        // bean.
                        data.put("title", bean.mLeftCommodityName);
                        data.put("position", String.valueOf(bean.mPosLeft));
                        data.put("from", String.valueOf(bean.mLeftFrom));
                        ReportUtils.report("005|012|02|009", ReportUtils.typeExposure, data);
                        if (!bean.mIsRightEmptyData) {
                            final HashMap<String, String> data1 = new HashMap<>();
                            data1.put("title", bean.mRightCommodityName);
                            data1.put("position", String.valueOf(bean.mPosRight));
                            data1.put("from", String.valueOf(bean.mRightFrom));
                            ReportUtils.report("005|012|02|009", ReportUtils.typeExposure, data1);
                        }
                    }
                }
            }
        }

        @Override
        protected void onBindData(HomeBean.BestSellerBean bean) {
            if (bean == null) {
                return;
            }

            // GONE removes the header from the layout when the bean turns it off.
            if (bean.mIsShowMore) {
                moreWrapper.setVisibility(View.VISIBLE);
            } else {
                moreWrapper.setVisibility(View.GONE);
            }
            ViewHelper.addTouchFeedback(moreWrapper);
            // The listener is replaced on each bind so a tap uses the link of the bean now bound.
            moreWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Adds target_tab_source=2 to the link's query, e.g. a query a=1 becomes
                        // a=1&target_tab_source=2, before opening it and reporting a click with no
                        // extra fields.
                        Uri.Builder builder = Uri.parse(bean.mMoreLink).buildUpon();
                        builder.appendQueryParameter("target_tab_source", String.valueOf(2));
                        String tabUrl = builder.build().toString();

                        JumpUtils.openUrl(context, tabUrl);
                        HashMap<String, String> data = new HashMap<>();
                        ReportUtils.report("005|007|01|009", ReportUtils.typeClick, data);
                    } catch (Exception e) {
                        LogUtils.error("BestSellersViewHolder", "BestSellersViewHolder onBind error", e);
                    }
                }
            });

            // Only the item list is swapped; the adapter and layout manager from initView are
            // reused.
            adapter.replaceItems(bean.mBestSellerBeans);
        }
    }
}
