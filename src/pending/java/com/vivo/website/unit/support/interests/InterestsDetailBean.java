package com.vivo.website.unit.support.interests;

import com.vivo.website.core.mvp.base.BaseResponseBean;

import f2.c_2;

public final class InterestsDetailBean extends BaseResponseBean {

    /**
     * Null until a value is assigned, so read it with a null check.
     */
    @c_2("data")
    public InterestsItemBean mData;

    public InterestsDetailBean() {
    }
}
