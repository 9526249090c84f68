/*
 * Row holder that only keeps a reference to the divider view found in the inflated item.
 */
package com.vivo.website.faq.unit.question.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.module.faq.R;

class DividerHolder extends RecyclerView.ViewHolder {
    View divider;

    DividerHolder(View itemView) {
        super(itemView);
        divider = itemView.findViewById(R.id.question_title_divider);
    }
}
