/*
 * Immutable question entry with its id, category id, title and answer text, each set once by the
 * constructor.
 */
package com.vivo.website.faq.model.bean;

import androidx.annotation.NonNull;

import com.vivo.website.core.mvp.base.BaseBean;

/**
 * 问题
 */
public class FaqItemQuestionBean extends BaseBean {

    public final long mId;

    public final long mCategoryId;

    /**
     * 问题标题
     */
    @NonNull
    public final String mTitle;

    /**
     * 问题回答
     */
    @NonNull
    public final String mContent;

    /**
     * Argument order differs from the field order: categoryId comes last, after title and content.
     */
    public FaqItemQuestionBean(long id, @NonNull String title, @NonNull String content, long categoryId) {
        mId = id;
        mTitle = title;
        mContent = content;
        mCategoryId = categoryId;
    }
}
