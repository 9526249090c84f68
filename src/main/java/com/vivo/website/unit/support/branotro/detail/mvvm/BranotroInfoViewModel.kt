/*
 * Queries the device's warranty registration and exposes the result as UI state. requestInfo
 * checks BranotroManager, gets a request from buildRequest, loads it in viewModelScope and passes
 * the parsed bean to emitSuccess, which replaces the Idle StateFlow value. While loading,
 * dataCallback copies the bean's isActivated into the private activated field, but only when the
 * response code is 200.
 */
package com.vivo.website.unit.support.branotro.detail.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.branotro.BranotroManager
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoaderkt
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.manager.DeviceInfoManager
import com.vivo.website.unit.support.branotro.detail.info.BranotroInfoBean
import com.vivo.website.unit.support.branotro.detail.info.BranotroInfoParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BranotroInfoViewModel : ViewModel() {

    companion object {}

    /**
     * Success is a plain class, not a data class, so it compares by identity and StateFlow
     * delivers every new Success. info may be null.
     */
    sealed class UiState {
        class Idle : UiState()
        class Success(val info: BranotroInfoBean?) : UiState()
    }

    private val mutableState = MutableStateFlow<UiState>(UiState.Idle())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    private var activated: Boolean = false

    private val dataCallback = object : NetRequest.ResultCallback<BranotroInfoBean> {
        override fun onResult(
            statusCode: Int,
            firstText: String?,
            secondText: String?,
            bean: BranotroInfoBean?,
            extraValue: Int,
            request: NetRequest<BranotroInfoBean>
        ) {
            LogUtils.info("BranotroInfoViewModel", "onDataLoaded, statusCode=$statusCode")
            // A bean with a null code, or any code other than 200, leaves activated unchanged.
            bean?.code?.let {
                LogUtils.info("BranotroInfoViewModel", "onDataLoaded, respCode=$it")
                if (200 == it) {
                    setActivated(bean.isActivated)
                }
            }
        }
    }

    private fun buildRequest(): NetRequest<BranotroInfoBean>? {
        val params = HashMap<String, String>()
        // imei is read only with phone permission. Without permission it stays empty, the check
        // below fails and no request is built.
        var imei = ""
        if (BranotroManager.hasPhonePermission()) {
            BranotroManager.fillEwParams(params)
            imei = DeviceInfoManager.getInstance().getImei()
            params["imei"] = imei
        }
        if (!StringUtils.isEmptyText(imei) && "" != imei) {
            val url = HostConfig.buildUrlFromHost("/api/warranty/register_query")
            val requestParams = RequestParams().apply { addParams(params) }
            // One attempt is made. The validator accepts only a non-null bean whose isDataValued
            // is false.
            return NetRequest.Builder<BranotroInfoBean>(url)
                .setClientProvider { requestParams }
                .setRetryCount(0)
                .setDataRequired(true)
                .setParser(BranotroInfoParser())
                .setValidator { it != null && !it.isDataValued }
                .setCallback(dataCallback)
                .build()
        }
        // A null request makes requestInfo return without emitting, so state stays Idle.
        return null
    }

    fun requestInfo() {
        LogUtils.info("BranotroInfoViewModel", "requestBranotroInfo")
        // When no entry is needed, nothing is launched.
        if (!BranotroManager.needsBranotroEntry()) return

        viewModelScope.launch {
            val request = buildRequest() ?: return@launch
            val response = CommonDataLoaderkt.loadDataFromNetwork(request)
            emitSuccess(response.obj)
        }
    }

    private fun emitSuccess(info: BranotroInfoBean?) {
        mutableState.value = UiState.Success(info)
    }

    fun setActivated(status: Boolean) {
        activated = status
    }
}
