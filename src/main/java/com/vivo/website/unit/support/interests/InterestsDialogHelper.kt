/*
 * Shows one dialog or toast for each state of the interests claim flow and keeps the last dialog
 * it builds in a single field, so each showDialog call first dismisses whatever that field holds.
 * showDialog also stores the given task as a callback. onResultCode runs that callback later when
 * it receives 1000, and the NotFullUser dialog's positive button runs the task directly.
 * refreshDialogText lets the host re-check the login or activation tip while it is open, and
 * dismissDialog closes the tracked dialog.
 */
package com.vivo.website.unit.support.interests

import android.app.Activity
import android.app.Dialog
import app.branotro.BranotroManager
import com.torviria.widget.components.progress.VProgressBar
import com.torviria.widget.dialog.VDialog
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.core.widget.NetworkUtils
import com.vivo.website.core.widget.ProgressBarStyles
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.module.main.R
import com.vivo.website.widget.ModelRecallDialog
import dialog.CommonDialogBuilder

/**
 * @ClassName InterestsDialogHelper
 * @Description 权益弹框工具类
 **/
class InterestsDialogHelper(private val activity: Activity) {
    /**
     * Most recent dialog built here. The NoNetwork, NotLoggedIn, Requesting and Success states
     * replace it. Idle, NotFullUser and Error leave it as it is, so it can still point at a dialog
     * that was just dismissed.
     */
    private var dialog: Dialog? = null
    /**
     * Every showDialog call sets this, even when the activity is finishing. It stays until the
     * next call replaces it.
     */
    private var callback: (() -> Unit)? = null

    fun dismissDialog() {
        dialog?.run {
            if (isShowing)
                dismiss()
        }
    }

    fun onResultCode(resCode: Int) {
        // Only this exact code runs the stored task. Any other value, or a call before any
        // showDialog, does nothing.
        if (resCode == 1000) {
            callback?.invoke()
        }
    }

    fun refreshDialogText() {
        dialog?.let {
            // Only the NotLoggedIn tip dialog passes the text check below. It is recognised by
            // comparing its current message against both possible tip strings.
            if (it.isShowing && it is VDialog) {
                val msg = it.getMessageView()
                val msgText = msg.text.toString()
                val loginTipStr = activity.getString(R.string.main_benefits_get_log_activate_dialog_msg)
                val actTipStr = activity.getString(R.string.main_benefits_get_activate_dialog_msg)
                if (msgText == loginTipStr || msgText == actTipStr) {
                    // Once registered, the tip is closed. Otherwise the text is chosen again in
                    // case the feature flag changed while the dialog was open.
                    if (BranotroManager.isRegistered()) {
                        it.dismiss()
                    } else {
                        msg.text = if (BranotroManager.isFeatureEnabled()) {
                            loginTipStr
                        } else {
                            actTipStr
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示权益tips弹框
     */
    fun showDialog(
        uiState: InterestsGetViewModel.GetState,
        task: () -> Unit,
    ) {
        // Stored before the finishing check, so onResultCode can still run the task even when no
        // dialog is shown.
        this.callback = task
        if (activity.isFinishing) {
            return
        }
        // Dismissing first keeps at most one tracked dialog on screen. For Idle this is the whole
        // effect of the call.
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        if (uiState is InterestsGetViewModel.GetState.Idle) {
            return
        }

        if (uiState is InterestsGetViewModel.GetState.NoNetwork) {
            dialog = CommonDialogBuilder(activity)
                .setTitle(R.string.main_activate_no_net_dialog_title)
                .setMessage(R.string.main_activate_no_net_dialog_msg)
                .setPositiveButton(R.string.main_activate_no_net_dialog_set) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    NetworkUtils.openNetworkSettings(activity)
                }
                .setNegativeButton(R.string.main_activate_no_net_dialog_cancel) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .setCancelable(false)
                .createDialog()
            // show() can throw. The error is only logged, and the field still holds the dialog
            // that did not show.
            dialog?.let {
                try {
                    it.show()
                } catch (e: Throwable) {
                    LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", e)
                }
            }
        } else if (uiState is InterestsGetViewModel.GetState.NotFullUser) {
            // This dialog is not stored in the field, so dismissDialog and the next showDialog
            // cannot close it. Its positive button dismisses it and then runs the task right away.
            ModelRecallDialog.show(activity, { dialog, _ ->
                dialog.dismiss()
                task()
            }, { dialog, _ ->
                dialog.dismiss()
            })
        } else if (uiState is InterestsGetViewModel.GetState.NotLoggedIn) {
            // The message uses the same flag rule as refreshDialogText, which later relies on
            // matching exactly one of these two strings.
            dialog = CommonDialogBuilder(activity)
                .setMessage(if (BranotroManager.isFeatureEnabled()) R.string.main_benefits_get_log_activate_dialog_msg else R.string.main_benefits_get_activate_dialog_msg)
                .setPositiveButton(R.string.main_benefits_get_success_tips_btn) { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(false)
                .createDialog()
            dialog?.let {
                try {
                    it.show()
                } catch (e: Throwable) {
                    LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", e)
                }
            }
        } else if (uiState is InterestsGetViewModel.GetState.Requesting) {  //加载框
            // Full-screen loading dialog that cannot be cancelled. It stays up until the next
            // showDialog call or dismissDialog closes it.
            dialog = Dialog(activity, R.style.ew_loading_dialog)
            val view = dialog?.layoutInflater?.inflate(R.layout.main_branotro_loading_layout, null)
            ProgressBarStyles.applyLargeStyle(view?.findViewById<VProgressBar>(R.id.main_ew_loading))
            dialog?.apply {
                setContentView(view!!)
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                // The window is sized to the full screen width and height, so the loading layout
                // covers the whole display.
                window?.setLayout(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight())
            }
            try {
                dialog?.show()
            } catch (e: Throwable) {
                LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", e)
            }
        } else if (uiState is InterestsGetViewModel.GetState.Success) {
            dialog = CommonDialogBuilder(activity)
                .setTitle(R.string.main_benefits_get_success_tips_title)
                .setMessage(R.string.main_benefits_get_success_tips_msg)
                .setPositiveButton(R.string.main_benefits_get_success_tips_btn)
                { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(false)
                .createDialog()
            dialog?.let {
                try {
                    it.show()
                } catch (e: Throwable) {
                    LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", e)
                }
            }
        } else if (uiState is InterestsGetViewModel.GetState.Error) {
            // Shows a toast instead of a dialog. For example, code 12001 selects the timeout text,
            // while 500 or any other code keeps the generic failure text.
            var stringId: Int = R.string.main_benefit_get_fail_system_exception_tips
            var code = uiState.code
            if (code == 12001) {
                stringId = R.string.main_benefits_get_fail_time_out_tips
            }
            ToastHelper.showResToast(activity, stringId) //异常toast
        }
    }
}
