/*
 * Loads one page of forum like messages as a cold Flow: each collection sends the account ids, a
 * page size of 10 and optional paging cursors, runs on the IO dispatcher and emits a
 * ForumLikeBean.
 */
package com.vivo.website.unit.messagecenter.like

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

class ForumLikeRepository() {
  companion object {
    private const val TAG = "ForumLikeRepository"
  }

  /**
   * A null directTrans or lastId leaves that param out of the request.
   */
  fun fetchFromNet(
    directTrans: String?,
    lastId: String?
  ): Flow<ForumLikeBean> {
    LogUtils.info(TAG, "fetchFromNet")
    return flow {
      val request = NetRequest.Builder<ForumLikeBean>(HostConfig.buildUrl("/api/community/client/message/generateLikes"))
        .setClientProvider {
          val headerMap = HashMap<String, String>()
          // openId is added only when non-null, while vivoToken is sent under both
          // baseInfo.vivoToken and baseInfo.authtoken.
          AccountManager.getInstance().openId?.let { headerMap["baseInfo.openId"] = it }
          AccountManager.getInstance().vivoToken.let { headerMap["baseInfo.vivoToken"] = it }
          AccountManager.getInstance().vivoToken.let { headerMap["baseInfo.authtoken"] = it }
          headerMap["pageSize"] = "10"
          directTrans?.let {
            headerMap["directTrans"] = it
          }
          lastId?.let {
            headerMap["lastId"] = it
          }

          RequestParams().apply {
            addParams(headerMap)
          }
        }
        .setRetryCount(1)
        .setParser(GsonParser(ForumLikeBean::class.java))
        .build()

      val response = CommonDataLoaderkt.loadDataFromNetwork(request)
      LogUtils.info(TAG, "fetchFromNet result=${response.code}")
      // When response.obj is null, an empty ForumLikeBean with null mData is emitted, so
      // collectors get a bean rather than nothing and must check mData.
      val bean = response.obj ?: ForumLikeBean()
      emit(bean)
    }.flowOn(Dispatchers.IO)
  }
}
