/*
 * Gson-mapped body of the register call, adding respCode and respMsg to BaseResponseBean.
 */
package com.vivo.website.unit.support.branotro

import com.vivo.website.core.mvp.base.BaseResponseBean

import com.google.gson.annotations.SerializedName

data class EwRegisterBean(
    @SerializedName("respCode") @JvmField var respCode: Int = 0,
    @SerializedName("respMsg") @JvmField var respMsg: String = ""
) : BaseResponseBean()
