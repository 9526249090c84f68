/*
 * Keeps the classify page's accumulated component beans for a multi-type RecyclerView list. At
 * construction it passes each of the five component bean classes to the base adapter with its own
 * item view binder, built with the tab name provider and, for the top list, the event listener.
 */
package com.vivo.website.unit.shop.recommend.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean;
import com.vivo.website.unit.shop.recommend.viewbinder.ClassifyPageBannerItemViewBinder;
import com.vivo.website.unit.shop.recommend.viewbinder.ClassifyPageNavigationItemViewBinder;
import com.vivo.website.unit.shop.recommend.viewbinder.ClassifyPageProductItemViewBinder;
import com.vivo.website.unit.shop.recommend.viewbinder.ClassifyPageSellerPointItemViewBinder;
import com.vivo.website.unit.shop.recommend.viewbinder.ClassifyPageTopListItemViewBinder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import tab.TabEventListener;
import tab.TabNameProvider;

public class ClassifyPageAdapter extends MultiTypeAdapter {
    private final ArrayList<ClassifyPageComponentBean> components = new ArrayList<>();
    public ClassifyPageAdapter(RecyclerView recyclerView, TabNameProvider provider, TabEventListener listener) {
        super(recyclerView);

        n(ClassifyPageComponentBean.ClassifyPageBannerBean.class, new ClassifyPageBannerItemViewBinder(provider));
        n(ClassifyPageComponentBean.ClassifyPageNavigationBean.class, new ClassifyPageNavigationItemViewBinder(provider));
        n(ClassifyPageComponentBean.ClassifyPageTopListBean.class, new ClassifyPageTopListItemViewBinder(provider, listener));
        n(ClassifyPageComponentBean.ClassifyPageSellerPointBean.class, new ClassifyPageSellerPointItemViewBinder(provider));
        n(ClassifyPageComponentBean.ClassifyPageProductBean.class, new ClassifyPageProductItemViewBinder(provider));
    }
    public int getComponentCount() {
        return components == null ? 0 : components.size();
    }

    public ClassifyPageComponentBean getComponent(int position) {
        // Returns null instead of throwing for a negative or too-large position.
        if (components != null && position < components.size() && position >= 0) {
            return components.get(position);
        }
        return null;
    }

    public void updateComponents(Boolean isFirstPage, List<ClassifyPageComponentBean> dataList) {
        // An empty or null page is ignored completely, so even a first-page call with no data
        // leaves earlier components in place; isFirstPage is unboxed and must not be null.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        if (isFirstPage) {
            components.clear();
        }
        components.addAll(dataList);

        // The whole accumulated list is handed on, not just dataList, so later pages follow the
        // earlier ones.
        p(components);
        l();
    }
}
