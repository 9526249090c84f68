/*
 * Drives a Google Play flexible in-app update. attach creates an AppUpdateManager and registers an
 * install-state listener, and a manual or automatic check then fetches update info and launches an
 * available flexible update through the caller's result launcher. Results reach the host through
 * FlexibleUpdateListener: the host must forward the launcher's result to onActivityResult,
 * download progress and completion arrive via handleInstallState, and onDownloaded hands over a
 * Runnable that finishes installation. When the no-repeat setting is on, automatic checks are
 * throttled to once per seven days, and they never toast or call onFailure. A static path
 * completes an already downloaded update without an attached instance.
 */
package com.vivo.website.update;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.NetUtil;
import com.vivo.website.core.widget.ToastHelper;
import com.vivo.website.module.main.R;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import analytics.ReportFacade;
import app.features.AppSettings;
import t4.SnackbarBuilder;

/**
 * Google Play 应用内灵活更新管理
 */
public class FlexibleUpdateManager {

    /**
     * activity, listener and resultLauncher are set by attach and cleared by detach, and most
     * paths check them for null, so late callbacks after detach mostly do nothing.
     */
    private Activity activity;
    private FlexibleUpdateListener listener;
    private AppUpdateManager appUpdateManager;
    /**
     * Built once in the constructor so the same object is passed to registerListener and
     * unregisterListener; a method reference evaluated again would be a different object that
     * unregister could not match.
     */
    private final InstallStateUpdatedListener installStateListener;
    private ActivityResultLauncher<IntentSenderRequest> resultLauncher;
    /**
     * Seven days is 604,800,000 ms, the minimum gap between automatic update prompts when the
     * no-repeat setting is on.
     */
    private static final long remindIntervalMillis = TimeUnit.DAYS.toMillis(7L);

    public FlexibleUpdateManager() {
        installStateListener = this::handleInstallState;
    }

    /**
     * onDownloading gets true when a check finds a download already running and false for live
     * install-state updates; onDownloaded gets a Runnable that calls completeUpdate.
     */
    public interface FlexibleUpdateListener {
        void onUpdateAvailable();

        void onUpdateConfirmed();

        void onFailure(Exception e);

        void onUpdateCanceled();

        void onDownloading(boolean shouldShowTip);

        void onNoUpdate();

        void onDownloaded(Runnable restartCallback);
    }

    /**
     * Must run before any check; a new AppUpdateManager is created on each call and the shared
     * listener is registered on it.
     */
    public void attach(@NonNull Activity activity,
                       @NonNull FlexibleUpdateListener listener,
                       @NonNull ActivityResultLauncher<IntentSenderRequest> resultLauncher) {
        this.activity = activity;
        this.listener = listener;
        this.resultLauncher = resultLauncher;
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        appUpdateManager.registerListener(installStateListener);
    }

