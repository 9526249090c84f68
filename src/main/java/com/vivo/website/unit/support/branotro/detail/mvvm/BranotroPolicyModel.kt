/*
 * Loads the warranty policy tips list and publishes it as UI state: cached data first, then a
 * network refresh. requestPolicy gets a request from buildRequest inside viewModelScope. It emits
 * the cache result through emitResponse, then emits the network result only if the loader reports
 * a data change. Without an IMEI no request is built and Success(null) is set, so state still
 * moves off Idle.
 */
package com.vivo.website.unit.support.branotro.detail.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.branotro.BranotroManager
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoaderkt
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.net.vivo.Responsekt
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.manager.DeviceInfoManager
import com.vivo.website.unit.support.branotro.detail.tips.BranotroTipsListBean
import com.vivo.website.unit.support.branotro.detail.tips.BranotroTipsParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BranotroPolicyModel : ViewModel() {

    companion object {}

    /**
     * Success compares by identity, so StateFlow delivers every new Success from emitResponse even
     * when the tips are the same.
     */
    sealed class UiState {
        class Idle : UiState()
        class Success(val tips: BranotroTipsListBean?) : UiState()
    }

    private val mutableState = MutableStateFlow<UiState>(UiState.Idle())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    private fun buildRequest(): NetRequest<BranotroTipsListBean>? {
        val params = HashMap<String, String>()
        // IMEI is read before the permission check, so the non-empty test depends only on the
        // device value. The EW params and imei are added only when phone permission is granted.
        var imei: String = DeviceInfoManager.getInstance().getImei()
        if (BranotroManager.hasPhonePermission()) {
            BranotroManager.fillEwParams(params)
            params["imei"] = imei
        }
        if (!StringUtils.isEmptyText(imei) && "" != imei) {
            val url = HostConfig.buildUrlFromHost("/api/warranty/policy")
            val requestParams = RequestParams().apply { addParams(params) }
            // One attempt is made under a fixed data key. The validator needs at least one tip.
            // The cache checker matches only two non-empty, equal strings, e.g. "a","a" matches
            // but "","" does not.
            return NetRequest.Builder<BranotroTipsListBean>(url)
                .setClientProvider { requestParams }
                .setRetryCount(0)
                .setDataRequired(true)
                .setParser(BranotroTipsParser())
                .setDataKey("BranotroDetailModel_Tips")
                .setEnabled(true)
                .setValidator { it?.mList?.isNotEmpty() == true }
                .setCacheChecker { first, second, _, _ ->
                    !StringUtils.isEmptyText(first) && !StringUtils.isEmptyText(second) && first == second
                }
                .build()
        }
        return null
    }

    /**
     * response.obj is published as is and may be null. The code is only logged.
     */
    private fun emitResponse(response: Responsekt<BranotroTipsListBean>) {
        LogUtils.info("BranotroPolicyModel", "dealResponse, code=${response.code}")
        mutableState.value = UiState.Success(response.obj)
    }

    fun requestPolicy() {
        LogUtils.info("BranotroPolicyModel", "requestBranotroPolicy")
        viewModelScope.launch {
            val request = buildRequest()
            if (request == null) {
                // Setting Success(null) moves state off Idle even though nothing can be requested.
                mutableState.value = UiState.Success(null)
                return@launch
            }

            // Show cached data first, then refresh from the network
            val cacheResponse = CommonDataLoaderkt.loadDataFromCache(request)
            // If the cache holds no object, this emits Success with null tips until a changed
            // network result replaces it.
            emitResponse(cacheResponse)

            val networkResponse = CommonDataLoaderkt.loadDataFromNetwork(request)
            // When the data has not changed, the cached emission stands and the network result is
            // not emitted.
            if (networkResponse.dataChange) {
                LogUtils.info("BranotroPolicyModel", "requestBranotroPolicy data change")
                emitResponse(networkResponse)
            }
        }
    }
}
