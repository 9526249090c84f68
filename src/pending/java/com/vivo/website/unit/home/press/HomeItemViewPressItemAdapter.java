/*
 * Backs a RecyclerView of press entries: the constructor passes the press item bean class and its
 * binder to m, updateItems replaces the held list, and the two getters give callers the count and
 * one entry by position without exposing the list.
 */
package com.vivo.website.unit.home.press;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomeItemViewPressItemAdapter extends MultiTypeAdapter {
    private List<HomeBean.PressBean.PressItemBean> pressItems = new ArrayList<>();

    public HomeItemViewPressItemAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        m(HomeBean.PressBean.PressItemBean.class, new HomeItemViewPressItemBinder());
    }

    public int getPressItemCount() {
        return pressItems == null ? 0 : pressItems.size();
    }

    /**
     * Returns null instead of throwing when index is negative or at least the list size; for
     * example, index 3 on a list of three items gives null.
     */
    public BaseItemBean getPressItem(int index) {
        if (pressItems == null || index < 0 || index >= pressItems.size()) {
            return null;
        }
        return pressItems.get(index);
    }

    public void updateItems(List<HomeBean.PressBean.PressItemBean> newList) {
        if (newList == null || newList.isEmpty()) return;
        j(new MultiTypeAdapter.e_2() {
            @Override
            public void a() {
                pressItems.clear();
                pressItems.addAll(newList);
                o(pressItems);
            }
        });
    }

}
