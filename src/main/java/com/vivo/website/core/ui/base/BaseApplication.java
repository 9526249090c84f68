/*
 * Process-wide application base. It exposes itself through a static instance set from
 * attachBaseContext onward and initializes MMKV storage there. In onCreate it registers an
 * activity tracker, then starts the configuration, security, crash-reporting, upgrade and
 * on-device model services. The tracker keeps the most recently started activity and counts
 * started activities to tell foreground from background. When that count returns to zero, it
 * reports how long the foreground session lasted. Subclasses supply the app id, name and theme
 * config, and react when the tracked activity is destroyed.
 */
package com.vivo.website.core.ui.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;

import app.executor.ThreadPoolUtils;
import app.init.WebTurbo;
import app.modeldownload.DeviceAiConfig;
import app.userlevel.UserModelManager;
import app.abe.AppPrefs;
import account.AccountManager;
import analytics.ReportDispatcher;
import analytics.ReportFacade;

import com.tencent.mmkv.MMKV;
import com.vivo.ic.crashcollector.CrashCollector;
import com.vivo.ic.crashcollector.utils.IUserConfig;
import com.vivo.security.b;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.bean.Identifier;
import com.vivo.website.core.utils.AdvertisingIdUtil;
import com.vivo.website.core.utils.ConfigUtils;
import com.vivo.website.core.utils.LockUtils;
import com.vivo.website.core.utils.LogUtils;
import com.getkeepsafe.relinker.ReLinker;
import com.vivo.website.core.utils.ReadyStateUtils;
import com.vivo.website.core.utils.ResourcesUtils;
import com.vivo.website.core.utils.StatusProvider;
import com.vivo.website.core.utils.manager.DeviceInfoManager;
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;

import java.util.HashMap;

import common.ArrayUtils;

public abstract class BaseApplication extends Application {
    /**
     * Assigned in attachBaseContext and again in onCreate; null until the first of these runs.
     */
    private static BaseApplication instance;
    private ActivityTracker activityTracker;

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * ConfigUtils is initialized first, and the security call runs only when ReadyStateUtils
     * reports not ready. DeviceInfoManager is created before the crash collector and the upgrade
     * helper, whose identifier callbacks read from it.
     */
    private void initServices() {
        ConfigUtils.getInstance().init(this);
        if (!ReadyStateUtils.isReady()) {
            initSecurity();
        }
        // 提前创建设备信息管理器
        DeviceInfoManager.getInstance();
        if (DeviceTypeInfoManager.getInstance().isOverseas()) {
            // Set up only on overseas devices. Its network access follows whether the main privacy
            // statement was agreed, and its identifiers are DeviceInfoManager's full-mode values.
            CrashCollector.getInstance().init(this, false, true,
                    new com.vivo.ic.crashcollector.utils.Identifer() {
                        @Override
                        public String getGaid() {
                            return DeviceInfoManager.getInstance().getModelIfFullMode();
                        }

                        @Override
                        public String getGuid() {
                            return DeviceInfoManager.getInstance().getRegionIfFullMode();
                        }
                    }, new IUserConfig() {
                        @Override
                        public boolean isUserAllowAccessNet() {
                            return AppPrefs.isStatementMainPrivacyAgreed();
                        }
                    });
            CrashCollector.getInstance().setEnableReportOversea(true);
            CrashCollector.getInstance().setSendLog(true);
        }
        ReportFacade.isOpen();
        //更新sdk
        UpgrageModleHelper.getInstance().initialize(getInstance(), new Identifier() {
            @Override
            public String getGaid() {
                AdvertisingIdUtil.AdvertisingIdInfo deviceInfo = DeviceInfoManager
                        .getInstance().getModelStrategy();
                // Falls back to the library's default when no advertising-ID info is available;
                // getGaidLimited does the same.
                return deviceInfo == null ? super.getGaid() : deviceInfo.gaid;
            }

            @Override
            public boolean getGaidLimited() {
                AdvertisingIdUtil.AdvertisingIdInfo deviceInfo = DeviceInfoManager
                        .getInstance().getModelStrategy();
                return deviceInfo == null ? super.getGaidLimited() : deviceInfo.trackingLimited;
            }

            @Override
            public String getGuid() {
                return DeviceInfoManager.getInstance().getRegionIfFullMode();
            }
        }, new com.vivo.upgradelibrary.common.interfaces.IUserConfig() {
            @Override
            public boolean isUserAllowProtocol() {
                return UserModelManager.INSTANCE.isFull();
            }
        });
        DeviceAiConfig.getInstance()
                .init(new DeviceAiConfig.Builder(this).setLogEnabled(false)
                        .setMaxRetainCount(10)
                        .setAppId("website")
                        .setExecutor(ThreadPoolUtils.getExecutor())
                        .setReporter(ReportDispatcher::reportByIndex));
    }

