/*
 * Builds a cold Flow that loads one page of forum notifications and emits the parsed
 * ForumNotifyBean once. The type picks the endpoint, and the request carries account credentials
 * and paging values. flowOn moves the loading onto Dispatchers.IO, and nothing is fetched until a
 * collector starts.
 */
package com.vivo.website.unit.messagecenter.notify

import account.AccountManager
import com.vivo.website.core.mvp.base.GsonParser
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoaderkt
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.utils.LogUtils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

import java.util.HashMap

class ForumNotifyRepository {
    fun fetchNotifyFromNet(type: String, directTrans: String?, lastId: String?): Flow<ForumNotifyBean> {
        LogUtils.info("ForumNotifyRepository", "fetchNotifyFromNet")
        return flow {
            // Only an exact match with NOTIFY_TYPE selects queryReminds; every other type string
            // goes to queryAtReminds.
            val url = if ((NOTIFY_TYPE == type)) {
                HostConfig.buildUrl("/api/community/client/message/queryReminds")
            } else {
                HostConfig.buildUrl("/api/community/client/message/queryAtReminds")
            }
            val request = NetRequest.Builder<ForumNotifyBean>(url)
                .setClientProvider {
                    val paramsMap = HashMap<String, String>()
                    // openId is sent only when non-null, while the same token value is written
                    // under both the vivoToken and authtoken keys.
                    AccountManager.getInstance().getOpenId()?.let { openId ->
                        paramsMap["baseInfo.openId"] = openId
                    }
                    paramsMap["baseInfo.vivoToken"] = AccountManager.getInstance().getVivoToken()
                    paramsMap["baseInfo.authtoken"] = AccountManager.getInstance().getVivoToken()
                    paramsMap["pageSize"] = "10"
                    // A null paging value leaves its key out of the request entirely rather than
                    // sending an empty string.
                    directTrans?.let {
                        paramsMap["directTrans"] = it
                    }
                    lastId?.let {
                        paramsMap["lastId"] = it
                    }
                    val params = RequestParams()
                    params.setParams(paramsMap)
                    return@setClientProvider params
                }.setRetryCount(1)
                .setParser(GsonParser(ForumNotifyBean::class.java))
                .build()

            val response  = CommonDataLoaderkt.loadDataFromNetwork(request)
            LogUtils.info("ForumNotifyRepository", "fetchNotifyFromNet, result=${response.code}")
            // A load with no parsed object still emits ForumNotifyBean(null), so collectors must
            // handle mData being null.
            emit(response.obj ?: ForumNotifyBean(null))
        }.flowOn(Dispatchers.IO)
    }
    companion object {
        const val NOTIFY_TYPE = "NOTIFY_TYPE"
    }
}
