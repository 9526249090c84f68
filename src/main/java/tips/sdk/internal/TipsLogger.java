package tips.sdk.internal;

import android.util.Log;

/**
 * 日志管理类
 */
public final class TipsLogger {

    /**
     * Only two levels are ever assigned: 0 prints nothing, and 6 passes every threshold below.
     */
    private static int logLevel = 0;

    /**
     * 输出error级别的log
     *
     * @param tag     标签
     * @param message log
     */
    public static void logError(String tag, String message) {
        // Thresholds are verbose 1, debug 2, info 3, error 5. Nothing uses level 4 or 6 as a
        // threshold.
        if (logLevel >= 5) {
            Log.e(tagFor(tag), message);
        }
    }

    /**
     * 输出error级别的log
     *
     * @param tag          标签
     * @param message      log
     * @param throwable    发生异常参数
     */
    public static void logErrorWithCause(String tag, String message, Throwable throwable) {
        if (logLevel >= 5) {
            Log.e(tagFor(tag), message, throwable);
        }
    }

    /**
     * 输出debug级别的log
     *
     * @param tag     标签
     * @param message log
     */
    public static void logDebug(String tag, String message) {
        if (logLevel >= 2) {
            Log.d(tagFor(tag), message);
        }
    }

    /**
     * 输出info级别的log
     *
     * @param tag     标签
     * @param message log
     */
    public static void logInfo(String tag, String message) {
        if (logLevel >= 3) {
            Log.i(tagFor(tag), message);
        }
    }


    /**
     * 输出error级别的异常log
     *
     * @param tag       标签
     * @param throwable 发生异常参数
     */
    public static void logException(String tag, Throwable throwable) {
        if (logLevel >= 5) {
            Log.e(tagFor(tag), throwable.getMessage(), throwable);
        }
    }

    /**
     * 设置日志打开或者关闭
     *
     * @param enable true输出日志，false不输出日志
     */
    public static void setLogEnabled(boolean enable) {
        // There are no partial levels. Enabling turns on verbose through error at once.
        logLevel =  enable ? 6 : 0;
    }


    private static String tagFor(String tag) {
        // Every tag gets the same prefix, so all SDK logs can be filtered together.
        return "_V_lib_tips_"
                + tag;
    }

    /**
     * 输出verbose级别的log
     *
     * @param tag     标签
     * @param message log
     */
    public static void logVerbose(String tag, String message) {
        if (logLevel >= 1) {
            Log.v(tagFor(tag), message);
        }
    }
}
