/*
 * Keeps one process-wide debug flag and writes tagged log lines through VLog, each prefixed with
 * the calling class and method taken from the current stack. The flag starts from an Android
 * system property, read once by reflection when the class loads, and setDebugEnabled can change it
 * later. Debug and error lines are dropped while the flag is off, but info lines are always
 * written.
 */
package hover;

import java.lang.reflect.Method;

import vivo.util.VLog;

public class HoverDebugLog {
    /* The value of debugEnabled. */
    private static boolean debugEnabled = getSystemPropertyInt("com.torviria.debug", 0) == 1 ? true : false;

    /**
     * The message string is built by the caller even when the flag is off, so costly messages
     * should be guarded with getDebugEnabled, as HoverTargetHelper does.
     */
    public static void logDebug(String message) {
        if (debugEnabled) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // Index 3 is taken as the caller's frame, so calling this through another helper
            // method would shift the frame and the prefix would name that helper instead.
            StackTraceElement callingMethod = stackTrace[3];
            String callingClass = callingMethod.getClassName();
            String callingMethodName = callingMethod.getMethodName();
            String callingMethodDetails = callingClass + "#" + callingMethodName + "--> ";
            VLog.d("HoverEffectDebug", callingMethodDetails + message);
        }
    }

    /**
     * Return the value of the debug flag.
     *
     * @return Whether the log is debuggable
     */
    public static boolean getDebugEnabled() {
        return debugEnabled;
    }

    public static void logError(String message) {
        if (debugEnabled) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            StackTraceElement callingMethod = stackTrace[3];
            String callingClass = callingMethod.getClassName();
            String callingMethodName = callingMethod.getMethodName();
            String callingMethodDetails = callingClass + "#" + callingMethodName + "--> ";
            VLog.e("HoverEffectDebug", callingMethodDetails + message);
        }
    }

    /**
     * Calls android.os.SystemProperties.getInt by reflection, and invoke ignores the class object
     * passed as receiver because the method is static. Any failure, such as the class being absent
     * off-device, returns def.
     */
    public static int getSystemPropertyInt(String key, int def) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getDeclaredMethod("getInt", new Class<?>[] {String.class, int.class});
            return (Integer) method.invoke(cls, key, def);
        } catch (Exception e) {
            return def;
        }
    }

    public static void logInfo(String message) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StackTraceElement callingMethod = stackTrace[3];
        String callingClass = callingMethod.getClassName();
        String callingMethodName = callingMethod.getMethodName();
        String callingMethodDetails = callingClass + "#" + callingMethodName + "--> ";
        VLog.i("HoverEffectDebug", callingMethodDetails + message);
    }

    /**
     * Set this log debuggable.
     *
     * @param isDebug Make the log debuggable if true
     */
    public static void setDebugEnabled(boolean isDebug) {
        debugEnabled = isDebug;
    }
}
