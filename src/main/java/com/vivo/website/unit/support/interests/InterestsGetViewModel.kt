/*
 * Claims an interest for the device, gating the request behind connectivity, user model, login and
 * phone-state permission checks in that order. Every outcome is written to a StateFlow and also
 * passed to InterestsDialogHelper.showDialog, together with a retry lambda that reruns the whole
 * sequence with the same arguments. Only when all checks pass is an encrypted receive request
 * sent. Its callback sets Success or Error, broadcasts GET_INTEREST_END_EVENT with the result and
 * reports it for analytics.
 */
package com.vivo.website.unit.support.interests

import androidx.lifecycle.ViewModel
import app.branotro.BranotroManager
import app.userlevel.UserModelManager
import analytics.ReportFacade
import com.vivo.website.core.mvp.base.GsonParser
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.okwapper.RequestParams
import com.vivo.website.core.net.vivo.CommonDataLoader
import com.vivo.website.core.net.vivo.NetRequest
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.NetUtil
import com.vivo.website.core.utils.manager.DeviceInfoManager
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus
import com.vivo.website.core.utils.userlevel.UserModelImp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import permission.PermissionChecker

class InterestsGetViewModel : ViewModel() {

    companion object {
        private const val LOG_TAG = "InterestsGetViewModel"
    }

    /**
     * Error carries the network code returned to the callback, and the other states carry nothing.
     * Because these are classes, each assignment is a fresh instance that StateFlow emits even
     * when the state type repeats.
     */
    sealed class GetState {
        class Idle : GetState()
        class Success : GetState()
        class Error(val code: Int) : GetState()
        class Requesting : GetState()

        class NotLoggedIn : GetState()
        class NotFullUser : GetState()
        class NoNetwork : GetState()
        class PermissionPending : GetState()
    }

    private val mutableState = MutableStateFlow<GetState>(GetState.Idle())
    val state: StateFlow<GetState> = mutableState.asStateFlow()

    fun getInterests(
        context: BaseActivity,
        code: String,
        from: InterestsGetFrom,
        interestsGetDialogManager: InterestsDialogHelper
    ) {
        LogUtils.debug(LOG_TAG, "getInterests")
        // runAgain restarts from the first check rather than resending the request, so a retry
        // after the network returns also re-evaluates the user model, login and permission.
        val runAgain: () -> Unit = { getInterests(context, code, from, interestsGetDialogManager) }
        when {
            !NetUtil.isNetConnect(context) -> {
                mutableState.value = GetState.NoNetwork()
                interestsGetDialogManager.showDialog(mutableState.value, runAgain)
            }

            // The strategy is compared with !== (identity), so only the exact FULL instance
            // passes. Any other strategy stops here, before the login check.
            UserModelManager.strategy !== UserModelImp.ModelStrategy.FULL -> {
                mutableState.value = GetState.NotFullUser()
                interestsGetDialogManager.showDialog(mutableState.value, runAgain)
            }

            !BranotroManager.isRegistered() -> {
                mutableState.value = GetState.NotLoggedIn()
                interestsGetDialogManager.showDialog(mutableState.value, runAgain)
            }

            !PermissionChecker.hasPermission(
                context,
                android.Manifest.permission.READ_PHONE_STATE
            ) -> {
                // The permission is requested and the state set to PermissionPending at once. This
                // method does not wait for the grant, so the request is only sent by a later call,
                // such as the dialog's retry, that finds the permission held.
                context.permissionManager.requestPermission(
                    android.Manifest.permission.READ_PHONE_STATE,
                    1000
                )
                mutableState.value = GetState.PermissionPending()
                interestsGetDialogManager.showDialog(mutableState.value, runAgain)
            }

            else -> {
                // The dialog is shown with Requesting before the load starts, and it is shown
                // again from the callback with the final state.
                mutableState.value = GetState.Requesting()
                interestsGetDialogManager.showDialog(mutableState.value, runAgain)

                CommonDataLoader.load {
                    val url = HostConfig.buildUrlFromHost("/api/serviceWarranty/receive")
                    NetRequest.Builder<InterestsGetBean>(url)
                        .setClientProvider {
                            val map = HashMap<String, String>()
                            // Besides the interest code and IMEI, the body sends the app version
                            // name under the key ec.
                            map["ec"] = DeviceInfoManager.getInstance().versionName
                            map["code"] = code
                            map["imei"] = DeviceInfoManager.getInstance().imei
                            val params = RequestParams()
                            params.setParams(map)
                            params
                        }
                        .setRetryCount(1)
                        .setEncrypted(true)
                        .setDataRequired(true)
                        .setParser(GsonParser(InterestsGetBean::class.java))
                        .setCallback { networkCode, message, data, result, networkType, request ->
                            if (networkCode == 200) {
                                LogUtils.debug(LOG_TAG, "getInterests success")
                                // Any 200 counts as success, and the parsed InterestsGetBean is
                                // not inspected.
                                mutableState.value = GetState.Success()
                                LocalBroadcastEventBus.getInstance().sendBoolean("GET_INTEREST_END_EVENT", true)
                                reportReceiveResult(true, code, from.value)
                            } else {
                                LogUtils.debug(LOG_TAG, "getInterests fail ：$networkCode")
                                mutableState.value = GetState.Error(networkCode)
                                LocalBroadcastEventBus.getInstance().sendBoolean("GET_INTEREST_END_EVENT", false)
                                reportReceiveResult(false, code, from.value)
                            }

                            interestsGetDialogManager.showDialog(mutableState.value, runAgain)
                        }
                        .build()
                }
            }
        }
    }

    /**
     * Builds the analytics map from the outcome. For example, a failed claim of code X from a
     * source whose value is 2 sends receive_result=0, product_type=X and receive_from=2.
     */
    private fun reportReceiveResult(receive: Boolean, productType: String, from: Int) {
        val reportParams = HashMap<String, String>()
        reportParams["receive_result"] = if (receive) "1" else "0"
        reportParams["product_type"] = productType
        reportParams["receive_from"] = from.toString()
        ReportFacade.reportWithCount(
            "00226|009",
            ReportFacade.sdkBuild,
            reportParams
        )
    }

}
