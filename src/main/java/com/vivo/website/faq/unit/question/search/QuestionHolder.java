/*
 * Row holder that looks up the question title text view once when it is built, so binding can set
 * its text without another lookup.
 */
package com.vivo.website.faq.unit.question.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.module.faq.R;

class QuestionHolder extends RecyclerView.ViewHolder {
    VivoTextView titleView;

    QuestionHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.question_item_tv);
    }
}
