/*
 * Renders divider rows in the multitype list. Each FaqDetailItemCommentDivideBean gets a holder
 * built from the divide layout, and binding does nothing because the row shows no data.
 */
package com.vivo.website.faq.unit.question.detail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.faq.unit.question.detail.bean.FaqDetailItemCommentDivideBean;
import com.vivo.website.module.faq.R;

import me.drakeet.multitype.ItemViewBinder;

public class FaqDetailItemCommentDivideViewBinder
        extends ItemViewBinder<FaqDetailItemCommentDivideBean, FaqDetailItemCommentDivideViewBinder.DivideViewHolder> {

    /**
     * Left empty because the bean has no fields to show.
     */
    @Override
    protected void onBindViewHolder(@NonNull DivideViewHolder holder,
                     @NonNull FaqDetailItemCommentDivideBean item) {
    }

    @Override
    @NonNull
    protected DivideViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent with false gives the view the parent's layout params while leaving
        // attachment to the RecyclerView.
        View view = inflater.inflate(R.layout.faq_detail_item_divide_view, parent, false);
        return new DivideViewHolder(view);
    }

    static class DivideViewHolder extends RecyclerView.ViewHolder {
        DivideViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
