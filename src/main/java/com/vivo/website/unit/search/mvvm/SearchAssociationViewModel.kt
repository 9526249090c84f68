/*
 * Fetches search-association suggestions for a typed keyword and publishes the outcome through a
 * StateFlow of UiState, starting from IdleState. Each call to requestSearchAssociation launches a
 * coroutine in viewModelScope. The coroutine builds the query parameters and a NetRequest with a
 * parser and validator, then loads it from the network. Only responses flagged dataChange reach
 * dealResponse, which turns them into SuccessState or EmptyState.
 */
package com.vivo.website.unit.search.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoaderkt
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.net.vivo.Responsekt
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.manager.DeviceInfoManager
import com.vivo.website.unit.search.searchassociate.SearchAssociationBean
import com.vivo.website.unit.search.searchassociate.SearchAssociationParser
import com.vivo.website.unit.support.service.ServiceAvailability
import app.branotro.BranotroManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import search.association.SearchAssociationUtils

class SearchAssociationViewModel : ViewModel() {

    /**
     * Parameter keys shared by the request map; the GAID key carries the value returned by
     * modelIfFullMode.
     */
    companion object {
        val QUERY_WORD = "queryWord"
        val GAID = "gaid"
    }

    private val tag = "SearchAssociationViewModel"
    /**
     * Starting in IdleState gives collectors a value before any request has finished.
     */
    private val mutableState = MutableStateFlow<UiState>(UiState.IdleState())
    val uiState: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * A 200 code with non-empty data becomes SuccessState, which also carries the request options.
     * A 200 code with empty data becomes EmptyState. A non-200 code becomes EmptyState only when
     * from is 2; with any other from value the previous state is kept.
     */
    private fun dealResponse(responsekt: Responsekt<SearchAssociationBean?>, options: NetRequest<SearchAssociationBean?>) {
        LogUtils.info(tag, "dealResponse start")
        if (responsekt.code == 200) { // 200--success
            if (!SearchAssociationUtils.isAssociationEmpty(responsekt.obj)) {
                LogUtils.info(tag, "dealResponse, success, have data")
                mutableState.value = UiState.SuccessState(responsekt.obj, options)
            } else {
                LogUtils.info(tag, "dealResponse, success, no data")
                mutableState.value = UiState.EmptyState()
            }
        } else {
            if (responsekt.from == 2) { // 这里只有错误码为200才会有数据，其它为错误，出错相当于没有数据。
                LogUtils.info(tag, "dealResponse, fail, FROM_NET_SERVER")
                mutableState.value = UiState.EmptyState()
            }
        }
    }

    fun requestSearchAssociation(keyWord: String) {
        LogUtils.debug(tag, "requestSearchAssociation start")
        // Each call starts its own coroutine, cancelled with the ViewModel, so the state holds
        // whichever response is dealt with last.
        viewModelScope.launch {
            val params: MutableMap<String, String> = HashMap()
            params[QUERY_WORD] = keyWord
            params[GAID] = DeviceInfoManager.getInstance().modelIfFullMode
            params["guid"] = DeviceInfoManager.getInstance().regionIfFullMode
            params["isSupportBranoTroCard"] = BranotroManager.needsBranotroEntry().toString()
            params["isSupportFAQ"] = ServiceAvailability.isServiceReady().toString()
            params["isSupportFeedback"] = ServiceAvailability.isFeedbackAvailable().toString()
            params["isSupportServiceCard"] = "true"
            val requestParams = RequestParams()
            requestParams.addParams(params)
            // One retry is allowed, and the validator rejects a null bean or one whose isDataValid
            // is false; the client provider hands back the same params object built above.
            val options: NetRequest<SearchAssociationBean?>? = NetRequest.Builder<SearchAssociationBean?>(HostConfig.buildUrlFromHost("/search/associationalWord")).setClientProvider { requestParams }.setRetryCount(1).setParser(SearchAssociationParser()).setValidator { bean -> bean != null && bean.isDataValid }.build()

            val responsekt = CommonDataLoaderkt.loadDataFromNetwork(options!!)

            LogUtils.info(tag, "requestSearchAssociation, code=" + responsekt.code)
            // Without dataChange the response is dropped and uiState keeps its current value.
            if (responsekt.dataChange) {
                dealResponse(responsekt, options);
            }
        }

    }


    /**
     * These are plain classes rather than objects or data classes, so every new instance is
     * unequal to the last one and StateFlow emits even two EmptyStates in a row.
     */
    sealed class UiState {
        class IdleState : UiState()
        class SuccessState(val bean: SearchAssociationBean?, val options: NetRequest<SearchAssociationBean?>) : UiState()
        class EmptyState : UiState()
    }
}
