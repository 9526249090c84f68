/*
 * Decides whether a tip may be shown and triggers it through a bound service in the Tips package,
 * and exposes the eligibility checks used elsewhere. notifyTips checks, in this order, its
 * arguments, Tips support, region and country, the daytime window and the minimum interval. Only
 * when all of them pass does it bind the service; the connection callback then starts a background
 * task that asks the service to show the tip and, on success, stores the trigger time for the next
 * interval check. The static connection, task and service fields are shared across calls, so each
 * new binding first releases the previous one.
 */
package tips.sdk.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import app.info.AppInfoFetcher;

import com.vivo.tipssdk.ISmartNotiHelper;
import com.vivo.tipssdk.TipsSdk;
import com.vivo.tipssdk.callback.CallBack;

/**
 * 检查是否需要弹tip
 */
public final class TipsLibUtil {
    /**
     * The connection from the latest binding made by notifyTips; unbindTipsService releases it.
     */
    private static ServiceConnection serviceConnection;
    /**
     * The most recent notify task; cancelNotiTask checks it before a new one starts.
     */
    private static NotiTask notiTask;
    /**
     * Set when the service connects and cleared when it disconnects; NotiTask reads it on a worker
     * thread when it runs.
     */
    private static ISmartNotiHelper smartNotiService;
    /**
     * Set together with the two version fields by init. getPkgName returns null until init
     * succeeds.
     */
    private static String pkgName;
    private static int versionCode;
    private static String versionName;

    /**
     * 主动触发弹tip
     * @param appPageName 弹出tip的触发动作的界面字段
     * @param pkgName 应用包名
     * @param actionType 触发tip的动作.
     */
    public static void notifyTips(final Context context, final String appPageName, final String pkgName, final int actionType) {
        String msg = null;
        // Each early failure only sets msg, which is logged once at the end.
        if (TextUtils.isEmpty(appPageName) || TextUtils.isEmpty(pkgName)) {
            msg = "appPageName or pkgName is null";
        } else {
            TipsLogger.logError("TipsSdk_LibUtil", "smartNotiExcute....");
            if (!isTipsSupported(context)) {
                msg = "tips not support";
            } else if (!isOverseas() || !isCountrySupported()) {
                msg = "isOverseas ? " + isOverseas() + ",isTipsSupportCountry ? " + isCountrySupported();
            } else {
                TipsLogger.logInfo("TipsSdk_LibUtil", "processId = " + android.os.Process.myPid() + ",threadName = " + Thread.currentThread().getName());
                final long now = System.currentTimeMillis();
                // A true result means the current time of day lies strictly inside the allowed
                // start–end window. Only then does the flow continue.
                boolean inNotiWindow = TipsDeviceInfo.isInNotiWindow(context, now);
                if (!inNotiWindow) {
                    msg = "now is during disturb time!";
                } else {
                    // Reads 0 when no tip has been recorded yet, which lets the interval check
                    // pass with the default minimum.
                    long lastTimestamp = NotiTimestampStore.getNotiTimestamp(context);
                    boolean intervalPassed = TipsDeviceInfo.hasIntervalPassed(context, now, lastTimestamp);
                    if (intervalPassed) {// 超过规定的天数后才进行触发提示
                        // Only the most recent connection is held here, so an earlier one is
                        // unbound before it is replaced.
                        unbindTipsService(context);
                        // The callback captures context, page, package, type and now. On success
                        // it is now that gets saved, not the time the call completes.
                        serviceConnection = new ServiceConnection() {
                            @Override
                            public void onServiceConnected(ComponentName name, IBinder service) {
                                try {
                                    smartNotiService = ISmartNotiHelper.Stub.asInterface(service);
                                    if (smartNotiService == null) {
                                        return;
                                    }
                                    // A task still running from an earlier connection is cancelled
                                    // before the new one starts.
                                    cancelNotiTask();

                                    notiTask = new NotiTask();
                                    notiTask.execute(new NotiParams(context, appPageName, pkgName, actionType, now));
                                    TipsLogger.logInfo("TipsSdk_LibUtil", "serviceConnected notify execute!");
                                } catch (Exception e) {
                                    TipsLogger.logException("TipsSdk_LibUtil", e);
                                }
                            }

                            @Override
                            public void onServiceDisconnected(ComponentName name) {
                                smartNotiService = null;
                            }
                        };
                        try {
                            Intent intent = new Intent();
                            // The explicit package plus the action target the Tips service, and
                            // BIND_AUTO_CREATE starts it if needed. Binding is asynchronous, so
                            // the tip is requested later from onServiceConnected.
                            intent.setAction("com.vivo.Tips.service.SmartNotiService");
                            intent.setPackage("com.vivo.Tips");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                        } catch (Exception e) {
                            TipsLogger.logException("TipsSdk_LibUtil", e);
                        }
                        // Returns without logging, since msg is still null on this path.
                        return;
                    } else {
                        msg = "time interval is less than 3 days!";
                    }
                }
            }
        }
        TipsLogger.logInfo("TipsSdk_LibUtil", msg);
    }

    /**
     * 初始化宿主应用的包名和版本信息
     * @return 初始化是否成功
     */
    public static boolean init(Context context) {

        // On non-overseas devices returns false without touching the config or the fields.
        if (!isOverseas())
            return false;
        try {
            // TipsConfig is initialized with the SDK's app context, while the package info comes
            // from the context passed in.
            TipsConfig.getInstance().init(TipsSdk.getInstance().getAppContext());
            final String applicationId = context.getPackageName();
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(applicationId, 0);
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            pkgName = applicationId;
            TipsLibUtil.versionCode = versionCode;
            TipsLibUtil.versionName = versionName;
            TipsLogger.logInfo("TipsSdk_LibUtil", "pkg = " + pkgName + ",verName = " + TipsLibUtil.versionName + ",verCode = " + TipsLibUtil.versionCode);
        } catch (Exception e) {
            TipsLogger.logException("TipsSdk_LibUtil", e);
            // A failure here leaves the fields with whatever values an earlier successful init
            // gave them.
            return false;
        }
        return true;
    }

