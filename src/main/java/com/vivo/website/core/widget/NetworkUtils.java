/*
 * Network helpers built on static state: a click throttle, a connection classifier and a launcher
 * for network settings. getNetworkType reads the active network through getActiveNetworkInfoSafe
 * and maps it to -1, 0 or 1, and isNetworkConnected builds on that result. openNetworkSettings
 * first tries a custom panel intent, once isPanelActionValid confirms it resolves. It then falls
 * back through more general system settings screens.
 */
package com.vivo.website.core.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.vivo.website.core.utils.LogUtils;

import java.util.List;

/**
 * 网络工具类
 */
public class NetworkUtils {

    /**
     * Built once and reused for both the resolvability check and the launch, so both use the same
     * action and the same settings package restriction.
     */
    private static final Intent panelIntent = new Intent("com.vivo.settings.panel.action.NETWORK")
            .setPackage("com.android.settings");

    /**
     * 上次点击时间
     */
    private static long lastClickTime = 0;

    /**
     * 快速点击判断
     * @return boolean
     */
    public static boolean isFastClick() {
        // One static timestamp serves every caller. Calls at 1000 ms and 1200 ms differ by 200 <
        // 300, so the second call counts as fast. Each call moves the timestamp forward, whether
        // it is fast or not.
        long currentClickTime = System.currentTimeMillis();
        boolean fastClick = currentClickTime - lastClickTime < 300;
        lastClickTime = currentClickTime;
        return fastClick;
    }

    /**
     * 获取网络状态
     * @param context
     * @return int -1 无网络，0 移动网络，1 其他
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan == null) {
            return -1;
        }

        NetworkInfo activeNetInfo = getActiveNetworkInfoSafe(conMan);
        if (activeNetInfo == null) {
            return -1;
        }

        // A network that is connecting or disconnected counts as no network.
        if (activeNetInfo.getState() != NetworkInfo.State.CONNECTED) {
            return -1;
        }

        switch (activeNetInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                return 0;
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            // Wi-Fi and every other connected type, such as Ethernet, report 1.
            default:
                return 1;
        }
    }

    /**
     * 安全地获取网络状态
     * @param conMan
     * @return NetworkInfo
     */
    public static NetworkInfo getActiveNetworkInfoSafe(ConnectivityManager conMan) {
        NetworkInfo activeNetInfo = null;
        try {
            // Any exception from the system call is logged and turned into null, which
            // getNetworkType treats as no network.
            activeNetInfo = conMan.getActiveNetworkInfo();
        } catch (Exception e) {
            LogUtils.info("UiModelUtlis", "getConnectionType getActiveNetworkInfo exception");
        }
        return activeNetInfo;
    }

    /**
     * 判断是否有网络
     * @param context
     * @return boolean
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        return getNetworkType(context) != -1;
    }

    /**
     * 打开系统网络设置页
     * @param context Context
     */
    public static void openNetworkSettings(Context context) {
        if (null == context) {
            return;
        }
        if(isPanelActionValid(context)){
            context.startActivity(panelIntent);
            return;
        }
        try {
            String action = "android.settings.NETWORK_SETTINGS";
            // API 29 and above use the internet connectivity panel. Older releases open the
            // general network settings action.
            if (Build.VERSION.SDK_INT >= 29) {
                action = Settings.Panel.ACTION_INTERNET_CONNECTIVITY;
            }
            Intent intent = new Intent(action);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // If the first launch throws, for example because no activity matches, wireless
            // settings are tried instead. A second failure is only logged.
            try {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception exception) {
                LogUtils.infoWithThrowable("UiModelUtlis","jumpToNetWorkSettingPage error", exception);
            }
        }
    }

    /**
     * 判断是否为合法的 panel ACTION
     * @param context
     * @return boolean
     */
    private static  boolean isPanelActionValid(Context context) {
        boolean isValidate = false;
        try {
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(panelIntent, PackageManager.GET_ACTIVITIES);
            // The panel counts as valid only if at least one activity matches it. A failed query
            // leaves the result false.
            isValidate = !resolveInfoList.isEmpty();
            LogUtils.info("UiModelUtlis","validatePanelAction: resolveInfoList = " + resolveInfoList + ", isValidate = " + isValidate);
        } catch (Exception e) {
            LogUtils.infoWithThrowable("UiModelUtlis","validatePanelAction failed! ", e);
        }
        return isValidate;
    }
}
