/*
 * Gson-mapped response to deleting personal info. It carries only respCode, which stays -1 when
 * the key is absent.
 */
package com.vivo.website.unit.support.branotro.personalinfo;

import com.vivo.website.core.mvp.base.BaseResponseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 电子保修-删除个人信息
 *
 */
public final class EwPersonalInfoDeleteBean extends BaseResponseBean {

    @SerializedName("respCode")
    public int mRespCode = -1;

    public EwPersonalInfoDeleteBean() {
    }
}
