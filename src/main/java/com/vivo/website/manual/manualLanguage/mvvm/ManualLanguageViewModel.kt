/*
 * Holds the state of the manual-language screen and loads the language list for it. requestData
 * sets Loading and hands CommonDataLoader a request built by buildRequest. That request's
 * ManualLanguageParser marks the current language, and its callback, parserCallback, passes the
 * parsed bean to handleResponse. handleResponse then publishes NoNetwork, Empty or Success through
 * state, which starts as Idle.
 */
package com.vivo.website.manual.manualLanguage.mvvm

import androidx.lifecycle.ViewModel
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoader
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.NetUtil
import com.vivo.website.manual.manualLanguage.ManualLanguageBean
import com.vivo.website.manual.manualLanguage.ManualLanguageItemBean
import com.vivo.website.manual.manualLanguage.ManualLanguageParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 获取说明书语言列表的 ViewModel
 */
class ManualLanguageViewModel : ViewModel() {
    private val mutableState = MutableStateFlow<UiState>(UiState.Idle())

    /**
     * Read-only view for observers; only code inside this class writes mutableState.
     */
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    fun requestData(manualLanguage: String, captcha: String) {
        LogUtils.debug(
            TAG,
            "requestData manualLanguage=$manualLanguage, captcha=$captcha"
        )
        // Each UiState is a plain class without equals, so every new instance differs. StateFlow
        // therefore emits it even when the previous state was also Loading.
        mutableState.value = UiState.Loading()
        CommonDataLoader.load<ManualLanguageBean> {
            buildRequest(
                captcha,
                manualLanguage,
                this@ManualLanguageViewModel
            )
        }
    }

    /**
     * Created along with the ViewModel, so it exists before any requestData call. handleResponse
     * receives this ViewModel as its first argument.
     */
    private val parserCallback = NetRequest.ResultCallback<ManualLanguageBean> { statusCode, statusMsg, url, data, pageLoadTime, request -> handleResponse(this, statusCode, statusMsg, url, data, pageLoadTime, request) }

    sealed class UiState {
        class Idle : UiState()
        class Loading : UiState()
        class Empty : UiState()
        class NoNetwork : UiState()
        class Success(val manualLanguageBeans: List<ManualLanguageItemBean>) : UiState()
    }

    companion object {
        private const val TAG = "ManualLanguageViewModel"
        private fun handleResponse(
            fragment: ManualLanguageViewModel,
            statusCode: Int,
            statusMsg: String?,
            url: String?,
            data: ManualLanguageBean?,
            pageLoadTime: Int,
            request: NetRequest<ManualLanguageBean>?
        ) {
            LogUtils.debug(TAG, "parserManualLanguage statusCode=$statusCode")
            // statusCode is only logged. A missing bean while offline becomes NoNetwork. A missing
            // bean while online, or a bean with an empty list, becomes Empty.
            if (data == null && !NetUtil.isNetConnect(BaseApplication.getInstance())) {
                LogUtils.debug(TAG, "parserManualLanguage no bean && no network")
                fragment.mutableState.value = UiState.NoNetwork()
                return
            }
            if (data == null || data.mManualLanguageBeans.isEmpty()) {
                LogUtils.debug(TAG, "parserManualLanguage no language bean")
                fragment.mutableState.value = UiState.Empty()
                return
            }
            LogUtils.debug(TAG, "parserManualLanguage has language bean")
            fragment.mutableState.value = UiState.Success(data.mManualLanguageBeans)

        }

        private fun buildRequest(
            captcha: String,
            manualLanguage: String,
            mVM: ManualLanguageViewModel
        ): NetRequest<ManualLanguageBean> {
            val map = HashMap<String, String>()
            map["captcha"] = captcha
            val requestParams = RequestParams()
            requestParams.setParams(map)
            // Requests go to the languageList path on the configured host, with captcha as the
            // only parameter and one retry. manualLanguage reaches only the parser, where it
            // decides which item is selected.
            return NetRequest.Builder<ManualLanguageBean>(
                HostConfig.buildUrlFromHost("/instructions/exportalApi/languageList"))
                .setClient(requestParams).setRetryCount(1).setParser(
                    ManualLanguageParser(manualLanguage)
                )
                .setCallback(
                    mVM
                        .parserCallback
                ).build()
        }
    }
}
