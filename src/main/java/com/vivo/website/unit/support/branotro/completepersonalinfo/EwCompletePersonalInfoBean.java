/*
 * Gson-mapped response to completing personal info. It carries only respCode, which stays -1 when
 * the key is absent.
 */
package com.vivo.website.unit.support.branotro.completepersonalinfo;

import com.vivo.website.core.mvp.base.BaseResponseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 更新个人信息
 *
 */
public final class EwCompletePersonalInfoBean extends BaseResponseBean {

    @SerializedName("respCode")
    public int mRespCode = -1;

    public EwCompletePersonalInfoBean() {
    }
}
