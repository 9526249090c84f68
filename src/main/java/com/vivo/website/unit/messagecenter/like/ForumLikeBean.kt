/*
 * Gson models for a forum like-message response: ForumLikeBean wraps Data, which holds one page of
 * LikeBean entries plus the paging fields hasNext, lastId and directTrans, and each LikeBean may
 * carry a UserBean and ImageBean list.
 */
package com.vivo.website.unit.messagecenter.like

import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.core.mvp.base.BaseResponseBean

import com.google.gson.annotations.SerializedName

data class ForumLikeBean(
  @SerializedName("data")
  var mData: Data? = null
) : BaseResponseBean() {

  /**
   * mList is nullable, so readers must handle a page with no list; the paging fields default to
   * false and empty strings.
   */
  data class Data(
    @SerializedName("list")
    val mList: List<LikeBean>? = null,
    @SerializedName("hasNext")
    val mHasNext: Boolean = false,
    @SerializedName("lastId")
    val mLastId: String = "",
    @SerializedName("directTrans")
    val mDirectTrans: String = ""
  ) : BaseBean()

  /**
   * mUser and mImgList are nullable, so a like with no user or images still parses.
   */
  data class LikeBean(
    @SerializedName("likeContent")
    val mContent: String = "",
    @SerializedName("likeDate")
    val mLikeDate: Long = 0,
    @SerializedName("linkUrl")
    val mLinkUrl: String = "",
    @SerializedName("hasRead")
    val mHasRead: Boolean = false,
    @SerializedName("delStatus")
    val mDelStatus: Int = 0,
    @SerializedName("detectStatus")
    val mDetectStatus: Int = 0,
    @SerializedName("type")
    val mType: Int = 0,
    @SerializedName("userBaseDto")
    val mUser: UserBean? = null,
    @SerializedName("imageDtos")
    val mImgList: List<ImageBean>? = null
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
