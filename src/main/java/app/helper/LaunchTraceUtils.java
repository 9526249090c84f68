/*
 * Finds which app launched an Activity by calling hidden framework methods through reflection. A
 * static block looks up the activity-manager service and three methods once per process; if that
 * fails, the fields stay null and each later lookup returns null instead of throwing.
 * getCallingPackage tries the launcher's UID first, mapped through PackageManager, then falls back
 * to the package name the framework recorded for the activity's token.
 */
package app.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;

import java.lang.reflect.Method;

public class LaunchTraceUtils {
    private static final String TAG = "LaunchTraceUtils";

    /**
     * Set once in the static block, and stays null if the reflective lookup fails; both lookup
     * methods check for that.
     */
    private static Object activityManagerService;
    private static Method launchedFromPackageMethod;
    private static Method activityTokenMethod;
    private static Method launchedFromUidMethod;

    static {
        try {
            Method getServiceMethod = ActivityManager.class.getMethod("getService");
            activityManagerService = getServiceMethod.invoke(null);
            launchedFromPackageMethod = activityManagerService.getClass().getMethod("getLaunchedFromPackage", IBinder.class);
            activityTokenMethod = Activity.class.getMethod("getActivityToken");
            launchedFromUidMethod = activityManagerService.getClass().getMethod("getLaunchedFromUid", IBinder.class);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "Fail to get IActivityManager", e);
        }
    }

    /**
     * 获取启动该Activity的PackageName
     */
    public static String getCallingPackage(Activity activity) {
        // A null or empty result from the UID path both lead to the token path.
        String caller = getCallingPackageByUid(activity);
        if (!TextUtils.isEmpty(caller)) {
            return caller;
        }
        return getCallingPackageByToken(activity);
    }

    /**
     * 通过启动方uid获取启动该Activity的PackageName
     */
    private static String getCallingPackageByUid(Activity activity) {
        if (activityManagerService == null || launchedFromUidMethod == null || activityTokenMethod == null) {
            return null;
        }
        try {
            // Reads the activity's binder token, which both framework methods take as their only
            // argument.
            Object[] activityTokenArgs = new Object[]{activityTokenMethod.invoke(activity)};
            int uid = (int) launchedFromUidMethod.invoke(activityManagerService, activityTokenArgs);
            // UIDs below Process.FIRST_APPLICATION_UID belong to the system; they return null here
            // and leave the answer to the token lookup.
            if (uid >= Process.FIRST_APPLICATION_UID) {
                return getPackageNameForUid(uid);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "Fail to getCallingPackage2", e);
        }
        return null;
    }

    /**
     * 通过Activity token获取启动该Activity的PackageName
     */
    private static String getCallingPackageByToken(Activity activity) {
        if (activityManagerService == null || launchedFromPackageMethod == null || activityTokenMethod == null) {
            return null;
        }
        try {
            Object[] activityTokenArgs = new Object[]{activityTokenMethod.invoke(activity)};
            // The result is cast to String; any reflection or cast failure is caught and gives
            // null.
            return (String) launchedFromPackageMethod.invoke(activityManagerService, activityTokenArgs);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "Fail to getCallingPackage", e);
        }
        return null;
    }

    private static String getPackageNameForUid(int uid) {
        String packageName = null;
        try {
            Context context = BaseApplication.getInstance();
            PackageManager pm = context.getPackageManager();
            String[] packages = pm.getPackagesForUid(uid);
            if (packages != null && packages.length > 0) {
                // A shared UID can map to several packages, and only the first one listed is
                // returned.
                packageName = packages[0];
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "Fail to getCallingPackage2", e);
        }
        return packageName;
    }
}
