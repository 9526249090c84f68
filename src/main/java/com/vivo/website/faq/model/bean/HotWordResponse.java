/*
 * Response that wraps the list of hot search words; the list starts empty.
 */
package com.vivo.website.faq.model.bean;

import com.vivo.website.core.mvp.base.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

public class HotWordResponse extends BaseResponseBean {

    public List<HotWordBean> mValue = new ArrayList<>();
}
