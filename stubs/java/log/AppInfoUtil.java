package log;

import android.content.Context;
import android.content.pm.PackageInfo;

/** Stand-in for the web-turbo SDK: the app's package name and version code. */
public class AppInfoUtil {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static long getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }
}
