/*
 * Gson models for a forum notification response: ForumNotifyBean wraps one Data page, which holds
 * the NotifyBean rows plus hasNext, lastId and directTrans values.
 */
package com.vivo.website.unit.messagecenter.notify

import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.core.mvp.base.BaseResponseBean

import com.google.gson.annotations.SerializedName

data class ForumNotifyBean(
    @SerializedName("data")
    var mData: Data? = null
) : BaseResponseBean() {
    data class Data(
        @SerializedName("list")
        val mList: List<NotifyBean>? = null,

        @SerializedName("hasNext")
        val mHasNext: Boolean = false,

        @SerializedName("lastId")
        val mLastId: String = "",

        @SerializedName("directTrans")
        val mDirectTrans: String = ""
    ) : BaseBean()

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson can
     * use it, which leaves these defaults in place for fields absent from the JSON.
     */
    data class NotifyBean(
        @SerializedName("title")
        val mTitle: String = "",

        @SerializedName("content")
        val mContent: String = "",

        @SerializedName("msgDate")
        val mMsgDate: Long = 0L,

        @SerializedName("linkUrl")
        val mLinkUrl: String = "",

        @SerializedName("hasRead")
        val mHasRead: Boolean = false,

        @SerializedName("delStatus")
        val delStatus: Int = 0 // 0 友情连接正常访问 1-已删除
    ) : BaseBean()
}
