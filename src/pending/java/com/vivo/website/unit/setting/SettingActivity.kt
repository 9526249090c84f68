package com.vivo.website.unit.setting

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.torviria.core.utils.w_2
import com.torviria.widget.components.switches.VLoadingMoveBoolButton
import com.torviria.widget.dialog.VDialog
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.DeviceTypeChecker
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.PackageUtils
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus
import com.vivo.website.core.widget.AccessAbilityUtils
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainActivitySettingMainContentBinding
import com.vivo.website.unit.privacy.PrivacyContentActivity
import com.vivo.website.update.FlexibleUpdateManager
import com.vivo.website.update.IndependentUpgradeManager
import com.vivo.website.update.VersionUpgradeManager
import app.executor.ThreadPoolUtils
import app.helper.DeleteVoiceMgr
import app.helper.FileSizeUtils
import app.helper.gone
import app.helper.isAndroid13OrAbove
import app.helper.isSystemNotifyEnabled
import app.helper.openNotificationSettings
import app.helper.reportDialogButtonClick
import app.helper.reportDialogShow
import app.helper.visible
import app.home.MessageCenterManager
import app.home.RedCountManager
import app.abe.AppPrefs
import app.features.AppSettings
import account.AccountManager
import analytics.ReportFacade
import dialog.CommonDialogBuilder
import scroll.ScrollListener
import scroll.ScrollDividerHelper
import permission.PermissionChecker
import materialdialog.DialogBuilder
import vivo.util.VLog
import kotlinx.coroutines.flow.FlowCollector
import java.util.HashMap

/**
 * 设置页面
 */
