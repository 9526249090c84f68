/*
 * Builds a dialog announcing an updated privacy policy, shows at most one copy at a time, and
 * reports exposure and click events. show() inflates the content, puts the brand name into the
 * message, attaches a link to the privacy detail screen, and caches the built dialog. The dismiss
 * listener calls DismissCallback and then clears that cache. Showing the dialog also stores the
 * new policy version as the current one. release() dismisses any visible dialog and drops the
 * cache, so the owner calls it during teardown.
 */
package com.vivo.website.unit.privacy

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import analytics.ReportFacade
import app.abe.AppPrefs
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.getTieredString
import com.vivo.website.core.utils.replaceAllOccurrences
import com.vivo.website.core.utils.setTextWithClickListeners
import com.vivo.website.module.main.R
import dialog.CommonDialogBuilder
import java.util.HashMap

class PrivacyPolicyUpdateDialogManager {
    private val tag = "PrivacyPolicyUpdateDialogManager"
    /**
     * Cached between show() calls. Null means the next show() builds a fresh dialog.
     */
    private var updateDialog: Dialog? = null

    interface DismissCallback {
        fun onDismissed()
    }

    fun show(context: Context, privacyPolicyUpdateDialogDismiss: DismissCallback) {
        LogUtils.debug(tag, "showPrivacyPolicyUpdateDialog")
        LogUtils.debug(tag, "mPrivacyPolicyUpdateDialog == null")
        if (updateDialog == null) {
            val contentView = LayoutInflater.from(context)
                .inflate(R.layout.main_privacy_policy_update_dialog_content, null)
            val messageTextView = contentView.findViewById<TextView>(R.id.privacy_policy_update_dialog_message)

            val brandName = getTieredString(context, R.string.website_app_name, R.string.website_app_name_iqoo, R.string.website_app_name_jovi)
            val message = context.resources.getText(R.string.main_privacy_terms_update_content)
                .replaceAllOccurrences("%1\$s", brandName)
            message.setTextWithClickListeners(
                context,
                messageTextView,
                createClickListeners(context),
                R.attr.colorPrimary,
                underline = false
            )

            updateDialog = CommonDialogBuilder(context)
                .setTitle(R.string.main_privacy_terms_update_title)
                .setPositiveButton(R.string.main_got_it) { dialog, which ->
                    dialog.dismiss()
                    trackClick("005|030|01|009", 1)
                }
                .setView(contentView)
                .setOnDismissListener { dialog ->
                    privacyPolicyUpdateDialogDismiss.onDismissed()
                    // Because the cache is cleared here, a dismissed dialog is never shown again;
                    // the next show() rebuilds it.
                    updateDialog = null
                }
                .createDialog()
        }

        updateDialog?.let { dialog ->
            if (!dialog.isShowing) {
                LogUtils.debug(tag, "mPrivacyPolicyUpdateDialog show")
                dialog.show()
                // The version counts as current as soon as the dialog appears, not when the button
                // is tapped.
                AppPrefs.setStatementMainPrivacyVer(AppPrefs.getStatementMainPrivacyNewVer())
                trackClick("005|030|02|009")
            }
        }
    }

    fun release() {
        updateDialog?.also {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        updateDialog = null
    }

    private fun createClickListeners(context: Context): List<View.OnClickListener> {
        return listOf(
            View.OnClickListener {
                LogUtils.debug(tag, "jump MAIN_PRIVACY")
                trackClick("005|030|01|009", 2)
                PrivacyDetailActivity.start(context, 1)
            }
        )
    }

    /**
     * A position of -1 means there is no click position, and the event goes out with empty params
     * under sdkVersion. Any other value is stored in click_Pos as text and sent under sdkBuild;
     * for example, 2 gives {click_Pos=2}.
     */
    private fun trackClick(eventId: String, position: Int = -1) {
        if (position != -1) {
            val params = HashMap<String, String>()
            params["click_Pos"] = position.toString()
            ReportFacade.reportWithCount(eventId, ReportFacade.sdkBuild, params)
        } else {
            val params = HashMap<String, String>()
            ReportFacade.reportWithCount(eventId, ReportFacade.sdkVersion, params)
        }
    }


}
