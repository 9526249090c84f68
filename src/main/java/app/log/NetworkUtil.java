/*
 * Turns the active connection into a small integer code taken from ConnectivityManager, and uses
 * that code to answer whether any network is usable.
 */
package app.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */
public class NetworkUtil {

    /**
     * Returns 0 when there is no active network, when it is not CONNECTED, or on any exception.
     * Returns 1 for mobile, and 2 for Wi-Fi and for every other connected type, such as Ethernet.
     */
    public static int getNetworkType(Context context) {
        int netWorkType = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return netWorkType;
            }

            if (!info.getState().equals(NetworkInfo.State.CONNECTED)) {
                return netWorkType;
            }

            int type = info.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                netWorkType = 2;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                netWorkType = 1;
            } else {
                netWorkType = 2;
            }
        } catch (Exception e) {
            H5Log.error("NetStatusUtil",e);
        }

        return netWorkType;
    }
    /**
     * 判断网络是否可用
     *
     * @param context 上下文
     * @return 如果可用返回true
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context counts as offline. Otherwise any nonzero code from getNetworkType counts
        // as available.
        if (context == null) {
            return false;
        } else {
            return getNetworkType(context) != 0;
        }
    }
}
