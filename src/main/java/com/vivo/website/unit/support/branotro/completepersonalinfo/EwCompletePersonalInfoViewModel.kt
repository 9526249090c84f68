/*
 * Submits a user's name, phone and optional gender through two chained network calls and publishes
 * progress through a StateFlow. requestSubmit sets Loading and fetches the server version config,
 * dealPrivacyResponse picks the additional privacy terms version from it, and requestSubmitInfo
 * posts the user info with that version before dealPersonalInfoSubmitted sets Submitted. Both
 * calls run in viewModelScope, so they stop when the ViewModel is cleared. mutableState is the
 * only state the steps share.
 */
package com.vivo.website.unit.support.branotro.completepersonalinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.branotro.BranotroManager
import com.vivo.website.core.mvp.base.GsonParser
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoaderkt
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.net.vivo.Responsekt
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.task.PrivacyConfigTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EwCompletePersonalInfoViewModel : ViewModel() {
    /**
     * Starts as Idle and is written only by the methods here; the UI reads it through the
     * read-only state view.
     */
    private val mutableState = MutableStateFlow<UiState>(UiState.Idle())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Success needs a parsed body whose own mRespCode is 200, while the transport code is only
     * logged. A transport 200 with a missing or non-200 body still gives Submitted(false,
     * version).
     */
    private fun dealPersonalInfoSubmitted(
        responsekt: Responsekt<EwCompletePersonalInfoBean>,
        ewAdditionalVersion: Int
    ) {
        LogUtils.info(TAG, "dealPersonalInfoSubmitted, code=${responsekt.code}")
        val personalInfoResponse = responsekt.obj
        if (personalInfoResponse != null && personalInfoResponse.mRespCode == 200) {
            LogUtils.info(TAG, "dealPersonalInfoSubmitted, success")
            mutableState.value = UiState.Submitted(true, ewAdditionalVersion)
        } else {
            LogUtils.info(TAG, "dealPersonalInfoSubmitted, fail")
            mutableState.value = UiState.Submitted(false, ewAdditionalVersion)
        }
    }
    /**
     * Uses the server's mEwAddPrivacyTermsVersion only when the transport code is 200, both beans
     * are present and the value is above zero. For example, 3 submits 3, while 0, a negative
     * value, a null version bean or a code of 500 all fall through to the fallback, so the info
     * request is sent in every case.
     */
    private fun dealPrivacyResponse(
        responsekt: Responsekt<PrivacyConfigTask.PrivacyBean>,
        userName: String,
        phoneNumber: String,
        gender: String
    ) {
        LogUtils.info(TAG, "dealPrivacyResponse, code=${responsekt.code}")
        val bean = responsekt.obj
        if (bean != null && responsekt.code == 200) {
            val versionBean = bean.mPrivacyVersionBean
            if (versionBean != null) {
                val ewAdditionalVersion = versionBean.mEwAddPrivacyTermsVersion
                LogUtils.info(TAG, "dealPrivacyResponse, success, $ewAdditionalVersion")
                if (ewAdditionalVersion > 0) {
                    requestSubmitInfo(ewAdditionalVersion, userName, phoneNumber, gender)
                    return
                }
            }
        }
        LogUtils.info(TAG, "dealPrivacyResponse, fail")
        // Fallback privacy terms version when the server provides none
        requestSubmitInfo(20250710, userName, phoneNumber, gender)
    }

    private fun requestSubmitInfo(
        ewAdditionalVersion: Int,
        userName: String,
        phoneNumber: String,
        gender: String
    ) {
        LogUtils.info(TAG, "requestSubmitInfo")

        viewModelScope.launch {
            val url = HostConfig.buildBranotroUrl("/warranty/v3/userinfo/submit")
            val netRequest = NetRequest.Builder<EwCompletePersonalInfoBean>(url)
                .setClientProvider {
                    val paramsMap = HashMap<String, String>()
                    BranotroManager.fillBaseParams(paramsMap)
                    paramsMap["ver"] = "1.0.0"
                    paramsMap["username"] = userName
                    paramsMap["phone"] = phoneNumber
                    paramsMap["additionalPrivacyTermsVersion"] = ewAdditionalVersion.toString()
                    // A gender of "-1" leaves the sex parameter out of the request entirely.
                    if (gender != "-1") {
                        paramsMap["sex"] = gender
                    }
                    RequestParams().also { it.setParams(paramsMap) }
                }
                .setRetryCount(1)
                .setParser(GsonParser(EwCompletePersonalInfoBean::class.java))
                .setDataRequired(true)
                .build()
            val responsekt = CommonDataLoaderkt.loadDataFromNetwork(netRequest)
            dealPersonalInfoSubmitted(responsekt, ewAdditionalVersion)
        }
    }

    fun requestSubmit(
        userName: String,
        phoneNumber: String,
        gender: String
    ) {
        LogUtils.info(TAG, "requestSubmit")
        // Loading is a new instance with identity equality, so it is emitted even when the state
        // is already Loading; a second call while a chain is running starts another chain
        // alongside it.
        mutableState.value = UiState.Loading()

        viewModelScope.launch {
            val url = HostConfig.buildUrlFromHost("/api/serverVersion/query")
            val netRequest = NetRequest.Builder<PrivacyConfigTask.PrivacyBean>(url)
                .setClientProvider { RequestParams() }
                .setRetryCount(1)
                .setParser(GsonParser(PrivacyConfigTask.PrivacyBean::class.java))
                .build()
            val responsekt = CommonDataLoaderkt.loadDataFromNetwork(netRequest)
            dealPrivacyResponse(responsekt, userName, phoneNumber, gender)
        }
    }

    companion object {
        private const val TAG = "EwCompletePersonalInfoViewModel"
    }

    /**
     * Submitted.code carries the terms version that was submitted, not a response code.
     */
    sealed class UiState {
        class Idle : UiState()
        class Loading : UiState()
        class Submitted(
            val success: Boolean,
            val code: Int,
        ) : UiState()
    }
}