    /**
     * 解绑服务
     */
    public static void unbindTipsService(Context context){
        if (serviceConnection != null) {
            try {
                // The running task is cancelled before unbinding because it calls into the
                // service.
                cancelNotiTask();
                context.unbindService(serviceConnection);
                TipsLogger.logInfo("TipsSdk_LibUtil","unbind service connection");
            } catch (Exception e) {
                TipsLogger.logException("TipsSdk_LibUtil", e);
            }
        }
    }

    /**
     * tips在不在手机上
     * @return true-安装  false-未安装
     */
    public static boolean isTipsAppInstalled(Context context) {
        if (!isOverseas())
            return false;
        ApplicationInfo appInfo = null;
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, which
            // lands in the catch and yields false.
            appInfo = context.getPackageManager().getApplicationInfo("com.vivo.Tips", 0);
            return appInfo != null;
        } catch (Exception e) {
            TipsLogger.logException("TipsSdk_LibUtil", e);
            return false;
        }
    }

    /**
     * 返回注册的包名
     */
    public static String getPkgName() {
        return pkgName;
    }

    /**
     * tips和宿主app的版本和宿主app的开关是否符合条件
     * @return true-符合 false-不符合
     */
    private static boolean isTipsSupported(Context context) {
        if (!isTipsAppInstalled(context)) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // Requires a Tips version code of at least 2000 and the tips_sdk_support metadata flag
            // set to true. A package without a metadata bundle throws here and returns false.
            int versionCode = pm.getPackageInfo("com.vivo.Tips", PackageManager.GET_GIDS).versionCode;
            // 版本号不低于 2000
            boolean isInnerVersion = versionCode >= 2000;
            // 宿主应用的开关
            Bundle metaData = pm.getApplicationInfo("com.vivo.Tips", PackageManager.GET_META_DATA).metaData;
            boolean supportedEnable = metaData.getBoolean("tips_sdk_support", false);
            return isInnerVersion && supportedEnable;
        } catch (Exception e) {
            TipsLogger.logException("TipsSdk_LibUtil", e);
        }
        return false;
    }

    /**
     * 检查是否是海外机
     */
    public static boolean isOverseas() {
        // Only the exact value "yes" counts; a missing property reads as null and gives false.
        return TextUtils.equals("yes", SystemPropertyReader.getProperty("ro.vivo.product.overseas"));
    }


    public static boolean isCountrySupported() {
        String customizeCode = TipsDeviceInfo.getCustomizeCode();
        // The comparison ignores case, so "in" or "Id" also pass; the fallback code "N" never
        // does.
        return "IN".equalsIgnoreCase(customizeCode) || "ID".equalsIgnoreCase(customizeCode);
    }

    // isAsyncRequest 为 true 时在当前线程直接执行，否则交给线程池
    public static AppInfoFetcher getTipsParams(boolean isAsyncRequest,CallBack<String> callBack) {
        // Returns null when gated out, so callers must check the result before using the fetcher.
        if (!isOverseas() || !isCountrySupported()) {
            TipsLogger.logInfo("TipsSdk_LibUtil", "getTipsParams not support.");
            return null;
        }
        TipsLogger.logInfo("TipsSdk_LibUtil","getTipsParams:"+isAsyncRequest);
        AppInfoFetcher tipsParamsFetcher = new AppInfoFetcher(isAsyncRequest,callBack);
        // On the pool path the fetcher is returned while it may still be queued or running.
        if (isAsyncRequest) {
            tipsParamsFetcher.run();
        } else {
            TipsExecutor.execute(tipsParamsFetcher);
        }
        return tipsParamsFetcher;
    }

    private static class NotiParams {
        private final Context context;
        private final String pkgName;
        private final String pageName;
        private final int type;
        private final long timestamp;

        NotiParams(Context context, String appPageName, String pkgName, int type, long timestamp) {
            this.context = context;
            this.pkgName = pkgName;
            this.pageName = appPageName;
            this.type = type;
            this.timestamp = timestamp;
        }
    }

    private static class NotiTask extends AsyncTask<NotiParams, Void, Boolean> {
        private NotiParams params;

        @Override
        protected Boolean doInBackground(NotiParams... param) {
            // Exactly one parameter object is expected; anything else reports failure.
            if (param == null || param.length != 1) {
                return false;
            }
            this.params = param[0];
            try {
                // If the service has disconnected by now, the field is null, the call throws, and
                // false is returned.
                return smartNotiService.smartNotiExcute(params.pageName, params.pkgName, params.type);
            } catch (Exception e) {
                TipsLogger.logErrorWithCause("TipsSdk_LibUtil","doInBackground: ", e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Only a successful remote call stores the time, so a failed attempt does not restart
            // the interval.
            if (result && params != null) {
                NotiTimestampStore.saveNotiTimestamp(params.context, params.timestamp);
            }else{
                TipsLogger.logError("TipsSdk_LibUtil", "onPostExecute: error");
            }
        }
    }

    private static void cancelNotiTask() {
        // Only a RUNNING task is cancelled. cancel(true) may interrupt the worker thread, and a
        // cancelled task skips onPostExecute, so its time is not saved.
        if (null != notiTask && notiTask.getStatus() == AsyncTask.Status.RUNNING) {
            notiTask.cancel(true);
        }
    }

}
