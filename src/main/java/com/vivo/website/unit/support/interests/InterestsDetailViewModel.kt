/*
 * Loads one interest's detail from the server and exposes the outcome as a StateFlow of
 * DetailState for a screen to observe. loadDetail first checks connectivity and then moves to
 * Loading. It then hands an encrypted request carrying the interest code and the device IMEI to
 * CommonDataLoader. The callback maps the network code and parsed body to Success, Empty or Error.
 * State is written only through mutableState, and callers read the read-only state view.
 */
package com.vivo.website.unit.support.interests

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.vivo.website.core.mvp.base.GsonParser
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoader
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.NetUtil
import com.vivo.website.core.utils.manager.DeviceInfoManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InterestsDetailViewModel : ViewModel() {

    companion object {
        private const val LOG_TAG = "InterestsDetailViewModel"
    }

    /**
     * Each state is a class rather than an object, so every assignment is a new instance.
     * StateFlow skips values equal to the current one, but these classes compare by identity, so
     * setting Loading twice still emits both times.
     */
    sealed class DetailState {
        class Idle : DetailState()
        class Loading : DetailState()
        class Success(val interestsDetailBean: InterestsDetailBean) : DetailState()
        class Error : DetailState()
        class Empty : DetailState()
        class NoNetwork : DetailState()
    }

    private val mutableState = MutableStateFlow<DetailState>(DetailState.Idle())
    val state: StateFlow<DetailState> = mutableState.asStateFlow()

    fun loadDetail(activity: Activity, code: String) {
        LogUtils.debug(LOG_TAG, "getInterestsDetail")
        // Without a connection no request is built, and the state goes straight to NoNetwork
        // without passing through Loading.
        if (!NetUtil.isNetConnect(activity)) {
            mutableState.value = DetailState.NoNetwork()
            return
        }
        mutableState.value = DetailState.Loading()
        val url = HostConfig.buildUrlFromHost("/api/serviceWarranty/getDetail")
        CommonDataLoader.load {
            NetRequest.Builder<InterestsDetailBean>(url)
                .setClientProvider {
                    val map = HashMap<String, String>()
                    map["code"] = code
                    map["imei"] = DeviceInfoManager.getInstance().imei
                    val params = RequestParams()
                    params.setParams(map)
                    params
                }
                .setRetryCount(1)
                .setEncrypted(true)
                .setDataRequired(true)
                .setParser(GsonParser(InterestsDetailBean::class.java))
                .setCallback { networkCode, message, data, result, networkType, request ->
                    LogUtils.debug(LOG_TAG, "getInterestsDetail, code=$networkCode")
                    // When the activity is finishing, the callback exits early and the state is
                    // left at Loading.
                    if (activity.isFinishing) return@setCallback
                    if (networkCode == 200) {
                        val itemBean = result?.mData
                        // Success needs a 200 code, a parsed body, and an mData that passes
                        // isValidInterestItemBean. A 200 with a missing body or an invalid item
                        // becomes Empty, and Success carries the whole result, not just mData.
                        if (result != null && itemBean != null && itemBean.isValidInterestItemBean()) {
                            mutableState.value = DetailState.Success(result)
                        } else {
                            LogUtils.debug(LOG_TAG, "getInterestsDetail success, no data")
                            mutableState.value = DetailState.Empty()
                        }
                    } else {
                        LogUtils.debug(LOG_TAG, "getInterestsDetail fail")
                        mutableState.value = DetailState.Error()
                    }
                }
                .build()
        }
    }
}
