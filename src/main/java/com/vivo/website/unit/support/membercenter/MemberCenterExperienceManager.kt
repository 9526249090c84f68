/*
 * Sends at most one member-center experience request per calendar day for a logged-in user, and
 * records when one succeeds. requestExperience checks the login state, the day gate, the
 * member-center setting and the FULL model strategy, then hands a NetRequest to CommonDataLoader.
 * The start time travels inside the request parameters. The response callback reads it back
 * through saveRequestTime into AppPrefs, and isFirstRequestOfDay compares against that stored time
 * on the next call.
 */
package com.vivo.website.unit.support.membercenter

import account.AccountManager
import app.abe.AppPrefs
import app.features.AppSettings
import app.userlevel.UserModelManager
import com.vivo.website.core.mvp.base.GsonParser
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoader
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy
import java.util.Calendar
import java.util.Date

object MemberCenterExperienceManager {

    //会员中心体验版请求url
    private const val EXPERIENCE_REPORT_URL = "/api/member/login/experience"

    //是否为当天首次请求
    private fun isFirstRequestOfDay(): Boolean {
        //打开应用 是否满足 天级 请求一次
        val currentCalendar = Calendar.getInstance()
        // Year, month and day are all compared, so the same date in another month or year still
        // counts as a new day; both calendars use the device's default time zone.
        val currentYear = currentCalendar[Calendar.YEAR]
        val currentMonth = currentCalendar[Calendar.MONTH]
        val currentDay = currentCalendar[Calendar.DAY_OF_MONTH]

        // A stored value of 0 maps to the epoch, which is late 1969 or 1 January 1970 depending on
        // the zone, so it never matches today and the request goes ahead.
        val lastRequestTime = AppPrefs.getMemberCenterExperienceTime()
        val lastRequestDate = Date(lastRequestTime)
        val lastCalendar = Calendar.getInstance()
        lastCalendar.time = lastRequestDate
        val lastYear = lastCalendar[Calendar.YEAR]
        val lastMonth = lastCalendar[Calendar.MONTH]
        val lastDay = lastCalendar[Calendar.DAY_OF_MONTH]

        val isSameDay = currentYear == lastYear && currentMonth == lastMonth && currentDay == lastDay
        if (isSameDay) {
            LogUtils.info("MemberCenterExperienceManager", "isFirstRequest same day")
            return false
        } else {
            LogUtils.info("MemberCenterExperienceManager", "isFirstRequest not same day")
            return true
        }
    }

    //是否需要请求会员中心体验版
    private fun shouldRequestExperience(): Boolean {
        // The && chain short-circuits, so isFirstRequestOfDay and its log line run only once the
        // user is logged in.
        return AccountManager.getInstance().isLoggedIn() //已登录
                && isFirstRequestOfDay() //天级请求
                && AppSettings.isMemberCenterOpen() //支持会员中心
                && UserModelManager.strategy == ModelStrategy.FULL //full策略
    }

    //请求会员中心体验版
    fun requestExperience() {
        LogUtils.info("MemberCenterExperienceManager", "requestMemberCenterExperience")
        // This is taken before the checks and the async load, and it is the time later saved. A
        // request started at 23:59 that answers after midnight is stored under the earlier day, so
        // the next day still gets a request.
        val requestTime = System.currentTimeMillis()
        if (shouldRequestExperience()) {
            LogUtils.info("MemberCenterExperienceManager", "requestMemberCenterExperience, need request")
            CommonDataLoader.load {
                val url = HostConfig.buildUrlFromHost(EXPERIENCE_REPORT_URL)
                NetRequest.Builder<MemberCenterExperienceBean>(url)
                    .setClientProvider { buildRequestParams(requestTime) }
                    .setRetryCount(1)
                    .setParser(GsonParser(MemberCenterExperienceBean::class.java))
                    .setCallback { code, requestUrl, originData, resultData, retryCount, netRequest ->
                        if (resultData != null && resultData.mCode == 200 && resultData.mData != null) {
                            LogUtils.info("MemberCenterExperienceManager", "requestMemberCenterExperience success")
                            // Time is saved only on a 200 reply carrying data. Other codes or a
                            // failed parse leave the stored time unchanged, so a later call on the
                            // same day tries again.
                            if (resultData.mData.mIsCurrentRequestSuccess) {
                                //成功 更新本次请求时间
                                LogUtils.info("MemberCenterExperienceManager", "requestMemberCenterExperience success, update time")
                                saveRequestTime(netRequest)
                            } else if (!resultData.mData.mIsCurrentRequestSuccess) {
                                //不成功 但曾经成功过且本地未记录时间 更新本次请求时间
                                if (resultData.mData.mIsHadRequestSuccess && AppPrefs.getMemberCenterExperienceTime() == 0L) {
                                    // The server reports an earlier success while no local time is
                                    // recorded (still 0), so the time is filled in once; a
                                    // non-zero stored time is left alone.
                                    LogUtils.info("MemberCenterExperienceManager", "requestMemberCenterExperience success, update time")
                                    saveRequestTime(netRequest)
                                }
                            }
                        }
                    }.build()
            }
        }
    }

    private fun saveRequestTime(netRequest: NetRequest<MemberCenterExperienceBean>?) {
        // Reads the start time back from the finished request's own params; if the request,
        // client, params or key is missing, it falls back to now.
        val requestTime = netRequest?.client?.params?.get("CURRENT_REQUEST_TIME")?.toLong() ?: System.currentTimeMillis()
        AppPrefs.setMemberCenterExperienceTime(requestTime)
    }

    private fun buildRequestParams(requestTime: Long): RequestParams = RequestParams().apply {
        // Kept in the params so saveRequestTime can recover the start time from the request object
        // in the callback.
        putLong("CURRENT_REQUEST_TIME", requestTime)
        putString("openId", AccountManager.getInstance().getOpenId())
        putString("token", AccountManager.getInstance().getVivoToken())
    }
}
