/*
 * Hosts a dialog that asks the user to accept an updated user agreement. When the agreement is
 * unchanged, it hands off to PrivacyPolicyUpdateDialogManager instead. The activity's own window
 * is made invisible so only the dialog is seen, and each dialog's dismiss listener ends in
 * finishWithDelay(). In the agreement dialog, accepting sets the user model strategy to FULL
 * before dismissing. Declining or backing out clears two preference stores and restarts the main
 * page with an "exit" extra. While the agreement dialog is up, the strategy is DISABLED,
 * notifications are cancelled and cookies are cleared on a worker thread.
 */
package com.vivo.website.unit.privacy

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.abe.AppPrefs
import app.abe.CorePrefs
import app.abe.DataPrefs
import app.executor.ThreadPoolUtils
import app.helper.BrandViewHelper
import app.userlevel.UserModelManager
import analytics.ReportFacade
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.CookieUtils
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.getTieredString
import com.vivo.website.core.utils.replaceAllOccurrences
import com.vivo.website.core.utils.setTextWithClickListeners
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus
import com.vivo.website.core.utils.manager.LocalNotificationUtils
import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy
import com.vivo.website.module.main.R
import dialog.CommonDialogBuilder
import router.ComponentRouter
import java.util.HashMap

class PrivacyUpdateActivity : BaseActivity() {

