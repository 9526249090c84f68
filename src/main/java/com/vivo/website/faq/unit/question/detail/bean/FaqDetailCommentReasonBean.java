/*
 * Pairs an id with a word, one entry of the reasons list carried by the response and page beans.
 */
package com.vivo.website.faq.unit.question.detail.bean;

import com.vivo.website.core.mvp.base.BaseBean;

public class FaqDetailCommentReasonBean extends BaseBean {
    public long mId;
    public String mWord;

    public FaqDetailCommentReasonBean(long id, String word) {
        mId = id;
        mWord = word;
    }
}
