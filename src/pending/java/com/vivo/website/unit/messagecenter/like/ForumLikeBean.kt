package com.vivo.website.unit.messagecenter.like

import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.core.mvp.base.BaseResponseBean

import f2.c_2

/**
 * A missing body gives this bean with mData still null, so readers must check mData.
 */
data class ForumLikeBean(
  @c_2("data")
  var mData: Data? = null
) : BaseResponseBean() {

  data class Data(
    @c_2("list")
    val mList: List<LikeBean>? = null,
    @c_2("hasNext")
    val mHasNext: Boolean = false,
    @c_2("lastId")
    val mLastId: String = "",
    @c_2("directTrans")
    val mDirectTrans: String = ""
  ) : BaseBean()

  /**
   * mUser and mImgList can be null, not just empty; mLikeDate is zero when absent.
   */
  data class LikeBean(
    @c_2("likeContent")
    val mContent: String = "",
    @c_2("likeDate")
    val mLikeDate: Long = 0,
    @c_2("linkUrl")
    val mLinkUrl: String = "",
    @c_2("hasRead")
    val mHasRead: Boolean = false,
    @c_2("delStatus")
    val mDelStatus: Int = 0,
    @c_2("detectStatus")
    val mDetectStatus: Int = 0,
    @c_2("type")
    val mType: Int = 0,
    @c_2("userBaseDto")
    val mUser: UserBean? = null,
    @c_2("imageDtos")
    val mImgList: List<ImageBean>? = null
  ) : BaseBean()

  data class UserBean(
    @c_2("bbsName")
    val mBbsName: String = "",
    @c_2("avatar")
    val mAvatar: String = "",
    @c_2("userCenterUrl")
    val mUserCenterUrl: String = ""
  ) : BaseBean()

  data class ImageBean(
    @c_2("url")
    val url: String = ""
  ) : BaseBean()
}
