/*
 * Renders a row of best-seller products followed by a "more" entry. The constructor registers one
 * binder per bean class, so each element passed to replaceItems is drawn by the binder registered
 * for its class, and clicks on the MoreBean entry go to the supplied listener. countItems and
 * itemAt read the same list that is handed to setItems.
 */
package com.vivo.website.unit.home.bestseller;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;
import com.vivo.website.unit.home.HomeItemViewMoreViewBinder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomeItemBestSellersAdapter extends MultiTypeAdapter {
    private final List<BaseItemBean> mItems = new ArrayList<>();

    public HomeItemBestSellersAdapter(RecyclerView recyclerView,
                                      HomeItemViewMoreViewBinder.MoreActionListener moreActionListener) {
        super(recyclerView);
        register(HomeBean.BestSellerListBean.BestSellerItemBean.class, new HomeItemViewBestSellersItemViewBinder());
        register(HomeBean.MoreBean.class, new HomeItemViewMoreViewBinder(moreActionListener));
    }

    public int countItems() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * An index out of range gives null instead of throwing: with three items, itemAt(3) and
     * itemAt(-1) both return null.
     */
    public BaseItemBean itemAt(int index) {
        return mItems != null && index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    public void replaceItems(final List<BaseItemBean> newItems) {
        // Null or empty input is ignored, so the items already shown stay in place.
        if (newItems == null || newItems.isEmpty()) {
            return;
        }

        j(new e_2() {
            @Override
            public void a() {
                mItems.clear();
                mItems.addAll(newItems);
                setItems(mItems);
            }
        });
    }
}
