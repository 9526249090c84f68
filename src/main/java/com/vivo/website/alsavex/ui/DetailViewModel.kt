/*
 * Fetches the diagnostics service list over the network and publishes it to observers. refresh
 * hands CommonDataLoader a request built by buildRequest, and that request's callback writes the
 * parsed list into serverList when the response reports success, so callers observe serverList and
 * then call refresh.
 */
package com.vivo.website.alsavex.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoader
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.alsavex.data.DetectItemServerBean
import com.vivo.website.alsavex.data.DetectItemServerSubItem
import teltedex.DetectItemJsonParser
import java.net.HttpURLConnection
import java.util.ArrayList

/**
 * Loads the diagnostics service list from the server
 * and exposes it as LiveData
 */
class DetailViewModel : ViewModel() {
    /**
     * Stays unset until a successful response arrives; a null bean or a non-200 code leaves the
     * previous value in place.
     */
    val serverList = MutableLiveData<ArrayList<DetectItemServerSubItem>>()

    /**
     * Use [CommonDataLoader] to fetch data from the server; results are handled in the callback
     */
    fun refresh() {
        LogUtils.info(TAG, "refreshData")
        CommonDataLoader.load {
            buildRequest(this)
        }
    }

    companion object {
        private const val TAG = "DetailViewModel"

        /**
         * Takes the view model as a parameter because the companion object has no instance of its
         * own; the request makes a single attempt with retry count 0.
         */
        private fun buildRequest(vm: DetailViewModel) =
            NetRequest.Builder<DetectItemServerBean>(HostConfig.buildUrlFromHost("/api/support/diagnosticsService"))
                .setClient(RequestParams())
                .setRetryCount(0)
                .setParser(DetectItemJsonParser())
                .setDataKey("serviceItemCacheFile")
                .setCallback { state, url, fromCache, bean: DetectItemServerBean?, code, request ->
                    if (bean != null) {
                        val respCode = bean.code
                        LogUtils.info(TAG, "refreshData respCode=$respCode")
                        // Only a bean.code of exactly 200 counts as success; the list is assigned
                        // through LiveData's setValue, which may only run on the main thread.
                        if (HttpURLConnection.HTTP_OK == respCode) {
                            vm.serverList.value = bean.serverList
                        }
                    }
                }
                .build()
    }
}
