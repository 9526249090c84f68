/*
 * Loads recommended search words and publishes them through a StateFlow of UiState, starting from
 * IdleState. When requestSearchRecommend is called with true, the cached copy is published first,
 * then the network copy if the loader reports dataChange. With false, the request is built but
 * nothing is loaded or published. Every response handled becomes a SuccessState.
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
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.unit.search.searchrecommend.SearchRecommendBean
import com.vivo.website.unit.search.searchrecommend.SearchRecommendParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import search.SearchRecommendUtil

class SearchRecommendViewModel : ViewModel() {

    private val tag = "SearchRecommendViewModel"
    private val modelTag = "SearchRecommendModel"

    private val mutableState = MutableStateFlow<UiState>(UiState.IdleState())
    val uiState: StateFlow<UiState> = mutableState.asStateFlow()

    fun requestSearchRecommend(isFromCache:Boolean) {
        LogUtils.error(tag, "requestSearchRecommend start")
        viewModelScope.launch {
            // The data key ties this request to its cache entry. The cache checker counts keys as
            // matching only when both are non-empty and equal. The validator rejects null data and
            // beans whose list SearchRecommendUtil reports empty.
            val options = NetRequest.Builder<SearchRecommendBean?>(HostConfig.buildUrlFromHost("/search/words/banner/query")).setClientProvider { RequestParams() }.setRetryCount(1).setParser(SearchRecommendParser()).setDataKey(modelTag).setEnabled(true).setValidator { data -> data != null && !SearchRecommendUtil.isEmptyList(data) }.setCacheChecker { oldKey, newKey, cacheData, responseData ->
                !StringUtils.isEmptyText(oldKey) && !StringUtils.isEmptyText(newKey) && oldKey == newKey
            }.build()
            if (isFromCache) {
                val cacheResult = CommonDataLoaderkt.loadDataFromCache(options!!)
                // The cache result is published whatever its code, so an empty cache can yield a
                // SuccessState holding a null bean before the network answers.
                dealResponse(cacheResult)
                val result = CommonDataLoaderkt.loadDataFromNetwork(options)
                if (result.dataChange) {
                    LogUtils.error(tag, "requestSearchRecommend, data change")
                    dealResponse(result)
                }
            }

        }

    }

    /**
     * The code and source are only logged here; the bean, null included, always goes straight into
     * a new SuccessState.
     */
    private fun dealResponse(responsekt: Responsekt<SearchRecommendBean?>) {
        LogUtils.info(tag, "dealResponse, from=" + responsekt.from + ", code=" + responsekt.code)
        mutableState.value = UiState.SuccessState(responsekt.obj)
    }

    /**
     * As plain classes, each SuccessState is a distinct value, so a repeated result still triggers
     * an emission.
     */
    sealed class UiState {
        class IdleState : UiState()
        class SuccessState(val bean: SearchRecommendBean?) : UiState()
    }

}
