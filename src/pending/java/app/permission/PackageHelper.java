/*
 * Wraps PackageManager lookups for a stored context and checks whether a package name belongs to a
 * uid. From KitKat on, the check uses AppOpsManager.checkPackage. On earlier versions it scans the
 * packages listed for the uid.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import platform.VersionUtils;

public class PackageHelper {

    @NonNull
    protected final Context context;

    public PackageHelper(@NonNull Context context) {
        this.context = context;
    }

    /**
     * These lookups pass straight through to the PackageManager, and NameNotFoundException reaches
     * the caller.
     */
    @NonNull
    public ApplicationInfo getApplicationInfo2(@NonNull String packageName, int flag) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flag);
    }

    @NonNull
    public CharSequence getApplicationLabel2(@NonNull String packageName) throws PackageManager.NameNotFoundException {
        // The label comes from the ApplicationInfo fetched with flags 0.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    @NonNull
    public PackageInfo getPackageInfo2(@NonNull String packageName, int flag) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flag);
    }

    /**
     * Returns true unless checkPackage throws SecurityException. A null AppOpsManager raises
     * NullPointerException, which the catch does not handle, so it reaches the caller.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean checkPackage(int uid, @NonNull String packageName) {
        if (VersionUtils.isAtLeastKitKat()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager != null) {
                    appOpsManager.checkPackage(uid, packageName);
                } else {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                return true;
            } catch (SecurityException e) {
                return false;
            }
        } else {
            // The fallback returns true only on an exact name match among the uid's packages. A
            // null package array gives false.
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packageName != null && packages != null) {
                for (int i = 0; i < packages.length; ++i) {
                    if (packageName.equals(packages[i])) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
