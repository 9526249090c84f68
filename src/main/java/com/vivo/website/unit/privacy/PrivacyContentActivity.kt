/*
 * Shows the about/privacy hub, where each row opens a screen, a link or a dialog: privacy terms
 * and the cookie statement open PrivacyDetailActivity with type 1 or 4, user terms and privacy
 * support go through DeeplinkUtils, the open-source row opens WebActivity, and deregister asks for
 * confirmation first. Whether the deregister row is shown is recomputed by
 * updateUserTermsVisibility at init, whenever UserModelManager reports a strategy change, and
 * whenever the cookie-status local broadcast arrives. Both listeners are registered in init and
 * removed in onDestroy. The deregister dialog is built once, cached in deregisterDialog and
 * released in onDestroy.
 */
package com.vivo.website.unit.privacy

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.torviria.core.utils.DeviceUtils
import com.torviria.widget.dialog.VDialog
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.HostRegistry
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.AppVariant
import com.vivo.website.core.utils.CookieUtils
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.DeviceTypeChecker
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus
import com.vivo.website.core.utils.manager.LocalNotificationUtils
import com.vivo.website.core.utils.manager.LocaleManager
import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainActivityPrivacyContentBinding
import com.vivo.website.unit.web.WebActivity
import dialog.CommonDialogBuilder
import app.executor.ThreadPoolUtils
import app.features.AppSettings
import app.helper.DeleteVoiceMgr
import app.abe.CorePrefs
import app.abe.DataPrefs
import router.ComponentRouter
import scroll.ScrollDividerHelper
import scroll.ScrollListener
import app.userlevel.ModelStrategyCallback
import app.userlevel.UserModelManager

/**
 * 隐私内容页
 * 包含了用户协议, 隐私政策, 注销服务, Cookie使用声明, 隐私支持和开源许可
 */
