/*
 * Loads contact-us data and exposes it as a read-only StateFlow of UiState. loadData sets Loading,
 * then in viewModelScope builds one request, publishes the cached response through dealResponse,
 * and then fetches from the network. The network response is published only when it reports
 * dataChange. dealResponse maps code 200 to Success or Empty, and a failure with from equal to 2
 * to NetworkError. Any other failure leaves the previous state, so observers may see Loading, then
 * the cache result, then the network result.
 */
package com.vivo.website.unit.contact.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.website.core.mvp.base.GsonParser
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoaderkt
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.net.vivo.Responsekt
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.unit.contact.ContactUsInfoBean
import com.vivo.website.unit.contact.ContactUsInfoHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ContactUsViewModel : ViewModel() {

    private val TAG = "ContactUsViewModel"
    /**
     * Stays Idle until loadData is first called.
     */
    private val mutableState = MutableStateFlow<UiState>(UiState.Idle())
    val state : StateFlow<UiState> = mutableState.asStateFlow()

    sealed class UiState {
        class Idle() : UiState()
        class Loading() : UiState()
        class Empty() : UiState()
        class NetworkError() : UiState()
        // The bean type is nullable, but Success is only set after isContactUsEmpty rejects the
        // response object as empty.
        class Success(val bean: ContactUsInfoBean?) : UiState()
    }

    private fun dealResponse(response: Responsekt<ContactUsInfoBean>) {
        LogUtils.debug(TAG, "contactUs dealResponse, code=" + response.code)
        if (response.code == 200) {
            if (!ContactUsInfoHelper.isContactUsEmpty(response.obj)) {
                LogUtils.debug(TAG, "contactUs dealResponse success, has data")
                mutableState.value = UiState.Success(response.obj)
            } else {
                LogUtils.debug(TAG, "contactUs dealResponse success, no data")
                mutableState.value = UiState.Empty()
            }
        } else {
            LogUtils.debug(TAG, "contactUs dealResponse fail")
            // Failures with any other from value change nothing, so Loading or an earlier Success
            // stays on screen.
            if (response.from == 2) {
                LogUtils.debug(TAG, "contactUs dealResponse fail, FROM_NET_SERVER")
                mutableState.value = UiState.NetworkError()
            }
        }
    }

    fun loadData() {
        LogUtils.debug(TAG, "load contactUs Data")
        // Set synchronously, before the coroutine starts, so observers see Loading at once.
        mutableState.value = UiState.Loading()
        viewModelScope.launch {
            // One request serves both loads: one retry and Gson parsing into ContactUsInfoBean.
            // The validator rejects null or empty beans, and the cache checker counts two
            // non-empty, equal cache strings as the same.
            val netRequestKt = NetRequest.Builder<ContactUsInfoBean>(HostConfig.buildUrlFromHost("/api/support/contactUs"))
                .setClientProvider { RequestParams() }
                .setRetryCount(1)
                .setParser(GsonParser(ContactUsInfoBean::class.java))
                .setDataKey("ContactUsPresenter")
                .setValidator { bean -> (bean != null && !ContactUsInfoHelper.isContactUsEmpty(bean))}
                .setCacheChecker {oldCache, newCache, oldExtra, newExtra ->
                    (!StringUtils.isEmptyText(oldCache) && !StringUtils.isEmptyText(newCache) && oldCache == newCache) }
                .build()
            // The cache is read first so stored data can be shown before the network call returns;
            // the two loads run in order in one coroutine.
            val cacheResponse = CommonDataLoaderkt.loadDataFromCache<ContactUsInfoBean>(netRequestKt)
            dealResponse(cacheResponse)
            val netResponse = CommonDataLoaderkt.loadDataFromNetwork<ContactUsInfoBean>(netRequestKt)
            // When dataChange is false the network response is dropped entirely, including a
            // failed one, and the cache result stays published.
            if (netResponse.dataChange) {
                LogUtils.info(TAG, "cache data is different from network data")
                dealResponse(netResponse)
            }
        }
    }
}
