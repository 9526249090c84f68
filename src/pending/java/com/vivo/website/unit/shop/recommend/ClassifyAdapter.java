/*
 * RecyclerView adapter for the two-column recommended list. It renders every
 * ClassifyAdapterRecommendDoubleItem through ClassifyAdapterRecommendDoubleItemViewBinder with the
 * given category provider. updateItems either replaces or extends its own items list, then passes
 * it to o and calls k.
 */
package com.vivo.website.unit.shop.recommend;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

import category.ClassifyCategoryProvider;

/**
 * 分类（推荐）列表适配器，一行两列
 */
public class ClassifyAdapter extends MultiTypeAdapter {

    private ArrayList<ClassifyAdapterRecommendDoubleItem> items = new ArrayList<>();

    public ClassifyAdapter(RecyclerView recyclerView, ClassifyCategoryProvider listener) {
        super(recyclerView);
        this.m(ClassifyAdapterRecommendDoubleItem.class, new ClassifyAdapterRecommendDoubleItemViewBinder(listener));
    }

    public int countItems() {
        return items == null? 0 : items.size();
    }

    /**
     * Null or empty input changes nothing, even when needReSet is true, so the old rows stay.
     * needReSet is a Boolean, so passing null throws on unboxing.
     */
    public void updateItems(Boolean needReSet, ArrayList<ClassifyAdapterRecommendDoubleItem> mItems) {
        if (mItems == null || mItems.isEmpty()) {
            return;
        }
        if (needReSet) {
            items.clear();
        }
        items.addAll(mItems);
        o(items);
        k();
    }
}
