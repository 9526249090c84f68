package com.vivo.website.unit.support.banner

import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.unit.support.service.AllServiceBean

/**
 * Desc: banner的数据实体类
 */
data class BannerList(val list: List<AllServiceBean.Banner?>) : BaseBean()
