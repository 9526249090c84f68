/*
 * Keeps the registration flag and two reminder counters in system settings and decides when to
 * remind an unregistered user to register, either with a full-screen activity or with a local
 * notification. checkAutoRemind is the entry point: isServiceAllowed gates it on time of day,
 * uptime, the backoff in needRemind and the registered flag, then isOnDesktop chooses the activity
 * when the launcher is in front and the dialog has not been shown yet, and a notification
 * otherwise. The notification count (Settings.System), the dialog count (Settings.Global) and the
 * last reminder time in AppSettings are shared state that needRemind reads and both remind paths
 * advance. The remaining methods answer entry-visibility questions and fill request parameters
 * with device identifiers.
 */
package app.branotro;

import android.Manifest;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.ActivityStateChecker;
import com.vivo.website.core.utils.AppVariant;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.ReadyStateUtils;
import com.vivo.website.core.utils.Sha256Util;
import com.vivo.website.core.utils.SystemInfoUtils;
import com.vivo.website.core.utils.SystemPropertyUtils;
import com.vivo.website.core.utils.UrlEncoder;
import com.vivo.website.core.utils.manager.DeviceInfoManager;
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;
import com.vivo.website.core.utils.manager.LocaleManager;
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus;
import com.vivo.website.unit.support.branotro.BranotroRemindActivity;

