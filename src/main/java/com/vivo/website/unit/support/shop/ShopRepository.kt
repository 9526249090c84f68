/*
 * Builds the network request for the member-info endpoint and exposes cache and network loads of
 * its ShopBean. Each load creates a new request whose params come from AccountManager's current
 * openId. Gson parses the response, and the result is cached under a fixed data key. The cache
 * checker only accepts entries whose key matches the current one.
 */
package com.vivo.website.unit.support.shop

import account.AccountManager
import com.vivo.website.core.mvp.base.GsonParser
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoaderkt
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.utils.StringUtils
import java.util.HashMap

class ShopRepository {
    private fun buildParams(): RequestParams {
        val map = HashMap<String, String>()
        // A null openId is sent as an empty value rather than left out.
        map["openId"] = AccountManager.getInstance().openId.orEmpty()
        val params = RequestParams()
        params.setParams(map)
        return params
    }

    fun createShopRequest(): NetRequest<ShopBean> {
        return NetRequest.Builder<ShopBean>(
            HostConfig.buildUrlFromHost(MAIN_GET_GLOBAL_MEMBERINFO)
        )
            .setClientProvider { buildParams() }
            .setDataRequired(true)
            .setRetryCount(0)
            .setParser(GsonParser(ShopBean::class.java))
            .setDataKey(ALL_SHOP_CACHE_FILE)
            .setValidator { it != null }
            .setCacheChecker { currentKey, cacheKey, _, _ ->
                !StringUtils.isEmptyText(currentKey) && !StringUtils.isEmptyText(cacheKey) && currentKey == cacheKey
            }
            .build()
    }

    suspend fun loadShopDataFromCache(): ShopBean? {
        return CommonDataLoaderkt.loadDataFromCache(createShopRequest()).obj
    }

    suspend fun loadShopDataFromNet(): ShopBean? {
        val response = CommonDataLoaderkt.loadDataFromNetwork(createShopRequest())
        // Any failure, including a non-200 code or a body without data, collapses to null, so
        // callers cannot tell the causes apart.
        return if (response.code == 200 && response.obj?.data != null) {
            response.obj
        } else null
    }

    companion object {
        private const val MAIN_GET_GLOBAL_MEMBERINFO = "/api/myCenter/v2/memberInfo"
        private const val ALL_SHOP_CACHE_FILE = "ALL_SHOP_CACHE_FILE"
    }
}
