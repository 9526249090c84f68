/*
 * Feeds the nested product lists of the home floors. The constructor passes four bean classes to
 * n, each with its binder: three product item types and HomeBean.MoreBean, whose binder carries
 * the caller's view-more listener. The adapter keeps its own copy of the items for itemAt and
 * itemCount.
 */
package com.vivo.website.unit.home.product;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;
import com.vivo.website.unit.home.HomeItemViewMoreViewBinder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomeProductsItemAdapter extends MultiTypeAdapter  {

    private final List<BaseItemBean> items = new ArrayList<>();

    public HomeProductsItemAdapter(RecyclerView recyclerView, HomeItemViewMoreViewBinder.ViewMoreListener moreListener) {
        super(recyclerView);
        n(HomeProductsFloorGrid1Bean.HomeProductGrid1Bean.class, new HomeProductsItemGrid1ViewBinder());
        n(HomeProductsFloorGrid2Bean.HomeProductGrid2Bean.class, new HomeProductsItemGrid2ViewBinder());
        n(HomeProductsFloorLaneBean.HomeProductLaneBean.class, new HomeProductsItemLaneViewBinder());

        n(HomeBean.MoreBean.class, new HomeItemViewMoreViewBinder(moreListener, false));
    }

    public int itemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns null for negative or out-of-range positions, e.g. -1 from a layout manager with
     * nothing visible.
     */
    public BaseItemBean itemAt(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<?> list) {
        // A null or empty list returns early, so the current items stay as they are.
        if (list == null || list.isEmpty()) {
            return;
        }
        k(new e_2() {
            @Override
            public void a() {
                items.clear();
                items.addAll((List<BaseItemBean>) list);
                p(items);
            }
        });
    }

}
