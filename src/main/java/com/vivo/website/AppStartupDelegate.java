/*
 * Runs the app's start-up work as a lifecycle delegate driven by WebSiteApplication. onCreate
 * hands push setup, the red-dot counter and a version check to the shared thread pool. When the
 * first Activity is created, it starts cache, memory and config loading and registers a login
 * listener. When the current Activity is destroyed, it unregisters that listener and may install a
 * downloaded update. The one listener field is the state that the register and unregister paths
 * share.
 */
package com.vivo.website;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.vivo.push.PushManager;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.FileIoUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.MemInfoManager;
import com.vivo.website.task.ConfigTask;
import com.vivo.website.task.HostConfigTask;
import com.vivo.website.task.PrivacyConfigTask;
import com.vivo.website.unit.support.membercenter.MemberCenterExperienceManager;
import com.vivo.website.update.FlexibleUpdateManager;

import account.AccountManager;
import app.abe.AppPrefs;
import app.executor.ThreadPoolUtils;
import app.helper.PushUtils;
import app.home.RedCountManager;
import app.lifecycle.ActivityCallback;
import app.lifecycle.AppLifecycleCallback;

public class AppStartupDelegate implements AppLifecycleCallback, ActivityCallback {

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreate() {
        // All of this runs off the calling thread, so none of it can be assumed finished when
        // onCreate returns.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // A push init failure is only logged; the notify style, red-dot setup and version
                // check still run after it.
                try {
                    PushUtils.initPush();
                } catch (Exception e) {
                    LogUtils.error("WebSiteApplicationImpl", "initConfig PushManager initialize" + e);
                }
                PushManager.getInstance(BaseApplication.getInstance()).setNotifyStyle(1);
                RedCountManager.getInstance().initBackground();
                runVersionCheck(AppStartupDelegate.this);
            }
        });
    }

    static void runVersionCheck(AppStartupDelegate app) {
        app.checkVersionUpgrade();
    }

    private void checkVersionUpgrade() {
        // Example: a stored 50000 with a current 50010 resets the red dot, then 50010 is saved, so
        // the next start sees equal codes and skips the reset. A stored 0 also skips the reset.
        int lastVersionCode = AppPrefs.getAppUpgradeCurVersionCode();
        int curVersionCode = BaseApplication.getInstance().getAppId();
        if (lastVersionCode != 0 && curVersionCode != lastVersionCode) {
            // 每次升级后将小红点显示状态置false
            RedCountManager.getInstance().setVersionUpdateRedCount(false);
        }
        // Written on every run, not only after an upgrade, so each new version code triggers the
        // reset at most once.
        AppPrefs.setAppUpgradeCurVersionCode(curVersionCode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * Requests member experience only while logged in. The same instance is added and removed, so
     * removeUserInfoListener can match it.
     */
    private final AccountManager.UserInfoChangeListener loginStateListener = new AccountManager.UserInfoChangeListener() {
        @Override
        public void onUserInfoChanged() {
            if (AccountManager.getInstance().isLoggedIn()) {
                MemberCenterExperienceManager.INSTANCE.requestExperience();
            }
        }
    };


    @Override
    public void onLowMemory() {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AccountManager.getInstance().removeUserInfoListener(loginStateListener);
        FlexibleUpdateManager.installDownloadedUpdateOnExit(activity);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        FileIoUtil.initCachePathsAsync();
        MemInfoManager.getInstance().initMemory();
        ThreadPoolUtils.execute(new HostConfigTask());
        ThreadPoolUtils.execute(new ConfigTask(true));
        ThreadPoolUtils.execute(new PrivacyConfigTask());
        AccountManager.getInstance().addUserInfoListener(loginStateListener);
    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onTerminate() {

    }
}
