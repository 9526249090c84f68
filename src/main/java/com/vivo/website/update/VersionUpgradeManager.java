/*
 * Runs the vendor upgrade SDK's version checks and decides whether the Play route applies instead.
 * versionUpgradeCheck is the entry point: it is gated by isSupportUpgrade, reports the check type
 * and dispatches to a user check with a cancelable progress dialog, a launch check or a background
 * check. Each check records the check time, reinitialises the SDK and then queries it. Results
 * pass through DataReportQueryListener, which reports the result and hands it to a subclass that
 * stores whether a newer package exists and, for user and launch checks, requests a download. The
 * static cancelled flag links the progress dialog to NoLeakQueryListener.
 */
package com.vivo.website.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.vivo.upgradelibrary.UpgradeConfigure;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.bean.Identifier;
import com.vivo.upgradelibrary.common.interfaces.ICountryCode;
import com.vivo.upgradelibrary.common.interfaces.ILanguageCode;
import com.vivo.upgradelibrary.common.interfaces.IUserConfig;
import com.vivo.upgradelibrary.common.interfaces.NightMode;
import com.vivo.upgradelibrary.common.interfaces.OnExitApplicationCallback;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.AdvertisingIdUtil;
import com.vivo.website.core.utils.AppVariant;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.SystemPropertyUtils;
import com.vivo.website.core.utils.manager.DeviceInfoManager;
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;
import com.vivo.website.core.utils.manager.LocalActivityManager;
import com.vivo.website.module.main.R;

import analytics.ReportFacade;
import app.abe.AppPrefs;
import app.home.LocalNotificationManager;
import app.locale.LocaleMatcher;
import app.userlevel.UserModelManager;
import dialog.CommonDialogBuilder;

import java.util.HashMap;

/**
 * 版本升级管理类
 *
 * <p>注意: Gp市场不能升级
 */
public class VersionUpgradeManager {

    /**
     * Static and shared by every check: reset when a checking dialog is built, set when the user
     * cancels it, and read by NoLeakQueryListener to stop the query instead of downloading.
     */
    private static boolean cancelled = false;

    /**
     * Given to the SDK for user and launch checks; on exit it finishes every activity tracked by
     * LocalActivityManager.
     */
    private static final OnExitApplicationCallback exitCallback = new OnExitApplicationCallback() {
        @Override
        public void onExitApplication() {
            LogUtils.info("VersionUpgradeManager", "versionUpgradeCheck onExitApplication");
            LocalActivityManager.getInstance().finishAllActivities();
        }
    };

    /**
     * 后台检测升级, 有新版本时发送升级通知
     */
    private static synchronized void autoUpgradeCheck() {
        // Background check with configure 0 and no exit callback. A found package only sets the
        // flag and shows a notification; no download is requested.
        try {
            LogUtils.info("VersionUpgradeManager", "autoUpgradeCheck");
            recordUpgradeCheckTime();
            initUpgradeSdk();
            UpgrageModleHelper.getInstance().doQueryProgress(
                    UpgradeConfigure.getConfigure(0),
                    new DataReportQueryListener() {
                        @Override
                        void onUpgradeQueryResultWrapper(AppUpdateInfo appUpdateInfo) {
                            LogUtils.info("VersionUpgradeManager",
                                    "autoUpgradeCheck onUpgradeQueryResultWapper");
                            // size > 0 counts as a package being available; a null info or size 0
                            // clears the stored flag.
                            if (appUpdateInfo != null && appUpdateInfo.size > 0) {
                                LogUtils.info("VersionUpgradeManager",
                                        "autoUpgradeCheck onUpgradeQueryResultWapper1");
                                AppPrefs.setAppNewUpgrade(true);
                                LocalNotificationManager.showAppUpgradeNotify(
                                        appUpdateInfo.vername, appUpdateInfo.vercode);
                            } else {
                                LogUtils.info("VersionUpgradeManager",
                                        "autoUpgradeCheck onUpgradeQueryResultWapper2");
                                AppPrefs.setAppNewUpgrade(false);
                            }
                        }
                    }, null);
        } catch (Exception e) {
            LogUtils.infoWithThrowable("VersionUpgradeManager",
                    "autoUpgradeCheck error", e);
        }
    }

