/*
 * Routes broadcasts by action to background checks, running all work on a thread-pool task so that
 * onReceive returns right after submitting it. Both network-change actions run the branotro check,
 * and boot may set the e-card red count. Only the daemon's custom action also runs the app icon
 * refresh. When the network is up, that same action also runs the background update check and at
 * most once a week the config task. Each check gates itself on stored last-check times, so
 * repeated broadcasts mostly return early.
 */
package com.vivo.website.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.branotro.BranotroManager;

import app.executor.ThreadPoolUtils;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.NetUtil;
import com.vivo.website.core.utils.RomVersionUtil;
import com.vivo.website.core.utils.SystemInfoUtils;
import com.vivo.website.task.ConfigTask;
import com.vivo.website.unit.appicon.AppIconManager;
import com.vivo.website.update.VersionUpgradeManager;

import app.home.RedCountManager;

import app.features.AppSettings;

/**
 * BroadCast router for used for websie
 */
public class InvokeAppBroadCastReceiver extends BroadcastReceiver {

    private static final String TAG = "InvokeAppBroadCastReceiver";

    /**
     * Custom action sent by the daemon. It triggers the branotro check like CONNECTIVITY_ACTION
     * does, and only this action also triggers the icon, update and config checks.
     */
    private static final String VIVO_ACTION_NET_CHANGED = "vivoDaemon.branotro.action.NET_CHANGED";

    /**
     * check updateVersion
     */
    private void checkUpdateBackground() {
        LogUtils.info(TAG, "checkUpdateBackground start");
        BaseApplication app = BaseApplication.getInstance();
        if (app == null) {
            return;
        }
        boolean isForeground = app.isForeground();
        LogUtils.info(TAG, "checkUpdateBackground, isForeground=" + isForeground);
        if (!isForeground) {

            if (VersionUpgradeManager.isUpgradeCheckDue()) {
                LogUtils.debug(TAG, "checkUpdateBackground");
                VersionUpgradeManager.recordUpgradeCheckTime();
                int from = 3;
                // from is passed through unchanged as the caller's source value.
                VersionUpgradeManager.versionUpgradeCheck(BaseApplication.getInstance(), from);
            } else {
                LogUtils.debug(TAG, "checkUpdateBackground FREQUENCY_LIMIT");
            }
        }
        LogUtils.info(TAG, "checkUpdateBackground end");
    }

    /**
     * branotro logic
     */
    private void checkBranotroBackground() {
        LogUtils.info(TAG, "checkBranotroBackground start");
        if (BaseApplication.getInstance() == null) {
            return;
        }

        // The rest of the check only runs when an branotro entry is needed.
        if (BranotroManager.needsBranotroEntry()) {
        } else {
            return;
        }

        if (SystemInfoUtils.isCtsTest()) {
            LogUtils.info(TAG, "checkBranotroBackground isInCTSTest");
            return;
        }

        // The primary check time is recorded even when the device is already registered, so the
        // next red-count attempt waits for the interval again.
        if (BranotroManager.isPrimaryCheckDue()) {
            LogUtils.info(TAG, "checkBranotroBackground isEwRedCountFrequencyAllow");
            BranotroManager.recordLastCheckTime();

            if (!BranotroManager.isRegistered()) {
                LogUtils.info(TAG, "checkBranotroBackground is not activated");
                RedCountManager.getInstance().setECardRedCount(1);
            }
        }

        // Runs only while the user type is negative. Every branch sets it to 0, 1 or 2, so this
        // block does not repeat until something makes the type negative again.
        if (BranotroManager.getUserType() < 0) {

            boolean isOriginOrCoos = "vos".equalsIgnoreCase(RomVersionUtil.getOsName());
            boolean isRomAbove4 = RomVersionUtil.getRomVersion() >= 4.0f;
            // On a "vos" ROM at 4.0 or above, remind frequency 0 or 1 keeps its own value as the
            // user type. Any other frequency, for example 5, becomes user type 2, shown count 1
            // and frequency 3, the same as every other ROM.
            if (isOriginOrCoos && isRomAbove4) {
                int remindFrequency = BranotroManager.getRemindFrequency();
                switch (remindFrequency) {
                    case 0:
                        BranotroManager.setUserType(0);
                        BranotroManager.setDialogShownCount(0);
                        BranotroManager.setRemindFrequency(0);
                        break;
                    case 1:
                        BranotroManager.setUserType(1);
                        BranotroManager.setDialogShownCount(0);
                        BranotroManager.setRemindFrequency(1);
                        break;
                    default:
                        BranotroManager.setUserType(2);
                        BranotroManager.setDialogShownCount(1);
                        BranotroManager.setRemindFrequency(3);
                        break;
                }
            } else {
                BranotroManager.setUserType(2);
                BranotroManager.setDialogShownCount(1);
                BranotroManager.setRemindFrequency(3);
            }
        }

        // Unlike the primary check, no check time is recorded here.
        if (BranotroManager.isSecondaryCheckDue()) {
            LogUtils.info(TAG, "checkBranotroBackground isFrequencyAllow");
            boolean isSystemAllow = BranotroManager.isServiceAllowed();
            if (isSystemAllow) {
                LogUtils.info(TAG, "checkBranotroBackground isAllowServiceStart");
                BranotroManager.checkAutoRemind(BaseApplication.getInstance());
            }
        }
        LogUtils.info(TAG, "checkBranotroBackground end");
    }

