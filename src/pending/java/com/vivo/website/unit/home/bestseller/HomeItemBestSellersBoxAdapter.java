/*
 * Adapter for the two-column best-seller box. Only BestSellerBean.BestSellerItemBean has a binder
 * registered here. replaceItems refills the held list in place, passes that same list to setItems,
 * and then calls i().
 */
package com.vivo.website.unit.home.bestseller;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomeItemBestSellersBoxAdapter extends MultiTypeAdapter {
    private final List<BaseItemBean> mItems = new ArrayList<>();

    public HomeItemBestSellersBoxAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        register(HomeBean.BestSellerBean.BestSellerItemBean.class, new HomeItemViewBestSellersBoxItemViewBinder());
    }

    public int countItems() {
        return mItems == null ? 0 : mItems.size();
    }

    public BaseItemBean itemAt(int index) {
        return mItems != null && index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    public void replaceItems(final List<BaseItemBean> newItems) {
        // Null or empty input leaves the current items untouched.
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        mItems.clear();
        mItems.addAll(newItems);
        setItems(mItems);
        i();
    }
}
