/*
 * Builds the config and patch HTTPS URLs from one host, which is chosen once when the class is
 * first loaded.
 */
package app.net.request;

import android.text.TextUtils;

import app.init.TurboConfig;
import app.log.RegionInfo;

public class ConfigUrls {
    /**
     * Passes the device info provider's getDeviceId() result as the country code. An empty host
     * makes both getters return "".
     */
    public static final String apiHost = RegionDomain.selectDomain(
            TurboConfig.getInstance().deviceInfoProvider.getDeviceId(), RegionInfo.getInstance().isChina());

    public static String getConfigUrl() {
        if (TextUtils.isEmpty(apiHost)) {
            return "";
        }
        return "https://" + apiHost + "/api/app/getConfig";
    }

    public static String getPatchUrl() {
        if (TextUtils.isEmpty(apiHost)) {
            return "";
        }
        return "https://" + apiHost + "/api/app/getPatch";
    }
}
