package com.vivo.website.core.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's settings file, assets/website_config.properties (key=value lines): the host names
 * that HostConfig reads. A JVM system property with the same key takes its place, so the start
 * command and the tests point the hosts at the API stand-in.
 */
public class ConfigUtils {

    public static final String CONFIG_FILE = "website_config.properties";

    private static final ConfigUtils INSTANCE = new ConfigUtils();

    private final Properties properties = new Properties();

    private boolean loaded;

    public static ConfigUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (loaded) {
            return;
        }
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            properties.load(in);
            loaded = true;
        } catch (IOException e) {
            LogUtils.errorWithThrowable("ConfigUtils", "read " + CONFIG_FILE + " error", e);
        }
    }

    public synchronized String getString(String key, String defaultValue) {
        String value = System.getProperty(key);
        if (value == null) {
            value = properties.getProperty(key);
        }
        return value == null ? defaultValue : value;
    }
}
