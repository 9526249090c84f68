/*
 * Holds one answer block of markup text with its own id and a category id, all set once by the
 * constructor; FaqDetailItemHtmlViewBinder renders mContent.
 */
package com.vivo.website.faq.unit.question.detail.bean;

import com.vivo.website.core.mvp.base.BaseBean;

public class FaqDetailAnswerHtmlBean extends BaseBean {
    public final String mContent;
    public final long mId;
    public final long mCategoryId;

    public FaqDetailAnswerHtmlBean(long id, String content, long categoryId) {
        mId = id;
        mContent = content;
        mCategoryId = categoryId;
    }
}