    /**
     * The user agreement dialog, built once in showUserAgreementUpdateDialog(). It stays null when
     * that path is not taken, and is reset to null in onDestroy().
     */
    private var updateDialog: Dialog? = null
    /**
     * Set only on the path where the agreement is unchanged.
     */
    private var policyUpdateDialogManager: PrivacyPolicyUpdateDialogManager? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_privacy_update_activity)

        // Alpha 0 hides the host window, while the dialog keeps its own visible window.
        window.attributes.alpha = 0.0f

        // The user agreement check comes first. The privacy policy dialog is shown only when the
        // agreement has not changed.
        if (AppPrefs.isUserAgreementStatusUpdate()) {
            showUserAgreementUpdateDialog()
        } else {
            policyUpdateDialogManager = PrivacyPolicyUpdateDialogManager()
            policyUpdateDialogManager?.show(this, object : PrivacyPolicyUpdateDialogManager.DismissCallback {
                override fun onDismissed() {
                    // Once the policy dialog closes, the transparent host finishes and broadcasts
                    // the same dismiss event that the agreement path sends on acceptance.
                    finishWithDelay()
                    LocalBroadcastEventBus.getInstance().send("EVENT_PRIVACY_UPDATE_DIALOG_DISMISS")
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        updateDialog?.also {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        updateDialog = null
        // release() dismisses the manager's dialog if it is still showing, so that dialog does not
        // outlive this activity.
        policyUpdateDialogManager?.release()
        policyUpdateDialogManager = null
    }

    private fun exitApp() {
        LogUtils.info("PrivacyUpdateActivity", "exitApp clear sp")
        // Both preference stores are wiped before the main page is started.
        CorePrefs.getInstance().clearAll()
        DataPrefs.getInstance().clearAll()
        val targetClass = ComponentRouter.getComponentClass("/app/mainpage")
        val intent = Intent(this, targetClass)
        // The main page component is found by its router path and receives exit=true.
        intent.putExtra("exit", true)
        startActivity(intent)
    }

    //协议
    private fun createPrivacyTermsClickListeners(): List<View.OnClickListener> {
        // Two links, in order: the agreement page, reported as position 1, and the privacy detail
        // screen, reported as position 2. Used when the privacy status is also updated.
        return listOf(
            View.OnClickListener {
                trackClick("002|012|01|009", 1)
                DeeplinkUtils.jumpToDeepLink(this, HostConfig.buildUrlFromHost("/resources/agreement.html"))
            },
            View.OnClickListener {
                trackClick("002|012|01|009", 2)
                PrivacyDetailActivity.start(this, 1)
            }
        )
    }

    //协议

    private fun createUserAgreementClickListeners(): List<View.OnClickListener> {
        // Only the agreement link, used when the privacy status is not updated. It reports
        // position 1, the same as the first link above.
        return listOf(
            View.OnClickListener {
                trackClick("002|012|01|009", 1)
                DeeplinkUtils.jumpToDeepLink(this, HostConfig.buildUrlFromHost("/resources/agreement.html"))
            },
        )
    }
    /**
     * -1 is the default and means there is no position; the event is sent with empty params under
     * sdkVersion. Any other value is stored in click_Pos as text and sent under sdkBuild; for
     * example, 3 gives {click_Pos=3}.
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

    private fun showUserAgreementUpdateDialog() {
        LogUtils.info("PrivacyUpdateActivity", "showUserAgreementUpdateDialog")
        if (updateDialog == null) {
            val contentView = LayoutInflater.from(this).inflate(R.layout.main_model_recall_dialog_layout, null)
            val messageTextView = contentView.findViewById<TextView>(R.id.model_pop_tips)
            val brandName = getTieredString(this, R.string.website_app_name, R.string.website_app_name_iqoo, R.string.website_app_name_jovi)

            // The privacy flag decides both the template and the links. With the flag set, the
            // text carries two links; without it, only the agreement link.
            if (AppPrefs.isMainPrivacyStatusUpdate()) {
                val template = resources.getText(R.string.main_privacy_terms_user_agreement_update_content)
                val formattedText = template.replaceAllOccurrences("%1\$s", brandName)

                formattedText.setTextWithClickListeners(
                    activity = this,
                    textView = messageTextView,
                    clickListeners = createPrivacyTermsClickListeners(),
                    colorAttr = R.attr.colorPrimary,
                    underline = false
                )

            } else {
                val template = resources.getText(R.string.main_user_agreement_update_content)
                val formattedText = template.replaceAllOccurrences("%1\$s", brandName)

                formattedText.setTextWithClickListeners(
                    activity = this,
                    textView = messageTextView,
                    clickListeners = createUserAgreementClickListeners(),
                    colorAttr = R.attr.colorPrimary,
                    underline = false
                )
            }

            updateDialog = CommonDialogBuilder(this, -2)
                .setIcon(BrandViewHelper.getMainActiveIcon())
                .setView(contentView)
                .setPositiveButton(R.string.main_dialog_positive_btn) { dialog, which ->
                  UserModelManager.setStrategy(ModelStrategy.FULL, AppPrefs.isMainPrivacyStatusUpdate()){
                      trackClick("002|012|01|009", 3)
                      dialog.dismiss()
                      // Accepting is the only agreement path that broadcasts the dismiss event.
                      // The dismiss listener then finishes the activity.
                      LocalBroadcastEventBus.getInstance().send("EVENT_PRIVACY_UPDATE_DIALOG_DISMISS")
                  }
                }
                .setNegativeButton(R.string.main_dialog_negative_btn) { dialog, which ->
                    trackClick("002|012|01|009", 4)
                    dialog.dismiss()
                    // Declining dismisses first, which schedules finishWithDelay() through the
                    // dismiss listener, and then restarts the main page.
                    exitApp()
                }
                .setOnDismissListener { finishWithDelay() }
                .setOnCancelListener { dialog ->
                    dialog.dismiss()
                    exitApp()
                }
                .createDialog()
        }

        updateDialog?.let { dialog ->
            dialog.setCanceledOnTouchOutside(false)
            if (!dialog.isShowing) {
                dialog.show()
                // The model strategy stays DISABLED from the moment the dialog shows until the
                // user accepts.
                UserModelManager.setStrategy(ModelStrategy.DISABLED)
                LocalNotificationUtils.cancelAllNotifications()
                // Cookie clearing runs on the thread pool, off the main thread.
                ThreadPoolUtils.execute { clearAppCache() }
                trackClick("002|012|02|009")
            }
        }
    }
    private fun clearAppCache() {
        CookieUtils.clearCookie(BaseApplication.getInstance())
    }

    fun  finishWithDelay() {
        // Does nothing if the activity is already finishing or destroyed, for example when a
        // dismiss fires during onDestroy().
        if (!isFinishing && !isDestroyed) {
            // finish() is posted to the main looper after 50 ms rather than called inside the
            // dismiss callback.
            Handler(Looper.getMainLooper()).postDelayed({ finishActivity(this) }, 50L)
        }
    }
    private fun finishActivity(activity: Activity) {
        activity.finish()
    }

    companion object PrivacyUpdateCompanion {

        @JvmStatic
        fun start(sourceContext: Context) {
            val intent = Intent(sourceContext, PrivacyUpdateActivity::class.java)
            sourceContext.startActivity(intent)
        }
    }
}
