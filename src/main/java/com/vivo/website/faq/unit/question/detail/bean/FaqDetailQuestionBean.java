/*
 * Holds one question title, fixed at construction and annotated as never null.
 */
package com.vivo.website.faq.unit.question.detail.bean;

import androidx.annotation.NonNull;

import com.vivo.website.core.mvp.base.BaseBean;

public class FaqDetailQuestionBean extends BaseBean {
    @NonNull
    public final String mTitle;

    public FaqDetailQuestionBean(@NonNull String title) {
        mTitle = title;
    }
}
