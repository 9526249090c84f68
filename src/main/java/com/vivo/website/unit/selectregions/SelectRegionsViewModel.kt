/*
 * Loads the region list and exposes the result as a StateFlow of UiState. requestRegions sets
 * Loading and then, in viewModelScope, builds one request. It first runs the cached response
 * through dealResponse, then the network response only when dataChange is set. dealResponse maps
 * code 200 with regions to Success and code 200 without regions to Empty. A failure with from
 * equal to 2 becomes Empty or NoNetwork depending on connectivity. Any other failure leaves the
 * state as it was. As a result, a Success from cache can later be replaced by network data.
 */
package com.vivo.website.unit.selectregions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.website.core.mvp.base.GsonParser
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoaderkt
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.net.vivo.Responsekt
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.NetUtil
import com.vivo.website.core.utils.StringUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SelectRegionsViewModel : ViewModel() {

    /**
     * Stays Idle until requestRegions is first called.
     */
    private val _state = MutableStateFlow<UiState>(UiState.Idle())
    val state: StateFlow<UiState> = _state.asStateFlow()

    private fun dealResponse(responsekt: Responsekt<SelectRegionsBean>) {
        LogUtils.info(TAG, "dealResponse start, code=" + responsekt.code)
        val code: Int = responsekt.code

        // Only code 200 counts as success, and it still becomes Empty when SelectRegionsUtils
        // finds no regions.
        if (code == 200) {
            if (SelectRegionsUtils.isRegionsEmpty(responsekt.obj)) {
                LogUtils.info(TAG, "dealResponse success, no data")
                _state.value = UiState.Empty()
            } else {
                LogUtils.info(TAG, "dealResponse success, has data")
                _state.value = (UiState.Success(responsekt.obj))
            }
        } else {
            LogUtils.info(TAG, "dealResponse fail")
            // A failure whose from is anything other than 2 changes nothing. A failing cache read
            // followed by unchanged network data can therefore leave the state at Loading.
            if (responsekt.from == 2) {
                if (NetUtil.isNetConnect(BaseApplication.getInstance())) {
                    LogUtils.info(TAG, "dealResponse fail, has net")
                    _state.value = UiState.Empty()
                } else {
                    LogUtils.info(TAG, "dealResponse fail, no net")
                    _state.value = UiState.NoNetwork()
                }
            }
        }
    }

    fun requestRegions() {
        LogUtils.info(TAG, "requestRegions start")
        // Set synchronously, before the coroutine starts, so observers see Loading right away.
        _state.value = (UiState.Loading())
        viewModelScope.launch {
            // The validator lambda returns true only for non-null data that has regions. The cache
            // checker returns true only when encrypt and md5 are both non-empty and equal.
            val request = NetRequest.Builder<SelectRegionsBean>(HostConfig.buildUrlFromHost(URL_ALL_LOCATION))
                .setClientProvider { RequestParams() }
                .setRetryCount(1)
                .setParser(GsonParser(SelectRegionsBean::class.java))
                .setDataKey(TAG)
                .setValidator { data -> data != null && !SelectRegionsUtils.isRegionsEmpty(data) }
                .setCacheChecker { encrypt, md5, _, _ ->
                    !StringUtils.isEmptyText(
                        encrypt,
                    ) && !StringUtils.isEmptyText(md5) && encrypt == md5
                }
                .build()

            // The cache is handled first so a stored list can show before the network answers.
            val cacheResponse = CommonDataLoaderkt.loadDataFromCache(request)
            dealResponse(cacheResponse)

            val netResponse = CommonDataLoaderkt.loadDataFromNetwork(request)
            // When dataChange is false the network response is not mapped at all, so the state
            // produced from the cache stays.
            if (netResponse.dataChange) {
                LogUtils.info(TAG, "requestRegions, cache data is different from network data")
                dealResponse(netResponse)
            }
        }
    }

    /**
     * These are plain classes, not objects, so each assignment is a new, unequal instance and the
     * StateFlow emits even when the state kind repeats.
     */
    sealed class UiState {
        class Idle : UiState()
        class Loading : UiState()
        class Success(val bean: SelectRegionsBean?) : UiState()
        class Empty : UiState()
        class NoNetwork : UiState()
    }

    companion object {
        private const val TAG = "SelectRegionsViewModel"
        private const val URL_ALL_LOCATION = "/region/list"
    }
}