import app.features.AppSettings;
import app.helper.DateUtils;
import app.home.LocalNotificationManager;
import permission.PermissionChecker;
import account.AccountManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BranotroManager {

    /**
     * Stores how many times the remind activity was shown; unlike the notification count this one
     * lives in Settings.Global, and a failed write, for example without settings-write permission,
     * is only logged.
     */
    public static void setDialogShownCount(int num) {
        try {
            Settings.Global.putInt(BaseApplication.getInstance().getContentResolver(),
                    "com.vivo.branotro.dialog.FREQUENCY",
                    num);
        } catch (Exception e){
            LogUtils.info(TAG, "refreshRemindNum error");
        }
    }

    /**
     * Stores the notification reminder count; needRemind adds it to the dialog count to choose the
     * next wait.
     */
    public static void setRemindFrequency(int num) {
        try {
            Settings.System.putInt(BaseApplication.getInstance().getContentResolver(),
                    "com.vivo.branotro.FREQUENCY",
                    num);
        } catch (Exception e){
            LogUtils.info(TAG, "refreshRemindNum error");
        }
    }

    private static final String TAG = "BranotroManager";

    private static final String SYS_PROPERTY_EW_ACTIVATION_STATE = "com.vivo.branotro.activation_state";

    private static final String SYS_PROPERTY_EW_USERINFO_STATE = "com.vivo.branotro.userinfo_state";

    private static final String SYS_PROPERTY_EW_REGISTER = "com.vivo.branotro.REGISTER";

    private static final String SYS_PROPERTY_EW_FREQUENCY = "com.vivo.branotro.FREQUENCY";

    private static final String SYS_PROPERTY_EW_DIALOG_FREQUENCY = "com.vivo.branotro.dialog.FREQUENCY";

    private static final String SYS_PROPERTY_EW_USER_TYPE = "com.vivo.branotro.user.TYPE";

    /**
     * Cap on the combined reminder count; needRemind returns false once the sum exceeds it.
     */
    private static final int EW_REMIND_NOTIFY_COUNT = 3;

    /**
     * Event key broadcast by setEwActivated when the registered flag changes value.
     */
    private static final String EVENT_EW_CHANGE = "EVENT_EW_CHANGE";

    /**
     * Sent as ew_ver by fillEwParams and as ver by fillBaseParams.
     */
    private static final String EW_MODEL = "2.0.0";

    /**
     * The entry shows only on overseas devices in a supported country while ReadyStateUtils is not
     * ready and the variant, registration and foldable rules below all pass.
     */
    public static boolean needsBranotroEntry() {
        boolean overseas = DeviceTypeInfoManager.getInstance().isOverseas();
        boolean showToGdprModel = isShowEwToGdprModel();
        return overseas && !showToGdprModel && UrlEncoder.isSupportedCountry() && isShowingEwToRegisteredGdprModel();
    }

    private static boolean isShowingEwToRegisteredGdprModel() {
        // False only when isGdprApp and isFoldable are both true; every other combination allows
        // the entry.
        boolean showShowEwForFolddevice = (AppVariant.isGdprApp() && SystemInfoUtils.isFoldable()) ? false : true;
        return isShowingEwGdprDevice() && showShowEwForFolddevice;
    }

    private static boolean isShowingEwGdprDevice() {
        // In the isGdprApp variant the entry requires an existing registration; other variants
        // always pass this check.
        if (AppVariant.isGdprApp() && !isRegistered()) {
            return false;
        }
        return true;
    }

    private static boolean isShowEwToGdprModel() {
        return ReadyStateUtils.isReady();
    }

    /**
     * Measured from the timestamp recordLastCheckTime writes; Math.abs makes a clock moved
     * backwards by more than the interval count as due as well.
     */
    public static boolean isPrimaryCheckDue() {
        long nowTime = System.currentTimeMillis();
        long lastCheckTime = AppSettings.getEwRedCountLastCheckTime();
        long intervalTime = AppSettings.getEwLastCheckInterval();
        return Math.abs(nowTime - lastCheckTime) >= intervalTime;
    }

    /**
     * Same test as isPrimaryCheckDue, but against the timestamp recordDialogTime writes, which
     * both remind paths update.
     */
    public static boolean isSecondaryCheckDue() {
        long nowTime = System.currentTimeMillis();
        long lastCheckTime = AppSettings.getEwLastCheckTime();
        long intervalTime = AppSettings.getEwLastCheckInterval();
        return Math.abs(nowTime - lastCheckTime) >= intervalTime;
    }

    /**
     * True only when AppSettings requires login before activation, the device supports accounts,
     * and no account is logged in.
     */
    public static boolean isFeatureEnabled() {
        return AppSettings.isNeedLoginBeforeActivateEwCard() &&
                AccountManager.getInstance().isSupportAccount() &&
                !AccountManager.getInstance().isLoggedIn();
    }

    /**
     * 是否已注册激活
     */
    public static boolean isRegistered() {
        // Only a stored 1 counts as registered; a missing key reads as 0, and a failed read also
        // yields false.
        try {
            return Settings.System.getInt(BaseApplication.getInstance().getContentResolver(),
                    SYS_PROPERTY_EW_REGISTER, 0) == 1;
        } catch (Exception e){
            return false;
        }
    }

    public static boolean hasPhonePermission() {
        return PermissionChecker.hasPermission(BaseApplication.getInstance(), Manifest.permission.READ_PHONE_STATE);
    }

    public static int getUserType() {
        try {
            // Returns -1 both when the key is unset and when the read fails, so callers cannot
            // tell the two apart.
            return Settings.Global.getInt(BaseApplication.getInstance().getContentResolver(),
                    SYS_PROPERTY_EW_USER_TYPE, -1);
        } catch (Exception e){
            return -1;
        }
    }

    public static int getUserInfoState() {
        try {
            return Settings.System.getInt(BaseApplication.getInstance().getContentResolver(),
                    SYS_PROPERTY_EW_USERINFO_STATE, 0);
        } catch (Exception e){
            return 0;
        }
    }

    public static void setUserType(int type) {
        try {
            Settings.Global.putInt(BaseApplication.getInstance().getContentResolver(),
                    SYS_PROPERTY_EW_USER_TYPE,
                    type);
        } catch (Exception e){
            LogUtils.info(TAG, "refreshRemindNum error");
        }
    }

    public static void setUserInfoState(int state) {
        try {
            Settings.System.putInt(BaseApplication.getInstance().getContentResolver(),
                    SYS_PROPERTY_EW_USERINFO_STATE,
                    state);
        } catch (Exception e){
            LogUtils.info(TAG, "setEwActivated error");
        }
    }

    /**
     * Shared by the dialog and notification paths; needRemind measures every backoff wait from
     * this time.
     */
    public static void recordDialogTime() {
        AppSettings.setEwLastCheckTime(System.currentTimeMillis());
    }

    /**
     * Read only by isPrimaryCheckDue; needRemind never looks at this timestamp.
     */
    public static void recordLastCheckTime() {
        AppSettings.setEwRedCountLastCheckTime(System.currentTimeMillis());
    }

    public static int getRemindFrequency() {
        try {
            return Settings.System.getInt(BaseApplication.getInstance().getContentResolver(),
                    SYS_PROPERTY_EW_FREQUENCY, 0);
        } catch (Exception e){
            return 0;
        }
    }

    public static int getDialogShownCount() {
        try {
            return Settings.Global.getInt(BaseApplication.getInstance().getContentResolver(),
                    SYS_PROPERTY_EW_DIALOG_FREQUENCY, 0);
        } catch (Exception e){
            return 0;
        }
    }

    private static boolean needRemind() {
        // The sum picks the wait below; for example, one dialog plus one notification gives 2,
        // which needs a 3-day gap since the last reminder.
        int totalCount = getRemindFrequency() + getDialogShownCount();
        LogUtils.info(TAG, "needRemind totalCount=" + totalCount);
        // With the dialog capped at 1 and notifications at 3, a sum of 4 is the final state and
        // ends all reminding.
        if (totalCount > EW_REMIND_NOTIFY_COUNT) {
            LogUtils.info(TAG, "needRemind totalCount > 3");
            return false;
        }
        long nowTime = System.currentTimeMillis();
        long lastCheckTime = AppSettings.getEwLastCheckTime();
        // Once reminding has started, a gap of over 270 days forces the counters to 3 and 1, a sum
        // of 4, so every later call stops at the cap above.
        if (totalCount > 0 && lastCheckTime > 0 && DateUtils.isExceedStepDays(lastCheckTime, nowTime, 270)) {
            setRemindFrequency(3);
            setDialogShownCount(1);
            LogUtils.info(TAG, "needRemind maybe out of warranty");
            return false;
        }

        // The first reminder has no wait; after that the gap must exceed 2, 3 and then 22 days as
        // the sum goes from 1 to 3.
        switch (totalCount){
            case 0:
                return true;
            case 1:
                return DateUtils.isExceedStepDays(lastCheckTime, nowTime, 2);
            case 2:
                return DateUtils.isExceedStepDays(lastCheckTime, nowTime, 3);
            case 3:
                return DateUtils.isExceedStepDays(lastCheckTime, nowTime, 22);
            default:
                return false;
        }
    }

    public static boolean isServiceAllowed(){
        // && short-circuits, so needRemind, which can rewrite the counters, runs only after the
        // time-of-day and uptime checks pass.
        return isSuitableTime() && hasElapsedBootTime() && needRemind() && !isRegistered();
    }

    /**
     * synchronized so two concurrent callers cannot both read a zero dialog count and launch the
     * activity twice.
     */
    public static synchronized void checkAutoRemind(Context context) {
        LogUtils.info(TAG, "autoRemindCheck");
        if (!isServiceAllowed()) {
            LogUtils.info(TAG, "autoRemindCheck don't allow service start");
            return;
        }
        if (isOnDesktop(context)) {
            LogUtils.info(TAG, "autoRemindCheck onDesktop");
            // The activity appears at most once; the time and count are written before starting
            // it, and later desktop visits fall back to notifications.
            if (getDialogShownCount() < 1) {
                LogUtils.info(TAG, "autoRemindCheck onDesktop, no show dialog");
                recordDialogTime();
                setDialogShownCount(getDialogShownCount() + 1);
                Intent intent = new Intent();
                intent.setClass(context, BranotroRemindActivity.class);
                // NEW_TASK is required because context may be a non-activity context such as a
                // service or the application.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                LogUtils.info(TAG, "autoRemindCheck onDesktop, had shown dialog");
                tryNotifyRemind();
            }
        } else {
            LogUtils.info(TAG, "autoRemindCheck not onDesktop");
            tryNotifyRemind();
        }
    }

    private static void tryNotifyRemind() {
        // At most three notifications; after that the call does nothing, and the count is written
        // before showing, so it advances even if showing fails.
        if (getRemindFrequency() < 3) {
            LogUtils.info(TAG, "tryShowNotify, notify remind num < 3");
            recordDialogTime();
            setRemindFrequency(getRemindFrequency() + 1);
            LocalNotificationManager.showBranotroActivateNotify();
        }
    }

    private static boolean isSuitableTime() {
        // 9:30:00
        int SUITABLE_TIME_LOW = 9 * 60 * 60 + 30 * 60;
        // The window runs from 9:30:00 to 22:00:00 inclusive, in seconds since local midnight,
        // i.e. 34200 to 79200.
        int SUITABLE_TIME_HIGH = 22 * 60 * 60;
        Calendar c = Calendar.getInstance();
        // For example, 21:15:30 gives 21*3600 + 15*60 + 30 = 76530, inside the window.
        int curSecond = c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
        boolean result = curSecond >= SUITABLE_TIME_LOW && curSecond <= SUITABLE_TIME_HIGH;
        LogUtils.info(TAG, "isSuitableTime, curSecond=" + curSecond + "; result=" + result);
        return result;
    }

    private static boolean hasElapsedBootTime() {
        // Holds reminders back until uptime, in milliseconds since boot, reaches the configured
        // interval.
        return SystemClock.elapsedRealtime() >= AppSettings.getEwBootCheckInterval();
    }

    private static boolean isOnDesktop(Context context) {
        // Without usage-access permission the foreground app cannot be read, so the caller takes
        // the notification path.
        if (!PermissionChecker.hasPermission(context, Manifest.permission.PACKAGE_USAGE_STATS)) {
            LogUtils.info(TAG, "permission not granted.");
            return false;
        }
        String packageName = "";
        try {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usageStatsManager == null) return false;
            long end = System.currentTimeMillis();
            // Looks back ten minutes and keeps the package with the latest last-used time as the
            // current foreground app.
            long begin = end - 10 * 60 * 1000;
            List<UsageStats> statsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, begin, end);
            if (statsList != null && !statsList.isEmpty()) {
                UsageStats recentStats = null;
                for (UsageStats stats : statsList) {
                    if (recentStats == null || recentStats.getLastTimeUsed() < stats.getLastTimeUsed()) {
                        recentStats = stats;
                    }
                }
                if (recentStats != null) {
                    packageName = recentStats.getPackageName();
                }
            }
        } catch (Exception e) {
            LogUtils.infoWithThrowable(TAG, "isOnDesktop error", e);
        }
        // The foreground package counts as desktop only if it resolves a HOME activity and is not
        // on the excluded list.
        List<String> homeApps = getHomeApps(context);
        List<String> forbiddenList = new ArrayList(Arrays.asList("com.vivo.childrenmode", "com.android.settings", "com.vivo.setupwizard", "com.google.android.setupwizard"));
        return homeApps.contains(packageName) && !forbiddenList.contains(packageName);
    }

    public static void setEwActivated(boolean isActivated, boolean isFromActivate) {
        boolean oldState = isRegistered();
        LogUtils.info(TAG, "setEwActivated, isActivated=" + isActivated + ";oldState=" +
                oldState + ";isFromActivate=" + isFromActivate);
        // The change event fires only on an actual flag transition; its payload is true only when
        // the activity check passes and the call came from activation.
        if (oldState != isActivated) {
            LocalBroadcastEventBus.getInstance()
                    .sendBoolean(EVENT_EW_CHANGE,
                            ActivityStateChecker.INSTANCE.check(null) && isFromActivate);
        }

        try {
            // The registered flag and activation state are written as a pair: 1 and 2 when
            // activated, 0 and 0 otherwise.
            if (isActivated) {
                Settings.System.putInt(BaseApplication.getInstance().getContentResolver(),
                        SYS_PROPERTY_EW_REGISTER,
                        1);
                Settings.System.putInt(BaseApplication.getInstance().getContentResolver(),
                        SYS_PROPERTY_EW_ACTIVATION_STATE,
                        2);
            } else {
                Settings.System.putInt(BaseApplication.getInstance().getContentResolver(), SYS_PROPERTY_EW_REGISTER, 0);
                Settings.System.putInt(BaseApplication.getInstance().getContentResolver(),
                        SYS_PROPERTY_EW_ACTIVATION_STATE,
                        0);
            }
        } catch (Exception e){
            LogUtils.info(TAG, "setEwActivated error");
        }
    }

    /**
     * Collects the package of every activity answering MAIN with category HOME; on failure the
     * list keeps whatever was added before the exception.
     */
    private static List<String> getHomeApps(Context context) {
        List<String> homeApps = new ArrayList<>();
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo info : resolveInfos) {
                String pkg = info.activityInfo.packageName;
                homeApps.add(pkg);
            }
        } catch (Exception e) {
            LogUtils.infoWithThrowable(TAG, "getHomeApps error", e);
        }
        return homeApps;
    }

    /**
     * Adds ew_-prefixed device fields plus ew_key, the Base64 of the raw IMEI's bytes without line
     * wrapping.
     */
    public static void fillEwParams(HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        String imei = DeviceInfoManager.getInstance().getImei();
        params.put("ew_ver", EW_MODEL);
        params.put("ew_model", DeviceInfoManager.getInstance().getModelName());
        params.put("ew_bbkmodel", DeviceInfoManager.getInstance().getBbkModel());
        params.put("ew_sysver", SystemPropertyUtils.getSysVersion());
        params.put("ew_imei", imei);

        // A failure here, such as a null IMEI, drops only ew_key; the fields after it are still
        // added.
        try {
            String key = new String(Base64.encode(imei.getBytes(), Base64.NO_WRAP));
            params.put("ew_key", key);
        } catch (Exception e) {
            LogUtils.warn(TAG, "buildEwParams error:" + e);
        }

        params.put("ew_ex", "1");
        params.put("ew_countrycode", LocaleManager.getInstance().getCountry());
    }

    /**
     * Unprefixed counterpart of fillEwParams; the imei value here may be hashed by getImei rather
     * than raw.
     */
    public static void fillBaseParams(Map<String, String> params) {
        params.put("countrycode", LocaleManager.getInstance().getCountry());
        params.put("imei", getImei());
        params.put("model", DeviceInfoManager.getInstance().getModelName());
        params.put("sysver", SystemPropertyUtils.getSysVersion());
        params.put("ex", "1");
        params.put("ver", EW_MODEL);
        params.put("bbkmodel", DeviceInfoManager.getInstance().getBbkModel());
    }

    private static String getImei() {
        String imei = DeviceInfoManager.getInstance().getImei();
        // For the brand variant flagged by AppVariant the raw value is replaced by its SHA-256
        // hex, and only when hashing returned a non-empty string.
        if (AppVariant.isVivoBrand()) {
            String encryptImei = Sha256Util.sha256Hex(imei);
            if (!TextUtils.isEmpty(encryptImei)) {
                imei = encryptImei;
            }
        }
        return imei;
    }
}
