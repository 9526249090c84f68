/*
 * Loads the support service list as a cold Flow: each collection builds one request description,
 * emits the cached AllServiceBean first if one exists, then queries the network and emits the
 * fresh bean only when the loader reports a data change. Collectors can receive zero, one or two
 * values, and the repository keeps no state between collections.
 */
package com.vivo.website.unit.support.service

import com.vivo.website.core.mvp.base.GsonParser
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoaderkt
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StringUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AllServiceRepository {

    fun fetchAllServiceList(): Flow<AllServiceBean> {
        LogUtils.info(TAG, "fetchAllServiceList start")
        return flow {
            val request = NetRequest.Builder<AllServiceBean>(HostConfig.buildUrlFromHost("/api/support/allService"))
                .setClientProvider { RequestParams() }
                .setRetryCount(1)
                .setParser(GsonParser(AllServiceBean::class.java))
                .setDataKey("ALL_SERVICE_CACHE_FILE")
                .setValidator { data -> data != null }
                .setCacheChecker { cachedEtag, serverEtag, _, _ ->
                    !StringUtils.isEmptyText(cachedEtag) && !StringUtils.isEmptyText(serverEtag) && cachedEtag == serverEtag
                }
                .build()

            val cacheResponse = CommonDataLoaderkt.loadDataFromCache(request)
            LogUtils.info(TAG, "fetchAllServiceList cache code=${cacheResponse.code}")
            cacheResponse.obj?.let { emit(it) }

            val networkResponse = CommonDataLoaderkt.loadDataFromNetwork(request)
            LogUtils.info(TAG, "fetchAllServiceList cache code=${networkResponse.code}, change=${networkResponse.dataChange}")
            // Unchanged network data is not emitted again, so collectors do not get the cached
            // content twice.
            if (networkResponse.dataChange) {
                networkResponse.obj?.let { emit(it) }
            }
        }
    }

    private companion object {
        private const val TAG = "AllServiceRepository"
    }
}
