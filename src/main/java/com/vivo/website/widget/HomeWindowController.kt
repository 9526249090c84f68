/*
 * Coordinates three home-screen prompts so only one is pursued at a time: the model bottom banner
 * first, then country tips, then the log-in window. onWindowShown records the current window in
 * windowType. onWindowClosed resets it to UNKNOWN and tries the next candidate, and close flags
 * stop a closed window from returning. restoreCloseState can reload those flags. The constructor
 * registers an account listener that refreshes the log-in window on user info changes; unregister
 * must be called to remove it.
 */
package com.vivo.website.widget

import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager
import com.vivo.website.core.utils.userlevel.UserModelImp
import com.vivo.website.unit.selectregions.SelectRegionsBean
import account.AccountManager
import app.abe.AppPrefs
import app.userlevel.UserModelManager

class HomeWindowController(
    private var modelBottomBanner: ModelBottomBannerWindow?,
    private var countryTipsWindow: CountryTipsWindow?,
    private var unLoginWindow: HomeUnLoginWindow?,
    private var listener: WindowChangeListener?
) : UnLoginWindowListener {

    enum class WindowType {
        MODEL_BOTTOM_WINDOW,
        COUNTRY_TIPS_WINDOW,
        UN_LOGIN_WINDOW,
        UNKNOWN
    }

    companion object {
    }

    /**
     * Set only by onWindowShown and reset to UNKNOWN by onWindowClosed.
     */
    var windowType: WindowType = WindowType.UNKNOWN
        private set

    private var selectedRegion: SelectRegionsBean? = null

    var hasCloseBottomWindow = false
        private set

    var hasCloseUnLoginWindow = false
        private set

    /**
     * Kept in a field so the same instance is passed to both addUserInfoListener and
     * removeUserInfoListener.
     */
    private val userLevelListener: AccountManager.UserInfoChangeListener = AccountManager.UserInfoChangeListener {
        refreshUnLoginWindow()
    }

    init {
        register()
    }

    private fun refreshUnLoginWindow() {
        // Acts only when no other window is current. Because refresh toggles, a user info change
        // hides a showing window and otherwise tries to show it again, with prepareShow rechecking
        // login.
        if (windowType == WindowType.UN_LOGIN_WINDOW || windowType == WindowType.UNKNOWN) {
            if (windowType == WindowType.UNKNOWN && hasCloseUnLoginWindow) {
                return
            }
            unLoginWindow?.refresh(false, false)
        }
    }

    override fun handleUnLoginWindowShow(delay: Boolean, resetOrientation: Boolean) {
        // Never stacks on top of a banner or country tips window that is already showing.
        if (modelBottomBanner?.mIsShow == true || countryTipsWindow?.mIsShow == true) return
        if (UserModelManager.strategy != UserModelImp.ModelStrategy.FULL) {
            return
        }
        if (hasCloseUnLoginWindow) {
            return
        }
        if (!AccountManager.getInstance().isSupportAccount) {
            return
        }
        // The callback is reattached on every attempt before refresh runs.
        unLoginWindow?.setWindowCallBack(listener)
        unLoginWindow?.refresh(delay, resetOrientation)
    }

    fun onRegionSelected(region: SelectRegionsBean?) {
        // Stored before any early return so that closing the banner can replay it later.
        selectedRegion = region
        // The bottom banner takes priority over the country tips.
        if (windowType == WindowType.MODEL_BOTTOM_WINDOW || modelBottomBanner?.mIsShow == true) {
            return
        }
        if (UserModelManager.strategy != UserModelImp.ModelStrategy.FULL) {
            return
        }
        if (!AppPrefs.isCountryTipsShown()) {
            return
        }
        countryTipsWindow?.setListener(listener)
        countryTipsWindow?.bindRegionData(region)
    }

    fun showModelBottomWindow() {
        if (hasCloseBottomWindow) {
            return
        }
        modelBottomBanner?.checkAndShow(listener)
    }

    fun onWindowClosed(windowType: WindowType) {
        when (windowType) {
            WindowType.MODEL_BOTTOM_WINDOW -> {
                this.windowType = WindowType.UNKNOWN
                // After the banner closes, the saved region gets its country tips chance, and then
                // the log-in window is tried.
                selectedRegion?.let { onRegionSelected(it) }
                handleUnLoginWindowShow(false, false)
                hasCloseBottomWindow = true
            }

            WindowType.COUNTRY_TIPS_WINDOW -> {
                this.windowType = WindowType.UNKNOWN
                handleUnLoginWindowShow(false, false)

            }

            WindowType.UN_LOGIN_WINDOW -> {
                this.windowType = WindowType.UNKNOWN
                // Once set, handleUnLoginWindowShow refuses the window, and refreshUnLoginWindow
                // skips it while windowType is UNKNOWN.
                hasCloseUnLoginWindow = true
            }

            else -> {}
        }
    }

    fun onResume() {
        showModelBottomWindow()
        // The log-in window is tried with the 1000 ms delay only on overseas devices or when
        // isCountryTipsShown is false.
        if (DeviceTypeInfoManager.getInstance()
                .isOverseas || !AppPrefs.isCountryTipsShown()
        ) {
            handleUnLoginWindowShow(true, false)
        }
    }

    fun register() {
        AccountManager.getInstance().addUserInfoListener(userLevelListener)
    }

    fun unregister() {
        AccountManager.getInstance().removeUserInfoListener(userLevelListener)
    }

    /**
     * Overwrites both close flags; call this before onResume so the show checks see the restored
     * values.
     */
    fun restoreCloseState(
        modelBottomWindowClose: Boolean,
        unLoginWindowClose: Boolean,
    ) {
        hasCloseBottomWindow = modelBottomWindowClose
        hasCloseUnLoginWindow = unLoginWindowClose
        LogUtils.info(
            "HomeWindowController",
            "onCreateView, mHasCloseBottomWindow=${modelBottomWindowClose} hasCloseUnLoginWindow=${unLoginWindowClose}"
        )
    }

    fun onWindowShown(windowType : WindowType) {
        // The type is recorded before reporting; exposure for the log-in window counts only if
        // that view is VISIBLE.
        this.windowType = windowType
        when(windowType){
            WindowType.MODEL_BOTTOM_WINDOW ->{
                modelBottomBanner?.reportExposure()
            }

            WindowType.COUNTRY_TIPS_WINDOW ->{
                countryTipsWindow?.reportExposure()
            }

            WindowType.UN_LOGIN_WINDOW ->{
                unLoginWindow?.reportExposure()
            }
            else -> {}
        }
    }
}
