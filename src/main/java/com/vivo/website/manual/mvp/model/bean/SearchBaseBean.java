/*
 * Base for search result items; mKey holds the keyword a result answers and starts empty.
 */
package com.vivo.website.manual.mvp.model.bean;

import com.vivo.website.core.mvp.base.BaseBean;

public class SearchBaseBean extends BaseBean {
    public String mKey = "";
}
