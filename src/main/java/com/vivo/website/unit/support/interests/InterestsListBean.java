/*
 * Item bean whose data array Gson maps into a list of InterestsItemBean; the list starts empty,
 * not null.
 */
package com.vivo.website.unit.support.interests;

import com.vivo.website.core.mvp.base.BaseItemBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class InterestsListBean extends BaseItemBean {

    @SerializedName("data")
    public final ArrayList<InterestsItemBean> mInterestListBean = new ArrayList<InterestsItemBean>();

    public InterestsListBean() {
    }
}
