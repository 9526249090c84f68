/*
 * Binds a product floor laid out by the grid1 layout: a title from the bean, a see-more link shown
 * only when mMoreLink is set, and a vertical inner list fed through HomeProductsItemAdapter.
 * Grid1ViewHolder builds that list once in onInitView, and onBind refreshes the title, see-more
 * and rows for each bean. reportExposure walks the adapter's rows and logs every non-null left or
 * right product through HomeProductsReport.
 */
package com.vivo.website.unit.home.product;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.core.widget.AccessAbilityUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.core.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.HomeBean;

import report.HomeProductsReport;

import me.drakeet.multitype.ItemViewBinder;

public class HomeProductsFloorGrid1ViewBinder extends ItemViewBinder<HomeProductsFloorGrid1Bean, HomeProductsFloorGrid1ViewBinder.Grid1ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull Grid1ViewHolder holder, @NonNull HomeProductsFloorGrid1Bean item) {
        holder.bind(item);
    }

    @NonNull
    @Override
    protected Grid1ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.main_list_item_home_products_grid1, viewGroup, false);
        return new Grid1ViewHolder(view);
    }

    /**
     * View fields are set once in onInitView and reused; onBind and reportExposure rely on that.
     */
    public static class Grid1ViewHolder extends BaseViewBinder<HomeProductsFloorGrid1Bean> {

        private TextView titleView;
        private Context rootContext;
        private LinearLayout seeMoreWrapper;
        private BaseRecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private HomeProductsItemAdapter adapter;

        public Grid1ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onInitView(View rootView) {

            rootContext = rootView.getContext();

            titleView = rootView.findViewById(R.id.home_floor_title);
            // Marks the title as an accessibility heading only on API 28 (P) and up, where the
            // call exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                titleView.setAccessibilityHeading(true);
            }

            seeMoreWrapper = rootView.findViewById(R.id.home_floor_title_see_more_wrapper);
            TextView seeMoreTextView = rootView.findViewById(R.id.home_floor_title_see_more);
            recyclerView = (BaseRecyclerView) rootView.findViewById(R.id.vertical_recyclerview);
            layoutManager = new LinearLayoutManager(rootContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            // The inner adapter is made once per holder; each bind only passes it the new rows.
            adapter = new HomeProductsItemAdapter(recyclerView, null);
            recyclerView.setAdapter(adapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            AccessAbilityUtils.INSTANCE.initAccessibilityForCustomButton(seeMoreWrapper, seeMoreTextView.getText());

        }


        /**
         * Logs each non-null product in every grid1 row the adapter holds, on screen or not. For
         * each one it passes the floor type, the literal 1, that side's position, the sku id and
         * the short name to HomeProductsReport.reportClick. A row with both sides set gives two
         * calls, and a row with neither gives none. Rows of other types fail the instanceof test
         * and are skipped.
         */
        public void reportExposure() {
            // 如果RecyclerView为空，直接返回
            if (recyclerView == null || layoutManager == null || adapter == null) return;

            for (int position = 0; position < adapter.itemCount(); position++) {
                BaseItemBean itemBean = adapter.itemAt(position);
                if (itemBean instanceof HomeProductsFloorGrid1Bean.HomeProductGrid1Bean) {
                    HomeProductsFloorGrid1Bean.HomeProductGrid1Bean gridBean = (HomeProductsFloorGrid1Bean.HomeProductGrid1Bean) itemBean;
                    HomeBean.ProductItemBean leftItem = ((HomeProductsFloorGrid1Bean.HomeProductGrid1Bean) itemBean).mLeftProductItemBean;
                    if (null != leftItem) {
                        HomeProductsReport.reportClick(gridBean.mFloorType, 1, gridBean.mPosLeft, leftItem.mSkuId, leftItem.mShortName);
                    }
                    HomeBean.ProductItemBean rightItem = gridBean.mRightProductItemBean;
                    if (null != rightItem) {
                        HomeProductsReport.reportClick(gridBean.mFloorType, 1, gridBean.mPosRight, rightItem.mSkuId, rightItem.mShortName);
                    }

                }
            }


        }

        /**
         * Opens the more tab for this floor's type and link, then logs the module click for the
         * floor type.
         */
        private void onSeeMoreClicked(HomeProductsFloorGrid1Bean bean, View view) {
            HomeProductsReport.openMoreTab(Grid1ViewHolder.this.rootContext, bean.mFloorType, bean.mMoreLink);
            HomeProductsReport.reportModuleClick(bean.mFloorType);
        }


        @Override
        protected void onBind(HomeProductsFloorGrid1Bean bean) {
            if (bean == null) {
                return;
            }
            // TextUtils.isEmpty treats null and "" alike, so either one hides see-more entirely.
            if (!TextUtils.isEmpty(bean.mMoreLink)) {
                seeMoreWrapper.setVisibility(View.VISIBLE);
            } else {
                seeMoreWrapper.setVisibility(View.GONE);
            }

            // mFloorName comes from the HomeBaseItemBean base, so the title follows the bean,
            // unlike the press floor's fixed title.
            titleView.setText(bean.mFloorName);
            //清除波纹点击事件
            ClickEffectUtils.clearClickEffect(seeMoreWrapper);

            // The lambda captures this bean, and a rebind replaces the listener, so taps use the
            // latest bound bean.
            this.seeMoreWrapper.setOnClickListener(v -> this.onSeeMoreClicked(bean, v));

            adapter.setItems(bean.mProductBeansList);

        }


    }


}
