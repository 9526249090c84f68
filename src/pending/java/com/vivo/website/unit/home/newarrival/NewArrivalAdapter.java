/*
 * Holds the new-arrival list for a RecyclerView and pairs each of the four item classes with its
 * binder. updateItems ignores a null or empty list. Otherwise it passes a callback to j, whose a()
 * clears items, refills it from the list and hands it to o.
 */
package com.vivo.website.unit.home.newarrival;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.unit.home.HomeBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * NewArrival中4中样式。
 */
public class NewArrivalAdapter extends MultiTypeAdapter {
    /**
     * Cleared and refilled on each update, never reassigned.
     */
    private List<HomeBean.NewArrivalBean.NewArrivalItem> items = new ArrayList<>();

    public NewArrivalAdapter(RecyclerView images) {
        super(images);
        m(HomeBean.NewArrivalBean.LargeImgItem.class, new LargeImgViewBinder());
        m(HomeBean.NewArrivalBean.LargeVideoItem.class, new LargeVideoViewBinder());
        m(HomeBean.NewArrivalBean.MediumImgItem.class, new MediumImgViewBinder());
        m(HomeBean.NewArrivalBean.SmallImgItem.class, new SmallImgViewBinder());
    }

    /**
     * A null or empty list returns before j is called, so the shown contents stay as they were.
     */
    public void updateItems(final List<HomeBean.NewArrivalBean.NewArrivalItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        j(new MultiTypeAdapter.e_2() {
            @Override
            public void a() {
                items.clear();
                items.addAll(list);
                o(items);
            }
        });
    }
}
