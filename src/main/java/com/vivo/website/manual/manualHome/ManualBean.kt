package com.vivo.website.manual.manualHome

import com.vivo.website.core.mvp.base.BaseResponseBean

/**
 * @ClassName : ManualBean
 * @Description : 说明书首页数据
 */
data class ManualBean(
    var mIsManualOpen: Boolean = false, // 说明书是否可以访问
    var mHasSuitableLanguage: Boolean = false, // 是否满足需要的语言
    var mManualBeans: ArrayList<ManualHomeBean> = ArrayList() // 首页item数据
) : BaseResponseBean()
