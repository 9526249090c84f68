/*
 * Response wrapper whose data object Gson maps into a single InterestsItemBean; mData is null when
 * data is absent.
 */
package com.vivo.website.unit.support.interests;

import com.vivo.website.core.mvp.base.BaseResponseBean;

import com.google.gson.annotations.SerializedName;

public final class InterestsDetailBean extends BaseResponseBean {

    @SerializedName("data")
    public InterestsItemBean mData;

    public InterestsDetailBean() {
    }
}
