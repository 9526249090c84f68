/*
 * Static wrapper over VLog that adds a shared prefix, "Unknown" by default and changed via
 * setTagPrefix, in front of each message at four levels.
 */
package crypto.protocol;

import vivo.util.VLog;

public class SecurityLog {
    private static String tagPrefix = "Unknown";

    public static void setTagPrefix(String tagPrefix) {
        SecurityLog.tagPrefix = tagPrefix;
    }

    public static void debug(String tag, String msg) {
        VLog.d(tag, tagPrefix + ": " + msg);
    }

    public static void info(String tag, String msg) {
        VLog.i(tag, tagPrefix + ": " + msg);
    }

    public static void warn(String tag, String msg) {
        VLog.w(tag, tagPrefix + ": " + msg);
    }

    public static void error(String tag, String msg) {
        VLog.e(tag, tagPrefix + ": " + msg);
    }

    /**
     * Unlike the other methods, this passes msg without the prefix, together with the throwable.
     */
    public static void errorWithCause(String tag, String msg, Throwable throwable) {
        VLog.e(tag, msg, throwable);
    }
}
