/*
 * Offers a no-network prompt whose negative button closes it and whose positive button closes it
 * and opens network settings through NetworkUtils. The dialog is created on the first show and
 * kept in noNetDialog. Later shows reuse it, so the settings button keeps using the activity
 * passed on that first call.
 */
package com.vivo.website.unit.support.branotro.personalinfo

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.widget.NetworkUtils
import com.vivo.website.module.main.R
import dialog.CommonDialogBuilder

class BranotroNoNetDialog {

    private var noNetDialog: Dialog? = null
    /**
     * The which argument is ignored; any negative-button click just closes the dialog.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Closes the prompt before opening settings so it is not left on screen behind the settings
     * page.
     */
    private fun openSettings(activity: Activity, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        NetworkUtils.openNetworkSettings(activity)
    }

    fun dismiss() {
        // Does nothing if the dialog was never created or is already hidden.
        if (null != noNetDialog && noNetDialog!!.isShowing) {
            noNetDialog!!.dismiss()
        }
    }

    fun show(context: Activity) {
        // Skips everything for a finishing or destroyed activity, whose window can no longer host
        // a dialog.
        if (!context.isFinishing && !context.isDestroyed) {
            if (noNetDialog == null) {
                noNetDialog = CommonDialogBuilder(context)
                    .setMessageRes(R.string.main_branotro_card_no_net_tips)
                    .setNegativeButton(R.string.permission_dialog_cancel
                    ) { dialog, which -> dismissDialog(dialog, which) }
                    .setPositiveButton(R.string.permission_dialog_seting
                    )
                    { dialog, which -> openSettings(context, dialog, which) }
                    .createDialog()
            }
            // A failure while showing is logged instead of thrown.
            try {
                if (noNetDialog != null) {
                    noNetDialog!!.show()
                }
            } catch (t: Throwable) {
                LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", t)
            }
        }
    }


}
