/*
 * Reads the active network through ConnectivityManager to report whether the device is connected,
 * whether it is on Wi-Fi and a short name for the link, and appends URL-encoded query parameters
 * to a URL. getConnectionType is the shared probe that isNetConnect and isWifiNet compare against.
 * It treats any network not in the CONNECTED state as none.
 */
package com.vivo.website.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.vivo.website.core.widget.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * @Description: 网路工具类
 */
public class NetUtil {
    private static final String TAG_CLASS = "NetUtil";

    /**
     * Returns -1 when the service or active network is missing or not connected, 0 for mobile,
     * ConnectivityManager.TYPE_WIFI for Wi-Fi, and 1 for any other type.
     */
    public static int getConnectionType(Context context) {
        int nContype = -1;
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan == null) {
            LogUtils.info(TAG_CLASS, "getConnectionType conMan == null");
            return -1;
        }
        NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfoSafe(conMan);
        if (networkInfo == null) {
            LogUtils.info(TAG_CLASS, "getConnectionType networkInfo == null");
            return -1;
        }
        if (networkInfo.getState() != NetworkInfo.State.CONNECTED) {
            LogUtils.info(TAG_CLASS, "getConnectionType not CONNECTED");
            return -1;
        }

        nContype = networkInfo.getType();
        LogUtils.info(TAG_CLASS, "getConnectionType type=" + nContype);

        switch (nContype) {
            case ConnectivityManager.TYPE_MOBILE:
                return 0;
            case ConnectivityManager.TYPE_WIFI:
                return ConnectivityManager.TYPE_WIFI;
            default:
                return 1;
        }
    }

    /**
     * Returns an empty string when not connected or for types other than Wi-Fi and mobile. Mobile
     * joins the extra info and subtype name with "_", e.g. "internet_LTE".
     */
    public static String getConnectionTypeName(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan == null) {
            LogUtils.info(TAG_CLASS, "getConnectionTypeName conMan == null");
            return "";
        }
        NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfoSafe(conMan);
        if (networkInfo == null || networkInfo.getState() != NetworkInfo.State.CONNECTED) {
            LogUtils.info(TAG_CLASS, "getConnectionTypeName not connected");
            return "";
        }

        int nContype = networkInfo.getType();
        LogUtils.info(TAG_CLASS, "getConnectionTypeName type=" + nContype);
        if (nContype == ConnectivityManager.TYPE_WIFI) {
            return networkInfo.getTypeName();
        } else if (nContype == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            return extraInfo + "_" + networkInfo.getSubtypeName();
        }
        return "";
    }

    /**
     * A null context counts as disconnected; any probe result other than -1 means connected.
     */
    public static boolean isNetConnect(Context context) {
        if (context == null) {
            LogUtils.info(TAG_CLASS, "isNetConnect context == null");
            return false;
        }
        int nConType = getConnectionType(context);
        return (nConType != -1);
    }

    /**
     * A null context returns false; otherwise the result is true only when the probe returns
     * TYPE_WIFI.
     */
    public static boolean isWifiNet(Context context) {
        if (context == null) {
            LogUtils.info(TAG_CLASS, "isWifiNet context == null");
            return false;
        }
        int nConType = getConnectionType(context);
        return (nConType == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * 根据传入参数拼装URL请求参数
     *
     * @param url 原url
     * @param map 请求参数
     * @return 携带请求参数的url
     */
    public static String appendParams(String url, HashMap<String, String> map) {
        // Builds "&key=value" pairs in HashMap iteration order, so parameter order is not fixed.
        // Empty values are appended without encoding; e.g. {"a":"1 2","b":""} gives "&a=1+2&b=" in
        // some order.
        String result = "";
        try {
            for (HashMap.Entry<String, String> entry : map.entrySet()) {
                String key = URLEncoder.encode(entry.getKey(), "UTF-8");
                String value = entry.getValue();
                if (!TextUtils.isEmpty(value)) {
                    value = URLEncoder.encode(value, "UTF-8");
                }
                result += "&" + key + "=" + value;
            }
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        if (!TextUtils.isEmpty(result)) {
            if (!url.contains("?")) {
                result = result.replaceFirst("&", "?");
            }
            url = url + result;
        }
        return url;
    }

}
