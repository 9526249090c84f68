/*
 * Fills a string map with device, app and environment values: model, OS level, app version and
 * package, SDK version, a millisecond timestamp, network type and memory limit. Five more provider
 * values are added only when the region is not China. Each of those is put in its own try block,
 * so one failing provider is logged and skipped while the rest still go in.
 */
package app.net.request;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;

import app.init.TurboConfig;
import log.AppInfoUtil;
import app.log.DeviceInfoManager;
import app.log.H5Log;
import app.log.NetworkUtil;
import app.log.RegionInfo;
import sdk.SdkInfo;

public class CommonParams {

    /**
     * Adds to and returns the given map, or a new one when it is null. Existing entries under the
     * same keys are overwritten.
     */
    public static HashMap<String, String> buildCommonParams(HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }

        Application application = TurboConfig.getInstance().application;
        String androidVerion = TurboConfig.getInstance().deviceModel;
        String pkg = TurboConfig.getInstance().userAgent;

        String deviceModel = DeviceInfoManager.getInstance().getName();
        params.put("model", deviceModel);
        // Uses the configured deviceModel value when it is non-empty, else the platform SDK level
        // as digits.
        params.put("androidVerion", TextUtils.isEmpty(androidVerion) ? String.valueOf(Build.VERSION.SDK_INT) : androidVerion);
        params.put("appVersion", String.valueOf(AppInfoUtil.getVersionCode(application)));
        // The configured userAgent value wins when non-empty; otherwise the app's own package name
        // is used.
        params.put("appPkgName", TextUtils.isEmpty(pkg) ? AppInfoUtil.getPackageName(application) : pkg);
        params.put("sdkVersion", String.valueOf(SdkInfo.version));
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));

        // Each provider call has its own try, so a throw from one only skips that key. This
        // includes the NullPointerException from a null provider.
        if (!RegionInfo.getInstance().isChina()) {
            try {
                params.put("stateCode", TurboConfig.getInstance().deviceInfoProvider.getBrand());
            } catch (Throwable throwable) {
                H5Log.error("CommonParams", throwable);
            }
            try {
                params.put("countryCode", TurboConfig.getInstance().deviceInfoProvider.getDeviceId());
            } catch (Throwable throwable) {
                H5Log.error("CommonParams", throwable);
            }
            try {
                params.put("languageCode", TurboConfig.getInstance().deviceInfoProvider.getModel());
            } catch (Throwable throwable) {
                H5Log.error("CommonParams", throwable);
            }
            try {
                params.put("cyCode", TurboConfig.getInstance().deviceIdProvider.getDeviceId());
            } catch (Throwable throwable) {
                H5Log.error("CommonParams", throwable);
            }
            try {
                params.put("idfi", TurboConfig.getInstance().userAgentProvider.getUserAgent());
            } catch (Throwable throwable) {
                H5Log.error("CommonParams", throwable);
            }
        }

        // These two lines sit outside any try, so a failure in NetworkUtil or memoryProvider
        // reaches the caller.
        params.put("nt", String.valueOf(NetworkUtil.getNetworkType(application)));
        params.put("mem", String.valueOf(TurboConfig.getInstance().memoryProvider.getMemoryLimit()));
        return params;
    }

}
