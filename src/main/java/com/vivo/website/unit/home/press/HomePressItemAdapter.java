/*
 * Adapter for the press floor's inner list that keeps its own copy of the entries, so
 * reportExposure can read them back through itemCount and getItem.
 */
package com.vivo.website.unit.home.press;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomePressItemAdapter extends MultiTypeAdapter {


    /**
     * Replaced as a whole by setItems; empty until the first non-empty setItems.
     */
    private final List<HomePressFloorBean.PressItemBean> items = new ArrayList<>();

    public HomePressItemAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        n(HomePressFloorBean.PressItemBean.class, new HomePressItemViewBinder());
    }

    public int itemCount() {
        if (null == items) {
            return 0;
        } else {
            return items.size();
        }
    }

    public BaseItemBean getItem(int pos) {
        // Any position outside 0 to size-1, such as -1 or size, gives null instead of throwing.
        if (null == items || pos < 0 || pos >= items.size()) {
            return null;
        } else {
            return items.get(pos);
        }
    }

    @SuppressWarnings("unchecked")
    public void setItems(final List<?> itemList) {

        // Null or empty input returns early, leaving the previous entries in place.
        if (null == itemList || itemList.isEmpty()) {
            return;
        }

        k(new MultiTypeAdapter.e_2() {
            @Override
            public void a() {
                // Clearing before adding makes the copy mirror the new list instead of growing
                // across binds.
                items.clear();
                items.addAll((List<HomePressFloorBean.PressItemBean>) itemList);

                p(items);
            }
        });
    }

}
