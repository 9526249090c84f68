package com.vivo.website.manual.manualHome

import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.manual.manualSub.ManualSubBean

/**
 * 首页的item数据
 */
data class ManualHomeBean(
    var mMenuName: String = "",
    var mManualSubBeans: ArrayList<ManualSubBean> = arrayListOf()
) : BaseBean()
