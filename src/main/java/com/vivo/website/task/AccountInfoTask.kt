/*
 * Fetches the signed-in account's info by reading the open id from AccountManager and sending it
 * with a deep-link type flag to the account info endpoint. The request is encrypted and retried
 * once, and the parsed bean's data comes back, or null on any failed path.
 */
package com.vivo.website.task

import account.AccountManager
import com.vivo.website.core.mvp.base.GsonParser
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoaderkt
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.utils.LogUtils

object AccountInfoTask {

    private fun buildParams(openId: String): RequestParams {
        return RequestParams().apply {
            putString("openId", openId)
            putInt("accountDeepLinkType", 1)
        }
    }

    suspend fun requestAccountInfo(): AccountInfoBean.DataBean? {
        LogUtils.loge("AccountInfoTask", "AccountInfoTask run")
        val openId = AccountManager.getInstance().openId
        // Returns before any network call when there is no open id, so callers get the same null
        // as for a failed request.
        if (openId.isNullOrEmpty()) return null
        val request = NetRequest.Builder<AccountInfoBean>(HostConfig.buildUrlFromHost("/api/account/getInfo"))
            .setClientProvider { buildParams(openId) }
            .setRetryCount(1)
            .setDataRequired(true)
            .setEncrypted(true)
            .setParser(GsonParser(AccountInfoBean::class.java))
            .build()
        val response = CommonDataLoaderkt.loadDataFromNetwork(request)
        // Only code 200 yields data, and a null parsed object still gives null.
        return if (response.code == 200) {
            val data = response.obj as AccountInfoBean?
            data?.mData
        } else null
    }
}