    /**
     * check branotro in background
     */
    static void runCheckBranotroBackground(InvokeAppBroadCastReceiver receiver) {
        receiver.checkBranotroBackground();
    }

    /**
     * check updateversion
     */
    static void runCheckUpdateBackground(InvokeAppBroadCastReceiver receiver) {
        receiver.checkUpdateBackground();
    }

    /**
     * broadcast for branotro and updateverison
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        LogUtils.info(TAG, "onReceive start");
        if (intent == null) {
            return;
        }
        if (intent.getAction() == null) {
            return;
        }

        // The action is copied into a final local so that the task, which runs after onReceive
        // returns, can read it.
        final String action = intent.getAction();
        LogUtils.info(TAG, "website invoke by daemonService, action = " + action);
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {

                // Both network-change actions run the branotro check. Boot only sets the e-card
                // red count, and only when an entry is needed and the device is not registered.
                if (VIVO_ACTION_NET_CHANGED.equals(action) || ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {

                    LogUtils.info(TAG, "ACTION_WEBSITE_NET_CHANGED checkBranotroBackground");
                    runCheckBranotroBackground(InvokeAppBroadCastReceiver.this);
                } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                    LogUtils.info(TAG, "ACTION_BOOT_COMPLETED");
                    boolean needsEntry = BranotroManager.needsBranotroEntry();
                    if (needsEntry) {
                        boolean isRegister = BranotroManager.isRegistered();
                        if (!isRegister) {
                            LogUtils.info(TAG, "ACTION_BOOT_COMPLETED setECardRedCount");
                            RedCountManager.getInstance().setECardRedCount(1);
                        }
                    }
                }

                // The factory and CTS test returns only skip the steps below. The branotro check
                // above has already run for this action.
                if (VIVO_ACTION_NET_CHANGED.equals(action)) {
                    if (SystemInfoUtils.isFactoryTest()) {
                        return;
                    }

                    if (SystemInfoUtils.isCtsTest()) {
                        return;
                    }
                    // 应用图标推送检查
                    AppIconManager.INSTANCE.refreshFromBroadCast();

                    // The icon refresh runs before this connectivity test, so it happens even when
                    // the network is down.
                    if (NetUtil.isNetConnect(context)) {
                        LogUtils.info(TAG, "ACTION_WEBSITE_NET_CHANGED checkUpdateBackground");
                        runCheckUpdateBackground(InvokeAppBroadCastReceiver.this);

                        long lastTime = AppSettings.getConfigCountLastCheckTime();
                        long now = System.currentTimeMillis();
                        // at most once a week
                        if (Math.abs(lastTime - now) >= 604800000L) {
                            ConfigTask configTask = new ConfigTask();
                            configTask.run();
                            // The time is taken after configTask.run() returns, so the next week
                            // is counted from the end of the task.
                            AppSettings.setConfigCountLastCheckTime(System.currentTimeMillis());
                        }
                    }
                }
            }
        });
        LogUtils.info(TAG, "onReceive end");
    }
}
