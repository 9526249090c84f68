/*
 * Thin wrappers over android.util.Log that prefix every tag and pass Log's return value through.
 */
package t5;

import android.util.Log;

public class FreLogger {

  public static int logDebug(String tag, String msg) {
    return Log.d(buildTag(tag), msg);
  }

  public static int logVerbose(String tag, String msg) {
    return Log.v(buildTag(tag), msg);
  }

  public static int logInfo(String tag, String msg) {
    return Log.i(buildTag(tag), msg);
  }

  public static int logWarning(String tag, String msg) {
    return Log.w(buildTag(tag), msg);
  }

  public static int logError(String tag, String msg) {
    return Log.e(buildTag(tag), msg);
  }

  public static int logException(String tag, String msg, Throwable e) {
    return Log.e(buildTag(tag), msg, e);
  }

  private static String buildTag(String tag) {
    // For tag "FileUtils" this yields "_V_FRE_" plus the module version plus "_FileUtils", so all
    // these logs share one prefix.
    return "_V_FRE_" + ArrayUtils.getModuleVersion() + "_" + tag;
  }
}