class SettingActivity : BaseActivity(),
    FlexibleUpdateManager.FlexibleUpdateListener {

    companion object {
        private const val TAG = "SettingActivity"
    }

    private val viewModel: SettingViewModel by viewModels()

    private lateinit var binding: MainActivitySettingMainContentBinding
    private lateinit var pushLoadingMoveBoolButton: VLoadingMoveBoolButton
    private var notifyRetainDialog: Dialog? = null
    private var signOutDialog: Dialog? = null
    private var clearCacheDialog: VDialog? = null
    private var upgradePresenter: FlexibleUpdateManager? = null
    private var resumed = false
    private var updatePending = false
    /**
     * The array length sets how many clicks are needed. Its size is used throughout, so changing 6
     * here and in the reset keeps the two in step.
     */
    private var clickTimestamps = LongArray(6)
    private val mDeleteVoiceMgr = DeleteVoiceMgr()
    private val titleScroller = ScrollDividerHelper()
    private val titleScrollListener = object : ScrollListener {
        override fun onDividerProgress(deltaY: Float) {
            // The title divider shows whenever the scroll delta is non-zero and hides at zero.
            binding.activityMainTitleView.setTitleDividerVisibility(deltaY != 0f)
        }

        override fun onScrollProgress(scrollY: Float) {}
    }
    private val redCountListener = LocalBroadcastEventBus.EventListener { _, _ ->
        viewModel.refreshState()
    }
    /**
     * The launcher is registered as a field initializer, which satisfies the rule that
     * registerForActivityResult runs before the activity is started. Results go to the presenter,
     * if it is attached.
     */
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            upgradePresenter?.onActivityResult(result.resultCode)
        }

    /**
     * 是否展示账号信息
     */
    private fun initAccountSecurity() {
        // This condition must stay identical to the one that ends initView early. Otherwise the
        // account row and the sign-out button could disagree.
        if (DeviceTypeInfoManager.getInstance().isOverseas() || !AccountManager.getInstance().isSupportAccount() || !AccountManager.getInstance().isLoggedIn()) {
            return
        }
        binding.accountSecurity.visible()
        binding.accountSecurity.setCardStyle(2)
        binding.clearCacheLayout.setCardStyle(4)

        binding.accountSecurity.setOnClickListener {
            AccountManager.getInstance().openAccountSecurityCenter(this)
        }
    }

    private fun initPushLayout() {
        LogUtils.info(TAG, "initPushLayout")
        // From Android 13 only the system-notification row can appear, and only while the message
        // center is open. Below 13 only the in-app push switch row can appear.
        if (isAndroid13OrAbove()) {
            LogUtils.info(TAG, "initPushLayout above 13")
            binding.systemNotifyLayout.visibility =
                if (MessageCenterManager.getInstance().isMessageCenterOpen()) View.VISIBLE else View.GONE
            binding.systemNotifyLayout.setOnClickListener {
                reportPushLayoutClick(1)
                openNotificationSettings(this)
            }
            binding.pushNotifyLayout.gone()
        } else {
            LogUtils.info(TAG, "initPushLayout below 13")
            binding.systemNotifyLayout.gone()
            val pushSwitchView = binding.pushNotifyLayout.switchView
            // pushLoadingMoveBoolButton is lateinit and is set only here. reportPushLayoutClick(2)
            // and showNotifyRetainDialog read it, so they must only be reached from listeners set
            // up inside this branch.
            if (pushSwitchView is VLoadingMoveBoolButton) {
                LogUtils.info(TAG, "initPushLayout init mPushLoadingMoveBoolButton")
                binding.pushNotifyLayout.visibility =
                    if (MessageCenterManager.getInstance().isMessageCenterOpen()) View.VISIBLE else View.GONE
                pushLoadingMoveBoolButton = pushSwitchView
                pushLoadingMoveBoolButton.setChecked(AppSettings.isMessageCenterNotifyOn())
                // After every change, setNotWait is kept equal to the inverse of d(). The wait
                // listener leads to the retain dialog.
                pushLoadingMoveBoolButton.setNotWait(!pushLoadingMoveBoolButton.d())
                pushLoadingMoveBoolButton.setOnWaitListener {
                    LogUtils.info(TAG, "initPushLayout setOnWaitListener")
                    reportPushLayoutClick(2)
                    showNotifyRetainDialog()
                }
                pushLoadingMoveBoolButton.setOnBBKCheckedChangeListener { _, isChecked ->
                    LogUtils.info(
                        TAG,
                        "initPushLayout setOnBBKCheckedChangeListener, " + pushLoadingMoveBoolButton.d()
                    )
                    pushLoadingMoveBoolButton.setNotWait(!pushLoadingMoveBoolButton.d())
                    AppSettings.setMessageCenterNotifyOn(pushLoadingMoveBoolButton.d())
                    reportPushLayoutClick(2)
                }
                binding.pushNotifyLayout.setOnClickListener {
                    LogUtils.info(
                        TAG,
                        "initPushLayout setOnClickListener, " + pushLoadingMoveBoolButton.d()
                    )
                    // When d() is true, a row click asks for confirmation through the retain
                    // dialog instead of switching off. Otherwise it switches on, stores the
                    // setting and updates setNotWait in one step.
                    if (pushLoadingMoveBoolButton.d()) {
                        reportPushLayoutClick(2)
                        showNotifyRetainDialog()
                    } else {
                        pushLoadingMoveBoolButton.setChecked(true)
                        AppSettings.setMessageCenterNotifyOn(pushLoadingMoveBoolButton.d())
                        pushLoadingMoveBoolButton.setNotWait(!pushLoadingMoveBoolButton.d())
                        reportPushLayoutClick(2)
                    }
                    // The row announces the stored setting rather than the switch, so the setting
                    // must already be written before this call.
                    AccessAbilityUtils.initAccessibilityForSwitch(
                        binding.pushNotifyLayout,
                        AppSettings.isMessageCenterNotifyOn()
                    )
                }
                // 开关和标题不单独参与无障碍，由条目整体播报
                pushLoadingMoveBoolButton.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                binding.pushNotifyLayout.titleView.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                AccessAbilityUtils.initAccessibilityForSwitch(
                    binding.pushNotifyLayout,
                    AppSettings.isMessageCenterNotifyOn()
                )
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun initView() {
        WindowInsetsUtils.applyStatusBarPaddingTop(binding.activitySettingContentLayout)
        binding.activityMainTitleView.setTitleText(R.string.setting_activity_title)
        binding.activityMainTitleView.setBackButtonOnClickListener { onBackPressed() }
        binding.activityMainTitleView.refreshDividerVisibility()
        if (w_2.i(this)) {
            val window = window
            val pageBgColor = ContextCompat.getColor(this, R.color.common_os6_page_bg_color)
            window.navigationBarColor = pageBgColor
            binding.activitySettingContentLayout.setBackgroundColor(pageBgColor)
            val scrollViewPadding = resources.getDimensionPixelSize(R.dimen.qb_px_20)
            // The padding is applied to the sides and bottom only. The top stays 0 because the
            // content layout already carries the status-bar padding.
            binding.scrollView.setPadding(
                scrollViewPadding,
                0,
                scrollViewPadding,
                scrollViewPadding
            )
            val scrollViewPaddingBottom = resources.getDimensionPixelOffset(R.dimen.qb_px_10)
            // onScrolled is rerun on every scroll change, with the same offset passed as both of
            // its offset arguments.
            binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
                titleScroller.onScrolled(
                    binding.scrollView,
                    scrollViewPaddingBottom,
                    scrollViewPaddingBottom,
                    binding.activityMainTitleView,
                    null,
                    titleScrollListener
                )
            }
        } else {
            binding.accountSecurity.d()
            binding.clearCacheLayout.d()
            binding.versionUpgradeLayout.d()
            binding.upgradeAutoLayout.d()
            binding.pushNotifyLayout.d()
            binding.systemNotifyLayout.d()
            binding.trafficUpgradeLayout.d()
            binding.selectRegionLayout.d()
            binding.privacyLayout.d()
        }
        initAccountSecurity()

        binding.clearCacheLayout.setOnClickListener { handleCacheClick() }

        initPushLayout()

        binding.versionUpgradeLayout.setSubtitle(
            StringUtils.getFormattedString(
                resources,
                R.string.setting_activity_curent_version, BaseApplication.getInstance().getAppName()
            )
        )

        // 点击版本升级按钮
        binding.versionUpgradeLayout.setOnClickListener { handleUpgradeClick() }

        val upgradeAutoSwitchView = binding.upgradeAutoLayout.switchView
        if (upgradeAutoSwitchView is VLoadingMoveBoolButton) {
            upgradeAutoSwitchView.setChecked(AppPrefs.isAutoUpgradeSwitch())
            upgradeAutoSwitchView.setOnBBKCheckedChangeListener { _, isChecked: Boolean ->
                AppPrefs.setAutoUpgradeSwitch(
                    isChecked
                )
            }

            binding.upgradeAutoLayout.setOnClickListener {
                upgradeAutoSwitchView.toggle()
                AppPrefs.setAutoUpgradeSwitch(upgradeAutoSwitchView.d())
            }
        }
        refreshUpgradeRedPointVisibility()

        // The auto-upgrade row uses the same isSupportUpgrade check that picks the first upgrade
        // path in handleUpgradeClick.
        if (VersionUpgradeManager.isSupportUpgrade()) {
            binding.upgradeAutoLayout.visibility = View.VISIBLE
        } else {
            binding.upgradeAutoLayout.visibility = View.GONE
        }

        val trafficUpgradeSwitchView = binding.trafficUpgradeLayout.switchView
        if (trafficUpgradeSwitchView is VLoadingMoveBoolButton) {
            if (PackageUtils.getInstance().isSystemApp("com.iqoo.trafficupgrade")) {
                // Settings.Global is read off the main thread, and the result is posted back to
                // the view's thread. A missing key reads as 0, which leaves the switch unchecked.
                ThreadPoolUtils.execute {
                    val status = Settings.Global.getInt(
                        BaseApplication.getInstance().getContentResolver(),
                        "setting.status.trafficupgrade.io",
                        0
                    )
                    trafficUpgradeSwitchView.post { trafficUpgradeSwitchView.setChecked(status == 1) }
                }
            }
            trafficUpgradeSwitchView.setOnBBKCheckedChangeListener { _, isChecked: Boolean ->
                this@SettingActivity.setTrafficUpgradeEnabled(
                    isChecked
                )
            }
            binding.trafficUpgradeLayout.setOnClickListener {
                trafficUpgradeSwitchView.toggle()
                setTrafficUpgradeEnabled(trafficUpgradeSwitchView.d())
            }
        }

        if (PackageUtils.getInstance().isSystemApp("com.iqoo.trafficupgrade")) {
            binding.trafficUpgradeLayout.visibility = View.VISIBLE
        } else {
            binding.trafficUpgradeLayout.visibility = View.GONE
        }

        // 点击跳转隐私政策
        binding.privacyLayout.setOnClickListener {
            PrivacyContentActivity.launcher.start(
                baseContext
            )
        }

        binding.infoLayout.visibility = View.VISIBLE
        binding.infoLayout.setShowDivider(false,false)
        // 1.5 秒内连续点击 6 次进入调试网页
        binding.infoLayout.setOnClickListener {
            // Six-click detector. Each click shifts the six stored times left and puts the newest
            // at the end, so index 0 holds the time of the click five clicks back. For clicks at
            // 0, 250, 500, 750, 1000 and 1250 ms, index 0 is 0 and the check at 1250 passes
            // because 0 >= 1250 - 1500.
            System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.size - 1)
            clickTimestamps[clickTimestamps.size - 1] = SystemClock.uptimeMillis()
            if (clickTimestamps[0] >= (SystemClock.uptimeMillis() - 1500)) {
                // Clearing to zeros makes all old entries count as long past, so the page opens
                // again only after six new clicks inside the window.
                clickTimestamps = LongArray(6) // re-initializes to 0
                DeeplinkUtils.jumpToDeepLink(
                    this@SettingActivity,
                    "website://com.vivo.website/god/webpage"
                )
            }
        }
        if (!DeviceTypeInfoManager.getInstance().isOverseas()) {
            binding.selectRegionLayout.visible()
            binding.selectRegionLayout.setOnClickListener(View.OnClickListener {
                ReportFacade.reportWithCount(
                    "017|007|01|009",
                    ReportFacade.sdkBuild,
                    HashMap<String, String>()
                )
                DeeplinkUtils.jumpToDeepLink(this, "website://com.vivo.website/app/selectRegions")
            })
        }
        //登录
        if (DeviceTypeInfoManager.getInstance().isOverseas()
            || !AccountManager.getInstance().isSupportAccount()
            || !AccountManager.getInstance().isLoggedIn()
        ) {
            return
        }
        val tips = StringUtils.getFormattedString(
            resources,
            R.string.main_account_login_out_tips,
            StringUtils.getTieredString(
                this,
                R.string.website_app_name,
                R.string.website_app_name_iqoo,
                R.string.website_app_name_jovi
            )
        )
        binding.removeAccountLayout.visibility = View.VISIBLE
        binding.removeAccountBtn.setOnClickListener {
            // The sign-out dialog is built once and reused. Its message is the tips text captured
            // when initView ran.
            if (signOutDialog == null) {
                signOutDialog = CommonDialogBuilder(this)
                    .setMessage(tips)
                    .setNegativeButton(R.string.permission_dialog_cancel, null)
                    .setPositiveButton(R.string.active_activity_sigin_out) { dialog, _ ->
                        dialog.dismiss()
                        // The account is removed before finish(), so the page does not stay open
                        // for a signed-out user.
                        AccountManager.getInstance().removeAccount()
                        finish()
                    }
                    .createDialog()
            }
            // A failure in show() is logged and swallowed, so the click handler never crashes the
            // page.
            try {
                signOutDialog?.show()
            } catch (ex: Throwable) {
                LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", ex)
            }
        }
    }

    // 上报消息通知开关点击情况
    private fun reportPushLayoutClick(layoutType: Int) {
        LogUtils.info(TAG, "pushLayoutClickReport")
        val hasOpen: Int
        // Type 1 reports the system notification permission. Any other value reports d() of the
        // push switch, which must be initialized.
        if (layoutType == 1) {
            LogUtils.info(TAG, "pushLayoutClickReport, systemNotifyLayout click")
            hasOpen = if (isSystemNotifyEnabled()) 1 else 0
        } else {
            LogUtils.info(TAG, "pushLayoutClickReport, pushNotifyLayout click")
            hasOpen = if (pushLoadingMoveBoolButton.d()) 1 else 0
        }
        LogUtils.info(TAG, "pushLayoutClickReport, result=$hasOpen")
        ReportFacade.reportWithCount(
            "017|005|01|009",
            ReportFacade.sdkBuild, hashMapOf("result" to hasOpen.toString())
        )
    }

    private fun reportPushLayoutShow() {
        // The exposure report is sent only when one of the two notification rows is visible after
        // initPushLayout.
        if (binding.systemNotifyLayout.visibility == View.VISIBLE || binding.pushNotifyLayout.visibility == View.VISIBLE) {
            LogUtils.info(TAG, "pushLayoutShowReport, systemNotifyLayout or pushNotifyLayout show")
            ReportFacade.reportWithCount(
                "057|001|02|009",
                ReportFacade.sdkVersion,
                null
            )
        }
    }

    private fun showCacheState(state: SettingState.CacheState) {
        if (state.mCacheCleared) {
            ToastHelper.showResToast(
                this,
                R.string.setting_activity_clear_cache_finish_toast
            )
        }
        val cache = FileSizeUtils.formatFileSize(this, state.mCacheSize)
        // The threshold is 100 * 1024 * 1024 = 104,857,600 bytes. At or above it the subtitle is
        // set and the clear dialog opens by itself, and this path also runs on every resume
        // through refreshCache. A negative size hides the subtitle instead.
        if (state.mCacheSize >= 100 * 1024 * 1024) {
            binding.clearCacheLayout.setSubtitle(cache)
            showClearCacheDialog()
        } else if (state.mCacheSize >= 0) {
            binding.clearCacheLayout.setSubtitle(cache)
        } else {
            binding.clearCacheLayout.subtitleView.visibility = View.GONE
        }
    }

    private fun refreshUpgradeRedPointVisibility() {
        val redPointView = binding.versionUpgradeLayout.customWidget
        val upgradeRedPointCount = RedCountManager.instance.versionUpdateRedCount
        LogUtils.info(TAG, "refreshUpgradeRedPointVisibility, upgradeRedPointCount=$upgradeRedPointCount")
        // The accessibility text is built from the current title and subtitle. initView therefore
        // calls this only after the version subtitle has been set.
        val infoTitle: CharSequence = binding.versionUpgradeLayout.titleView.text
        val infoSummary: CharSequence = binding.versionUpgradeLayout.subtitleView.text
        // The red point shows only when the count is exactly 1. Any other value hides it. The
        // spoken text is "title\nsubtitle\nnew-version hint", or just the first two lines.
        if (upgradeRedPointCount == 1) {
            redPointView.setVisibility(View.VISIBLE)
            val infoRedPoint = getString(R.string.main_talkback_have_new_version)
            AccessAbilityUtils.setAccessibilityDelegateForViewWithoutClass(
                binding.versionUpgradeLayout,
                "$infoTitle\n$infoSummary\n$infoRedPoint"
            )
        } else {
            redPointView.setVisibility(View.GONE)
            AccessAbilityUtils.setAccessibilityDelegateForViewWithoutClass(
                binding.versionUpgradeLayout,
                "$infoTitle\n$infoSummary"
            )
        }
    }

    private fun showClearCacheDialog() {
        if (clearCacheDialog == null) {
            val builder: DialogBuilder = CommonDialogBuilder(this, DeviceTypeChecker.getDeviceType(this))
            val dialogBuilder = builder.setNegativeButton(R.string.permission_dialog_cancel, null)
                .setPositiveButton(R.string.setting_activity_clear_cache) { dialog, _ ->
                    dialog.dismiss()
                    // The delete sound starts together with the clear, and onDestroy stops it if
                    // the page closes first.
                    viewModel.clearCacheEvent()
                    mDeleteVoiceMgr.playDeleteRingtone()
                }
            val title: String
            val message: String
            // The title and message are chosen only when the dialog is first built. Later calls
            // reuse the cached dialog, so its text keeps the size bracket from that first build.
            if (viewModel.cacheSize > 100 * 1024 * 1024) {
                title = getString(R.string.setting_activity_clear_cache)
                message = getText(R.string.cache_tips_message).toString()
            } else {
                title = ""
                message = getString(R.string.setting_activity_clear_cache_message)
            }
            dialogBuilder.setTitle(title)
            dialogBuilder.setMessage(message)
            clearCacheDialog = dialogBuilder.createDialog() as? VDialog
            // Taps outside do not close the clear dialog. Only its buttons do.
            clearCacheDialog?.setCanceledOnTouchOutside(false)
        }
        clearCacheDialog?.let {
            // When the size is zero or negative, for example after a clear, the dialog is not
            // shown and is dismissed if it is already on screen.
            if (viewModel.cacheSize > 0) {
                try {
                    it.show()
                } catch (t: Throwable) {
                    LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", t)
                }
                // Only for device type -1, and only after show(), the positive button gets the red
                // text and stroke colours.
                if (DeviceTypeChecker.getDeviceType(this) == -1) {
                    val button = it.getButton(DialogInterface.BUTTON_POSITIVE)
                    button.setFollowColor(false)
                    button.setTextColor(ContextCompat.getColor(this, R.color.common_color_f55353))
                    button.setStrokeColor(R.color.main_color_D74C49_10)
                }
            } else {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    private fun showNotifyRetainDialog() {
        LogUtils.info(TAG, "showNotifyRetainDialog")
        if (notifyRetainDialog == null) {
            LogUtils.info(TAG, "showNotifyRetainDialog, mNotifyRetainDialog is null")
            notifyRetainDialog = CommonDialogBuilder(this)
                .setMessage(R.string.main_notify_retain_dialog_msg)
                .setPositiveButton(
                    R.string.main_notify_retain_dialog_retain
                ) { dialog, _ ->
                    dialog.dismiss()
                    reportDialogButtonClick("055|002|01|009", 1)
                }.setNegativeButton(
                    R.string.main_notify_retain_dialog_cancel
                ) { dialog, _ ->
                    if (pushLoadingMoveBoolButton.d()) {
                        AppSettings.setMessageCenterNotifyOn(
                            !pushLoadingMoveBoolButton.d()
                        )
                        pushLoadingMoveBoolButton.setNotWait(true)
                        pushLoadingMoveBoolButton.setChecked(AppSettings.isMessageCenterNotifyOn())
                    }
                    dialog.dismiss()
                    reportDialogButtonClick("055|002|01|009", 0)
                    AccessAbilityUtils.initAccessibilityForSwitch(
                        binding.pushNotifyLayout,
                        AppSettings.isMessageCenterNotifyOn()
                    )
                }.setCancelable(false).createDialog()
        }
        LogUtils.info(TAG, "showNotifyRetainDialog, mNotifyRetainDialog show")
        try {
            notifyRetainDialog?.show()
        } catch (t: Throwable) {
            LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", t)
        }
        reportDialogShow("055|001|02|009")
    }

    // key: setting.status.trafficupgrade.io 中 0 = 关闭， 1 = 打开
    private fun setTrafficUpgradeEnabled(enabled: Boolean) {
        val isGranted = PermissionChecker.hasPermission(
            this, Manifest.permission.WRITE_SECURE_SETTINGS
        )
        LogUtils.info(TAG, "WRITE_SECURE_SETTINGS permission isGranted=$isGranted")
        // Without WRITE_SECURE_SETTINGS nothing is written and nothing is reported. The switch
        // keeps whatever state the user toggled.
        if (!isGranted) {
            return
        }
        // The write happens off the main thread. The report below is sent without waiting for it,
        // with status 1 for on and 0 for off.
        ThreadPoolUtils.execute {
            Settings.Global.putInt(
                BaseApplication.getInstance().getContentResolver(),
                "setting.status.trafficupgrade.io", if (enabled) 1 else 0
            )
        }
        ReportFacade.reportWithCount(
            "017|006|01|009",
            ReportFacade.sdkVersion, hashMapOf("status" to (if (enabled) 1 else 0).toString())
        )
    }

    private fun handleCacheClick() {
        ReportFacade.reportWithCount("017|002|01", ReportFacade.sdkVersion, HashMap<String, String>())
        showClearCacheDialog()
    }

    private fun handleUpgradeClick() {
        LogUtils.info(TAG, "handleClickUpgradeLayout")
        ReportFacade.reportWithCount("017|003|01", ReportFacade.sdkVersion, HashMap<String, String>())
        // The upgrade path is chosen in this order: the built-in upgrade check, then the
        // independent check when restricted, then the flexible update presenter. The presenter is
        // null until onCreate attaches it, and then nothing happens.
        if (VersionUpgradeManager.isSupportUpgrade()) {
            LogUtils.info(TAG, "handleClickUpgradeLayout support upgrade")
            VersionUpgradeManager.versionUpgradeCheck(this, 0)
        } else if (VersionUpgradeManager.isRestricted()) {
            IndependentUpgradeManager.userUpgradeCheck(lifecycleScope, this)
        } else {
            upgradePresenter?.manualCheckForUpdate()
        }
    }

    private fun observeUiState() {
        // Collection runs in lifecycleScope and is cancelled with the page.
        lifecycleScope.launchWhenCreated {
            viewModel.state.collect(UiStateCollector(this@SettingActivity))
        }
    }

    override fun onNoUpdate() {
        // Update callbacks can arrive after the page has started finishing. Each one returns early
        // then, so it never toasts or touches the binding.
        if (isFinishing || isDestroyed) return
        LogUtils.info(TAG, "onUpdateNotAvailable")
        RedCountManager.instance.setVersionUpdateAvailable(false)
        ToastHelper.showResToast(this, R.string.main_currently_the_latest_version)
    }

    override fun onUpdateAvailable() {
        if (isFinishing || isDestroyed) return
        LogUtils.info(TAG, "onUpdateAvailable")
        RedCountManager.instance.setVersionUpdateAvailable(true)
    }

    override fun onUpdateConfirmed() {
        if (isFinishing || isDestroyed) return
        LogUtils.info(TAG, "onAgreeUpdate")
    }

    override fun onUpdateCanceled() {
        if (isFinishing || isDestroyed) return
        LogUtils.info(TAG, "onRejectUpdate")
    }

    override fun onDownloading(showToast: Boolean) {
        if (isFinishing || isDestroyed) return
        LogUtils.info(TAG, "onUpdateDownloading")
        if (showToast) {
            ToastHelper.showResToast(this, R.string.main_new_version_updating)
        }
    }

    override fun onDownloaded(installCallback: Runnable) {
        if (isFinishing || isDestroyed) return
        LogUtils.info(TAG, "onUpdateDownloaded")
        // A download that finishes while the page is paused is only marked as pending. onResume
        // then calls notifyUpdateDownloaded, so the snackbar is never attached to a page that is
        // not in front.
        if (resumed) {
            upgradePresenter?.showDownloadedSnackbar(
                this,
                binding.settingCoordinatorLayout,
                installCallback
            )
            updatePending = false
        } else {
            updatePending = true
        }
    }

    override fun onFailure(error: Exception) {
        if (isFinishing || isDestroyed) return
        LogUtils.infoWithThrowable(TAG, "onUpdateError", error)
        ToastHelper.showResToast(this, R.string.main_new_version_update_error1)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, and the state collector touches views. That is
        // why the views are set up first and observation starts afterwards.
        binding = MainActivitySettingMainContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setDefaultStatusBar(this)
        initView()
        observeUiState()
        LocalBroadcastEventBus.getInstance().register(
            "EVENT_RED_COUNT_CHANGE",
            redCountListener
        )
        // The presenter is attached last, so any update callback it triggers finds the views
        // already built.
        val presenter = FlexibleUpdateManager()
        upgradePresenter = presenter
        presenter.attach(this@SettingActivity, this@SettingActivity, intentSenderLauncher)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregisters the same event name and listener instance registered in onCreate, so
        // the bus keeps no reference to a destroyed page.
        LocalBroadcastEventBus.getInstance().unregister(
            "EVENT_RED_COUNT_CHANGE",
            redCountListener
        )
        mDeleteVoiceMgr.stopDeleteRingtone()
        upgradePresenter?.detach()
    }

    override fun onResume() {
        super.onResume()
        // This flag must be set before the pending check, so that an onDownloaded arriving from
        // that notify call takes the snackbar branch and clears updatePending.
        resumed = true
        if (updatePending) {
            upgradePresenter?.notifyUpdateDownloaded()
        }
        ReportFacade.reportWithCount("017|001|28", ReportFacade.sdkVersion, HashMap<String, String>())
        // The cache size is re-read on each resume. Its state arrives through UiStateCollector
        // into showCacheState.
        viewModel.refreshCacheEvent()
        reportPushLayoutShow()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * 监听 SettingViewModel 的 UI 状态数据
     */
    private class UiStateCollector(
        private val activity: SettingActivity
    ) : FlowCollector<SettingState> {
        override suspend fun emit(value: SettingState) {
            VLog.i(TAG, "observeUiState $value")
            when (value) {
                is SettingState.CacheState -> activity.showCacheState(value)
                is SettingState.UpgradeChangedState -> activity.refreshUpgradeRedPointVisibility()
            }
        }
    }
}
