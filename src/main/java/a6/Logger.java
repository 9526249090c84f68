package a6;

import android.util.Log;

import app.modeldownload.DeviceAiConfig;

/**
 * Log of the device-AI module. Debug and info lines are written only when DeviceAiConfig's
 * logEnabled is set; warnings and errors always.
 */
public class Logger {
    private static final String PREFIX = "DeviceAi_";

    public static void debug(String tag, String msg) {
        if (DeviceAiConfig.getInstance().logEnabled) {
            Log.d(PREFIX + tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (DeviceAiConfig.getInstance().logEnabled) {
            Log.i(PREFIX + tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(PREFIX + tag, msg, e);
    }

    public static void printError(String tag, Throwable e) {
        Log.e(PREFIX + tag, String.valueOf(e), e);
    }
}
