/*
 * Answers questions about installed packages through one PackageManager, held by a lazily created
 * singleton built from BaseApplication. queryApplicationInfo is the shared lookup:
 * isPackageInstalled and isSystemApp read its result. The isNewPhone checks read a boolean
 * meta-data flag only after confirming the package is installed. installApk and openUrlInBrowser
 * start activities with the Context they are given.
 */
package com.vivo.website.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.vivo.website.core.ui.base.BaseApplication;

import java.io.File;

public class PackageUtils {

    private static final String TAG = "PackageUtils";


    private static LazyValue<PackageUtils> instanceHolder = new LazyValue<PackageUtils>() {
        @Override
        protected PackageUtils compute() {
            return new PackageUtils();
        }
    };

    private Context context;

    private PackageManager packageManager;


     /**
      * Runs on the first getInstance call, so BaseApplication.getInstance must already return the
      * application by then.
      */
     private PackageUtils() {
        context = BaseApplication.getInstance();
        packageManager = context.getPackageManager();
    }

    public static PackageUtils getInstance() {
        return instanceHolder.getValue();
    }

    /**
     * Returns null when the package is absent and logs the NameNotFoundException as an error;
     * isPackageInstalled relies on that null.
     */
    private ApplicationInfo queryApplicationInfo(String pkgName) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error(TAG, "queryPackageInfoPkgName" + e);
        }
        return applicationInfo;
    }

    /**
     * Returns false for a missing package, for an app without meta-data (the null metaData throws
     * and is caught) and for an absent key, which Bundle.getBoolean reports as false.
     */
    public Boolean getMetaBoolean(String pkg, String metaName) {
        boolean retValue = false;
        try {
            retValue = packageManager.getApplicationInfo(pkg, PackageManager.GET_META_DATA).metaData.getBoolean(metaName);
        } catch (Exception e) {
            LogUtils.debug(TAG, "error" + e);
        }
        return retValue;
    }

    @SuppressLint("SecDev_Intent_06")
    public boolean installApk(Context context, File apkFile) {
        try {
            Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
            // The authority is the app's package name plus ".file.provider"; a file outside that
            // provider's configured paths makes getUriForFile throw, and the method then returns
            // false.
            Uri apkUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".file.provider", apkFile);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // The read grant lets the receiving installer open this content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.debugWithThrowable(TAG, "installApp : Error to install app.", e);
            return false;
        }
    }

    public boolean isPackageInstalled(String pkgName) {
        return queryApplicationInfo(pkgName) != null ? true : false;
    }

    /**
     * This check and the two below follow one pattern for different packages: a package that is
     * not installed, or a missing flag, gives false.
     */
    public boolean isNewPhoneManager() {
        boolean result = false;
        if (isPackageInstalled("com.vivo.imanager")) {
            result = getMetaBoolean("com.vivo.imanager", "imanager.new_app_name.support");
            LogUtils.info(TAG, "isNewPhoneManager = " + result);
        }
        return result;
    }

    public boolean isNewPhoneMusic() {
        boolean result = false;
        if (isPackageInstalled("com.android.bbkmusic")) {
            result = getMetaBoolean("com.android.bbkmusic", "bbkmusic.app_new_name.support");
            LogUtils.info(TAG, "isNewPhoneMusic = " + result);
        }
        return result;
    }

    public boolean isNewPhoneTheme() {
        boolean result = false;
        if (isPackageInstalled("com.evmerel.theme")) {
            result = getMetaBoolean("com.evmerel.theme", "itheme.new_app_name.support");
            LogUtils.info(TAG, "isNewPhoneTheme = " + result);
        }
        return result;
    }

    public boolean isSystemApp(String pkgName) {
        ApplicationInfo applicationInfo = queryApplicationInfo(pkgName);
        // FLAG_SYSTEM has the bit value 1, so comparing the masked flags with 1 tests exactly that
        // bit; a package that is not installed gives false.
        return applicationInfo != null && ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1);
    }

    public void openUrlInBrowser(String url, Context context) {
        // An invalid URL is ignored, with no callback or log.
        if(UrlEncoder.isValidUrl(url)){
            final String VIVO_BROWSER_PKG = "com.vivo.browser";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // NEW_TASK lets a context that is not an Activity, such as the application, start the
            // browser.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                intent.setData(Uri.parse(url));
                // A specific browser package is targeted when it is installed; otherwise any
                // browsable handler may take the URL, and a missing handler throws into the catch.
                if (PackageUtils.getInstance().isPackageInstalled(VIVO_BROWSER_PKG)) {
                    intent.setPackage(VIVO_BROWSER_PKG);
                }
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
