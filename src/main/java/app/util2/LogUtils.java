/*
 * Writes debug and error entries to android.util.Log, prefixing each tag with "V-".
 */
package app.util2;

import android.util.Log;

public class LogUtils {
    public static void debug(String tag, String msg) {
        Log.d("V-" + tag, msg);
    }

    public static void error(String tag, String msg, Throwable error) {
        Log.e("V-" + tag, msg, error);
    }
}
