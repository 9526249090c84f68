/*
 * Pages a list of top-list tabs, one page per ClassifyTopListBean, each holding its own vertical
 * RecyclerView filled by a ClassifyPageTopListProductAdapter. bindData swaps in that page's
 * product list and adapter, and onBindTrace schedules an exposure pass that reports every product
 * row at least 30% on screen that is not already in trackedViews. onExposed clears that set so the
 * next pass reports all qualifying rows again. getItemsHeight and measureRecyclerHeight return the
 * page's current row heights and its full measured height for use by the caller.
 */
package com.vivo.website.unit.shop.recommend.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.module.main.R;
import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean;
import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean.ClassifyProductBean;
import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean.ClassifyTopListBean;
import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean.ClassifyTopListProductComponent;
import com.vivo.website.unit.shop.recommend.viewbinder.ClassifyPageTopListItemViewBinder;
import com.vivo.website.unit.shop.recommend.viewbinder.ClassifyPageTraceItemViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.ReportFacade;

import tab.TabNameProvider;

/**
 * 分类页-页签列表
 */
public class ClassifyTopListViewPagerAdapter extends RecyclerView.Adapter<ClassifyTopListViewPagerAdapter.ClassifyTopListViewPagerAdapterItemHolder> {
    private List<ClassifyTopListBean> items = new ArrayList<>();
    private final ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder.TopListTraceInfo tabInfo;// 多页签 页签信息

    public ClassifyTopListViewPagerAdapter(List<ClassifyTopListBean> items,
                                           ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder.TopListTraceInfo tabInfo) {
        this.items = items;
        this.tabInfo = tabInfo;
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifyTopListViewPagerAdapterItemHolder holder, int position) {
        // The same tabInfo goes to every page; the holder stores it so both the exposure pass and
        // the inner adapter report with it.
        holder.bindData(items.get(position), tabInfo);
    }

    @NonNull
    @Override
    public ClassifyTopListViewPagerAdapterItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.main_list_item_classify_top_list_pager_item, parent, false);
        return new ClassifyTopListViewPagerAdapterItemHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Page holder whose products field and inner list must stay in step: bindData sets both, and
     * the exposure pass reads products by child index.
     */
    public static class ClassifyTopListViewPagerAdapterItemHolder extends ClassifyPageTraceItemViewHolder<ClassifyPageComponentBean> {
        private final RecyclerView recyclerView;
        private ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder.TopListTraceInfo
                tabInfo;// 多页签 页签信息
        private List<ClassifyProductBean> products = new ArrayList<>();
        private final int itemSpacing =
                itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_10);

        public ClassifyTopListViewPagerAdapterItemHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.classify_top_list_recycler_view);
            // The layout manager is set once here; bindData only replaces the adapter, so a
            // recycled page keeps the same manager.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }

        @Override
        public void onExposed() {
            super.onExposed();
            // Emptying the reported set after the base exposure handling lets the next onBindTrace
            // pass report every visible row again.
            trackedViews.clear();
        }

        @Override
        public void onBindTrace(ClassifyPageComponentBean item, TabNameProvider tabNameProvider) {
            super.onBindTrace(item, tabNameProvider);
            // Posting defers the pass until the inner list has laid out its children; run earlier,
            // getChildCount could be 0 and nothing would be reported.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    int childCount = recyclerView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        // The child index is used as the product index, and the loop stops at the
                        // end of the product list, so extra children are never mapped to a
                        // product.
                        if (i >= products.size()) {
                            break;
                        }
                        Rect viewRect = new Rect();
                        View targetView = recyclerView.getChildAt(i);
                        if (targetView != null) {
                            if (!targetView.getGlobalVisibleRect(viewRect)) {
                                // A row that is fully off screen is removed from the reported set,
                                // so it is reported again when it comes back into view.
                                trackedViews.remove(targetView);

                            } else {
                                // A row already reported and still visible is skipped, so one
                                // exposure produces one event.
                                if (trackedViews.contains(targetView)) {
                                    continue;
                                }

                                // The ratio is visible rect area over full view area; a 300x200
                                // row with 300x60 visible gives 18000 / 60000 = 0.3, which meets
                                // the threshold.
                                int visibleRectArea = viewRect.width() * viewRect.height();
                                int targetViewArea = targetView.getWidth() * targetView.getHeight();
                                float visibleRectPercent = (float) visibleRectArea / (float) targetViewArea;
                                // 可见面积占比达到 30% 才算曝光
                                if (visibleRectPercent >= 0.3f) {
                                    // The view is added before reporting so a later pass over the
                                    // same still-visible row skips it.
                                    trackedViews.add(targetView);
                                    HashMap<String, String> attachInfo = new HashMap<>();
                                    // 子位置
                                    attachInfo.put("sub_position", String.valueOf(tabInfo.getSubPosition()));
                                    // 子标签名
                                    attachInfo.put("sub_tab", tabInfo.getSubTab());
                                    attachInfo.put("tab_name", tabInfo.getTabName());
                                    attachInfo.put("spu_id", products.get(i).getMSpuId());
                                    attachInfo.put("position", String.valueOf(i));
                                    attachInfo.put("isno_promotion", products.get(i).getMPromotionPrice().isEmpty() ? "0" : "1");
                                    ReportFacade.reportWithCount("006|010|02|009",
                                            ReportFacade.sdkBuild, attachInfo);
                                }
                            }
                        }
                    }
                }
            });
        }

        public void bindData(ClassifyTopListBean item, ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder.TopListTraceInfo tabInfo) {
            this.tabInfo = tabInfo;
            ClassifyTopListProductComponent component = item.getMProductComponent();
            if (component != null) {
                // The page keeps the component's list and a new adapter is made for it on each
                // bind, with the tab's showOrderNum flag deciding badge or corner tag.
                this.products = component.getMProducts();
                ClassifyPageTopListProductAdapter adapter = new ClassifyPageTopListProductAdapter(products,tabInfo, item.getMShowOrderNum());
                recyclerView.setAdapter(adapter);
            } else {
                // With no product component, products becomes empty so the exposure pass stops at
                // once, and the adapter is cleared so no rows from an earlier tab remain.
                this.products = new ArrayList<>();
                recyclerView.setAdapter(null);
            }
        }

        /**
         * 前三个商品的高度之和
         */
        public int getItemsHeight(){
            // Sums the heights of at most the first three attached children; with heights 120, 130
            // and 110 it returns 360, and it returns 0 before any row is laid out.
            int itemHeight = 0;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                if (i >2) {
                    break;
                }
                View itemView = recyclerView.getChildAt(i);
                itemHeight += itemView.getHeight();
            }
            return itemHeight;
        }

        public int measureRecyclerHeight() {
            // Width is fixed to the current width and height is left unbounded, so the measure
            // reports the height the list wants for its content; before layout the width is 0.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // This measure call changes the list's measured size, which stays until the next
            // layout pass measures it again.
            recyclerView.measure(widthMeasureSpec, heightMeasureSpec);
            return recyclerView.getMeasuredHeight();
        }

    }
}
