/*
 * Search result response split into matching categories and matching questions, both lists
 * starting empty.
 */
package com.vivo.website.faq.model.bean;

import com.vivo.website.core.mvp.base.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

public class SearchByWordResponse extends BaseResponseBean {

    public List<FaqItemCategoryBean> mCategoryBeans = new ArrayList<>();
    public List<FaqItemQuestionBean> mQuestionBeans = new ArrayList<>();
}
