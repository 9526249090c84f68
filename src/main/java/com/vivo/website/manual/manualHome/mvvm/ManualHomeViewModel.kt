/*
 * Loads the manual home menu over the network and exposes the outcome as a single UiState for the
 * screen to render. requestData first publishes Loading, then gives CommonDataLoader a builder.
 * The built request is parsed by ManualHomeParser and delivered to loadCallback, which maps the
 * ManualBean, or its absence, to a final state. Each run of loadCallback sets exactly one of
 * NoNetwork, Empty, ManualClosed, NoSuitableLanguage or Success.
 */
package com.vivo.website.manual.manualHome.mvvm

import androidx.lifecycle.ViewModel
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoader
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.NetUtil
import com.vivo.website.core.utils.PackageUtils
import com.vivo.website.manual.manualHome.ManualBean
import com.vivo.website.manual.manualHome.ManualHomeBean
import com.vivo.website.manual.manualHome.ManualHomeParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 运行手册首页 ViewModel
 *
 * 对外只暴露只读的 [StateFlow] 状态。
 */
class ManualHomeViewModel : ViewModel() {

    companion object {
        private const val TAG = "ManualHomeViewModel"
    }

    /**
     * 首页页面状态
     */
    sealed class UiState {
        /** 初始空闲（尚未发起请求） */
        class Idle : UiState()

        /** 已成功加载 */
        class Success(val manualBean: List<ManualHomeBean>) : UiState()

        /** 无数据且网络不可用 */
        class NoNetwork : UiState()

        /** 无数据 */
        class Empty : UiState()

        /** 无对应语言手册 */
        class NoSuitableLanguage : UiState()

        /** 手册未开放 */
        class ManualClosed : UiState()

        /** 加载中 */
        class Loading : UiState()
    }

    /**
     * Each state is a new instance of a plain class that compares by identity. Assigning the same
     * kind of state again, say Loading twice, still counts as a new value for the StateFlow.
     */
    private val mutableState = MutableStateFlow<UiState>(UiState.Idle())

    /** 页面状态，仅暴露为只读 [StateFlow] */
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Of the six callback arguments, only the status code and the parsed ManualBean are used.
     */
    private val loadCallback = NetRequest.ResultCallback<ManualBean> {
            statusCode,
            _,
            _,
        parsedData,
        _,
        _,
    ->
        LogUtils.info(TAG, "manualHomeLoaded, statusCode=$statusCode")
        // 判断有无缓存或者网络
        if (parsedData == null && !NetUtil.isNetConnect(BaseApplication.getInstance())) {
            LogUtils.info(TAG, "manualHomeLoaded, no manualBean, no network")
            mutableState.value = UiState.NoNetwork()
        } else {
            if (parsedData == null) {
                LogUtils.info(TAG, "manualHomeLoaded, no manualBean")
                mutableState.value = UiState.Empty()
            } else {
                // Checks run in a fixed order: open flag, then language, then list size. Example:
                // open=false with three menus gives ManualClosed, while open=true, language=true
                // and an empty list gives Empty.
                val isManualOpen: Boolean = parsedData.mIsManualOpen
                if (!isManualOpen) {
                    LogUtils.info(TAG, "manualHomeLoaded, manual close")
                    // 无手册
                    mutableState.value = UiState.ManualClosed()
                } else {
                    // 判断有没有对应语言的手册
                    val hasSuitableLanguage: Boolean = parsedData.mHasSuitableLanguage
                    if (!hasSuitableLanguage) {
                        LogUtils.info(TAG, "manualHomeLoaded, no suitable language")
                        // 无对应语言的手册
                        mutableState.value = UiState.NoSuitableLanguage()
                    } else if (parsedData.mManualBeans.isEmpty()) {
                        LogUtils.info(TAG, "manualHomeLoaded, no manualBeans")
                        mutableState.value = UiState.Empty()
                    } else {
                        LogUtils.info(TAG, "manualHomeLoaded, has manualBeans")
                        // 成功加载界面
                        mutableState.value = UiState.Success(parsedData.mManualBeans)
                    }
                }
            }
        }
    }

    /**
     * 请求首页数据
     *
     * @param manualLanguageCode 语言标识（同时用于缓存键）
     * @param captcha 验证码参数
     * @param multiUserState 多用户展示状态
     * @param appCloneState 应用分身展示状态
     */
    fun requestData(
        manualLanguageCode: String,
        captcha: String,
        multiUserState: String,
        appCloneState: String,
    ) {
        LogUtils.info(
            TAG,
            "requestData, lang=$manualLanguageCode, captcha=$captcha, " +
                "multiUser=$multiUserState, appClone=$appCloneState"
        )
        // Loading is set before the load starts, so any earlier Success or error state is replaced
        // while the request is in flight.
        mutableState.value = UiState.Loading()

        CommonDataLoader.load {
            buildRequest(manualLanguageCode, captcha, multiUserState, appCloneState)
        }
    }

    /**
     * 构建手册首页请求。
     */
    private fun buildRequest(
        manualLanguageCode: String,
        captcha: String,
        multiUserState: String,
        appCloneState: String,
    ): NetRequest<ManualBean> {
        // All request values are strings; the three PackageUtils flags become "true" or "false"
        // through toString.
        val paramsMap = HashMap<String, String>()
        paramsMap["manualLanguageCode"] = manualLanguageCode
        paramsMap["captcha"] = captcha
        paramsMap["multipleUsersIsShow"] = multiUserState
        paramsMap["applicationSeparationIsShow"] = appCloneState
        paramsMap["isNewPhoneManager"] =
            PackageUtils.getInstance().isNewPhoneManager.toString()
        paramsMap["isNewPhoneMusic"] =
            PackageUtils.getInstance().isNewPhoneMusic.toString()
        paramsMap["isNewPhoneTheme"] =
            PackageUtils.getInstance().isNewPhoneTheme.toString()

        val client = RequestParams()
        client.putAll(paramsMap)

        val url = HostConfig.buildManualUrl("/instructions/exportalApi/getMenu")

        // The data key embeds the language code, so requests for different languages use different
        // keys. The cache checker returns true only when both keys are non-empty and equal, so two
        // null keys never match.
        return NetRequest.Builder<ManualBean>(url)
            .setClient(client)
            .setRetryCount(1)
            .setDataKey("ManualHomeCacheInfo#" + manualLanguageCode)
            .setEnabled(true)
            .setCacheChecker { cacheKey, currentKey, _, _ ->
                // 两个键都非空且一致时缓存有效
                !cacheKey.isNullOrEmpty() && !currentKey.isNullOrEmpty() && cacheKey == currentKey
            }
            .setParser(ManualHomeParser())
            .setCallback(loadCallback)
            .build()
    }
}
