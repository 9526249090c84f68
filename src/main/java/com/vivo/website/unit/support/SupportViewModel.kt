/*
 * Holds the support page's UI state as one StateFlow, which three loaders write to: user data,
 * shop data and member-center data. initSupportData starts all three, and they share mutableState,
 * so whichever finishes last sets the current value. StateFlow keeps only the latest value, so a
 * slow collector can miss states in between. Shop data may arrive twice: first from the cache,
 * then from the network.
 */
package com.vivo.website.unit.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.website.core.mvp.base.GsonParser
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoader
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.unit.support.membercenter.MemberCenterBean
import com.vivo.website.unit.support.shop.ShopBean
import com.vivo.website.unit.support.shop.ShopRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import account.AccountManager
import app.features.AppSettings

class SupportViewModel : ViewModel() {
    /**
     * Starts as EmptyState so collectors get a value before any loader has run.
     */
    private val mutableState = MutableStateFlow<SupportUiState>(SupportUiState.EmptyState())
    val state: StateFlow<SupportUiState> = mutableState.asStateFlow()

    private val repository = ShopRepository()

    fun getShopData(onlyFromNet: Boolean = true) {
        LogUtils.info(TAG, "getShopData, onlyFromNet=$onlyFromNet")
        viewModelScope.launch {
            val storeFunction = AppSettings.isSupportStore()
            LogUtils.info(TAG, "getShopData, storeNeed=$storeFunction")
            // With the store feature off, the cached shop JSON is cleared and a ShowShopData with
            // a null bean is emitted, so observers still get a shop state.
            if (!storeFunction) {
                LogUtils.info(TAG, "getShopData, no store, clear cache")
                AppSettings.setShopFunctionJson("")//清除缓存
                mutableState.value = SupportUiState.ShowShopData(false, null)
                return@launch
            }

            // Only initSupportData passes false here, so a default call skips the cache and waits
            // for the network.
            if (!onlyFromNet) {
                LogUtils.info(TAG, "getShopData, cache")
                val cache = repository.loadShopDataFromCache()
                if (cache != null) {//有缓存：移除订单数据，显示到页面
                    // clear() changes the cached bean itself, so its order details are gone before
                    // the cached data is shown.
                    cache.data?.orderDetailInfos?.clear()
                    // Cached data is emitted with showRedDot false; only the network result is
                    // emitted with true.
                    mutableState.value = SupportUiState.ShowShopData(false, cache)
                }
            }
            LogUtils.info(TAG, "getShopData, net")
            val data = repository.loadShopDataFromNet()
            // A null network result emits nothing, so the cached state or any earlier state stays
            // current and no error state is shown.
            if (data != null) {
                //有最新数据：显示到页面
                mutableState.value = SupportUiState.ShowShopData(true, data)
            }
        }
    }

    fun initUserData() {
        LogUtils.info(TAG, "initUserData")
        viewModelScope.launch {
            // UserDataState carries no data. Because it is a plain class, each new instance is
            // unequal to the last, so this assignment always emits.
            mutableState.value = SupportUiState.UserDataState()
        }
    }

    fun initSupportData() {
        LogUtils.debug(TAG, "init support data")
        //获取账号信息
        initUserData()
        //获取商城
        getShopData(false)
        //获取会员中心
        requestMemberCenterData()
    }

    fun requestMemberCenterData() {
        LogUtils.info(TAG, "requestMemberCenterData")
        // Returns without emitting when the member center is closed or accounts are unsupported,
        // so the state keeps whatever the other loaders set.
        if (!AppSettings.isMemberCenterOpen() || !AccountManager.getInstance().isSupportAccount) {
            return
        }
        LogUtils.info(TAG, "requestMemberCenterData, member open && has account apk")
        CommonDataLoader.load {
            // The request sends the account's openId and token, retries once, and is parsed by
            // GsonParser. The cache checker accepts a cached entry only when both keys are
            // non-empty and equal. The callback emits MemberCenterState whatever the code is.
            NetRequest.Builder<MemberCenterBean>(HostConfig.buildUrlFromHost("/api/member/query/info"))
                .setClientProvider {
                    val requestParams = RequestParams()
                    requestParams.put("openId", AccountManager.getInstance().openId)
                    requestParams.put("token", AccountManager.getInstance().vivoToken)
                    requestParams
                }
                .setRetryCount(1)
                .setDataRequired(true)
                .setEncrypted(true)
                .setDataKey("MemberCenterInfo")
                .setEnabled(true)
                .setCacheChecker { entityKey, cacheKey, cachedValue, fieldValue ->
                    entityKey?.isNotEmpty() == true && cacheKey?.isNotEmpty() == true && entityKey == cacheKey
                }
                .setParser(GsonParser(MemberCenterBean::class.java))
                .setCallback { code, msg, entityKey, bean, cache, request ->
                    LogUtils.info(TAG, "requestMemberCenterData, code=$code")
                    //会员数据回调
                    mutableState.value = SupportUiState.MemberCenterState(bean)
                }.build()
        }
    }

    /**
     * ShowShopData is a data class, so assigning one with the same flag and an equal bean does not
     * re-emit. The other states use identity equality.
     */
    sealed interface SupportUiState {
        class EmptyState : SupportUiState
        class UserDataState : SupportUiState

        data class ShowShopData(
            val showRedDot: Boolean,
            val shopBean: ShopBean?
        ) : SupportUiState

        //更新会员中心顶部
        class MemberCenterState(val memberCenter: MemberCenterBean?) : SupportUiState
    }

    companion object {
        private const val TAG = "SupportViewModel"
    }
}
