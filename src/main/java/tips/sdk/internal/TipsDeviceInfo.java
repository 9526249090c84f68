/*
 * Collects device facts such as name, model, ROM and system version and customization code from
 * system properties. It also decides whether the current moment allows a tip, reading the time
 * window and minimum interval from the Tips package's manifest metadata and using built-in
 * defaults when that lookup fails. getDeviceParams builds the base map, and buildParamsJson adds
 * locale, Android release, app and metadata info, boot time and the installed Tips version before
 * turning it into JSON. The timing checks serve the notification flow, which supplies the
 * last-shown time from the timestamp store.
 */
package tips.sdk.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.tipssdk.TipsSdk;

import app.info.TipsParamsFetcher;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 终端相关信息提供类
 */
public final class TipsDeviceInfo {

    /**
     * @return 终端型号
     */
    static String getDeviceName() {
        // Tries three properties in order: internet name, then market name, then the plain product
        // model. The first two get the brand word prefixed unless it already appears
        // case-insensitively; the model is returned as is and may be null.
        String deviceName = SystemPropertyReader.getProperty("ro.vivo.internet.name");
        if (!TextUtils.isEmpty(deviceName)) {
            if (!deviceName.toLowerCase(Locale.getDefault()).contains("vivo"))
                deviceName = "vivo" + " " + deviceName;
        } else {
            deviceName = SystemPropertyReader.getProperty("ro.vivo.market.name");
            if (!TextUtils.isEmpty(deviceName)) {
                if (!deviceName.toLowerCase(Locale.getDefault()).contains("vivo"))
                    deviceName = "vivo" + " " + deviceName;
            }else
                deviceName = SystemPropertyReader.getProperty("ro.product.model");
        }
        return deviceName;
    }

    /**
     * @return 终端机型
     */
    static String getProductModel() {
        return SystemPropertyReader.getProperty("ro.vivo.product.model");
    }

