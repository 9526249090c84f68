/*
 * A package-private wrapper over android.util.Log that prefixes every tag with "_V_" and returns
 * the platform's result. H5Log routes here when preloading is on, so its tags appear as
 * "_V_H5TURBO_" followed by the caller's tag.
 */
package app.log;

import android.util.Log;

class VLog2 {

    public static int debug(final String tag, final String msg) {
        return Log.d(prefixTag(tag), msg);
    }

    public static int error(final String tag, final String msg) {
        return Log.e(prefixTag(tag), msg);
    }

    public static int error(final String tag, final String msg, final Throwable tr) {
        return Log.e(prefixTag(tag), msg, tr);
    }

    public static int info(final String tag, final String msg) {
        return Log.i(prefixTag(tag), msg);
    }

    private static String prefixTag(String tag) {
        return "_V_" + tag;
    }

    public static int warn(final String tag, final String msg) {
        return Log.w(prefixTag(tag), msg);
    }

    public static int warn(final String tag, final String msg, final Throwable tr) {
        return Log.w(prefixTag(tag), msg, tr);
    }

}
