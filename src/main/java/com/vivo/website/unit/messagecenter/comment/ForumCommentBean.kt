/*
 * Gson maps a page of forum comment replies onto these classes. The outer bean extends
 * BaseResponseBean and holds an optional Data. Data carries the comment list and the paging cursor
 * (hasNext, lastId, directTrans). Each CommentBean nests a UserBean and a list of ImageBean. Every
 * constructor parameter has a default, so keys missing from the JSON leave empty strings, zero,
 * false or null.
 */
package com.vivo.website.unit.messagecenter.comment

import com.google.gson.annotations.SerializedName
import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.core.mvp.base.BaseResponseBean

/**
 * mData is a var and may be null; the repository emits ForumCommentBean(null) when the loader
 * gives no parsed object.
 */
data class ForumCommentBean(
    @SerializedName("data")
    var mData: Data? = null
) : BaseResponseBean() {
    /**
     * mLastId and mDirectTrans match the lastId and directTrans arguments of fetchFromNet, and
     * mHasNext tells whether another page exists.
     */
    data class Data(
        @SerializedName("list")
        val mList: List<CommentBean>? = null,
        @SerializedName("hasNext")
        val mHasNext: Boolean = false,
        @SerializedName("lastId")
        val mLastId: String = "",
        @SerializedName("directTrans")
        val mDirectTrans: String = ""
    ) : BaseBean()

    /**
     * Holds both the reply and the content it refers to (ref fields), each with its own delete and
     * detect status ints; mContentDate defaults to 0 when absent.
     */
    data class CommentBean(
        @SerializedName("content")
        val mContent: String = "",
        @SerializedName("delStatus")
        val mDelStatus: Int = 0,
        @SerializedName("detectStatus")
        val mDetectStatus: Int = 0,
        @SerializedName("contentDate")
        val mContentDate: Long = 0,
        @SerializedName("refContent")
        val mRefContent: String = "",
        @SerializedName("refDelStatus")
        val mRefDelStatus: Int = 0,
        @SerializedName("refDetectStatus")
        val mRefDetectStatus: Int = 0,
        @SerializedName("type")
        val mType: Int = 0,
        @SerializedName("user")
        val mUser: UserBean? = null,
        @SerializedName("imageDtos")
        val mImgList: List<ImageBean>? = null,
        @SerializedName("linkUrl")
        val mLinkUrl: String = ""
    ) : BaseBean()

    data class UserBean(
        @SerializedName("bbsName")
        val mBbsName: String = "",
        @SerializedName("avatar")
        val mAvatar: String = "",
        @SerializedName("userCenterUrl")
        val mUserCenterUrl: String = ""
    ) : BaseBean()

    data class ImageBean(
        @SerializedName("url")
        val url: String = ""
    ) : BaseBean()
}
