/*
 * Builds and shows a dialog that asks the user to turn on all features, with tappable agreement
 * and privacy links in its text. showDialog inflates the layout, fills in the brand-tiered app
 * name, wires the links, adds close and turn-on buttons and sends an exposure report. The close
 * button reports and forwards to the caller's negative listener. The turn-on button reports,
 * switches UserModelManager to FULL and forwards to the positive listener only from the strategy
 * callback, so the caller runs after preferences and listeners have been updated.
 */
package com.vivo.website.widget

import analytics.ReportFacade
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.helper.BrandViewHelper
import app.userlevel.UserModelManager
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.utils.ClickThrottle
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy
import com.vivo.website.module.main.R
import com.vivo.website.unit.privacy.PrivacyDetailActivity
import dialog.CommonDialogBuilder
import java.util.HashMap

object ModelRecallDialog {
    /**
     * Returns the agreement handler first and the privacy handler second;
     * setTextWithClickListenersDelegate passes the list on in this order.
     */
    fun getLinkListeners(context: Context): List<View.OnClickListener> {
        val agreementListener = View.OnClickListener { view ->
            openAgreement(context, view)
        }
        val privacyListener = View.OnClickListener { view ->
            openPrivacyDetail(context, view)
        }
        val list = ArrayList<View.OnClickListener>()
        list.add(agreementListener)
        list.add(privacyListener)
        return list
    }

    /**
     * Always validates, so a call arriving during the throttle window shows nothing and neither
     * listener ever fires.
     */
    fun show(
        context: Context, positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?
    ) {
        showDialog(context, positiveListener, negativeListener, true)
    }

    fun showDialog(
        context: Context, positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?, needValidate: Boolean
    ) {
        // Ignore repeated taps arriving too quickly
        if (needValidate && ClickThrottle.isFastClick()) {
            return
        }
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.main_model_recall_dialog_layout, null)
        // The !! throws if the inflated layout lacks model_pop_tips.
        val tipsTv = contentView.findViewById<TextView>(R.id.model_pop_tips)!!
        val appName = StringUtils.getTieredString(
            context,
            R.string.website_app_name,
            R.string.website_app_name_iqoo,
            R.string.website_app_name_jovi
        )
        // The pattern carries a %1$s placeholder, which is filled by plain text replacement rather
        // than by resource formatting.
        val pattern = context.resources.getText(
            R.string.main_turn_on_all_features_content
        )
        // Insert the brand-specific app name into the content text
        val content = StringUtils.replaceAllOccurrences(pattern, "%1\$s", appName)
        setTextWithClickListenersDelegate(content, context, tipsTv)
        val icon = BrandViewHelper.getMainActiveIcon()
        val builder = CommonDialogBuilder(context, -2)
            .setIcon(icon)
            .setView(contentView)
            .setNegativeButton(R.string.main_colse_btn) { dialog, which -> onCloseClicked(negativeListener, dialog, which) }
            .setPositiveButton(R.string.main_turn_on) { dialog, which -> onTurnOnClicked( positiveListener, dialog, which) }
            .createDialog()
        val dialog: Dialog = builder
        // Touching outside does not cancel the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        // Sent only after show(), so it counts dialogs actually displayed, not calls rejected by
        // the throttle.
        val params = HashMap<String, String>().apply {
            put("page_type", "4")
        }
        val reportId = "002|009|02|009"
        ReportFacade.reportWithCount(reportId, ReportFacade.sdkVersion, params)
    }

    private fun setTextWithClickListenersDelegate(content: CharSequence, context: Context, tipsTv: TextView) {
        StringUtils.setTextWithClickListeners(
            content,
            context,
            tipsTv,
            getLinkListeners(context),
            R.attr.colorPrimary,
            false
        )
    }

    private fun openAgreement(context: Context, view: View) {
        // The page address is built from the configured host plus this fixed path and opened
        // through a deep link.
        DeeplinkUtils.jumpToDeepLink(
            context,
            HostConfig.buildUrlFromHost("/resources/agreement.html")
        )
    }

    private fun openPrivacyDetail(context: Context, view: View) {
        PrivacyDetailActivity.launcher.start(context, 1)
    }

    private fun onCloseClicked(
        negativeListener: DialogInterface.OnClickListener?, dialog: DialogInterface?,
        which: Int
    ) {
        val params = HashMap<String, String>().apply {
            put("page_type", "4")
        }
        val reportId = "002|007|01|009"
        ReportFacade.reportWithCount(reportId, ReportFacade.sdkBuild, params)
        // Nothing here dismisses the dialog; the listeners passed by UserModelClickListener call
        // dismiss themselves.
        negativeListener?.onClick(dialog, which)
    }

    private fun onTurnOnClicked(
        positiveListener: DialogInterface.OnClickListener?, dialog: DialogInterface?,
        which: Int
    ) {
        val params = HashMap<String, String>().apply {
            put("source", "4")
        }
        ReportFacade.report("00139|009", params)
        // The block is the setStrategy callback, so the second report and the positive listener
        // run only after applyStrategy has written the preferences and notified listeners; with
        // the default isReport of true, the switch to FULL also sends both reportAbe events.
        UserModelManager.setStrategy(ModelStrategy.FULL) {
            val params2 = HashMap<String, String>().apply {
                put("page_type", "4")
            }
            ReportFacade.reportWithCount("002|006|01|009", ReportFacade.sdkBuild, params2)
            positiveListener?.onClick(dialog, which)
        }
    }
}
