/*
 * Hot search word with a numeric id and a name that defaults to empty.
 */
package com.vivo.website.faq.model.bean;

import com.vivo.website.core.mvp.base.BaseBean;

public class HotWordBean extends BaseBean {

    public String mName = "";
    public int mId;
}
