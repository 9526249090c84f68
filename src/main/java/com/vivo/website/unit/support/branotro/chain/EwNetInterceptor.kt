/*
 * Chain step that checks the device is online before the card flow continues. With a connection it
 * proceeds at once. Without one it shows a non-cancelable dialog whose wording depends on
 * registration. The dialog's positive button opens network settings, and its negative button
 * interrupts the chain. While the dialog is up, NetStateListener dismisses it when a connected
 * type arrives. The dismiss handler then unregisters the listener and proceeds if the host is
 * started and the network is back. The dialog field is the state these callbacks share.
 */
package com.vivo.website.unit.support.branotro.chain

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import app.branotro.BranotroManager
import com.torviria.widget.dialog.VDialog
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.NetUtil
import com.vivo.website.core.utils.manager.NetworkStateManager
import com.vivo.website.core.widget.NetworkUtils
import com.vivo.website.module.main.R
import dialog.CommonDialogBuilder
import interceptor.Interceptor

/**
 * @Desc 卡包联网
 */
class EwNetInterceptor(private val cancelCallback: ChainCancelable) : Interceptor {

    /**
     * Built on the first offline call and reused afterwards, so its message and the chain held by
     * its listeners come from that first call.
     */
    private var dialog: VDialog? = null
    /**
     * A single instance, so the same object is registered on show and unregistered on dismiss.
     */
    private val netStateListener = NetStateListener()

    override fun intercept(chain: Interceptor.Chain) {
        LogUtils.debug(TAG, "EwNetInterceptor start")
        // Same early stop as the other card steps: feature on but not registered ends the chain
        // before connectivity is checked.
        if (BranotroManager.isFeatureEnabled() && !BranotroManager.isRegistered()) {
            chain.interrupt("EwNetInterceptor no login")
            cancelCallback.cancel()
            return
        }
        if (NetUtil.isNetConnect(chain.params().context())) { // 有网不用弹框
            LogUtils.debug(TAG, "EwNetInterceptor connected")
            chain.proceed()
            return
        }
        // Registration only decides the dialog text here.
        if (BranotroManager.isRegistered()) { // 已激活
            LogUtils.debug(TAG, "EwNetInterceptor is activated")
            showNetDialog(
                chain.params().context(), chain,
                R.string.main_branotro_card_no_net_tips
            )
        } else { // 未激活
            LogUtils.debug(TAG, "EwNetInterceptor is not activated")
            showNetDialog(
                chain.params().context(), chain,
                R.string.main_branotro_card_activate_no_net
            )
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun showNetDialog(context: Context, chain: Interceptor.Chain, @StringRes message: Int) {
        try {
            // create() is cast with as?, so a dialog of another type leaves the field null and
            // nothing is shown.
            if (dialog == null) {
                dialog =
                    CommonDialogBuilder(context)
                        .setMessage(message)
                        .setPositiveButton(
                            R.string.permission_dialog_seting, null
                        )
                        .setNegativeButton(
                            R.string.permission_dialog_cancel
                        ) { _, _ -> onNegativeClick(chain) }
                        .setOnDismissListener { onDialogDismiss(context, chain) }
                        .setCancelable(false).create() as? VDialog
            }
            // The listener is registered only when the dialog is not already showing, so repeated
            // calls do not register it twice while it is up.
            if (dialog?.isShowing == false) {
                NetworkStateManager.getInstance().registerListener(netStateListener)
                try {
                    dialog?.show()
                } catch (e: Throwable) {
                    LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", e)
                }
                // The builder got a null listener for the positive button; the handler is attached
                // here, on the shown dialog's button, so a tap opens network settings.
                dialog?.getButton(DialogInterface.BUTTON_POSITIVE)
                    ?.setOnClickListener { onPositiveClick(context) }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Declining to connect interrupts the chain and calls cancel.
     */
    private fun onNegativeClick(chain: Interceptor.Chain) {
        LogUtils.debug(TAG, "OnNegative")
        chain.interrupt("EwNetInterceptor NetWork cancel")
        cancelCallback.cancel()
    }

    private fun onPositiveClick(context: Context) {
        LogUtils.debug(TAG, "OnPositive")
        NetworkUtils.openNetworkSettings(context)
    }

    private fun onDialogDismiss(context: Context, chain: Interceptor.Chain) {
        LogUtils.debug(TAG, "OnDismiss")
        // The listener is unregistered first, so no further network changes reach a dialog that is
        // gone.
        NetworkStateManager.getInstance().unregisterListener(netStateListener)
        // The chain continues only if the host is at least STARTED and connected; otherwise the
        // dismiss neither proceeds nor interrupts the chain.
        val activity = context as BaseActivity?
        if (activity != null && activity.lifecycle.currentState.isAtLeast(
                Lifecycle.State.STARTED
            )
        ) {
            if (NetUtil.isNetConnect(context)) {
                // Registration is rechecked here with the same rule as intercept, before
                // proceeding.
                if (BranotroManager.isFeatureEnabled() && !BranotroManager.isRegistered()) {
                    chain.interrupt("EwNetInterceptor no login")
                    cancelCallback.cancel()
                } else {
                    chain.proceed()
                }
            }
        }
    }

    inner class NetStateListener : NetworkStateManager.NetworkListener {
        override fun onNetworkChanged(netType: Int) { // 0 and 1 are the connected network types
            // Dismissing fires onDialogDismiss, which rechecks connectivity and decides whether
            // the chain goes on.
            if (netType == 0 || netType == 1) {
                try {
                    dialog?.dismiss()
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable(TAG, "  mNetDialog?.dismiss()  error!!!", e)
                }
            }
        }
    }

    companion object {
        private const val TAG = "EwNetInterceptor"
    }
}
