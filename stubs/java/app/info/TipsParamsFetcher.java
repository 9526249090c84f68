package app.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONObject;

import tips.sdk.internal.TipsLogger;

/**
 * Stand-in for the maker's Tips SDK: the host app's part of the Tips request parameters (its
 * package and version, its meta-data), which TipsDeviceInfo adds to the device's; the fetch itself
 * is the app's AppInfoFetcher.
 */
public final class TipsParamsFetcher {

    private TipsParamsFetcher() {
    }

    /**
     * The host app's package, version name and version code as JSON text.
     */
    public static String getAppInfoJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            json.put("pkg", context.getPackageName());
            json.put("verName", info.versionName);
            json.put("verCode", info.getLongVersionCode());
        } catch (Exception e) {
            TipsLogger.logException("TipsParamsFetcher", e);
        }
        return json.toString();
    }

    /**
     * The host app's application meta-data as JSON text ("{}" when it has none).
     */
    public static String getMetaDataInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    json.put(key, String.valueOf(metaData.get(key)));
                }
            }
        } catch (Exception e) {
            TipsLogger.logException("TipsParamsFetcher", e);
        }
        return json.toString();
    }
}
