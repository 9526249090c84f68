/*
 * Chain step that registers (activates) the card through a network call when needed. intercept
 * first settles the cases that the BranotroManager flags decide at once. Otherwise it launches a
 * coroutine in the caller's ViewModel scope. The coroutine shows a loading dialog, calls
 * requestRegister and reports the result. It then either records success, refreshes a
 * BranotroDetailActivity and proceeds, or shows a failure toast and interrupts.
 * buildRegisterRequest supplies the form parameters through the client provider, and
 * cancelCallback.cancel() is called once the chain outcome is settled.
 */
package com.vivo.website.unit.support.branotro.chain

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.branotro.BranotroManager
import analytics.ReportFacade
import com.vivo.website.core.mvp.base.GsonParser
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.utils.AppVariant
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.manager.DeviceInfoManager
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.module.main.R
import com.vivo.website.unit.support.branotro.EwRegisterBean
import com.vivo.website.unit.support.branotro.detail.BranotroDetailActivity
import com.vivo.website.unit.support.branotro.personalinfo.BranotroLoadingDialog
import interceptor.Interceptor
import kotlinx.coroutines.launch

/**
 * @Desc 卡包激活
 */
class EwActiveInterceptor(
    private val pageType: Int,
    private val viewModel: ViewModel,
    private val activity: Activity?,
    private val cancelCallback: ChainCancelable
) : Interceptor {

    @Suppress("TooGenericExceptionCaught")
    override fun intercept(chain: Interceptor.Chain) {
        LogUtils.debug(TAG, "activate intercept start")
        // Feature on but not registered: the chain stops here and no register request is sent.
        if (BranotroManager.isFeatureEnabled() && !BranotroManager.isRegistered()) {
            chain.interrupt("ActiveInterceptor no login")
            cancelCallback.cancel()
            return
        } else if (BranotroManager.isRegistered()) { // 已激活
            // Already registered, so the chain proceeds without any request, and cancel is still
            // called afterwards.
            LogUtils.info(TAG, "activate intercept isEwActivated")
            chain.proceed()
            cancelCallback.cancel()
            return
        }
        // This point is reached only when both isRegistered() and isFeatureEnabled() are false,
        // since the two branches above cover every other case.
        val params = chain.params()
        // The coroutine lives in viewModelScope, so clearing the ViewModel cancels it; the chain
        // outcome and the cancel call then happen only if the coroutine reaches its end.
        viewModel.viewModelScope.launch {
            val dialog = BranotroLoadingDialog()
            dialog.show(params.context())
            val result = requestRegister()
            // The dialog is dismissed right after the request returns, before the result is
            // examined, so it closes on success and on failure alike.
            dialog.dismiss()
            reportRegisterResult(result)
            // Success depends only on the body's respCode. A null obj gives null, which is not
            // 200, so respCode 500 and a missing body both take the else branch.
            val isActivatedSuccess = result.obj?.respCode == 200

            if (isActivatedSuccess) {
                LogUtils.info(TAG, "activate success")
                // The flag is stored in the chain params before proceeding, so later steps can
                // read it.
                chain.params().setActiveSuccess(isActivatedSuccess)
                BranotroManager.setEwActivated(isActivatedSuccess, true)
                ToastHelper.showResToast(params.context(), R.string.main_branotro_card_activate_success)
                // Only a BranotroDetailActivity is asked to reload; any other host just gets the
                // toast.
                if (activity is BranotroDetailActivity) {
                    activity.requestData()
                }
                chain.proceed()
            } else {
                LogUtils.info(TAG, "activate fail, statusCode=${result.code}")
                LogUtils.info(TAG, "activate fail, respCode=${result.obj?.respCode}")
                ToastHelper.showResToast(activity, R.string.main_branotro_card_activate_fail)
                // The interrupt reason is the response's code field as text, not respCode.
                chain.interrupt(result.code.toString())
            }
            // This line runs after either branch, so success and failure both end by calling
            // cancel.
            cancelCallback.cancel()
        }
    }

    /**
     * Assembles the form fields: the base fields from BranotroManager, a registerMethod picked by
     * app variant, and the version name under ec when isGdprApp() is false.
     */
    private fun buildRegisterRequest(): com.vivo.website.core.net.okwapper.RequestParams {
        val params = HashMap<String, String>()
        BranotroManager.fillBaseParams(params)
        // The checks run in order, so an app matching isIqooFamily gets 4 even if isJoviApp would
        // also match; anything else gets 3.
        params["registerMethod"] =
            if (AppVariant.isIqooFamily()) "4" else if (AppVariant.isJoviApp()) "5" else "3"
        if (!AppVariant.isGdprApp()) {
            params["ec"] = DeviceInfoManager.getInstance().getVersionName()
        }
        val requestParams = com.vivo.website.core.net.okwapper.RequestParams()
        requestParams.setParams(params)
        return requestParams
    }

    /**
     * 激活
     */
    private suspend fun requestRegister(): com.vivo.website.core.net.vivo.Responsekt<EwRegisterBean> {
        LogUtils.debug(TAG, "loadData")
        // The request is built with a retry count of 1, and the provider lambda calls
        // buildRegisterRequest to produce its parameters.
        val netRequest =
            com.vivo.website.core.net.vivo.NetRequest.Builder<EwRegisterBean>(
                HostConfig.buildBranotroUrl("/warranty/v3/register")
            )
                .setClientProvider { buildRegisterRequest() }
                .setRetryCount(1)
                .setParser(GsonParser(EwRegisterBean::class.java))
                .setDataRequired(true)
                .build()
        return com.vivo.website.core.net.vivo.CommonDataLoaderkt.loadDataFromNetwork<EwRegisterBean>(netRequest!!)
    }

    /**
     * Sends one analytics event per attempt with the page type. code and msg are added only when
     * obj is non-null, so a missing body reports page_type alone.
     */
    private fun reportRegisterResult(response: com.vivo.website.core.net.vivo.Responsekt<EwRegisterBean>) {
        val reportParams = HashMap<String, String>().apply {
            put("page_type", pageType.toString())
            response.obj?.apply {
                put("code", respCode.toString())
                put("msg", respMsg)
            }
        }
        ReportFacade.report("00130|009", reportParams)
    }

    companion object {
        private const val TAG = "ActiveInterceptor"
    }
}
