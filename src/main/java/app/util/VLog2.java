/*
 * Logs debug and warning messages through android.util.Log with _V_ prepended to the tag, e.g. Net
 * becomes _V_Net.
 */
package app.util;

import android.util.Log;

public class VLog2 {
    public static int debug(String tag,String msg) {
        return Log.d(withPrefix(tag),msg);
    }

    private static String withPrefix(String tag) {
        return "_V_"+tag;
    }
    public static int warn(String tag,String msg){
        return Log.w(withPrefix(tag),msg);
    }
}
