/*
 * Carries the button state, NORMAL, USEFUL or USELESS, that FaqDetailItemCommentViewBinder reads;
 * any other value leaves the row's views unchanged.
 */
package com.vivo.website.faq.unit.question.detail.bean;

import com.vivo.website.core.mvp.base.BaseBean;

public class FaqDetailItemCommentBean extends BaseBean {
    public static final int NORMAL = 0;
    public static final int USEFUL = 1;
    public static final int USELESS = 2;
    public int mBtnStatus;

    public FaqDetailItemCommentBean(int btnStatus) {
        mBtnStatus = btnStatus;
    }
}