    private static Dialog createCheckingDialog(Context context) {
        if (context != null) {
            // Reset for each new dialog so that a cancel from an earlier check does not stop this
            // one.
            cancelled = false;
            CommonDialogBuilder builder = new CommonDialogBuilder(context);
            Dialog progressDialog = builder
                    .setLoadingMessage(context.getString(R.string.check_version_busy), true)
                    .createDialog();
            progressDialog.setCancelable(true);

            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            // Cancel via back or an outside touch only sets the flag; the query keeps running and
            // is stopped when its result arrives.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelled = true;
                }
            });
            return progressDialog;
        }
        return null;
    }

    static boolean isCancelled() {
        return cancelled;
    }

    static OnExitApplicationCallback getExitCallback() {
        return exitCallback;
    }

    static void setCancelled(boolean canceled) {
        cancelled = canceled;
    }

    /**
     * Used by user checks, which download without an exit callback; launch checks use
     * downloadWithCallback instead.
     */
    static void download(AppUpdateInfo appUpdateInfo) {
        downloadWithoutCallback(appUpdateInfo);
    }

    static void downloadWithCallback(AppUpdateInfo appUpdateInfo,
            OnExitApplicationCallback callback) {
        reportAndDownload(appUpdateInfo, callback);
    }

    private static void downloadWithoutCallback(AppUpdateInfo appUpdateInfo) {
        reportAndDownload(appUpdateInfo, null);
    }

    /**
     * Reads the info's version fields for the 00121 report before downloading, so it expects a
     * non-null appUpdateInfo; a callback selects the SDK's two-argument download overload.
     */
    private static void reportAndDownload(AppUpdateInfo appUpdateInfo,
            OnExitApplicationCallback callback) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("vername", appUpdateInfo.vername);
        hashMap.put("originalLevel", String.valueOf(appUpdateInfo.originalLevel));
        hashMap.put("level", String.valueOf(appUpdateInfo.level));
        hashMap.put("stat", String.valueOf(appUpdateInfo.stat));
        ReportFacade.report("00121|009", hashMap);
        if (callback != null) {
            LogUtils.info("VersionUpgradeManager",
                    "DataReportQueryListener onUpgradeQueryResult callback not null, vername="
                            + appUpdateInfo.vername + "; stat=" + appUpdateInfo.stat);
            UpgrageModleHelper.getInstance().doDownloadProgress(appUpdateInfo, callback);
        } else {
            LogUtils.info("VersionUpgradeManager",
                    "DataReportQueryListener onUpgradeQueryResult callback is null, vername="
                            + appUpdateInfo.vername + "; stat=" + appUpdateInfo.stat);
            UpgrageModleHelper.getInstance().doDownloadProgress(appUpdateInfo);
        }
    }

    /**
     * 判断当前的时间与最后存储的检测时间是否相差一天以上
     *
     * @return true 大于24小时检测一次,false 不应该检测.
     */
    public static boolean isUpgradeCheckDue() {
        // Example: a check recorded 30 hours ago gives 108,000,000 ≥ 86,400,000, so true; 10 hours
        // ago gives false. Math.abs makes a timestamp ahead of the clock count by its distance
        // too.
        long lastRecordTime = AppPrefs.getAppUpgradeNotifyTime();
        long elapsedSinceLastCheck = Math.abs(lastRecordTime - System.currentTimeMillis());
        if (elapsedSinceLastCheck >= (24 * 60 * 60 * 1000)) {
            return true;
        }
        return false;
    }

    /**
     * Runs before every query, so the identifier, consent, country, language and silent-download
     * settings reflect their values at each check.
     */
    private static void initUpgradeSdk() {
        UpgrageModleHelper.getInstance().initialize(BaseApplication.getInstance(),
                new Identifier() {
                    @Override
                    public String getGaid() {
                        AdvertisingIdUtil.AdvertisingIdInfo gaidInfo =
                                DeviceInfoManager.getInstance().getModelStrategy();
                        // Falls back to the Identifier base defaults when no advertising-id info
                        // is available.
                        return gaidInfo == null ? super.getGaid() : gaidInfo.gaid;
                    }

                    @Override
                    public boolean getGaidLimited() {
                        AdvertisingIdUtil.AdvertisingIdInfo gaidInfo =
                                DeviceInfoManager.getInstance().getModelStrategy();
                        return gaidInfo == null ? super.getGaidLimited() : gaidInfo.trackingLimited;
                    }

                    @Override
                    public String getGuid() {
                        return DeviceInfoManager.getInstance().getRegionIfFullMode();
                    }
                },
                new IUserConfig() {
                    @Override
                    public boolean isUserAllowProtocol() {
                        return UserModelManager.INSTANCE.isFull();
                    }
                });
        // 设置国家码
        UpgrageModleHelper.getInstance().setCountryCode(new ICountryCode() {
            @Override
            public String networkCountryCode() {
                return SystemPropertyUtils.getNetCountry();
            }

            @Override
            public String simCountryCode() {
                return SystemPropertyUtils.getSimCountry();
            }

            @Override
            public String userCountryCode() {
                return SystemPropertyUtils.getCustomCode();
            }
        });

        // Silent download follows the user's auto-upgrade switch as read at this moment.
        UpgrageModleHelper.getInstance().getBuilder().setIsSupportMaterialYou(true)
                .setIsAllowSilentDownload(AppPrefs.isAutoUpgradeSwitch())
                .setNightMode(NightMode.SYSTEM_AUTO_REVERSE_NIGHT_MODE);
        UpgrageModleHelper.getInstance().setLanguageCode(new ILanguageCode() {
            @Override
            public String getLanguageCode() {
                return LocaleMatcher.getMatchLanguage(BaseApplication.getInstance());
            }
        });
    }

    /**
     * 判断是否走Gp更新: 自升级不支持且不受限时才可以
     *
     * @return true,如果满足
     */
    public static boolean canUpgrade() {
        // Example: on a non-overseas device isSupportUpgrade is false, so this returns true unless
        // the variant is restricted.
        return !isSupportUpgrade() && !isRestricted();
    }

    /**
     * 检测当前应用变体是否受限
     *
     * @return true, 受限
     */
    public static boolean isRestricted() {
        return AppVariant.isJoviApp();
    }

    /**
     * 检测是否支持版本升级
     *
     * <p>1. 仅海外区域; 2. GDPR及Gp渠道下不能升级
     *
     * @return true, 可以升级
     */
    public static boolean isSupportUpgrade() {
        // Checks run in order and the first failing one returns false, so GDPR and Play-channel
        // builds are rejected only on overseas devices.
        if (!DeviceTypeInfoManager.getInstance().isOverseas()) {
            return false;
        }
        if (AppVariant.isGdprApp()) {
            LogUtils.info("VersionUpgradeManager", "versionUpgradeCheck isSupportUpgrade isGDPR");
            return false;
        }
        if (AppVariant.isIqooGpApp()) {
            LogUtils.info("VersionUpgradeManager", "versionUpgradeCheck isSupportUpgrade isGP");
            return false;
        }
        LogUtils.info("VersionUpgradeManager", "versionUpgradeCheck isSupportUpgrade can upgrade");
        return true;
    }

    /**
     * 启动时的升级检测, 仍有页面时下载新版本
     *
     * @param mode 检测模式
     */
    private static void launchUpgradeCheck(int mode) {
        // Runs a launch check with the given mode and passes exitCallback to both the query and
        // the download.
        try {
            LogUtils.info("VersionUpgradeManager", "launchUpgradeCheck");
            recordUpgradeCheckTime();
            initUpgradeSdk();
            UpgrageModleHelper.getInstance().doQueryProgress(UpgradeConfigure.getConfigure(mode),
                    new DataReportQueryListener() {
                        @Override
                        void onUpgradeQueryResultWrapper(AppUpdateInfo appUpdateInfo) {
                            LogUtils.info("VersionUpgradeManager",
                                    "launchUpgradeCheck onUpgradeQueryResultWapper");
                            // With no activities left when the result arrives, the query is
                            // stopped and neither the flag nor the download is touched.
                            if (!LocalActivityManager.getInstance().hasActivities()) {
                                LogUtils.info("VersionUpgradeManager",
                                        "launchUpgradeCheck onUpgradeQueryResultWapper"
                                                + " doStopQuery");
                                UpgrageModleHelper.getInstance().doStopQuery();
                                return;
                            }
                            if (appUpdateInfo != null && appUpdateInfo.size > 0) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                // statecode 2 tags a package found by the launch check; user
                                // checks of type 0 report 1 under a different event.
                                hashMap.put("statecode", String.valueOf(2));
                                ReportFacade.report("00115|009", hashMap);
                                LogUtils.info("VersionUpgradeManager",
                                        "launchUpgradeCheck onUpgradeQueryResultWapper1");
                                AppPrefs.setAppNewUpgrade(true);
                            } else {
                                LogUtils.info("VersionUpgradeManager",
                                        "launchUpgradeCheck onUpgradeQueryResultWapper2");
                                AppPrefs.setAppNewUpgrade(false);
                            }
                            LogUtils.info("VersionUpgradeManager",
                                    "launchUpgradeCheck onUpgradeQueryResultWapper "
                                            + "doDownloadProgress");
                            // The download is requested in both branches, always with the shared
                            // exit callback.
                            VersionUpgradeManager.downloadWithCallback(appUpdateInfo,
                                    getExitCallback());
                        }
                    }, exitCallback);
        } catch (Exception e) {
            LogUtils.infoWithThrowable("VersionUpgradeManager",
                    "launchUpgradeCheck error", e);
        }
    }

    /**
     * 关闭升级sdk接口
     */
    public static void onMainActivityDestroy() {
        try {
            // The 00118 event is reported before the SDK is told; failures are logged, not thrown.
            ReportFacade.report("00118|009", null);
            UpgrageModleHelper.getInstance().onMainActivityDestroy();
        } catch (Exception e) {
            LogUtils.infoWithThrowable("VersionUpgradeManager",
                    "onMainActivityDestroy error", e);
        }
    }

    private static void safeShowDialog(Dialog dialog) {
        try {
            // A failing show is logged so the query still starts after it.
            dialog.show();
        } catch (Exception e) {
            LogUtils.infoWithThrowable("VersionUpgradeManager",
                    "safeShowDialog error", e);
        }
    }

    private static void showDialogSafely(Dialog dialog) {
        safeShowDialog(dialog);
    }

    /**
     * 设置最后一次检测升级时间
     */
    public static void recordUpgradeCheckTime() {
        LogUtils.info("VersionUpgradeManager", "upgradeLastCheckUpgradeTime");
        // Written at the start of every check, whatever the outcome, and read by
        // isUpgradeCheckDue.
        AppPrefs.setAppUpgradeNotifyTime(System.currentTimeMillis());
    }

    private static void userUpgradeCheck(Context context, int mode, int checkType) {
        try {
            LogUtils.info("VersionUpgradeManager", "userUpgradeCheck");
            recordUpgradeCheckTime();
            // The dialog is shown before SDK setup and the query so progress is visible;
            // NoLeakQueryListener dismisses it when the result arrives.
            Dialog progressDialog = createCheckingDialog(context);
            showDialogSafely(progressDialog);
            initUpgradeSdk();
            UpgrageModleHelper.getInstance().doQueryProgress(UpgradeConfigure.getConfigure(mode),
                    new NoLeakQueryListener(progressDialog, checkType), exitCallback);
        } catch (Exception e) {
            LogUtils.infoWithThrowable("VersionUpgradeManager",
                    "userUpgradeCheck error", e);
        }
    }

    /**
     * 版本升级检测入口
     *
     * @param context 上下文对象
     * @param checkType 升级检测类型
     */
    public static synchronized void versionUpgradeCheck(Context context, int checkType) {
        // Unsupported devices return before the null-context check and before any report.
        if (!VersionUpgradeManager.isSupportUpgrade()) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            LogUtils.info("VersionUpgradeManager",
                    "versionUpgradeCheck isSupportUpgrade can upgrade, "
                            + "checkType=" + checkType);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("checkType", String.valueOf(checkType));
            // checkType is reported before dispatch, including unknown values, which then do
            // nothing.
            ReportFacade.report("00119|009", hashMap);
            switch (checkType) {
                // Types 0 and 1 are both user checks with FLAG_CHECK_BY_USER; only type 0 reports
                // statecode 1 when a package is found. Type 2 is a launch check with mode 0, and
                // type 3 is a background check.
                case 0:
                    userUpgradeCheck(context, UpgrageModleHelper.FLAG_CHECK_BY_USER, 0);
                    break;
                case 1:
                    userUpgradeCheck(context, UpgrageModleHelper.FLAG_CHECK_BY_USER, 1);
                    break;
                case 2:
                    launchUpgradeCheck(0);
                    break;
                case 3:
                    autoUpgradeCheck();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.infoWithThrowable("VersionUpgradeManager", "versionUpgradeCheck error", e);
        }
    }

    /**
     * Keeps the dialog only until the first result and then drops the reference, so the SDK-held
     * listener no longer holds it.
     */
    private static class NoLeakQueryListener extends DataReportQueryListener {

        private Dialog dialog;
        private int checkType;

        public NoLeakQueryListener(Dialog dialog, int checkType) {
            this.dialog = dialog;
            this.checkType = checkType;
        }

        @Override
        void onUpgradeQueryResultWrapper(AppUpdateInfo appUpdateInfo) {
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Cleared in finally so a throwing dismiss still releases the dialog and a
                    // later result will not dismiss it again.
                    dialog = null;
                }
            }

            // Cancellation is checked after dismissing, so a cancelled check still closes its
            // dialog but stops the query and skips the download.
            if (isCancelled()) {
                LogUtils.info("NoLeakQueryListener",
                        "NoLeakQueryListener onUpgradeQueryResultWapper doStopQuery");
                UpgrageModleHelper.getInstance().doStopQuery();
                return;
            }
            if (appUpdateInfo != null && appUpdateInfo.size > 0) {
                LogUtils.info("NoLeakQueryListener",
                        "NoLeakQueryListener onUpgradeQueryResultWapper"
                                + ", checkType=" + checkType);
                HashMap<String, String> hashMap = new HashMap<>();
                if (checkType == 0) {
                    hashMap.put("statecode", String.valueOf(1));
                    ReportFacade.report("00116|009", hashMap);
                }
                AppPrefs.setAppNewUpgrade(true);
            } else {
                LogUtils.info("NoLeakQueryListener",
                        "NoLeakQueryListener onUpgradeQueryResultWapper");
                AppPrefs.setAppNewUpgrade(false);
            }
            LogUtils.info("NoLeakQueryListener",
                    "NoLeakQueryListener onUpgradeQueryResultWapper doDownloadProgress");
            // The download is requested in both branches, without an exit callback.
            download(appUpdateInfo);
        }
    }

    /**
     * Template for query listeners: onUpgradeQueryResult logs the info and reports 00120 with its
     * version fields, which dereferences appUpdateInfo, and then calls the subclass hook.
     */
    private abstract static class DataReportQueryListener implements OnUpgradeQueryListener {

        abstract void onUpgradeQueryResultWrapper(AppUpdateInfo appUpdateInfo);

        @Override
        public void onUpgradeQueryResult(AppUpdateInfo appUpdateInfo) {
            LogUtils.info("DataReportQueryListener",
                    "DataReportQueryListener onUpgradeQueryResult, vername="
                            + appUpdateInfo.vername + "; stat=" + appUpdateInfo.stat);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("vername", appUpdateInfo.vername);
            hashMap.put("originalLevel", String.valueOf(appUpdateInfo.originalLevel));
            hashMap.put("level", String.valueOf(appUpdateInfo.level));
            hashMap.put("stat", String.valueOf(appUpdateInfo.stat));
            ReportFacade.report("00120|009", hashMap);
            onUpgradeQueryResultWrapper(appUpdateInfo);
        }
    }
}
