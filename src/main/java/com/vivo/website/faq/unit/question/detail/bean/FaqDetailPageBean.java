/*
 * Holds the page's mixed list items and its comment reasons, filled by copying from a
 * FaqQuestionDetailResponse.
 */
package com.vivo.website.faq.unit.question.detail.bean;

import androidx.annotation.NonNull;

import com.vivo.website.core.mvp.base.BaseBean;

import java.util.ArrayList;

public class FaqDetailPageBean extends BaseBean {
    @NonNull
    public ArrayList<BaseBean> mQuestionDetailPageList = new ArrayList<>();
    @NonNull
    public ArrayList<FaqDetailCommentReasonBean> mReasonsList = new ArrayList<>();

    /**
     * Clears and refills both lists in place, so anyone already holding these list objects sees
     * the new entries.
     */
    public void copy(FaqQuestionDetailResponse pageBean) {
        mReasonsList.clear();
        mReasonsList.addAll(pageBean.mReasonsList);
        mQuestionDetailPageList.clear();
        mQuestionDetailPageList.addAll(pageBean.mQuestionDetailPageList);
    }

    /**
     * True when either list is empty, so items without any reasons still count as an empty page.
     */
    public boolean isEmpty() {
        return mQuestionDetailPageList.isEmpty() || mReasonsList.isEmpty();
    }
}
