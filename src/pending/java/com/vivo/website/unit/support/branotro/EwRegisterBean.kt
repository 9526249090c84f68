package com.vivo.website.unit.support.branotro

import com.vivo.website.core.mvp.base.BaseResponseBean

import json.JsonName

/**
 * Response body of the register call. EwActiveInterceptor treats respCode 200 as a successful
 * activation.
 */
data class EwRegisterBean(
    @JsonName("respCode") @JvmField var respCode: Int = 0,
    @JsonName("respMsg") @JvmField var respMsg: String = ""
) : BaseResponseBean()
