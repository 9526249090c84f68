/*
 * Holder with no child views and no binding. The adapter wraps its header, footer, empty-page and
 * load-more views in it, plus a bare View for invalid types.
 */
package com.vivo.website.alsavex.recycler.support;

import android.view.View;

import androidx.annotation.NonNull;

import com.vivo.website.alsavex.recycler.BaseViewHolder;
import com.vivo.website.alsavex.recycler.SuperRecyclerItem;

/**
 * NoOpViewHolder, doing nothing
 *
 */
public class NoOpViewHolder extends BaseViewHolder {

    public NoOpViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void initView(@NonNull View itemView) {
    }

    @Override
    public void bindItem(SuperRecyclerItem item, int positionInAdapter) {
    }
}
