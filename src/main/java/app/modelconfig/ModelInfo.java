package app.modelconfig;

import android.content.Context;
import android.text.TextUtils;

import app.modeldownload.DeviceAiConfig;

/**
 * One model of the device-AI config: where to download it, its SHA-256, and the lowest app version
 * code it is meant for.
 */
public class ModelInfo {
    public String name;
    public String version;
    public String url;
    public String sha256;
    public int fitAppVersion;

    public boolean isValid() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(version) && !TextUtils.isEmpty(url)
                && !TextUtils.isEmpty(sha256);
    }

    /**
     * True when the running app's version code is at least fitAppVersion.
     */
    public boolean fitsAppVersion() {
        Context context = DeviceAiConfig.getInstance().context;
        try {
            long versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            return versionCode >= fitAppVersion;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return "ModelInfo{" + name + " " + version + " " + url + " " + sha256 + " " + fitAppVersion + '}';
    }
}
