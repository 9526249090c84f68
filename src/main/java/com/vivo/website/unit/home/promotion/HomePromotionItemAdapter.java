/*
 * Adapter for the horizontal promotion row. It keeps its own copy of the items, so the floor
 * holder can read the count and the item at each position for exposure reports.
 */
package com.vivo.website.unit.home.promotion;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomePromotionItemAdapter extends MultiTypeAdapter {

    /**
     * This list is refilled in place by setPromotionItems. getPromotionCount and getPromotionAt
     * read from this list, not from the base adapter.
     */
    private final List<BaseItemBean> items = new ArrayList<>();

    public HomePromotionItemAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        register(HomePromotionFloorBean.PromotionItemBean.class, new HomePromotionItemViewBinder());
    }

    public int getPromotionCount() {
        return items == null ? 0 : items.size();
    }

    public BaseItemBean getPromotionAt(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void setPromotionItems(final List<BaseItemBean> promotionItems) {
        // Null or empty input is ignored, and the current items stay in place.
        if (promotionItems == null || promotionItems.isEmpty()) {
            return;
        }
        k(new MultiTypeAdapter.e_2() {
            @Override
            public void a() {
                items.clear();
                items.addAll(promotionItems);
                p(items);
            }
        });
    }
}
