/*
 * Loads the interests list in two stages inside viewModelScope: first the cached copy, then, if
 * asked, a network copy. Each result is broadcast through the same local event. Listeners of
 * INTEREST_LIST_REQUEST_END_EVENT can therefore receive two payloads per call, cached then remote.
 * The remote one is sent only when the loader reports a data change. The ViewModel itself keeps no
 * list state.
 */
package com.vivo.website.unit.support.interests

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.branotro.BranotroManager
import com.vivo.website.core.mvp.base.GsonParser
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoaderkt
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.net.vivo.Responsekt
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.manager.DeviceInfoManager
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus
import kotlinx.coroutines.launch

/**
 * 权益列表ViewModel
 *
 */
class InterestsListViewModel : ViewModel() {
    // 权益列表缓存key
    private val INTEREST_LIST_CACHE_KEY = "interest_list_cache"
    /**
     * 获取权益列表(isNeedRequestServer为true时会请求服务端)
     */
    fun requestInterestsList(isNeedRequestServer: Boolean = true) {
        LogUtils.info(TAG, "requestInterestsList, isNeedRequestServer=$isNeedRequestServer")
        // 未开启保修，不请求权益列表
        if (!BranotroManager.needsBranotroEntry()) {
            // When the entry is not needed, there is no cache read, no request and no event, so
            // listeners receive nothing.
            return
        }
        viewModelScope.launch {
            val netRequest = NetRequest.Builder<InterestsListBean>(HostConfig.buildUrlFromHost(INTEREST_INTERESTS_LIST_URL))
                .setClientProvider {
                    val params = RequestParams()
                    // The request carries the device IMEI as a parameter.
                    params.put("imei", DeviceInfoManager.getInstance().imei)
                    params
                }
                // 两个数据版本都不为空且相同时视为缓存有效
                .setCacheChecker { localDataVersion: String?, oldDataVersion: String?, _, _ ->
                    !StringUtils.isEmptyText(localDataVersion) && !StringUtils.isEmptyText(oldDataVersion) && localDataVersion == oldDataVersion
                }
                .setValidator { bean -> bean != null }
                .setParser(GsonParser(InterestsListBean::class.java))
                .setDataRequired(true)
                .setRetryCount(1)
                .setDataKey(INTEREST_LIST_CACHE_KEY)
                .setEncrypted(true)
                .build()
            //从缓存读数据
            val responsekt = CommonDataLoaderkt.loadDataFromCache(netRequest!!)
            dealResponse(responsekt)

            // With false, only the cached result is broadcast.
            if (!isNeedRequestServer) {
                return@launch
            }
            //从网上请求数据
            val remoteResponse = CommonDataLoaderkt.loadDataFromNetwork(netRequest!!)
            // Unchanged remote data is not sent again, because the cache step already delivered
            // the same list.
            if (remoteResponse.dataChange) {
                LogUtils.info(TAG, "requestInterestsList, data change")
                dealResponse(remoteResponse)
            }
        }
    }

    companion object {
        private const val TAG = "InterestsListViewModel"
        private const val INTEREST_INTERESTS_LIST_URL = "/api/serviceWarranty/list"
        private const val INTEREST_LIST_REQUEST_END_EVENT = "INTEREST_LIST_REQUEST_END_EVENT"
    }

    /**
     * 处理数据
     */
    private fun dealResponse(responsekt: Responsekt<InterestsListBean>?) {
        LogUtils.info(TAG, "dealResponse start")
        // The response, which may be null, is forwarded unchanged. Subscribers must interpret it.
        LocalBroadcastEventBus.getInstance().sendObject(INTEREST_LIST_REQUEST_END_EVENT, responsekt)
    }
}
