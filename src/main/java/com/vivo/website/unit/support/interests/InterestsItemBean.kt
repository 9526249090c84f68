/*
 * Holds one interest as parsed by Gson, with the field defaults kept for keys absent from the
 * JSON. getFormatTimeStamp turns the string time stamp into display text through DateUtils.
 * isValidInterestItemBean decides whether the item is complete enough to use.
 */
package com.vivo.website.unit.support.interests

import android.content.Context
import android.text.TextUtils
import app.helper.DateUtils
import com.google.gson.annotations.SerializedName
import com.vivo.website.core.mvp.base.BaseItemBean

class InterestsItemBean : BaseItemBean() {

    @JvmField
    @SerializedName("name")
    var mName: String = ""

    @JvmField
    @SerializedName("code")
    var mCode: String = ""

    @JvmField
    @SerializedName("iconImgUrl")
    var mIconImgUrl: String = ""

    @JvmField
    @SerializedName("headImgUrl")
    var mHeadImgUrl: String = ""

    @JvmField
    @SerializedName("timeStamp")
    var mTimeStamp: String = ""

    /**
     * -1 is the value left when status is missing; whether it is accepted depends on
     * InterestsStatusHelper.isValidStatus.
     */
    @JvmField
    @SerializedName("status")
    var mStatus: Int = -1

    @JvmField
    @SerializedName("briefIntroduction")
    var mBriefIntroduction: String = ""

    @JvmField
    @SerializedName("content")
    var mContent: String = ""

    @JvmField
    @SerializedName("isBenefitEnter")
    var mIsBenefitEnter: Boolean = false

    fun getFormatTimeStamp(context: Context): String {
        var timePoint = 0L
        try {
            // The stamp is parsed as a base-10 Long, and both "" and "abc" fall back to 0, which
            // is then formatted like any other value.
            timePoint = mTimeStamp.toLong()
        } catch (e: NumberFormatException) {
            // a malformed time stamp is formatted as 0
        }
        return DateUtils.getDueTimeText(context, timePoint)
    }

    fun isValidInterestItemBean(): Boolean {
        // An item needs a non-empty name and code plus a status that InterestsStatusHelper
        // accepts.
        if (TextUtils.isEmpty(mName) || TextUtils.isEmpty(mCode)) {
            return false
        }
        if (!InterestsStatusHelper.isValidStatus(mStatus)) {
            return false
        }
        return true
    }
}
