/*
 * Loads one page of forum comment replies as a cold Flow. Each collection builds a NetRequest from
 * the account credentials and the paging cursor, then runs it through CommonDataLoaderkt on the IO
 * dispatcher. It emits one ForumCommentBean, falling back to an empty bean when the loader gives
 * no parsed object.
 */
package com.vivo.website.unit.messagecenter.comment

import account.AccountManager
import com.vivo.website.core.mvp.base.GsonParser
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoaderkt
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ForumCommentRepository {

    fun fetchFromNet(
            directTrans: String?, lastId: String?
    ): Flow<ForumCommentBean> {
        LogUtils.debug(TAG, "fetchFromNet")
        // The request is built inside the flow block, so it is built again on each collection, and
        // flowOn moves that work to Dispatchers.IO.
        return flow {
            val request = NetRequest.Builder<ForumCommentBean>(HostConfig.buildUrl("/api/community/client/message/generateCmtReply"))
                    .setClientProvider {
                        val params = HashMap<String, String?>()
                        // openId is added only when non-null, while vivoToken is put under two
                        // keys even if it is null.
                        AccountManager.getInstance().openId?.let {
                            params["baseInfo.openId"] = it
                        }
                        params["baseInfo.vivoToken"] = AccountManager.getInstance().vivoToken
                        params["baseInfo.authtoken"] = AccountManager.getInstance().vivoToken
                        // Page size is fixed at 10 per request.
                        params["pageSize"] = "10"
                        // Null cursors are left out, so a call with both arguments null asks for
                        // the first page.
                        directTrans?.let {
                            params["directTrans"] = it
                        }
                        lastId?.let {
                            params["lastId"] = it
                        }
                        val result = RequestParams()
                        result.addParams(params)
                        result
                    }.setRetryCount(1)
                    .setParser(GsonParser(ForumCommentBean::class.java)).build()
            val result = CommonDataLoaderkt.loadDataFromNetwork(request!!)
            LogUtils.debug(TAG, "fetchFromNet result=" + result.code)
            // A missing parsed object becomes ForumCommentBean(null), so collectors must check
            // mData rather than expect an error.
            val bean =
                result.obj
                    ?: ForumCommentBean(null)
            emit(bean)
        }.flowOn(Dispatchers.IO)
    }

    companion object {
        private const val TAG = "ForumCommentRepository"
    }
}
