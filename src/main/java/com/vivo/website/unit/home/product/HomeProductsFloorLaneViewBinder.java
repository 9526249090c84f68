/*
 * Renders one horizontally scrolling floor of the home product list. Each floor has a heading, an
 * optional see-more entry and a nested RecyclerView whose items come from a
 * HomeProductsItemAdapter built afresh on each bind. onInitView wires the views once per holder,
 * and onBind fills them for each bean. The see-more wrapper and the adapter's view-more item both
 * lead to handleMoreClick. When horizontal scrolling settles, checkExposure compares the visible
 * range with exposedPositions, the set of positions already reported, so a product is reported
 * once for each stretch of time it stays visible.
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
import com.vivo.website.core.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.HomeBean;
import com.vivo.website.unit.home.HomeItemViewMoreViewBinder;

import report.HomeProductsReport;

import java.util.HashSet;
import java.util.Iterator;

import me.drakeet.multitype.ItemViewBinder;

public class HomeProductsFloorLaneViewBinder extends
        ItemViewBinder<HomeProductsFloorLaneBean, HomeProductsFloorLaneViewBinder.ProductsLaneViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ProductsLaneViewHolder viewHolder, @NonNull HomeProductsFloorLaneBean floorBean) {
        viewHolder.bind(floorBean);
    }

    @NonNull
    @Override
    protected ProductsLaneViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.main_list_item_home_products_lane, parent, false);
        return new ProductsLaneViewHolder(view);
    }

    public static class ProductsLaneViewHolder extends BaseViewBinder<HomeProductsFloorLaneBean> {

        private Context itemContext;
        private TextView titleView;
        private LinearLayout seeMoreWrapper;
        private RecyclerView recyclerView;
        private HomeProductsItemAdapter adapter;
        /**
         * Adapter positions already reported while visible. checkExposure drops entries that have
         * left the visible range, so a product that scrolls back into view is reported again.
         */
        private final HashSet<Integer> exposedPositions = new HashSet<>(30);
        private LinearLayoutManager layoutManager;


        public ProductsLaneViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Shared by the see-more wrapper and the adapter's view-more item, so both entry points
         * pass the floor type and more link to HomeProductsReport.openMoreTab and then send the
         * same module-click report.
         */
        private void handleMoreClick(HomeProductsFloorLaneBean floorBean) {
            HomeProductsReport.openMoreTab(itemContext, floorBean.mFloorType, floorBean.mMoreLink);
            HomeProductsReport.reportModuleClick(floorBean.mFloorType);
        }

        /**
         * Returns true whenever the position maps to an item, even when that item is not a lane
         * product or carries no product bean, so checkExposure marks it done and won't retry it.
         * Positions past the end, or with no item, return false and stay eligible. The lane bean's
         * own mPosition, not the adapter position, is passed to HomeProductsReport.reportClick.
         */
        private boolean reportProductExposure(int position) {
            // A position of -1, which the layout manager gives when nothing is visible, passes
            // this check, but itemAt returns null for it, so it is never recorded.
            if (position >= adapter.itemCount()) {
                return false;
            }
            BaseItemBean item = adapter.itemAt(position);
            if (item == null ) {
                return false;
            }
            if (item instanceof HomeProductsFloorLaneBean.HomeProductLaneBean) {
                HomeProductsFloorLaneBean.HomeProductLaneBean laneBean = (HomeProductsFloorLaneBean.HomeProductLaneBean) item;
                HomeBean.ProductItemBean bean = laneBean.mProductItemBean;
                if (bean != null) {
                    HomeProductsReport.reportClick(laneBean.mFloorType, 3, laneBean.mPosition, bean.mSkuId, bean.mShortName);
                }
            }
            return true;
        }

        @Override
        protected void onInitView(View itemView) {
            itemContext = itemView.getContext();

            titleView = (TextView) itemView.findViewById(R.id.home_floor_title);
            // setAccessibilityHeading exists only from API 28, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                titleView.setAccessibilityHeading(true);
            }
            seeMoreWrapper = (LinearLayout) itemView.findViewById(R.id.home_floor_title_see_more_wrapper);
            TextView moreText = itemView.findViewById(R.id.home_floor_title_see_more);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycleview);
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            HomeProductsItemLaneViewDivider decor = new HomeProductsItemLaneViewDivider(itemContext);
            recyclerView.addItemDecoration(decor);
            layoutManager = new LinearLayoutManager(itemContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // Exposure is checked only once scrolling comes to rest (SCROLL_STATE_IDLE), not on
            // every scroll frame.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        checkExposure(true);
                    }
                }
            });
            AccessAbilityUtils.INSTANCE.initAccessibilityForCustomButton(seeMoreWrapper, moreText.getText());
        }

        /**
         * With idle true, positions that left the visible range are dropped and newly visible ones
         * are reported. With idle false, the whole set is cleared first, so every visible product
         * is reported again. Example: set {1, 2}, visible 2 to 4, idle true: 1 is dropped, 2 is
         * kept without a report, 3 and 4 are reported, leaving {2, 3, 4}.
         */
        public void checkExposure(boolean idle) {
            // check product exposure & report
            if (recyclerView != null && layoutManager != null && adapter != null) {
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                Iterator<Integer> iterator = exposedPositions.iterator();
                while (iterator.hasNext()) {
                    // drop positions no longer visible, or all of them when not idle
                    Integer exposedPosition = iterator.next();
                    if (!idle) {
                        iterator.remove();
                    } else if (!(exposedPosition >= firstPosition && exposedPosition <= lastPosition)) {
                        iterator.remove();
                    }
                }
                for (int position = firstPosition; position <= lastPosition; position++) {
                    if (!exposedPositions.contains(position)) {
                        if (reportProductExposure(position)) {
                            exposedPositions.add(position);
                        }
                    }
                }
            }
        }

        @Override
        protected void onBind(HomeProductsFloorLaneBean floorBean) {
            if (floorBean == null) {
                return;
            }
            // The see-more wrapper is shown only when the floor has a non-empty more link; GONE
            // frees its space otherwise.
            if (!TextUtils.isEmpty(floorBean.mMoreLink)) {
                seeMoreWrapper.setVisibility(View.VISIBLE);
            } else {
                seeMoreWrapper.setVisibility(View.GONE);
            }
            titleView.setText(floorBean.mFloorName);
            ClickEffectUtils.clearClickEffect(seeMoreWrapper);
            // Setting the listener on every bind ties it to the current bean rather than one from
            // an earlier binding of this recycled holder.
            seeMoreWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleMoreClick(floorBean);
                }
            });

            // product items
            adapter = new HomeProductsItemAdapter(recyclerView, new HomeItemViewMoreViewBinder.ViewMoreListener() {
                @Override
                public void onViewMoreClick() {
                    handleMoreClick(floorBean);
                }
            });
            // The adapter built above replaces the previous one on every bind. setItems leaves it
            // empty when mProductBeansList is null or empty.
            recyclerView.setAdapter(adapter);
            adapter.setItems(floorBean.mProductBeansList);
        }
    }
}