    /**
     * @return rom版本
     */
    static String getRomVersion() {
        // "2.0" is what gets returned when the OS name matches none of the recognized names, or
        // when reflection throws before it is replaced.
        String romVersion = "2.0";
        try {
            // From Android 11 onward the OS name and version come from a hidden build class; older
            // releases go straight to the property-based fallback.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                Class ftBuildClass = Class.forName("android.os.FtBuild");
                Method getOsName = ftBuildClass.getDeclaredMethod("getOsName");
                getOsName.setAccessible(true);
                String osName = (String)getOsName.invoke(null);
                Method getOsVersion = ftBuildClass.getDeclaredMethod("getOsVersion");
                getOsVersion.setAccessible(true);
                String version = (String)getOsVersion.invoke(null);
                TipsLogger.logDebug("Util", "osName="+osName+",osVersion="+version);
                // For these two names a non-empty version is returned at once, which skips the
                // space cleanup below; an empty version falls back to the property.
                if ("rom".equalsIgnoreCase(osName) || "Funtouch".equalsIgnoreCase(osName)) {
                    if(!TextUtils.isEmpty(version)){
                        return version;
                    }else{
                        romVersion = getRomVersionFallback();
                    }
                }
                // Joins name and version, e.g. "vos" and "1.0" give "vos_1.0"; the version is not
                // checked for empty here.
                if ("vos".equalsIgnoreCase(osName)) {
                    return osName + "_" + version;
                }
            }else{
                romVersion = getRomVersionFallback();
            }

            // Example: " 3.0 beta" becomes "3.0_beta". Trimming first keeps leading and trailing
            // spaces from turning into underscores.
            if (romVersion != null && romVersion.contains(" ")){
                romVersion = romVersion.trim();
                romVersion = romVersion.replaceAll(" ", "_");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return romVersion;
    }

    private static String getRomVersionFallback(){
        String romVersion = "2.0";
        // The property is expected in the form os_version. With the default "rom_2.0", split gives
        // ["rom","2.0"] and "2.0" is returned. A "vos" prefix is kept. Any value that does not
        // split into exactly two parts yields "2.0".
        String modelCode = SystemPropertyReader.getPropertyOrDefault("ro.vivo.rom.version","rom_2.0");
        if (!android.text.TextUtils.isEmpty(modelCode)) {
            String[] result = modelCode.split("_");
            if (result.length != 2) {
                return romVersion;
            }

            String os = result[0];
            String version = result[1];
            if ("vos".equalsIgnoreCase(os)) {
                return os + "_" + version;
            } else {
                return version;
            }
        } else {
            return romVersion;
        }
    }

    /**
     * @return 终端系统版本号
     */
    static String getSysVersion() {
        // Falls back to the second property only when the first is null or empty; the result can
        // still be null.
        String sysVersion = SystemPropertyReader.getProperty("ro.build.version.bbk");
        if (TextUtils.isEmpty(sysVersion)) {
            sysVersion = SystemPropertyReader.getProperty("ro.vivo.product.version");
        }
        return sysVersion;
    }

    /**
     * 获取tips的运营码
     */
    static String getCustomizeCode() {
        String customizeCode = SystemPropertyReader.getProperty("ro.product.customize.bbk");
        // Returns "N" when the property is missing or empty, so callers always receive a non-empty
        // code.
        return TextUtils.isEmpty(customizeCode) ? "N" : customizeCode;
    }

    static boolean isInNotiWindow(Context context, long timestamp) {
        try {
            // Formatting the timestamp to "HH:mm" and parsing it back drops the date, so it is
            // compared with the start and end times on the same base day, to the minute.
            DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date date = dateFormat.parse(dateFormat.format(new Date(timestamp)));
            Date startDate = dateFormat.parse(getNotiStartTime(context));
            Date endDate = dateFormat.parse(getNotiEndTime(context));
            Calendar cur = Calendar.getInstance();
            Calendar st = Calendar.getInstance();
            Calendar et = Calendar.getInstance();
            cur.setTime(date);
            st.setTime(startDate);
            et.setTime(endDate);
            // Both bounds are exclusive: with 7:00–23:00, exactly 07:00 or 23:00 gives false. A
            // window whose start is later than its end never matches. Unparseable metadata times
            // throw and give false.
            return cur.after(st) && cur.before(et);
        } catch (Exception e) {
            TipsLogger.logException("Util", e);
            return false;
        }
    }

    /**
     * @return 弹出时间间隔（天）不小于最小间隔时才能弹出
     */
    static boolean hasIntervalPassed(Context context, long curTimestamp, long lastTimestamp) {
        // A stored time equal to or later than now, as after a clock change, means no tip.
        if (lastTimestamp >= curTimestamp) {
            return false;
        }
        // Counts whole days by integer division. 3.5 days is 302400000 ms, giving 3, which passes
        // the default minimum of 3; 2.9 days gives 2 and fails.
        return (((curTimestamp - lastTimestamp)) / 86400000L) >= getNotiMinInterval(context);
    }

    private static int getNotiMinInterval(Context context) {
        // Stays 3 when the key is absent, and also when the package or its metadata bundle cannot
        // be read, since that throws into the catch.
        int minIntervalDays = 3;
        try {
            minIntervalDays = context.getPackageManager()
                    .getApplicationInfo("com.vivo.Tips", PackageManager.GET_META_DATA).metaData
                    .getInt("tips_sdk_notification_min_interval", 3);
        } catch (Exception e) {
            TipsLogger.logException("Util", e);
        }
        return minIntervalDays;
    }

    /**
     * @return 弹出提示时间的开始点
     */
    private static String getNotiStartTime(Context context) {
        String startTimeStr = "7:00";
        // The default is kept when the lookup throws or when the key is missing.
        try {
            startTimeStr = context.getPackageManager()
                    .getApplicationInfo("com.vivo.Tips", PackageManager.GET_META_DATA).metaData
                    .getString("tips_sdk_notification_start_time", startTimeStr);
        } catch (Exception e) {
            TipsLogger.logException("Util", e);
        }
        return startTimeStr;
    }

    /**
     * @return 弹出提示时间的结束点
     */
    private static String getNotiEndTime(Context context) {
        String endTimeStr = "23:00";
        try {
            endTimeStr = context.getPackageManager()
                    .getApplicationInfo("com.vivo.Tips", PackageManager.GET_META_DATA).metaData
                    .getString("tips_sdk_notification_end_time", endTimeStr);
        } catch (Exception e) {
            TipsLogger.logException("Util", e);
        }
        return endTimeStr;
    }

    /**
     * 终端参数
     */
    public static Map<String, String> getDeviceParams() {
        // Returns a fresh mutable map so buildParamsJson can add its own keys to it.
        Map<String, String> params = new HashMap<>();
        params.put("model", getDeviceName());
        params.put("productName", getProductModel());
        params.put("romVer", getRomVersion());
        return params;
    }

    public static String buildParamsJson() {
        Map<String, String> params = getDeviceParams();
        params.put("cy", getCustomizeCode());
        params.put("sysver", getSysVersion());
        final Locale locale = Locale.getDefault();
        // Example: English in India gives "en_IN"; an empty country leaves a trailing underscore.
        params.put("language", locale.getLanguage() + "_" + locale.getCountry());
        params.put("androidVer", Build.VERSION.RELEASE);
        params.put("appInfo", TipsParamsFetcher.getAppInfoJson(TipsSdk.getInstance().getAppContext()));
        params.put("metaDataInfo",TipsParamsFetcher.getMetaDataInfo(TipsSdk.getInstance().getAppContext()));
        // 开机时刻 = 系统当前时间 - 开机以来经过的时间
        params.put("elapsedtime",String.valueOf(System.currentTimeMillis()- SystemClock.elapsedRealtime()));
        // The Tips version goes out as "ucver"; if the package is not found it is sent as an empty
        // string.
        PackageManager manager = TipsSdk.getInstance().getAppContext().getPackageManager();
        String tipsVersion;
        try {
            PackageInfo info = manager.getPackageInfo("com.vivo.Tips", PackageManager.GET_GIDS);
            tipsVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            TipsLogger.logInfo("Util", "get tips version error.");
            tipsVersion = "";
        }
        params.put("ucver",tipsVersion);
        JSONObject object = new JSONObject(params);
        TipsLogger.logDebug("Util", "getParams2StringForApp params:" + object.toString());
        return object.toString();
    }

}
