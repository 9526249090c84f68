/*
 * Adapter for the tips floor's horizontal list. It keeps its own copy of the current items so the
 * floor holder can look items up by position for exposure reports. The constructor pairs TipsBean
 * with HomeTipsItemViewBinder, and MoreBean with a HomeItemViewMoreViewBinder that holds the
 * view-more listener.
 */
package com.vivo.website.unit.home.tips;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;
import com.vivo.website.unit.home.HomeItemViewMoreViewBinder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomeTipsRecyclerViewAdapter extends MultiTypeAdapter {

    private List<BaseItemBean> items = new ArrayList<>();

    public HomeTipsRecyclerViewAdapter(RecyclerView recyclerView, HomeItemViewMoreViewBinder.ViewMoreListener viewMoreListener) {
        super(recyclerView);

        n(TipsListBean.TipsBean.class, new HomeTipsItemViewBinder());
        n(HomeBean.MoreBean.class, new HomeItemViewMoreViewBinder(viewMoreListener, true));
    }

    public int getSize() {
        return items == null ? 0 : items.size();
    }

    public BaseItemBean getItem(int pos) {
        // Negative or out-of-range positions, including NO_POSITION, return null instead of
        // throwing.
        if (items == null || pos < 0 || pos >= items.size()) {
            return null;
        }
        return items.get(pos);
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<?> list) {
        // A null or empty list is ignored, so it never clears rows already shown.
        if (list == null || list.isEmpty()) {
            return;
        }
        k(new MultiTypeAdapter.e_2() {
            @Override
            public void a() {
                items.clear();
                // The list is assumed to hold only BaseItemBean elements, and the cast is not
                // checked here.
                items.addAll((List<BaseItemBean>) list);
                p(items);
            }
        });
    }
}
