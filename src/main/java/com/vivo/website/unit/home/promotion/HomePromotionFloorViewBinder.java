/*
 * Binds the home promotion floor. One holder sets up a titled, rounded container with a horizontal
 * list whose rows come from HomePromotionItemAdapter. On bind, the floor bean's item list is
 * handed to the adapter unless it is null or empty, so a floor with no items keeps what it showed
 * before. Each time scrolling stops, the holder reports exposure for the items on screen. It keeps
 * a set of positions already reported, so an item that stays in view is not reported again on the
 * next stop.
 */
package com.vivo.website.unit.home.promotion;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.ReportFacade;

import app.view.corner.CornerUtil;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.core.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import me.drakeet.multitype.ItemViewBinder;

public class HomePromotionFloorViewBinder
        extends ItemViewBinder<HomePromotionFloorBean, HomePromotionFloorViewBinder.PromotionViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull PromotionViewHolder holder, @NonNull HomePromotionFloorBean item) {
        holder.bind(item);
    }

    @NonNull
    @Override
    protected PromotionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // onInitView looks up the title, container and list views in this layout by their ids.
        View view = inflater.inflate(R.layout.main_list_item_home_promotion, parent, false);
        return new PromotionViewHolder(view);
    }

    public static class PromotionViewHolder extends BaseViewBinder<HomePromotionFloorBean> {
        private Context context;
        private TextView titleView;
        private BaseRecyclerView recyclerView;
        private HomePromotionItemAdapter adapter;
        private LinearLayoutManager layoutManager;
        /**
         * Positions already reported as exposed. They are kept across scroll stops so an item that
         * stays visible is reported once, and each is dropped when its position leaves the screen.
         */
        private final HashSet<Integer> exposedPositions = new HashSet<>(30);

        public PromotionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onInitView(View view) {
            context = view.getContext();
            titleView  = view.findViewById(R.id.home_floor_title);
            titleView.setText(R.string.main_promotion_titile);
            // setAccessibilityHeading exists only from API 28, so older devices skip marking the
            // title as a heading.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                titleView.setAccessibilityHeading(true);
            }

            // 添加圆角
            View containerView = view.findViewById(R.id.container);
            CornerUtil.INSTANCE.applyCornerToView(context, containerView, R.dimen.qb_px_12);

            recyclerView = view.findViewById(R.id.recycleview);
            layoutManager = new LinearLayoutManager(context);
            // reportVisibleItems reads the first and last visible positions from this manager.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter is created once per holder and refilled on each bind, so rebinding
            // reuses the same adapter.
            adapter = new HomePromotionItemAdapter(recyclerView);
            recyclerView.setAdapter(adapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only the idle state triggers reporting, so exposure counts where the user
                    // stops, not items that pass by during a fling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportVisibleItems(true);
                    }
                }
            });
        }

        /**
         * With isScroll true, only newly visible positions are reported. With false, the set is
         * emptied, so every visible item is reported again. Example: the set is {0,1} and
         * positions 1..2 are now visible. With true, 0 is removed, 1 stays, and 2 is reported and
         * added, giving {1,2}. With false, both 1 and 2 are reported.
         */
        public void reportVisibleItems(boolean isScroll) {
            // This guard covers a call made before onInitView has created the list, manager and
            // adapter.
            if (recyclerView != null && layoutManager != null && adapter != null) {
                // When nothing is laid out, both calls return RecyclerView.NO_POSITION (-1). The
                // loop then tries position -1, which getPromotionAt rejects, so nothing is
                // reported or stored.
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();

                // remove those out of the screen (all of them when not scrolling)
                Iterator<Integer> iterator = exposedPositions.iterator();
                while (iterator.hasNext()) {
                    int position = iterator.next();
                    if (isScroll) {
                        if (position < first || position > last) {
                            iterator.remove();
                        }
                    } else {
                        iterator.remove();
                    }
                }

                // add new exposure items
                for (int i = first; i <= last; i++) {
                    // A position is stored only when reportExposure returns true, so a position
                    // with no backing item is tried again on the next call.
                    if (!exposedPositions.contains(i)) {
                        if (reportExposure(i)) {
                            // ✅ 有数据才标记
                            exposedPositions.add(i);
                        }
                    }
                }
            }
        }

        private boolean reportExposure(int position) {
            // Positions past the adapter's own list report nothing and return false, so they stay
            // unmarked.
            if (position >= adapter.getPromotionCount()) {
                return false;
            }

            BaseItemBean item = adapter.getPromotionAt(position);
            if (item == null) {
                return false;
            }

            // Only promotion items are sent to analytics. Any other non-null item still returns
            // true and is marked as exposed without a report.
            if (item instanceof HomePromotionFloorBean.PromotionItemBean) {
                HashMap<String, String> reportStateName = new HashMap<>();
                HomePromotionFloorBean.PromotionItemBean itemBean =
                        (HomePromotionFloorBean.PromotionItemBean) item;
                reportStateName.put("activity_id", itemBean.mPromotionId);
                reportStateName.put("title", itemBean.mPromotionTitle);
                reportStateName.put("url", itemBean.mPromotionLinkUrl);
                // mPos is the slot number carried by the bean, not the adapter position, so the
                // report uses whatever slot the data assigned.
                reportStateName.put("position", String.valueOf(itemBean.mPos));
                ReportFacade.reportWithCount("005|018|02|009", ReportFacade.TYPE_EXPOSURE, reportStateName);
            }

            return true;
        }

        @Override
        protected void onBind(HomePromotionFloorBean floorBean) {
            if (floorBean != null) {
                ArrayList<BaseItemBean> promotionItemBeans = floorBean.mPromotionItemBeans;
                // A null or empty list leaves the adapter unchanged, so the row keeps its previous
                // items.
                if (promotionItemBeans != null && promotionItemBeans.size() > 0) {
                    adapter.setPromotionItems(floorBean.mPromotionItemBeans);
                }
            }
        }
    }
}
