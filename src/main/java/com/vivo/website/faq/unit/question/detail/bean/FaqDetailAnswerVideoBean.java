/*
 * Holds one video URL for an answer block, set at construction.
 */
package com.vivo.website.faq.unit.question.detail.bean;

import com.vivo.website.core.mvp.base.BaseBean;

public class FaqDetailAnswerVideoBean extends BaseBean {
    public String mUrl;

    public FaqDetailAnswerVideoBean(String url) {
        mUrl = url;
    }
}
