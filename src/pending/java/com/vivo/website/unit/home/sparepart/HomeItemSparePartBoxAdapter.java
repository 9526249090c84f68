/*
 * Backs a RecyclerView of spare-part box beans, each carrying a left part and a right part, and
 * passes their class and binder to m. updateItems swaps in a new list, and the getters read its
 * size or one entry, giving null outside 0 to size minus 1.
 */
package com.vivo.website.unit.home.sparepart;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomeItemSparePartBoxAdapter extends MultiTypeAdapter {
    private final List<BaseItemBean> items = new ArrayList<>();

    public HomeItemSparePartBoxAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        m(HomeBean.SparePartBean.SparePartItemBean.class,
                new HomeItemViewSparePartBoxItemViewBinder());
    }

    public int getBoxCount() {
        return items == null ? 0 : items.size();
    }


    public BaseItemBean getBoxItem(int index) {
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }


    /**
     * Null or empty input is ignored, so the adapter keeps the previous boxes. addAll copies the
     * element references, so later adds to or removals from newList do not change items.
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
