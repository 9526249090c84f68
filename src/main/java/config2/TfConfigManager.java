/*
 * Singleton front for the TF feature config. It decides whether the feature is enabled on this
 * device and serves the model table keyed by string. applyConfig stores the switch, the minimum
 * API level and the raw text through ConfigPrefs and replaces the in-memory models. getModels
 * rebuilds the table from the stored raw text whenever it is empty, for example after a process
 * restart.
 */
package config2;

import android.os.Build;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.modeldownload.ModelInfoParser;

import app.modelconfig.ModelConfig;
import app.modelconfig.ModelInfo;

public class TfConfigManager {
    /**
     * A synchronized wrapper makes single calls on the returned map thread-safe, and getModels and
     * applyConfig also lock this manager while they refill it.
     */
    private final Map<String, ModelInfo> models = Collections.synchronizedMap(new HashMap<>());

    private static class InstanceHolder {
        private static final TfConfigManager INSTANCE = new TfConfigManager();
    }

    private TfConfigManager() {
    }

    public static TfConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void disableTf() {
        ConfigPrefs.getInstance().setUseTf(false);
    }

    public synchronized Map<String, ModelInfo> getModels() {
        if (models.isEmpty()) {
            ModelConfig mc = ModelInfoParser.parseModelConfig(ConfigPrefs.getInstance().getRawConfig());
            if (mc != null) {
                models.clear();
                models.putAll(mc.models);
            }
        }
        return models;
    }

    public boolean isEnabled() {
        int apiVersion = Build.VERSION.SDK_INT;
        // Example: with the switch on and a stored level of 28, a device on API 27 gets false and
        // one on API 30 gets true.
        if (ConfigPrefs.getInstance().isUseTf()) {
            return apiVersion >= ConfigPrefs.getInstance().getFitAndroidVersion();
        } else {
            return false;
        }
    }

    public synchronized void applyConfig(String rawConfig, ModelConfig config) {
        if (config != null) {
            ConfigPrefs.getInstance().setUseTf(config.useTf);
            ConfigPrefs.getInstance().setFitAndroidVersion(config.fitAndroidVersion);
            models.clear();
            models.putAll(config.models);
        }
        ConfigPrefs.getInstance().setRawConfig(rawConfig);
    }
}
