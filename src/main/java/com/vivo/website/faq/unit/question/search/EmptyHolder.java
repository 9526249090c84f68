/*
 * Row holder with no fields that wraps an item view unchanged.
 */
package com.vivo.website.faq.unit.question.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class EmptyHolder extends RecyclerView.ViewHolder {

    EmptyHolder(View itemView) {
        super(itemView);
    }

}
