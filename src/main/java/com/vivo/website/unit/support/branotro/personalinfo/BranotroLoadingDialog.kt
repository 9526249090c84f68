/*
 * Shows and hides a full-screen loading dialog with a large-style progress bar, which the user
 * cannot cancel. The dialog is built on the first show and kept in loadingDialog. Later show calls
 * reuse it and ignore the context they are given, and dismiss acts only on that stored instance.
 * Errors while building, showing or dismissing are swallowed; only a failure of the show call
 * itself is logged.
 */
package com.vivo.website.unit.support.branotro.personalinfo

import android.app.Dialog
import android.content.Context
import android.view.View
import com.torviria.widget.components.progress.VProgressBar
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.core.widget.ProgressBarStyles
import com.vivo.website.module.main.R

class BranotroLoadingDialog {
    /**
     * Null until the first show; it is never cleared afterwards, so the first context stays tied
     * to it.
     */
    private var loadingDialog: Dialog? = null
    fun dismiss() {
        try {
            // Only a dialog that is currently showing gets dismissed, so calling dismiss before
            // any show or twice in a row does nothing.
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    fun show(context: Context) {
        try {
            if (loadingDialog == null) {
                loadingDialog = Dialog(context, R.style.ew_loading_dialog)
                val view: View =
                    loadingDialog!!.layoutInflater.inflate(R.layout.main_branotro_loading_layout, null)
                val loading: VProgressBar = view.findViewById<VProgressBar>(R.id.main_ew_loading)!!
                ProgressBarStyles.applyLargeStyle(loading)
                loadingDialog!!.setContentView(view)
                // Touches outside the dialog and cancel requests do not close it, so it goes away
                // only through dismiss.
                loadingDialog!!.setCanceledOnTouchOutside(false)
                loadingDialog!!.setCancelable(false)
                // Sizes the window to the full screen width and height when the dialog has a
                // window.
                if (loadingDialog!!.window != null) {
                    loadingDialog!!.window!!.setLayout(
                        ScreenUtil.getScreenWidth(),
                        ScreenUtil.getScreenHeight()
                    )
                }
            }
            // Show failures are logged here; a build failure in the outer block is caught silently
            // and skips show.
            try {
                if (loadingDialog != null) {
                    loadingDialog!!.show()
                }
            } catch (t: Throwable) {
                LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", t)
            }

        } catch (exception: Exception) {
        }
    }
}
