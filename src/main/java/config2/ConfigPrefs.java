/*
 * Stores three settings for the TF feature in a private SharedPreferences file: whether the
 * feature is switched on, the raw config text, and a minimum Android API level. One lazily created
 * instance opens the file once. The file name is a fixed base with the app id appended when one is
 * set. The app context and id are read from DeviceAiConfig, so it must be filled in before the
 * first getInstance call. Writes use apply, so the in-memory values change at once and the disk
 * write finishes later.
 */
package config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import app.modeldownload.DeviceAiConfig;

class ConfigPrefs {
    private static final String KEY_IS_USE_TF = "IS_USE_TF";
    private static final String KEY_CONFIG_RAW_RESULT = "CONFIG_RAW_RESULT";
    private static final String KEY_TF_FIT_ANDROID_VERSION = "TF_FIT_ANDROID_VERSION";
    private static final String SHARED_PREFERENCES_NAME = "com.vivo.tensorflow.config";
    private SharedPreferences prefs;

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, so DeviceAiConfig is
     * read only then, and class initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final ConfigPrefs INSTANCE = new ConfigPrefs();
    }

    private ConfigPrefs() {
        initPrefs();
    }

    private void initPrefs() {
        String appId = DeviceAiConfig.getInstance().appId;
        // Example: app id "x1" gives the base name followed by x1, while a null or empty id keeps
        // the base name unchanged.
        String sharedPreferencesName = SHARED_PREFERENCES_NAME;
        if (!TextUtils.isEmpty(appId)) {
            sharedPreferencesName = sharedPreferencesName + appId;
        }
        prefs = DeviceAiConfig.getInstance().context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

    public static ConfigPrefs getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    private void putInt(String key, int value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    private void putString(String key, String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }

    private boolean getBoolean(String key, boolean defValue) {
        // When prefs is null, the readers throw a RuntimeException instead of returning the
        // default value.
        if (prefs == null) {
            throw new RuntimeException("SharedPreferences is not init", new Throwable());
        }
        return prefs.getBoolean(key, defValue);
    }

    private int getInt(String key, int defValue) {
        if (prefs == null) {
            throw new RuntimeException("SharedPreferences is not init", new Throwable());
        }
        return prefs.getInt(key, defValue);
    }

    private String getString(String key, String defValue) {
        if (prefs == null) {
            throw new RuntimeException("SharedPreferences is not init", new Throwable());
        }
        return prefs.getString(key, defValue);
    }

    protected String getRawConfig() {
        // Returns the empty string when no config has been stored yet.
        return getString(KEY_CONFIG_RAW_RESULT, "");
    }

    protected int getFitAndroidVersion() {
        // Defaults to API 26 (Oreo), which is also the floor that setFitAndroidVersion enforces.
        return getInt(KEY_TF_FIT_ANDROID_VERSION, Build.VERSION_CODES.O);
    }

    protected boolean isUseTf() {
        return getBoolean(KEY_IS_USE_TF, false);
    }

    protected void setRawConfig(String rawConfig) {
        putString(KEY_CONFIG_RAW_RESULT, rawConfig);
    }

    protected void setFitAndroidVersion(int fitAndroidVersion) {
        // Clamps to the Oreo floor: 24 is stored as 26, while 28 is kept as it is.
        if (fitAndroidVersion < Build.VERSION_CODES.O) {
            fitAndroidVersion = Build.VERSION_CODES.O;
        }
        putInt(KEY_TF_FIT_ANDROID_VERSION, fitAndroidVersion);
    }

    protected void setUseTf(boolean useTf) {
        putBoolean(KEY_IS_USE_TF, useTf);
    }
}
