/*
 * Static helpers for the device checks: they read airplane, hotspot and mobile-data status and
 * probe whether any network is usable. Hidden platform methods (isWifiApEnabled,
 * getMobileDataEnabled, setDataEnabled) are reached by reflection. Any failure there is logged and
 * read as false, or ignored. isNetworkAvailable is the main entry point: it may switch mobile data
 * on, wait, check, and switch it off again, recording a failure source in the DetectErrorEntity.
 */
package alsavex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.alsavex.data.DetectErrorEntity;

import java.lang.reflect.Method;

public class NetworkUtils
{
    // 是否飞行模式
    public static boolean isAirplaneModeOn(Context context)
    {
        // The Global key is read through Settings.System with a default of 0, so a missing value
        // means airplane mode is off.
        return Settings.System.getInt(
                context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }

    // 热点模式
    public static boolean isWifiApEnabled(Context context)
    {
        boolean isWifiApEnabled = false;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);

        // Any failure here, including a missing method or a null WifiManager, leaves the result
        // false.
        try
        {
            Method method = wifiManager.getClass().getMethod("isWifiApEnabled");
            method.setAccessible(true);
            isWifiApEnabled = (Boolean) method.invoke(wifiManager);
        }
        catch (Exception e)
        {
            LogUtils.infoWithThrowable("NetworkUtils", "getWifiApEnable error", e);
        }
        return isWifiApEnabled;
    }

    // 是否数据连接开启
    public static boolean isMobileDataEnabled(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Class<?> cmClass = connectivityManager.getClass();
        // Stays false if the reflective call fails, so isNetworkAvailable then takes the enable,
        // check and disable path.
        Boolean isOpen = false;
        try
        {
            Method method = cmClass.getMethod("getMobileDataEnabled");
            isOpen = (Boolean) method.invoke(connectivityManager);
        }
        catch (Exception e)
        {
            LogUtils.infoWithThrowable("NetworkUtils", "gprsIsOpenMethod error", e);
        }
        return isOpen;
    }

    /**
     * If mobile data is on, it only checks. Otherwise it turns data on, waits 1000 ms, checks, and
     * turns data off, so data ends off even if turning it on failed. The caller is blocked for
     * that second.
     */
    public static boolean isNetworkAvailable(Context context, DetectErrorEntity detectErrorEntity)
    {
        boolean isOnline = false;
        if (isMobileDataEnabled(context))
        {
            LogUtils.debug("NetworkUtils", "isNetworkAvailable if");
            isOnline = checkNetworkInfo(context, detectErrorEntity);
        }
        else
        {
            LogUtils.debug("NetworkUtils", "isNetworkAvailable else");
            setMobileDataEnabled(context, true);

            SystemClock.sleep(1000);

            //检查网络状态
            isOnline = checkNetworkInfo(context, detectErrorEntity);

            //关闭数据连通
            setMobileDataEnabled(context, false);
        }
        return isOnline;
    }

    /**
     * Returns true at the first network that is not DISCONNECTED or reports itself available.
     * mSource is left untouched on success. It is set to "003" with no ConnectivityManager, "004"
     * with no usable network, or "005" when the list is null.
     */
    private static boolean checkNetworkInfo(Context context, DetectErrorEntity detectErrorEntity)
    {
        boolean isOnline = false;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connMgr)
        {
            LogUtils.debug("NetworkUtils", "connectivityManager is null");
            detectErrorEntity.mSource = "003";
        }
        else
        {
            NetworkInfo[] networkInfos = connMgr.getAllNetworkInfo();
            if (networkInfos != null)
            {
                for (NetworkInfo networkInfo : networkInfos)
                {
                    // 通过获取到当前的网络是否为连接状态
                    if (networkInfo.getState() != NetworkInfo.State.DISCONNECTED || networkInfo.isAvailable())
                    {
                        isOnline = true;
                        break;
                    }
                }
                if (isOnline)
                {
                    LogUtils.debug("NetworkUtils", "net ok");
                }
                else
                {
                    LogUtils.debug("NetworkUtils", "net fail");
                    detectErrorEntity.mSource = "004";
                }
            }
            else
            {
                LogUtils.debug("NetworkUtils", "net_info is null");
                detectErrorEntity.mSource = "005";
            }
        }
        return isOnline;
    }

    /**
     * Errors, including a method missing on the runtime class, are logged and otherwise ignored,
     * so callers get no sign of whether the switch happened.
     */
    public static void setMobileDataEnabled(Context context, boolean isEnable)
    {
        TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            Method setDataEnabled = telephonyService.getClass().getDeclaredMethod("setDataEnabled", boolean.class);
            if (null != setDataEnabled)
            {
                setDataEnabled.invoke(telephonyService, isEnable);
            }
        }
        catch (Exception e)
        {
            LogUtils.infoWithThrowable("NetworkUtils", "setMobileDataState error", e);
        }
    }
}
