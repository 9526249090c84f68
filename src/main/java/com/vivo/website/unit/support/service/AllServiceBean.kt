/*
 * Models the JSON reply for a support service screen. AllServiceBean wraps an optional Data
 * payload with banner, self-service, repair-service and contact-us lists plus a manual flag. Gson
 * fills each property from the key named in its SerializedName annotation. Every constructor
 * parameter has a default, so a key missing from the JSON leaves that default in place.
 */
package com.vivo.website.unit.support.service

import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.core.mvp.base.BaseResponseBean

import com.google.gson.annotations.SerializedName

/**
 * The field: target puts the annotation on the backing field, which is where Gson reads it.
 */
data class AllServiceBean(
    @field:SerializedName("data")
    var mData: Data? = null,
) : BaseResponseBean() {
    /**
     * Each list stays null when its key is absent, so callers must handle both null and empty. The
     * manual flag reads false unless the JSON sets it.
     */
    data class Data(
        @field:SerializedName("bannerList")
        val mBannerList: List<Banner>? = null,

        @field:SerializedName("selfService")
        val mSelfService: List<SelfService>? = null,

        @field:SerializedName("repairService")
        val mRepairService: List<SelfService>? = null,

        @field:SerializedName("contactUsList")
        val mContactUsList: List<ContactUs>? = null,

        @field:SerializedName("instructionManualIsOpen")
        val mInstructionManualIsOpen: Boolean = false
    ) : BaseBean()

    /**
     * mBaseSupport defaults to -1 here but to 1 in SelfService, so a missing key yields different
     * values in the two types.
     */
    data class Banner(
        @field:SerializedName("title")
        val mTitle: String = "",

        @field:SerializedName("iconUrl")
        val mIconUrl: String = "",

        @field:SerializedName("jumpLinkUrl")
        val mJumpLinkUrl: String = "",

        @field:SerializedName("baseSupport")
        val mBaseSupport: Int = -1,

        @field:SerializedName("description")
        val mDescription: String = ""
    ) : BaseBean()

    /**
     * Also used for repairService. The last two fields have no SerializedName key and default to
     * null.
     */
    data class SelfService(
        @field:SerializedName("title")
        val mTitle: String = "",

        @field:SerializedName("iconUrl")
        val mIconUrl: String = "",

        @field:SerializedName("jumpLinkUrl")
        val mJumpLinkUrl: String = "",

        @field:SerializedName("baseSupport")
        val mBaseSupport: Int = 1,

        val mIconDefaultUrl: Int? = null,

        val mTitleDefaultId: Int? = null,
    ) : BaseBean()

    /**
     * The JSON keys differ from the property names, for example "jumpurl" fills mJumpUrl and
     * "packagename" fills mPackageName.
     */
    data class ContactUs(
        @field:SerializedName("icon")
        val mIconUrl: String = "",

        @field:SerializedName("title")
        val mTitle: String = "",

        @field:SerializedName("remark")
        val mRemark: String = "",

        @field:SerializedName("jumpurl")
        val mJumpUrl: String = "",

        @field:SerializedName("packagename")
        val mPackageName: String = ""
    ) : BaseBean()
}
