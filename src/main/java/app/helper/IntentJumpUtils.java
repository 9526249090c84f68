/*
 * Opens a device-management app from this one, trying one package first and a second package as
 * fallback. Each intent carries a "from" extra holding this app's package name. Failures are
 * logged and swallowed, so callers get no signal when nothing opens.
 */
package app.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;

public class IntentJumpUtils {
    private static final String TAG = "IntentJumpUtils";

    /**
     * 跳转至安全管家
     */
    public static void jumpToISecure(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // The first package's launcher intent is preferred; the second package is looked up
            // only when the first has none.
            Intent intent = packageManager.getLaunchIntentForPackage("com.iqoo.secure");
            if (intent == null) {
                intent = packageManager.getLaunchIntentForPackage("com.vivo.imanager");
                LogUtils.info(TAG, "jumpToISecure VIVO_IMANAGER_PKG_NAME");
            }
            intent.putExtra("from", BaseApplication.getInstance().getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.debugWithThrowable(TAG, "jumpToISecure failed", e);
        }
    }

    /**
     * Starts a fixed action aimed at the first package. If starting it throws, for example because
     * no activity matches, the same action is retried against the second package.
     */
    public static void jumpToPhoneClear(Context context) {
        try {
            Intent intent = new Intent("com.iqoo.secure.action.SPACE_MANAGER");
            intent.setPackage("com.iqoo.secure");
            intent.putExtra("from", BaseApplication.getInstance().getPackageName());
            // extra_back_function is passed as 0 on both attempts.
            intent.putExtra("extra_back_function", 0);
            context.startActivity(intent);
            LogUtils.info(TAG, "jumpToPhoneClear IQOO_SECURE_PKG_NAME");
        } catch (Exception e) {
            try {
                // 回退到 com.vivo.imanager
                Intent intent = new Intent("com.iqoo.secure.action.SPACE_MANAGER");
                intent.setPackage("com.vivo.imanager");
                intent.putExtra("from", BaseApplication.getInstance().getPackageName());
                intent.putExtra("extra_back_function", 0);
                context.startActivity(intent);
                LogUtils.info(TAG, "jumpToPhoneClear VIVO_IMANAGER_PKG_NAME");
            } catch (Exception ex) {
                LogUtils.debugWithThrowable(TAG, "jumpToPhoneClear failed", ex);
            }
        }
    }
}
