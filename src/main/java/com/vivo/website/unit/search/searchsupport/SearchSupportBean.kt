/*
 * Holds one support card's display text, icon link, target link and optional app package, plus
 * mAssociateOrResult, which selects the row's margin and report event.
 */
package com.vivo.website.unit.search.searchsupport

import com.vivo.website.core.mvp.base.BaseItemBean

class SearchSupportBean(
    var mType: String = "",
    /**
     * 名称
     */
    var mName: String = "",
    /**
     * 副标题
     */
    var mSubtitle: String = "",
    /**
     * 图标链接
     */
    var mIconUrl: String = "",
    /**
     * 跳转链接
     */
    var mJumpLinkUrl: String = "",
    var mPackageName: String? = "",
    var mAssociateOrResult: Int = -1
) : BaseItemBean()
