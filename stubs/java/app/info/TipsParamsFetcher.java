package app.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.vivo.tipssdk.callback.CallBack;

import org.json.JSONObject;

import tips.sdk.internal.TipsDeviceInfo;
import tips.sdk.internal.TipsLogger;

/**
 * Stand-in for the maker's Tips SDK: builds the parameters the app sends with its Tips article
 * request (device, language, host app and its meta-data, Tips app version) and hands them to the
 * callback. isAsyncRequest true means the caller runs it and waits (see TipsLibUtil).
 */
public class TipsParamsFetcher implements Runnable {
    private final boolean isAsyncRequest;
    private final CallBack<String> callBack;
    private volatile String appInfo = "";

    public TipsParamsFetcher(boolean isAsyncRequest, CallBack<String> callBack) {
        this.isAsyncRequest = isAsyncRequest;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try {
            appInfo = TipsDeviceInfo.buildParamsJson();
        } catch (Exception e) {
            TipsLogger.logException("TipsParamsFetcher", e);
            appInfo = "";
        }
        if (callBack != null) {
            callBack.onResult(appInfo);
        }
    }

    public String getAppInfo() {
        return appInfo;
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
