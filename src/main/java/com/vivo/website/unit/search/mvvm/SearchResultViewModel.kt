/*
 * Runs paged search queries and publishes each handled response through a StateFlow of UiState.
 * requestSearchResult picks the page: refreshType 1 asks for the page after currentPage while
 * hasNext holds, and refreshType 0 asks for page 0. Any other refreshType does nothing.
 * launchSearch builds the parameters and request and loads it in viewModelScope. dealResponse then
 * updates hasNext and currentPage from the returned bean before publishing it, so the paging state
 * moves only when a response arrives.
 */
package com.vivo.website.unit.search.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.branotro.BranotroManager
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoaderkt
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.net.vivo.Responsekt
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.manager.DeviceInfoManager
import com.vivo.website.unit.search.searchresult.SearchResultBean
import com.vivo.website.unit.search.searchresult.SearchResultParser
import com.vivo.website.unit.support.service.ServiceAvailability
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SearchResultViewModel : ViewModel() {

    /**
     * hasNext and currentPage are shared by every call and changed only in dealResponse. Two
     * load-more calls made before a response is handled both ask for the same page.
     */
    private var hasNext = true
    private var currentPage = 0

    private val mutableState = MutableStateFlow<SearchResultViewModel.UiState>(SearchResultViewModel.UiState.IdleState())
    val uiState: StateFlow<SearchResultViewModel.UiState> = mutableState.asStateFlow()

    private fun dealResponse(responsekt: Responsekt<SearchResultBean?>, options: NetRequest<SearchResultBean?>) {
        LogUtils.info("SearchResultViewModel", "dealResponse, code=" + responsekt.code)
        val data = responsekt.obj
        if (data != null) {
            // A null bean leaves hasNext at its previous value.
            hasNext = data.mHasNext
        }
        // currentPage follows the page number in the bean only when the bean has results; a
        // no-result page leaves it unchanged.
        if (!SearchResultBean.isNoResult(data)) {
            currentPage = data!!.mCurPageNum
        }
        mutableState.value = SearchResultViewModel.UiState.SuccessState(data, options)
    }

    fun requestSearchResult(searchKeyWord: String, category: Int, sortRule: Int, refreshType: Int, searchMethod: Int) {
        LogUtils.info("SearchResultViewModel", "requestSearchResult, mHasNext=" + hasNext + ", mPageNum=" + currentPage + ", refreshType=" + refreshType)
        // Example: with hasNext true and currentPage 2, refreshType 1 requests page 3. With
        // hasNext false, it requests nothing. refreshType 0 requests page 0 whatever hasNext is,
        // and the counters reset only once that response is handled.
        if (hasNext && refreshType == 1) {
            launchSearch(searchKeyWord, category, sortRule, currentPage + 1, refreshType, searchMethod)
        } else if (refreshType == 0) {
            launchSearch(searchKeyWord, category, sortRule, 0, refreshType, searchMethod)
        }
    }

    private fun launchSearch(
            searchKeyWord: String?,
            category: Int,
            sortRule: Int,
            pageNum: Int,
            refreshType: Int,
            searchMethod: Int
    ) {
        viewModelScope.launch {
            LogUtils.info("SearchResultViewModel", "requestSearchResult start")

            // Keys and values are nullable, so a null keyword is passed on as is.
            val param: MutableMap<String?, String?> = HashMap()
            param["searchKeyword"] = searchKeyWord
            param["category"] = category.toString()
            param["sortRule"] = sortRule.toString()
            param["pageNum"] = pageNum.toString()
            param["gaid"] = DeviceInfoManager.getInstance().modelIfFullMode
            param["guid"] = DeviceInfoManager.getInstance().regionIfFullMode
            param["isSupportBranoTroCard"] = BranotroManager.needsBranotroEntry().toString()
            param["isSupportFAQ"] = ServiceAvailability.isServiceReady().toString()
            param["isSupportFeedback"] = ServiceAvailability.isFeedbackAvailable().toString()
            param["isSupportServiceCard"] = "true"

            val requestParams: RequestParams = RequestParams();
            requestParams.addParams(param!!)

            // Unlike the other search requests, this one has no validator or cache key. The parser
            // receives refreshType and searchMethod so it can shape the bean for the kind of load.
            val options: NetRequest<SearchResultBean?>? = NetRequest.Builder<SearchResultBean?>(HostConfig.buildUrlFromHost("/search/query/result")).setClientProvider { requestParams }.setRetryCount(1).setParser(SearchResultParser(refreshType, searchMethod)).build()
            val result = CommonDataLoaderkt.loadDataFromNetwork(options!!)

            // Responses without dataChange leave both the paging counters and uiState untouched.
            if (result.dataChange) {
                dealResponse(result, options)
            }
        }
    }

    /**
     * SuccessState keeps the request options next to the bean; as a plain class, each new instance
     * is emitted even if the content repeats.
     */
    sealed class UiState {
        class IdleState : UiState()
        class SuccessState(val bean: SearchResultBean?, val options: NetRequest<SearchResultBean?>) : UiState()
    }

    companion object
}