    /**
     * Unregisters before clearing the fields so no install state reaches a cleared listener;
     * appUpdateManager itself is kept.
     */
    public void detach() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
        activity = null;
        listener = null;
        resultLauncher = null;
    }

    public void manualCheckForUpdate() {
        checkForUpdate(false);
    }

    public void autoCheckForUpdate() {
        checkForUpdate(true);
    }

    private void checkForUpdate(boolean autoCheck) {
        LogUtils.info("FlexibleUpdateManager", "checkForUpdate=" + autoCheck);
        // The toast and the update flow both need a live activity, so a finishing or destroyed one
        // ends the check silently.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (appUpdateManager == null) {
            return;
        }
        // Proceeds only when canUpgrade selects the Play route, meaning self-upgrade is
        // unsupported and the variant is not restricted.
        if (!VersionUpgradeManager.canUpgrade()) {
            LogUtils.info("FlexibleUpdateManager", "checkForUpdate not support Gp upgrade");
            return;
        }
        // 检查网络状态
        if (!NetUtil.isNetConnect(activity)) {
            LogUtils.info("FlexibleUpdateManager", "checkForUpdate network error");
            // Only a manual check shows the network toast; an automatic one just logs and stops.
            if (!autoCheck) {
                ToastHelper.INSTANCE.showResToast(activity, R.string.main_network_error);
            }
            return;
        }
        // The seven-day throttle applies to automatic checks only and runs after the network
        // check, so an offline automatic check never reads the stored show time.
        if (autoCheck && !shouldRemindUpdate()) {
            LogUtils.info("FlexibleUpdateManager", "checkForUpdate autocheck should not remind");
            return;
        }
        // 检查应用更新
        LogUtils.info("FlexibleUpdateManager", "checkForUpdate start");
        // The request is asynchronous; both callbacks capture autoCheck so the result handlers
        // know which mode started it.
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> handleAppUpdateInfo(autoCheck, appUpdateInfo))
                .addOnFailureListener(e -> handleAppUpdateError(autoCheck, e));
    }

    private void handleAppUpdateInfo(boolean autoCheck, AppUpdateInfo appUpdateInfo) {
        LogUtils.info("FlexibleUpdateManager", "checkForUpdate get app info success");
        // An install status that is already downloading or downloaded takes priority over
        // availability, so an update in progress is never offered again.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADING) {
            LogUtils.info("FlexibleUpdateManager", "checkForUpdate downloading");
            if (listener != null) {
                listener.onDownloading(true);
            }
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            LogUtils.info("FlexibleUpdateManager", "checkForUpdate downloaded");
            notifyUpdateDownloaded();
        } else {
            LogUtils.info("FlexibleUpdateManager", "checkForUpdate other");
            // Both conditions are required: for example, an available update that allows only the
            // immediate type falls through to onNoUpdate.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                LogUtils.info("FlexibleUpdateManager", "checkForUpdate has update");
                if (listener != null) {
                    listener.onUpdateAvailable();
                }
                // onUpdateAvailable fires before the flow starts, and startUpdateFlow may still
                // return without launching if the activity has gone meanwhile.
                startUpdateFlow(appUpdateInfo, autoCheck);
            } else {
                LogUtils.info("FlexibleUpdateManager", "checkForUpdate no update");
                if (listener != null) {
                    listener.onNoUpdate();
                }
            }
        }
    }

    private void handleAppUpdateError(boolean autoCheck, Exception e) {
        LogUtils.info("FlexibleUpdateManager", "checkForUpdate get app info error");
        // A failed info request from an automatic check is only logged; the listener hears about
        // it only for manual checks.
        if (listener != null && !autoCheck) {
            listener.onFailure(e);
        }
    }

    /**
     * Example with the setting on: shown 3 days ago gives 259,200,000 ≤ 604,800,000, so false; 8
     * days ago gives true. A stored 0 means never shown and always reminds; Math.abs makes a time
     * set ahead of the clock count by its distance.
     */
    private boolean shouldRemindUpdate() {
        boolean shouldRemind = true;
        if (AppSettings.isGooglePlayUpdateNoRemindRepeat()) {
            long lastShowTime = AppSettings.getGooglePlayUpdateDialogShowTime();
            if (lastShowTime != 0L) {
                long intervalTime = Math.abs(System.currentTimeMillis() - lastShowTime);
                if (intervalTime <= remindIntervalMillis) {
                    shouldRemind = false;
                }
            }
        }
        return shouldRemind;
    }

    private void startUpdateFlow(AppUpdateInfo appUpdateInfo, boolean autoCheck) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (appUpdateManager != null) {
            LogUtils.info("FlexibleUpdateManager", "startUpdateFlow start");
            // The user's answer comes back through the launcher given to attach, and the host has
            // to pass it to onActivityResult.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, resultLauncher,
                    AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE).build());
            // The show time is stored only for automatic checks with the setting on, so a manual
            // check never restarts the seven-day window.
            if (autoCheck) {
                if (AppSettings.isGooglePlayUpdateNoRemindRepeat()) {
                    LogUtils.info("FlexibleUpdateManager",
                            "startUpdateFlow set update dialog show time");
                    AppSettings.setGooglePlayUpdateDialogShowTime();
                }
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("pop_type", "1");
            // pop_type 1 marks the Play update dialog; the downloaded snackbar reports pop_type 2
            // under the same event.
            ReportFacade.report("00242|009", hashMap);
        }
    }

    public void onActivityResult(int resultCode) {
        LogUtils.info("FlexibleUpdateManager", "onActivityResult=" + resultCode);
        String posValue = "";
        // RESULT_OK maps to confirmed with click_Pos 1; every other code, including a user cancel,
        // maps to canceled with click_Pos 2.
        if (resultCode == Activity.RESULT_OK) {
            // 用户同意更新
            if (listener != null) {
                listener.onUpdateConfirmed();
            }
            posValue = "1";
        } else {
            // 用户拒绝或取消了更新
            if (listener != null) {
                listener.onUpdateCanceled();
            }
            posValue = "2";
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pop_type", "1");
        hashMap.put("click_Pos", posValue);
        ReportFacade.report("00243|009", hashMap);
    }

    private void handleInstallState(InstallState state) {
        int installState = state.installStatus();
        LogUtils.info("FlexibleUpdateManager", "handleInstallState=" + installState);
        // Only downloading, failed and downloaded statuses are acted on; any other status is just
        // logged.
        if (installState == InstallStatus.DOWNLOADING) {
            // 正在下载更新
            if (listener != null) {
                listener.onDownloading(false);
            }
        } else if (installState == InstallStatus.FAILED) {
            // 安装失败
            if (listener != null) {
                // A failure reaches the listener whatever mode started the update, unlike failures
                // of the info request.
                listener.onFailure(new Exception("Install failed"));
            }
        } else if (installState == InstallStatus.DOWNLOADED) {
            notifyUpdateDownloaded();
        }
    }

    public void notifyUpdateDownloaded() {
        LogUtils.info("FlexibleUpdateManager", "notifyUpdateDownloaded");
        if (listener != null) {
            // The listener decides when to restart; the Runnable defers completeUpdate until it is
            // run.
            listener.onDownloaded(this::completeUpdate);
        }
    }

    private void completeUpdate() {
        if (appUpdateManager != null) {
            // completeUpdate asks Play to install the downloaded update, which restarts the app.
            appUpdateManager.completeUpdate();
        }
    }

    /**
     * Works without attach by creating its own manager; it applies the same upgrade and network
     * gates as checkForUpdate but no throttle, and acts only when a download is already finished.
     */
    public static void installDownloadedUpdateOnExit(Context context) {
        if (context == null) {
            return;
        }
        LogUtils.info("FlexibleUpdateManager", "exitAutoInstall");
        if (!VersionUpgradeManager.canUpgrade()) {
            return;
        }
        if (!NetUtil.isNetConnect(context)) {
            return;
        }
        // The local manager is captured by the success callback so completeUpdate runs on the same
        // manager that reported the status.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> onExitAutoInstallInfo(appUpdateManager, appUpdateInfo))
                .addOnFailureListener(FlexibleUpdateManager::logExitAutoInstallError);
    }

    private static void onExitAutoInstallInfo(AppUpdateManager appUpdateManager,
                                              AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            LogUtils.info("FlexibleUpdateManager", "exitAutoInstall downloaded");
            appUpdateManager.completeUpdate();
        }
    }

    private static void logExitAutoInstallError(Exception e) {
        LogUtils.infoWithThrowable("FlexibleUpdateManager", "exitAutoInstall", e);
    }

    public void showDownloadedSnackbar(Context context, CoordinatorLayout cnlRoot,
                                       Runnable completeUpdate) {
        // LENGTH_INDEFINITE keeps the snackbar up until it is acted on or dismissed; its restart
        // action goes through onRestartClicked.
        new SnackbarBuilder(context, cnlRoot, context.getString(R.string
                .main_new_version_updated), Snackbar.LENGTH_INDEFINITE)
                .buildView()
                .setAction2(context.getText(R.string.main_new_version_restart),
                        view -> onRestartClicked(completeUpdate, view))
                .show();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pop_type", "2");
        ReportFacade.report("00242|009", hashMap);
        LogUtils.info("FlexibleUpdateManager", "showDownloadedSnackbar");
    }

    private static void onRestartClicked(Runnable completeUpdate, View view) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pop_type", "2");
        hashMap.put("click_Pos", "3");
        // The click is reported before the Runnable runs, because completing the update restarts
        // the app.
        ReportFacade.report("00243|009", hashMap);
        completeUpdate.run();
    }
}
