/*
 * Holds an answer image's source and size; FaqDetailItemImageViewBinder overwrites a zero mWight
 * or mHeight with 299 and reads them back later.
 */
package com.vivo.website.faq.unit.question.detail.bean;

import com.vivo.website.core.mvp.base.BaseBean;

public class FaqDetailAnswerImageBean extends BaseBean {
    public float mHeight;
    public String mImage;
    public float mWight;

    public FaqDetailAnswerImageBean(String image, float w, float h) {
        mImage = image;
        mHeight = h;
        mWight = w;
    }
}
