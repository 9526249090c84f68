/*
 * Row holder that finds a FlowView in the item and attaches the HotKeyAdapter passed in when it is
 * built, so every holder built with the same adapter shows that adapter's data.
 */
package com.vivo.website.faq.unit.question.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.widget.FlowView;
import com.vivo.website.module.faq.R;

import faq.HotKeyAdapter;

class CategoryTabHolder extends RecyclerView.ViewHolder {
    FlowView flowTabView;

    CategoryTabHolder(View itemView, HotKeyAdapter hotKeyAdapter) {
        super(itemView);
        flowTabView = itemView.findViewById(R.id.category_flow_tab_view);
        flowTabView.setAdapter(hotKeyAdapter);
    }
}
