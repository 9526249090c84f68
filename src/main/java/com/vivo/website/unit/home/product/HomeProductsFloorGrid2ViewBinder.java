/*
 * Binds a product floor laid out by the grid2 layout, matching the grid1 binder except for its
 * layout, bean types and the literal 2 in exposure reports. Grid2ViewHolder builds the vertical
 * inner list and its HomeProductsItemAdapter once in onInitView. onBind sets the title, shows
 * see-more only when mMoreLink is non-empty and passes the rows to the adapter. reportExposure
 * walks the adapter's rows and logs each non-null left and right product through
 * HomeProductsReport.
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

public class HomeProductsFloorGrid2ViewBinder extends ItemViewBinder<HomeProductsFloorGrid2Bean, HomeProductsFloorGrid2ViewBinder.Grid2ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull Grid2ViewHolder holder, @NonNull HomeProductsFloorGrid2Bean item) {
        holder.bind(item);
    }

    @NonNull
    @Override
    protected Grid2ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.main_list_item_home_products_grid2, viewGroup, false);
        return new Grid2ViewHolder(view);
    }



    /**
     * onBind and reportExposure rely on onInitView having set every one of these fields.
     */
    public static class Grid2ViewHolder extends BaseViewBinder<HomeProductsFloorGrid2Bean> {

        private TextView titleView;
        private Context rootContext;
        private LinearLayout seeMoreWrapper;
        private BaseRecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private HomeProductsItemAdapter adapter;

        public Grid2ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onInitView(View rootView) {

            rootContext = rootView.getContext();

            titleView = rootView.findViewById(R.id.home_floor_title);
            // setAccessibilityHeading exists only from API 28 (P) on, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                titleView.setAccessibilityHeading(true);
            }
            seeMoreWrapper = rootView.findViewById(R.id.home_floor_title_see_more_wrapper);
            TextView seeMoreTextView = rootView.findViewById(R.id.home_floor_title_see_more);
            recyclerView = (BaseRecyclerView) rootView.findViewById(R.id.vertical_recyclerview);
            layoutManager = new LinearLayoutManager(rootContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            // Built once per holder; each bind only hands it the floor's new rows.
            adapter = new HomeProductsItemAdapter(recyclerView, null);
            recyclerView.setAdapter(adapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

            AccessAbilityUtils.INSTANCE.initAccessibilityForCustomButton(seeMoreWrapper, seeMoreTextView.getText());

        }

        /**
         * Makes one HomeProductsReport.reportClick call for each non-null side of every grid2 row
         * in the adapter, on screen or not, passing 2 where grid1 passes 1. For example, rows with
         * both sides set and with only the left set give three calls. Rows of other types are
         * skipped.
         */
        public void reportExposure() {
            // 如果RecyclerView为空，直接返回
            if (recyclerView == null || layoutManager == null || adapter == null) return;

            for (int position = 0; position < adapter.itemCount(); position++) {
                BaseItemBean itemBean = adapter.itemAt(position);
                if (itemBean instanceof HomeProductsFloorGrid2Bean.HomeProductGrid2Bean) {
                    HomeProductsFloorGrid2Bean.HomeProductGrid2Bean gridBean = (HomeProductsFloorGrid2Bean.HomeProductGrid2Bean) itemBean;
                    HomeBean.ProductItemBean leftItem = ((HomeProductsFloorGrid2Bean.HomeProductGrid2Bean) itemBean).mLeftProductItemBean;
                    if (null != leftItem) {
                        HomeProductsReport.reportClick(gridBean.mFloorType, 2, gridBean.mPosLeft, leftItem.mSkuId, leftItem.mShortName);
                    }
                    HomeBean.ProductItemBean rightItem = gridBean.mRightProductItemBean;
                    if (null != rightItem) {
                        HomeProductsReport.reportClick(gridBean.mFloorType, 2, gridBean.mPosRight, rightItem.mSkuId, rightItem.mShortName);
                    }

                }
            }

        }

        @Override
        protected void onBind(HomeProductsFloorGrid2Bean bean) {
            if (bean == null){
                return;
            }

            // TextUtils.isEmpty treats null and "" alike, so either one hides see-more.
            if (!TextUtils.isEmpty(bean.mMoreLink)){
                seeMoreWrapper.setVisibility(View.VISIBLE);
            }else{
                seeMoreWrapper.setVisibility(View.GONE);
            }


            // mFloorName is inherited from the HomeBaseItemBean base, so the title changes with
            // each bean.
            titleView.setText(bean.mFloorName);
            //清除波纹点击事件
            ClickEffectUtils.clearClickEffect(seeMoreWrapper);
            // The anonymous listener captures this bean, and setOnClickListener replaces the
            // previous one on rebind. A tap opens the more tab and then logs the module click,
            // with no link check of its own; see-more is hidden when no link is set.
            seeMoreWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeProductsReport.openMoreTab(Grid2ViewHolder.this.rootContext, bean.mFloorType, bean.mMoreLink);
                    HomeProductsReport.reportModuleClick(bean.mFloorType);
                }
            });

            adapter.setItems(bean.mProductBeansList);

        }


    }

}
