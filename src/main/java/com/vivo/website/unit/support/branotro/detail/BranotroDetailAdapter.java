/*
 * Shows a detail list of tips, interests and empty-state items in a RecyclerView. The constructor
 * pairs each of five item bean classes with a binder, and the interests binder gets the caller's
 * action listener. setItems and clearItems rewrite the adapter's own items list and hand it on,
 * while getSize and getItemAt read that same list.
 */
package com.vivo.website.unit.support.branotro.detail;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.support.branotro.detail.tips.BranotroTipsListBean;
import com.vivo.website.unit.support.branotro.detail.tips.BranotroTipsViewVinder;
import com.vivo.website.unit.support.branotro.detail.tips.EwarrrantyDefaultTipsViewBinder;
import com.vivo.website.unit.support.interests.InterestsItemBean;
import com.vivo.website.unit.support.interests.InterestsItemViewBinder;
import com.vivo.website.unit.support.interests.InterestsTipsViewBinder;
import com.vivo.website.widget.EmptyViewBinder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public final class BranotroDetailAdapter extends MultiTypeAdapter {

    /**
     * Adapter-owned copy of the shown items; setItems copies the caller's elements in rather than
     * keeping their list.
     */
    private final List<BaseItemBean> items = new ArrayList<BaseItemBean>();

    public BranotroDetailAdapter(RecyclerView recyclerView, InterestsItemViewBinder.ActionListener actionListener) {
        super(recyclerView);
        n(BranotroTipsListBean.BranotroTipsBean.class, new BranotroTipsViewVinder());
        n(EwarrrantyDefaultTipsViewBinder.EwarrrantyDefaultTipsBean.class, new EwarrrantyDefaultTipsViewBinder());
        n(InterestsTipsViewBinder.InterestsTipsBean.class, new InterestsTipsViewBinder());
        n(InterestsItemBean.class, new InterestsItemViewBinder(actionListener));
        n(EmptyViewBinder.EmptyBean.class, new EmptyViewBinder());
    }

    public final void clearItems() {
        k(() -> {
            items.clear();
            p(items);
        });
    }

    public final int getSize() {
        return items.size();
    }

    public final BaseItemBean getItemAt(int position) {
        // Out-of-range positions such as -1 or getSize() give null instead of throwing.
        return (position < 0 || position >= items.size()) ? null : items.get(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void setItems(List<?> newItems) {
        // A null list is ignored and the current items stay; an empty list clears them.
        if (newItems == null) {
            return;
        }
        k(() -> {
            items.clear();
            items.addAll((List<? extends BaseItemBean>) newItems);
            p(items);
        });
    }
}
