package com.vivo.website.unit.support.service

import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.core.mvp.base.BaseResponseBean

import json.JsonFieldName

/**
 * mData stays null when the response has no data object, so check it before reading any list.
 */
data class AllServiceBean(
    @field:JsonFieldName("data")
    var mData: Data? = null,
) : BaseResponseBean() {
    /**
     * Each list is null when its key is absent; a missing instructionManualIsOpen reads as false.
     */
    data class Data(
        @field:JsonFieldName("bannerList")
        val mBannerList: List<Banner>? = null,

        @field:JsonFieldName("selfService")
        val mSelfService: List<SelfService>? = null,

        @field:JsonFieldName("repairService")
        val mRepairService: List<SelfService>? = null,

        @field:JsonFieldName("contactUsList")
        val mContactUsList: List<ContactUs>? = null,

        @field:JsonFieldName("instructionManualIsOpen")
        val mInstructionManualIsOpen: Boolean = false
    ) : BaseBean()

    /**
     * An absent baseSupport gives -1 here but 1 in SelfService.
     */
    data class Banner(
        @field:JsonFieldName("title")
        val mTitle: String = "",

        @field:JsonFieldName("iconUrl")
        val mIconUrl: String = "",

        @field:JsonFieldName("jumpLinkUrl")
        val mJumpLinkUrl: String = "",

        @field:JsonFieldName("baseSupport")
        val mBaseSupport: Int = -1,

        @field:JsonFieldName("description")
        val mDescription: String = ""
    ) : BaseBean()

    /**
     * Also used for repairService. The last two fields have no JsonFieldName key and default to
     * null.
     */
    data class SelfService(
        @field:JsonFieldName("title")
        val mTitle: String = "",

        @field:JsonFieldName("iconUrl")
        val mIconUrl: String = "",

        @field:JsonFieldName("jumpLinkUrl")
        val mJumpLinkUrl: String = "",

        @field:JsonFieldName("baseSupport")
        val mBaseSupport: Int = 1,

        val mIconDefaultUrl: Int? = null,

        val mTitleDefaultId: Int? = null,
    ) : BaseBean()

    /**
     * The JSON key "icon" fills mIconUrl, and "jumpurl" is all lowercase.
     */
    data class ContactUs(
        @field:JsonFieldName("icon")
        val mIconUrl: String = "",

        @field:JsonFieldName("title")
        val mTitle: String = "",

        @field:JsonFieldName("remark")
        val mRemark: String = "",

        @field:JsonFieldName("jumpurl")
        val mJumpUrl: String = "",

        @field:JsonFieldName("packagename")
        val mPackageName: String = ""
    ) : BaseBean()
}
