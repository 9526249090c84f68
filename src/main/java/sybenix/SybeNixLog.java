/*
 * Static logging helper whose on/off switch is decided once, at class load, from the build type
 * and two system properties; verbose, info and debug calls are silent unless that switch is on.
 */
package sybenix;

import android.os.Build;
import android.os.Trace;
import android.util.Log;

/**
 * Log wrapper that prefixes every tag with "SybeNix-". Only error output is unconditional.
 */
public class SybeNixLog {

    public static final boolean isDebugEnabled;
    public static final boolean isDebugBuild;
    private static boolean isLogControlOn;
    private static boolean isLogging;

    static {
        // Any value other than exactly "true" leaves the flag false.
        String debug = SystemPropertyUtil.getProperty("persist.debug.sybenix", "false");
        isDebugEnabled = debug.equals("true");
        String buildType = Build.TYPE;
        // Build.TYPE must equal "eng" or "branddebug" exactly.
        isDebugBuild = buildType.equals("eng") || buildType.equals("branddebug");
        isLogControlOn = false;
        isLogging = false;
        try {
            String ctrlPropKey = "persist.sys.log.ctrl";
            String ctrlPropValue = SystemPropertyUtil.getProperty(ctrlPropKey, "no");
            isLogControlOn = ctrlPropValue.equals("yes");
            // Verbose, info and debug output is on for eng or branddebug builds, or when
            // persist.sys.log.ctrl is "yes" and persist.debug.sybenix is "true".
            isLogging = isDebugBuild || (isLogControlOn && isDebugEnabled);
        } catch (Exception e) {
            // Reported through error, which ignores the switch, so the failure is logged whatever
            // the switch state.
            error("", e.getMessage());
        }
    }

    public static void verbose(String tag, String msg) {
        if (isLogging) {
            Log.v("SybeNix-" + tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e("SybeNix-" + tag, msg);
    }

    public static void info(String tag, String msg) {
        if (isLogging) {
            Log.i("SybeNix-" + tag, msg);
        }
    }

    public static void debug(String tag, String message) {
        if (isLogging) {
            // An empty trace section named tag_message is emitted, so the message also appears as
            // a marker in a system trace.
            Trace.beginSection("SybeNix-" + tag + "_" + message);
            Trace.endSection();
            Log.d("SybeNix-" + tag, message);
        }
    }
}
