/*
 * Provides one shared helper per process and keeps only two pieces of state: the Application and a
 * lazily built Builder. The Application is stored only by initialize(Application, Identifier,
 * IUserConfig) and read by doQueryProgress, which passes it to UpgradeServerQuery.query. That
 * overload must therefore run before a query, or the query receives null. Every other method
 * ignores its arguments and either does nothing or returns a fixed value.
 */
package com.vivo.upgradelibrary;

import android.app.Application;
import android.content.Context;

import com.vivo.upgradelibrary.common.bean.Identifier;
import com.vivo.upgradelibrary.common.interfaces.AppBackGroundState;
import com.vivo.upgradelibrary.common.interfaces.ICountryCode;
import com.vivo.upgradelibrary.common.interfaces.ILanguageCode;
import com.vivo.upgradelibrary.common.interfaces.IUserConfig;
import com.vivo.upgradelibrary.common.interfaces.OnActivityMultiWindowChangedCallback;
import com.vivo.upgradelibrary.common.interfaces.OnExitApplicationCallback;
import com.vivo.upgradelibrary.common.interfaces.OnInstallCallback;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeButtonOnClickListener;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.common.interfaces.ToastListener;
import com.vivo.upgradelibrary.upmode.InstallOptimal;
import com.vivo.upgradelibrary.upmode.UpgradeStateCallBack;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;
import com.vivo.upgradelibrary.upmode.notifymode.NotifyDealer;

/**
 * Process-wide singleton reached through getInstance. Most methods take their arguments and store
 * nothing, and the query methods return fixed values; doQueryProgress asks the upgrade server
 * (UpgradeServerQuery) for the application given to initialize.
 */
public class UpgrageModleHelper {
    public static final int DEFAULT_FLAG = -1;
    /**
     * Each FLAG_ value is a single distinct bit, so they can be ORed into one int such as
     * UpgradeConfigure's flags. For example, FLAG_SUPPORT_PATCH_UPDATE |
     * FLAG_SUPPORT_SYSTEM_UPDATE is 6.
     */
    public static final int FLAG_CHECK_BY_USER = 67108864;
    public static final int FLAG_DIALOG_BACKGROUND_COLOR_WHITE = 512;
    public static final int FLAG_DOWNLOAD_DIALOG_HAS_BACKGROUND_BTN = 33554432;
    public static final int FLAG_SHOW_DIALOG_IGNORE_UPGRADE_LEVEL = 8;
    public static final int FLAG_SUPPORT_PATCH_UPDATE = 2;
    public static final int FLAG_SUPPORT_SYSTEM_UPDATE = 4;
    /**
     * LEVEL_ values are plain distinct codes, not bits. LEVEL_FORCE_UPGRADE 3 and
     * LEVEL_NORMAL_UPGRADE 1 share bit 0, so compare levels with == rather than masking.
     */
    public static final int LEVEL_FORCE_UPGRADE = 3;
    public static final int LEVEL_HAND_UPGRADE = 5;
    public static final int LEVEL_NONE = -1;
    public static final int LEVEL_NORMAL_UPGRADE = 1;
    public static final int LEVEL_SILENT_UPGRADE_IN_INTERNAL = 9;
    public static final int LEVEL_SLIENT_DOWNLOAD_AND_EXIT_UPGRADE = 7;
    public static final int LEVEL_SLIENT_DOWNLOAD_AND_NOTIFY_UPGRADE = 2;
    public static final int LEVEL_SLIENT_DOWNLOAD_AND_SLIENT_UPGRADE = 8;
    public static final int LEVEL_WIFI_FORCE_UPGRADE = 6;
    private static final String TAG = "UpgrageModleHelper";
    /**
     * Both flags start false, and no method in this class writes them.
     */
    public static boolean haveInstallStart = false;
    public static boolean sInstalling = false;
    private UpgradeStateCallBack mUpgradeStateCallBack;
    private OnUpgradeButtonOnClickListener mUpgradeButtonOnClickListener = null;
    public OnExitApplicationCallback mExitApplicationCallback = null;
    private OnInstallCallback mOnInstallCallback = null;
    /**
     * Null until the first getBuilder call, which creates the Builder and keeps it for later
     * calls.
     */
    private UpgradeModleBuilder.Builder mBuilder = null;
    /**
     * Assigned only by the three-argument initialize and read only by doQueryProgress.
     */
    private Application mApp;

