/*
 * Routes log calls to VLog under a shared tag prefix and gates each level by a static flag. Every
 * message method writes to the tag "WebSite." + tag with the text "[tag] : msg", so
 * info("Foo","bar") logs "[Foo] : bar" under "WebSite.Foo". The printLimitedLog methods add rate
 * limiting through one synchronized map from tag plus template to the last print time, then call
 * the level methods with tag + ".limited". The short aliases at the end only forward to the level
 * methods.
 */
package com.vivo.website.core.utils;

import java.util.HashMap;
import java.util.IllegalFormatException;

import vivo.util.VLog;

/**
 * 日志打印工具类，
 * debug 日志由系统属性 persist.sys.log.ctrl 控制（值为 yes 时打印）
 */
public class LogUtils {

    static String tagPrefix = "WebSite.";
    static boolean verboseEnabled = true;
    /**
     * Read once when the class loads, so a later change to the property has no effect until the
     * process restarts. Any value other than exactly "yes", including the "no" default, disables
     * debug output.
     */
    static boolean debugEnabled = SystemPropertyUtils.getSystemProperty("persist.sys.log.ctrl", "no").equals("yes");
    /**
     * Verbose, info, warn and error start enabled and are never reassigned in this class; only
     * debug depends on a system property.
     */
    static boolean infoEnabled = true;
    static boolean warnEnabled = true;
    static boolean errorEnabled = true;

    /**
     * Minimum gap in milliseconds, 60 000 = 60 s, between two prints of the same tag and template.
     */
    private static final int MAX_LIMITED_TIMES = 60000;

    /**
     * Map size cap; reaching it clears every entry, not just the oldest.
     */
    private static final int MAX_LIMITED_TAG = 100;
    private static final HashMap<String, Long> limitedLogTimes = new HashMap<>(MAX_LIMITED_TAG);

    /**
     * 输出Verbose日志
     *
     * @param tag 打印标签
     * @param msg 打印内容
     */
    public static void verbose(String tag, String msg) {
        if (verboseEnabled) {
            VLog.v(tagPrefix + tag, "[" + tag + "] : " + msg);
        }
    }

    /**
     * 输出Verbose日志
     *
     * @param tag       打印标签
     * @param msg       打印内容
     * @param throwable 异常
     */
    public static void verboseWithThrowable(String tag, String msg, Throwable throwable) {
        if (verboseEnabled) {
            VLog.v(tagPrefix + tag, "[" + tag + "] : " + msg, throwable);
        }
    }

