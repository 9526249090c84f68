/*
 * Response form of the page data: the item list and reasons list that FaqDetailPageBean.copy takes
 * over into the page bean.
 */
package com.vivo.website.faq.unit.question.detail.bean;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseResponseBean;

import java.util.ArrayList;

public class FaqQuestionDetailResponse extends BaseResponseBean {
    public ArrayList<BaseBean> mQuestionDetailPageList = new ArrayList<>();
    public ArrayList<FaqDetailCommentReasonBean> mReasonsList = new ArrayList<>();
}
