/*
 * Backs a RecyclerView of spare-part list beans together with more beans, each class passed
 * through m with its binder, and the more binder gets the constructor's listener. updateItems
 * replaces the held list, and the getters read its size or one entry by index.
 */
package com.vivo.website.unit.home.sparepart;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;
import com.vivo.website.unit.home.HomeItemViewMoreViewBinder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomeItemSparePartViewItemAdapter extends MultiTypeAdapter {
    private final List<BaseItemBean> items = new ArrayList<>();

    public HomeItemSparePartViewItemAdapter(RecyclerView recyclerView,
            HomeItemViewMoreViewBinder.MoreActionListener l) {
        super(recyclerView);
        m(HomeBean.SparePartListBean.SparePartItemBean.class,
                new HomeItemViewSparePartItemViewBinder());
        m(HomeBean.MoreBean.class, new HomeItemViewMoreViewBinder(l));
    }

    public int getSparePartItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Returns null for a negative index or for one at or past the list size, instead of throwing.
     */
    public BaseItemBean getSparePartItem(int index) {
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }


    /**
     * Callers must pass a non-null list, because size() is read straight away. An empty list
     * leaves the current items unchanged.
     */
    public void updateItems(List<BaseItemBean> newList) {
        if (newList.size() > 0) {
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

}