class PrivacyContentActivity : BaseActivity(), View.OnClickListener {
    companion object launcher {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets sourceContext be a non-Activity context, such as the
         * application.
         */
        fun start(sourceContext: Context) {
            val intent = Intent(sourceContext, PrivacyContentActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            sourceContext.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before init runs, so the listeners below, which are only registered in
     * init, can read it.
     */
    private lateinit var mBinding: MainActivityPrivacyContentBinding
    /**
     * Stays null until the first showDeregisterDialog call, is reused on later taps, and is set
     * back to null in onDestroy.
     */
    private var deregisterDialog: VDialog? = null
    private val scrollHelper = ScrollDividerHelper()
    /**
     * Only attached in the OS6 branch of init. The divider is hidden only at exactly 0f, so a
     * scrollY of 0.5f already shows it.
     */
    private val titleDividerListener = object : ScrollListener {
        override fun onDividerProgress(scrollY: Float) {
            mBinding.titleView.setTitleDividerVisibility(scrollY != 0f)
        }
        override fun onScrollProgress(scrollY: Float) {}
    }

    /**
     * Plays its ringtone after a confirmed deregistration, and onDestroy stops it.
     */
    private val deleteVoiceMgr = DeleteVoiceMgr()
    private val strategyListener = object : ModelStrategyCallback {
        // The reported model is ignored, and visibility is recomputed from the current state.
        override fun onModelStrategy(model: ModelStrategy) {
            updateUserTermsVisibility()
        }
    }

    private val cookieStatusListener = object : LocalBroadcastEventBus.EventListener {
        override fun onEvent(action: String?, event: LocalBroadcastEventBus.Event) {
            // The action is compared because the bus passes it with each event, and only this
            // action leads to a recompute.
            if ("com.vivo.website.STATEMENT_COOKIE_PRIVACY_STATUS" == action) {
                updateUserTermsVisibility()
            }
        }
    }

    /**
     * API 23 is required because init uses View.setOnScrollChangeListener, which was added in that
     * level.
     */
    @RequiresApi(23)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView and init, because both use it.
        mBinding = MainActivityPrivacyContentBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        StatusBarUtils.setDefaultStatusBar(this)
        init()
    }

    @RequiresApi(23)
    fun init() {
        WindowInsetsUtils.applyStatusBarPaddingTop(mBinding.rootLayout)

        mBinding.titleView.apply {
            setTitleText(R.string.main_activity_setting_about)
            setBackButtonOnClickListener {
                onBackPressed()
            }
            refreshDividerVisibility()
        }

        // On OS6 style, the navigation bar and the page share one background colour, the scroll
        // view gets side and bottom padding, and scrolling drives the title divider.
        if (DeviceUtils.isOs6Style(this)) {
            val window = window
            val os6BgColor = ContextCompat.getColor(this, R.color.common_os6_page_bg_color)
            window.setNavigationBarColor(os6BgColor)
            mBinding.rootLayout.setBackgroundColor(os6BgColor)

            val listPadding = resources.getDimensionPixelSize(R.dimen.qb_px_20)
            mBinding.scrollView.apply {
                setPadding(listPadding, 0, listPadding, listPadding)
                // The same offset is passed as both inset arguments of onScrolled.
                val scrollInset = this@PrivacyContentActivity.resources.getDimensionPixelOffset(R.dimen.qb_px_10)
                // The scroll coordinates are ignored, and scrollHelper works from
                // mBinding.scrollView itself on every change.
                val onScrollChangeListener = View.OnScrollChangeListener {
                        _, _, _, _, _ ->
                    scrollHelper.onScrolled(mBinding.scrollView, scrollInset, scrollInset, mBinding.titleView, null, titleDividerListener)
                }
                setOnScrollChangeListener(onScrollChangeListener)
            }
        } else {
            mBinding.userTermsLayout.d()
            mBinding.privacyTermsLayout.d()
            mBinding.deregisterServiceLayout.d()
            mBinding.cookieLayout.d()
            mBinding.privacySupportLayout.d()
            mBinding.openResourceLayout.d()
        }

        // All row clicks go to onClick, which tells the rows apart by view id.
        mBinding.userTermsLayout.setOnClickListener(this)
        mBinding.privacyTermsLayout.setOnClickListener(this)
        mBinding.deregisterServiceLayout.setOnClickListener(this)

        // Called once before listening, so the row starts in the right state without waiting for a
        // callback.
        updateUserTermsVisibility()
        UserModelManager.addListener(strategyListener)

        LocalBroadcastEventBus.getInstance().register("com.vivo.website.STATEMENT_COOKIE_PRIVACY_STATUS", cookieStatusListener)

        mBinding.cookieLayout.setOnClickListener(this)
        mBinding.privacySupportLayout.setOnClickListener(this)
        mBinding.openResourceLayout.setOnClickListener(this)

        // When isVivoBrand() is false, the cookie and privacy-support rows are hidden after their
        // click listeners are already set.
        if (!AppVariant.isVivoBrand()) {
            mBinding.cookieLayout.setVisibility(View.GONE)
            mBinding.privacySupportLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Toggles the deregister row, not the user-terms row. The row is hidden only when the strategy
     * is not FULL and the cookie status is false. For example, DISABLED with status true stays
     * visible, and FULL is always visible.
     */
    private fun updateUserTermsVisibility() {
        val layout = mBinding.deregisterServiceLayout
        if (((UserModelManager.strategy) != ModelStrategy.FULL)
                && !AppSettings.isStatementCookiePrivacyStatus()) {
            layout.setVisibility(View.GONE)
        } else {
            layout.setVisibility(View.VISIBLE)
        }
    }

    override fun onClick(v: View) {
        val id = (v.getId())
        // Ids with no branch here do nothing.
        when (id) {
            R.id.privacy_activity_privacy_terms_layout -> {
                // Type 1 makes PrivacyDetailActivity load the privacy terms. Type 4 on the cookie
                // row shows its cookie statement.
                PrivacyDetailActivity.start(this, 1)
            }
            R.id.privacy_activity_user_terms_layout -> {
                // The agreement page path is resolved against the host from HostConfig and then
                // opened through DeeplinkUtils.
                val url = HostConfig.buildUrlFromHost("/resources/agreement.html")
                if (url == null || url.length == 0){
                    LogUtils.debug("PrivacyContentActivity", "agreement url is empty")
                }
                val deeplinkUrl = HostConfig.buildUrlFromHost("/resources/agreement.html")
                DeeplinkUtils.jumpToDeepLink(this, deeplinkUrl)
            }
            R.id.privacy_activity_deregister_service_layout -> {
                showDeregisterDialog()
            }
            R.id.privacy_activity_cookie_layout -> {
                PrivacyDetailActivity.start(this, 4)
            }
            R.id.privacy_activity_privacy_support_layout -> {
                // The Jovi app variant uses the partner privacy-support URL, and every other
                // variant uses the EU main one.
                val supportUrl = if (AppVariant.isJoviApp()) {
                    HostRegistry.PartnerPrivacySupportUrl().getUrl()
                } else {
                    HostRegistry.EuMainPrivacySupportUrl().getUrl()
                }
                DeeplinkUtils.jumpToDeepLink(this, supportUrl)
            }
            R.id.privacy_activity_open_resource_layout -> {
                // WebActivity reads the page title and address from the "title" and "url" extras.
                val licenseUrlBuilder = LicenseUrlBuilder()
                val intent = Intent(this, WebActivity::class.java).apply {
                    putExtra("title", getResources().getString(R.string.main_open_source_license))
                    putExtra("url", licenseUrlBuilder.buildLicenseUrl())
                }
                startActivity(intent)
            }
        }
    }

    private fun showDeregisterDialog() {
        // The dialog is built lazily, and show() is skipped while it is already showing, so
        // repeated taps do not stack dialogs.
        if (deregisterDialog == null) {
            // If create() returns something other than a VDialog, the field stays null and nothing
            // is shown.
            deregisterDialog = CommonDialogBuilder(this, DeviceTypeChecker.getDeviceType(this))
                    .setTitle(R.string.main_privacy_deregister_service)
                    .setNegativeButton(R.string.permission_dialog_cancel, null)
                    .setPositiveButton(R.string.main_privacy_deregister_button) { dialog, _ ->
                        dialog.dismiss()
                        // Saving the status as false before setStrategy(DISABLED) means any
                        // recompute triggered by the strategy change already reads false and hides
                        // the row. Cookies are then cleared on a ThreadPoolUtils thread, while
                        // both preference stores are cleared on the calling thread.
                        AppSettings.saveStatementCookiePrivacyStatus(false,
                                AppSettings.getStatementCookiePrivacyStatusVer(),
                                "fromDetail")
                        LocalNotificationUtils.cancelAllNotifications()
                        UserModelManager.setStrategy(ModelStrategy.DISABLED)
                        ThreadPoolUtils.execute {
                            CookieUtils.clearCookie(this@PrivacyContentActivity)
                        }
                        CorePrefs.getInstance().clearAll()
                        DataPrefs.getInstance().clearAll()
                        deleteVoiceMgr.playDeleteRingtone()
                        // Returns to the main page on tab 2 with exit=true, then finishes this
                        // screen.
                        val componentClass = ComponentRouter.getComponentClass("/app/mainpage")
                        val intent = Intent(this, componentClass).apply {
                            putExtra("target_tab", 2)
                            putExtra("exit", true)
                        }
                        startActivity(intent)
                        finish()
                    }
                    .setMessage(StringUtils.getFormattedString(getResources(), R.string.main_privacy_deregister_service_dialog_description, StringUtils.getTieredString(this, R.string.website_app_name, R.string.website_app_name_iqoo, R.string.website_app_name_jovi)))
                    .create() as? VDialog
        }
        val dialog = deregisterDialog
        if (dialog != null && !dialog.isShowing()) {
            dialog.show()
            // Only device type -1 gets the red positive button. Because the dialog is cached, the
            // styling is applied again after each show().
            if (DeviceTypeChecker.getDeviceType(this) == -1) {
                val generalButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                if (generalButton != null) {
                    generalButton.setFollowColor(false)
                    generalButton.setTextColor(ContextCompat.getColor(this, R.color.common_color_f55353))
                    generalButton.setStrokeColor(R.color.main_color_D74C49_10)
                }
            }
        }
    }

    /**
     * Dismissing the dialog avoids a leaked window. Then the two listeners registered in init are
     * removed, and any playing ringtone is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        val dialog = deregisterDialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss()
        }
        deregisterDialog = null
        UserModelManager.removeListener(strategyListener)
        LocalBroadcastEventBus.getInstance().unregister("com.vivo.website.STATEMENT_COOKIE_PRIVACY_STATUS", cookieStatusListener)
        deleteVoiceMgr.stopDeleteRingtone()
    }

    /**
     * Each query fragment is built by replacing %s in its template, so "platform=%s&" becomes
     * "platform=phone&". The last fragment has no trailing '&', so the URL ends with the language
     * value.
     */
    class LicenseUrlBuilder {
        private val pattern = Regex("%s")

        fun buildLicenseUrl(): String {
            return StringBuilder(buildBaseUrl())
                .append("/outer/license/v2/detail?")
                .append(pattern.replace("name=%s&", BaseApplication.getInstance().packageName))
                .append(pattern.replace("version=%s&", BaseApplication.getInstance().getCurrentAppVerName()))
                .append(pattern.replace("platform=%s&", "phone"))
                .append(pattern.replace("type=%s&", "export"))
                .append(pattern.replace("language=%s", LocaleManager.getInstance().getLanguage()))
                .toString()
        }

        private fun buildBaseUrl(): String {
            // The host part switches on AppVariant.isJoviApp(), the same check used for the
            // support URL.
            return "https://ospo." + (if (AppVariant.isJoviApp()) "jovimobile" else "vivo") + ".com"
        }

        companion object
    }
}
