/*
 * Feeds the flash-sale entries into the floor's horizontal list, registering
 * HomeFlashSaleItemViewBinder for products and HomeItemViewMoreViewBinder for the see-more entry.
 * It also keeps its own copy of the last list it was given, which the floor view holder reads
 * through countItems and getItemAt when reporting exposures.
 */
package com.vivo.website.unit.home.flashsale;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;
import com.vivo.website.unit.home.HomeItemViewMoreViewBinder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomeFlashSaleAdapter extends MultiTypeAdapter {
    /**
     * The copy that countItems and getItemAt read; it is replaced inside the callback that
     * setItems passes to k.
     */
    private final List<BaseItemBean> items = new ArrayList<>();

    public HomeFlashSaleAdapter(RecyclerView recyclerView,
                                HomeFlashSaleItemViewBinder.OnItemClickListener itemClickListener,
                                HomeItemViewMoreViewBinder.ViewMoreListener moreClickListener) {
        super(recyclerView);

        n(FlashSaleFloorBean.FlashSaleItemBean.class,
            new HomeFlashSaleItemViewBinder(itemClickListener));
        n(HomeBean.MoreBean.class, new HomeItemViewMoreViewBinder(moreClickListener, false));
    }

    public int countItems() {
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    /**
     * Returns null for an out-of-range index, for example -1 when the layout manager has no
     * visible item, so exposeItem can skip it.
     */
    public BaseItemBean getItemAt(int index) {
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }

        return items.get(index);
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<?> items) {
        // A null or empty list leaves the current entries in place.
        if (items == null || items.isEmpty()) {
            return;
        }
        k(new MultiTypeAdapter.e_2() {
            @Override
            public void a() {
                HomeFlashSaleAdapter.this.items.clear();
                HomeFlashSaleAdapter.this.items.addAll((List<BaseItemBean>) items);
                HomeFlashSaleAdapter.this.p(HomeFlashSaleAdapter.this.items);
            }
        });
    }
}
