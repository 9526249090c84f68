/*
 * Shows an FAQ question title as a single text row, inflating the row layout once per holder and
 * writing the bean's title into it on each bind.
 */
package com.vivo.website.faq.unit.question.detail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.faq.unit.question.detail.bean.FaqDetailQuestionBean;
import com.vivo.website.module.faq.R;

import me.drakeet.multitype.ItemViewBinder;

public class FaqDetailQuestionViewBinder extends ItemViewBinder<FaqDetailQuestionBean, FaqDetailQuestionViewBinder.QuestionViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull QuestionViewHolder holder, @NonNull FaqDetailQuestionBean item) {
        // A null title is shown as empty text rather than skipped, so a recycled holder never
        // keeps the previous row's question.
        if (item.mTitle != null) {
            holder.contentView.setText(item.mTitle);
        } else {
            holder.contentView.setText("");
        }
    }

    @NonNull
    @Override
    protected QuestionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.faq_detail_item_question_view, parent, false);
        return new QuestionViewHolder(root);
    }

    /**
     * Holds the title view looked up once at creation so binding does not search the view tree
     * again.
     */
    static class QuestionViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private final TextView contentView;

        QuestionViewHolder(@NonNull View root) {
            super(root);
            contentView = root.findViewById(R.id.faq_item_question_content);
        }
    }
}