    /**
     * 输出debug日志
     *
     * @param tag 打印标签
     * @param msg 打印内容
     */
    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            VLog.d(tagPrefix + tag, "[" + tag + "] : " + msg);
        }
    }


    /**
     * 输出debug日志
     *
     * @param tag 打印标签
     * @param msg 打印内容
     */
    public static void debugWithThrowable(String tag, String msg, Throwable throwable) {
        if (debugEnabled) {
            VLog.d(tagPrefix + tag, "[" + tag + "] : " + msg, throwable);
        }
    }

    /**
     * 输出info日志
     *
     * @param tag 打印标签
     * @param msg 打印内容
     */
    public static void info(String tag, String msg) {
        if (infoEnabled) {
            VLog.i(tagPrefix + tag, "[" + tag + "] : " + msg);
        }
    }

    /**
     * 输出info日志
     *
     * @param tag       打印标签
     * @param msg       打印内容
     * @param throwable 异常
     */
    public static void infoWithThrowable(String tag, String msg, Throwable throwable) {
        if (infoEnabled) {
            VLog.i(tagPrefix + tag, "[" + tag + "] : " + msg, throwable);
        }
    }
    /**
     * 输出warn日志
     *
     * @param tag 打印标签
     * @param msg 打印内容
     */
    public static void warn(String tag, String msg) {
        if (warnEnabled) {
            VLog.w(tagPrefix + tag, "[" + tag + "] : " + msg);
        }
    }

    /**
     * 输出error日志
     *
     * @param tag 打印标签
     * @param msg 打印内容
     */
    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        if (errorEnabled) {
            VLog.e(tagPrefix + tag, "[" + tag + "] : " + msg, throwable);
        }
    }

    /**
     * The text part is empty, so only "[tag] : " and the stack trace appear.
     */
    public static void errorWithThrowable(String tag, Throwable throwable) {
        if (errorEnabled) {
            VLog.e(tagPrefix + tag, "[" + tag + "] : ", throwable);
        }
    }
    /**
     * 输出warn日志
     *
     * @param tag 打印标签
     * @param msg 打印内容
     */
    public static void warnWithThrowable(String tag, String msg, Throwable throwable) {
        if (warnEnabled) {
            VLog.w(tagPrefix + tag, "[" + tag + "] : " + msg, throwable);
        }
    }

    /**
     * Unlike the other methods, this one passes the throwable with no message, so no "[tag] : "
     * text is added.
     */
    public static void warnWithThrowable(String tag, Throwable throwable) {
        if (warnEnabled) {
            VLog.w(tagPrefix + tag, throwable);
        }
    }

    /**
     * 输出error日志
     *
     * @param tag 打印标签
     * @param msg 打印内容
     */
    public static void error(String tag, String msg) {
        if (errorEnabled) {
            VLog.e(tagPrefix + tag, "[" + tag + "] : " + msg);
        }
    }


    /**
     * 限频打印，同一 tag + msg 在 60 秒内只打印一次。
     * level：0 warn，1 verbose，2 info，3 debug，4 error
     * @param tag 本地化模块的tag
     * @param msg 需要打印的msg
     * @param args msg的参数
     */
    public static synchronized void printLimitedLog(int level, String tag, String msg, Object... args) {
        // When 100 keys are stored, the whole map is emptied, so every template may print again at
        // once, even within its 60 s window.
        if (limitedLogTimes.size() >= MAX_LIMITED_TAG) {
            limitedLogTimes.clear();
        }
        String limitedTag = tag + ".limited";
        String message;
        // A bad template or mismatched arguments falls back to the raw template, after an
        // unthrottled info line naming it.
        try {
            message = String.format(msg, args);
        } catch (IllegalFormatException e) {
            info(tag, "printLimitedLog messageTemplate error=" + msg);
            message = msg;
        }

        // The key uses the unformatted template, so calls with the same template but different
        // arguments share one 60 s window: once "load %s" with "a" prints, the same call with "b"
        // 10 s later is suppressed.
        String tagWithMessage = tag + msg;
        long currentTimeMillis = System.currentTimeMillis();
        Long tagTime = limitedLogTimes.get(tagWithMessage);
        // Math.abs also lets a clock moved backwards by 60 s or more count as elapsed time.
        if (tagTime == null || Math.abs(currentTimeMillis - tagTime) >= MAX_LIMITED_TIMES) {
            // A level outside 0–4 matches no case and prints nothing, yet the time below is still
            // stored for it.
            switch (level) {
                case (3):
                    debug(limitedTag, message);
                    break;
                case (2):
                    info(limitedTag, message);
                    break;
                case (1):
                    verbose(limitedTag, message);
                    break;
                case (0):
                    warn(limitedTag, message);
                    break;
                case (4):
                    error(limitedTag, message);
                    break;
            }
            limitedLogTimes.put(tagWithMessage, currentTimeMillis);
        }
    }

    /**
     * Uses the same rate limiting and key as printLimitedLog and shares its map, so both methods
     * throttle each other; the throwable goes to the level's throwable variant.
     */
    public static synchronized void printLimitedLogWithThrowable(int level, String tag, String msg, Throwable throwable, Object... args) {
        if (limitedLogTimes.size() >= MAX_LIMITED_TAG) {
            limitedLogTimes.clear();
        }
        String limitedTag = tag + ".limited";
        String message;
        try {
            message = String.format(msg, args);
        } catch (IllegalFormatException e) {
            info(tag, "printLimitedLog1 messageTemplate error=" + msg);
            message = msg;
        }

        String tagWithMessage = tag + msg;
        long currentTimeMillis = System.currentTimeMillis();
        Long tagTime = limitedLogTimes.get(tagWithMessage);
        if (tagTime == null || Math.abs(currentTimeMillis - tagTime) >= MAX_LIMITED_TIMES) {
            switch (level) {
                case (3):
                    debugWithThrowable(limitedTag, message, throwable);
                    break;
                case (2):
                    infoWithThrowable(limitedTag, message, throwable);
                    break;
                case (1):
                    verboseWithThrowable(limitedTag, message, throwable);
                    break;
                case (0):
                    warnWithThrowable(limitedTag, message, throwable);
                    break;
                case (4):
                    errorWithThrowable(limitedTag, message, throwable);
                    break;
            }
            limitedLogTimes.put(tagWithMessage, currentTimeMillis);
        }
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void loge(String tag, String msg) {
        error(tag, msg);
    }

    public static void logThrowable(String tag, String msg, Throwable throwable) {
        errorWithThrowable(tag, msg, throwable);
    }

    public static void logThrowable(String tag, Throwable throwable) {
        errorWithThrowable(tag, throwable);
    }
}
