/*
 * Holds the promotion items shown in a RecyclerView and renders each PromotionItemBean with
 * PromotionItemViewBinder. replaceItems swaps out the whole list and appendItems adds a page to
 * it. Both ignore null or empty input, make their change inside a MultiTypeAdapter.e_2 passed to
 * j, and hand the shared items list to o. When no further page exists, the last new item is
 * flagged to show a bottom blank view.
 */
package com.vivo.website.unit.promotion;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.unit.home.HomeBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Promotion List adapter
 */
public class PromotionListAdapter extends MultiTypeAdapter {

    /**
     * Owned by this adapter and filled only by the two update methods. getItem reads it directly,
     * so a position outside 0..size-1 throws IndexOutOfBoundsException.
     */
    private final List<HomeBean.PromotionBean.PromotionItemBean> items = new ArrayList<>();

    public PromotionListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        this.m(HomeBean.PromotionBean.PromotionItemBean.class, new PromotionItemViewBinder());
    }

    public HomeBean.PromotionBean.PromotionItemBean getItem(int position) {
        return items.get(position);
    }

    public void replaceItems(List<HomeBean.PromotionBean.PromotionItemBean> newItems, boolean hasMore) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        j(new MultiTypeAdapter.e_2() {
            @Override
            public void a() {
                items.clear();
                items.addAll(newItems);
                // Only the final item of the final page is flagged, and the flag is set on the
                // same object that now sits in items. With hasMore true nothing is marked, and a
                // null last element is skipped rather than dereferenced.
                if (!hasMore && newItems.get(newItems.size() - 1) != null) {
                    newItems.get(newItems.size() - 1).mShowBottomBlankView = true;
                }
                o(items);
            }
        });
    }

    public void appendItems(List<HomeBean.PromotionBean.PromotionItemBean> newItems, boolean hasMore) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        j(new MultiTypeAdapter.e_2() {
            @Override
            public void a() {
                items.addAll(newItems);
                if (!hasMore && newItems.get(newItems.size() - 1) != null) {
                    newItems.get(newItems.size() - 1).mShowBottomBlankView = true;
                }
                o(items);
            }
        });
    }

}
