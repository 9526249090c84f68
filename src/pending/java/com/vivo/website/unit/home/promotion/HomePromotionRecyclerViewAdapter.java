/*
 * Backs a RecyclerView that mixes promotion item beans with more beans, each class passed to m
 * together with its own binder. The more binder receives the listener given to the constructor.
 * updateItems copies a new list into items, and the getters read the count or a single entry.
 */
package com.vivo.website.unit.home.promotion;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;
import com.vivo.website.unit.home.HomeItemViewMoreViewBinder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomePromotionRecyclerViewAdapter extends
        MultiTypeAdapter {
    private final List<BaseItemBean> items = new ArrayList<>();

    public HomePromotionRecyclerViewAdapter(RecyclerView recyclerView,
            HomeItemViewMoreViewBinder.MoreActionListener l) {
        super(recyclerView);
        m(HomeBean.PromotionBean.PromotionItemBean.class,
                new HomePromotionItemViewBinder());
        m(HomeBean.MoreBean.class, new HomeItemViewMoreViewBinder(l));
    }

    public int getPromotionCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Out-of-range indexes give null, so a caller asking for position 5 in a list of 5 gets null
     * rather than an exception.
     */
    public BaseItemBean getPromotionItem(int index) {
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    /**
     * A null or empty list returns early and leaves the current items in place. Otherwise items is
     * cleared and refilled only when the callback's a() runs.
     */
    public void updateItems(List<BaseItemBean> newList) {
        if (newList == null || newList.isEmpty()) return;
        j(new MultiTypeAdapter.e_2() {
            @Override
            public void a() {
                items.clear();
                items.addAll(newList);
                o(items);
            }
        });
    }

}