    /**
     * JVM class initialization runs once, on first access from getInstance, so every caller
     * receives the same INSTANCE without explicit locking.
     */
    private static class SingleTonHolder {
        private static UpgrageModleHelper INSTANCE = new UpgrageModleHelper();

        private SingleTonHolder() {
        }
    }

    /**
     * Private, so getInstance is the only way to obtain the helper.
     */
    private UpgrageModleHelper() {
    }

    public static UpgrageModleHelper getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    public static boolean tryToRecoveryForForceUpgrade() {
        return false;
    }

    public boolean isForceMode() {
        return false;
    }

    public void setmToastListener(ToastListener toastListener) {
    }

    public static boolean tryToSaveUpgradeState() {
        return false;
    }

    /**
     * Unlike tryToRecoveryForForceUpgrade and tryToSaveUpgradeState, which return false, this one
     * always reports true.
     */
    public static boolean tryToRecoveryUpgrade() {
        return true;
    }

    /**
     * This is the only initialize overload that keeps the Application. Calling either other
     * overload instead leaves mApp null for doQueryProgress.
     */
    public void initialize(Application app, Identifier identifier, IUserConfig userConfig) {
        mApp = app;
    }

    public void initialize(Application app, Identifier identifier) {
    }

    public void initialize(boolean isHasAllABIs, Application app, Identifier identifier, IUserConfig userConfig) {
    }

    public void onMainActivityDestroy() {
    }

    public void setOnActivityMultiWindowChangedCallback(OnActivityMultiWindowChangedCallback callback) {
    }

    public void setSupportReport(boolean support) {
    }

    public void setOnInstallCallback(OnInstallCallback installCallback) {
    }

    /**
     * Returns null whatever setOnInstallCallback received, because that setter stores nothing.
     */
    public OnInstallCallback getOnInstallCallback() {
        return null;
    }

    public void setToastIcon(int id) {
    }

    public void registerBackInstaller(InstallOptimal optimal) {
    }

    public void doDownloadProgress(AppUpdateInfo updateInfo, OnExitApplicationCallback callback) {
    }

    public void doDownloadProgress(AppUpdateInfo updateInfo, OnExitApplicationCallback callback, OnUpgradeButtonOnClickListener buttonListener) {
    }

    public void doDownloadProgress(AppUpdateInfo updateInfo, OnUpgradeButtonOnClickListener callback) {
    }

    public void doDownloadProgress(AppUpdateInfo updateInfo) {
    }

    /**
     * Ignores configure and exitCallback. Only the Application saved by initialize and the given
     * listener reach UpgradeServerQuery.query.
     */
    public void doQueryProgress(UpgradeConfigure configure, OnUpgradeQueryListener queryListener, OnExitApplicationCallback exitCallback) {
        UpgradeServerQuery.query(mApp, queryListener);
    }

    public void doUpdateProgress(UpgradeConfigure configure, OnExitApplicationCallback exitCallback) {
    }

    public void forceCancelNotification(Context context) {
    }

    public void doStopQuery() {
    }

    public void doClearWork() {
    }

    public void setAppBackGroundState(AppBackGroundState appBackGroundState) {
    }

    public void tryStopDownload() {
    }

    public void triggerSInstall() {
    }

    /**
     * Returns the same Builder on every call after the first. Since Builder setters store nothing,
     * configuring it changes no UpgradeModleBuilder getter.
     */
    public UpgradeModleBuilder.Builder getBuilder() {
        if (this.mBuilder == null) {
            this.mBuilder = new UpgradeModleBuilder.Builder();
        }
        return this.mBuilder;
    }

    public void setUpgradeStateCallBack(UpgradeStateCallBack upgradeStateCallBack) {
    }

    public void setLanguageCode(ILanguageCode languageCode) {
    }

    public void setCountryCode(ICountryCode countryCode) {
    }

    /**
     * Returns false in every case, including after initialize has stored the Application, so it
     * cannot tell whether doQueryProgress has one.
     */
    public boolean isInited() {
        return false;
    }

    public void setNotifyDealer(NotifyDealer notifyDealer) {
    }

    public void hideDialog() {
    }

    public void showDialog() {
    }

    public void removeDialog() {
    }
}
