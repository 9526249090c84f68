/*
 * Response for the topics page, holding a BaseBean item list that starts empty.
 */
package com.vivo.website.faq.model.bean;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseResponseBean;

import java.util.ArrayList;

public class FaqTopicPageResponse extends BaseResponseBean {

    public ArrayList<BaseBean> mTopicsPageList = new ArrayList<>();
}
