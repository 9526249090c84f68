/*
 * Carries one manual page's HTML, title and open flag, as read by the detail screen.
 */
package com.vivo.website.manual.mvp.model.bean;

import com.vivo.website.core.mvp.base.BaseResponseBean;

public class ManualDetailBean extends BaseResponseBean {
    public String mHtml;

    public String mTitle;

    public Boolean mIsOpen;
}