    private void registerActivityTracker() {
        activityTracker = new ActivityTracker();
        registerActivityLifecycleCallbacks(activityTracker);
    }

    public abstract void onCurrentActivityDestroyed(Activity activity);

    /**
     * 初始化安全sdk
     */
    private void initSecurity() {
        // Catches Throwable rather than only Exception, so any error from the call is logged and
        // startup continues; the call's result is only logged.
        try {
            LogUtils.info("BaseApplication", "SecurityInit init result:" + b.a(this));
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("BaseApplication", "initThirdSDK err", e);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here, before onCreate, so getInstance() already returns this application during the
        // rest of startup.
        instance = this;
        // MMKV keeps its files in an mmkv folder under the app's files directory and loads its
        // native library through ReLinker instead of its default loader.
        MMKV.initialize(getFilesDir().getAbsolutePath() + "/mmkv", new MMKV.LibLoader() {
            @Override
            public void loadLibrary(String libName) {
                ReLinker.loadLibrary(BaseApplication.this, libName);
            }
        });
    }

    /**
     * Depends on activityTracker, which exists only after onCreate; calling this or isForeground
     * earlier throws NullPointerException.
     */
    public Activity getCurrentActivity() {
        return activityTracker.getCurrentActivity();
    }

    /** This app's own version name, as its package declares it ("" when it can't be read). */
    public String getCurrentAppVerName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public abstract int getAppId();

    public abstract String getAppName();

    public abstract StatusProvider getThemeConfig();

    @Override
    public Resources getResources() {
        // Every resource lookup goes through ResourcesUtils, which receives the resources from
        // super before they are returned.
        return ResourcesUtils.applyToResources(this, super.getResources());
    }

    public boolean isForeground() {
        return activityTracker.isForeground();
    }

    /**
     * Called by the tracker whenever an activity starts while no current activity is recorded.
     * That includes the first start and any start after the recorded activity was destroyed.
     */
    public void onFirstActivityCreated(Activity activity) {
        LogUtils.info("BaseApplication", "onFirstActivityCreate");
        AccountManager.getInstance().setCurrentActivity(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // WebTurbo is notified before super handles the new configuration.
        WebTurbo.onConfigChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These helpers and the instance are ready before the tracker is registered and
        // initServices runs, which calls getInstance().
        LockUtils.init();
        ArrayUtils.init(this);
        instance = this;
        registerActivityTracker();
        initServices();
    }

    /**
     * startedCount is the number of started, not yet stopped activities. A stop caused by a
     * configuration change is not subtracted, and the restart that follows is not added, so a
     * rotation leaves the count unchanged.
     */
    public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        private Activity currentActivity;
        private int startedCount = 0;
        private boolean configChanging = false;
        private long startTime = 0L;

        public Activity getCurrentActivity() {
            return currentActivity;
        }

        public boolean isForeground() {
            return startedCount > 0;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (currentActivity == null) {
                onFirstActivityCreated(activity);
            }
            // Updated on every start, so it holds the most recently started activity, not
            // necessarily the resumed one.
            currentActivity = activity;
            // Only a start from zero started activities sets startTime, marking the beginning of a
            // foreground session.
            if (startedCount == 0) {
                startTime = SystemClock.elapsedRealtime();
            }
            // Pairs with onActivityStopped: the recreated activity's start consumes the flag
            // instead of incrementing.
            if (configChanging) {
                configChanging = false;
            } else {
                startedCount++;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity.isChangingConfigurations()) {
                configChanging = true;
            } else {
                startedCount--;
                // Example: if startTime read 5000 ms of elapsed realtime and this stop reads 65000
                // ms, duration is reported as "60000". upgradation_switch is "2" when auto-upgrade
                // is on and "1" otherwise. startTime is then reset for the next session.
                if (startedCount == 0) {
                    final HashMap<String, String> reportParams = new HashMap<>();
                    reportParams.put("duration",
                            String.valueOf(SystemClock.elapsedRealtime() - startTime));
                    reportParams
                            .put("upgradation_switch",
                                    AppPrefs.isAutoUpgradeSwitch() ? "2" : "1");
                    ReportFacade.report("00110|009", reportParams);
                    startTime = 0L;
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only the recorded activity clears the field. Destroying any other activity leaves
            // the current one in place and does not call the hook.
            if (currentActivity == activity) {
                currentActivity = null;
                onCurrentActivityDestroyed(activity);
            }
        }
    }
}
