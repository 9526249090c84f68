/*
 * Device and user checks for a maintenance feature, plus a jump to the account settings of a cloud
 * package. Hidden UserManager and UserHandle methods are reached by reflection. getUserId falls
 * back to -1 when a lookup fails, and isMaintainInReady falls back to true. isMaintainSupported
 * chains region, app variant, SDK level and a system property, then accepts either user 0 or user
 * id 888, which it caches in sUserId.
 */
package maintain.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.AppVariant;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.PackageUtils;
import com.vivo.website.core.utils.ReflectUtils;
import com.vivo.website.core.utils.SystemPropUtils;
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;

import java.lang.reflect.Method;
import java.util.HashMap;

import analytics.ReportFacade;

public class MaintainUtil {

    private static final String TAG = "MaintainUtil";

    /**
     * -1 means the user id has not been read or could not be read; isSpecialUser repeats the
     * lookup for as long as the value is -1.
     */
    private static int sUserId = -1;

    public static boolean isCloudInstalled() {
        return PackageUtils.getInstance().isPackageInstalled("com.evmerel.cloud");
    }

    /**
     * Returns -1 when the hidden getUserHandle method is missing, the user service is absent or
     * the call throws; otherwise it returns the int from that call.
     */
    public static int getUserId() {
        Method getUserHandleMethod = null;
        try {
            getUserHandleMethod = UserManager.class.getDeclaredMethod("getUserHandle");
        } catch (Exception e) {
            LogUtils.error(TAG, "getUserId/method:getUserHandle not found : " + e.getMessage());
        }
        if (getUserHandleMethod == null) {
            return -1;
        }

        try {
            UserManager userManager = (UserManager) BaseApplication.getInstance().getSystemService(Context.USER_SERVICE);
            if (userManager == null) {
                LogUtils.warn(TAG, "getUserId/userManager is null");
                return -1;
            }
            return (int) getUserHandleMethod.invoke(userManager);
        } catch (Exception e) {
            LogUtils.error(TAG, "getUserId error: " + e.getMessage());
        }

        return -1;
    }

    public static boolean isKeyguardSecure(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isKeyguardSecure();
    }

    /**
     * If the reflective myUserId call throws, userId stays 0 and the method reports user 0.
     */
    public static boolean isMainUser() {
        Method userIdMethod = ReflectUtils.getMethod(UserHandle.class, "myUserId", new Class[0]);
        int userId = 0;
        try {
            userId = (int) userIdMethod.invoke(null);
            LogUtils.debug(TAG, "userId is " + userId);
        } catch (Exception e) {
            LogUtils.error(TAG, e.toString());
        }
        LogUtils.debug(TAG, "current user is " + userId);
        return userId == 0;
    }

    public static boolean isSpecialUser() {
        // Only a successful lookup is cached; a result of -1 is fetched again on the next call.
        if (sUserId == -1) {
            sUserId = getUserId();
        }
        return sUserId == 888;
    }

    /**
     * Any one check can reject on its own. For example, an overseas device that passes the
     * AppVariant check and runs SDK 34 skips the property check and is accepted if it is user 0 or
     * user 888.
     */
    public static boolean isMaintainSupported() {
        if (!DeviceTypeInfoManager.getInstance().isOverseas()) {
            return false;
        }
        if (AppVariant.isIqooGpApp()) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            LogUtils.debug(TAG, "not support " + Build.VERSION.SDK_INT);
            return false;
        }
        // Only on exactly TIRAMISU must the property read "true"; an empty read or any other
        // value, including the default "false", rejects.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            String fixmodevosValue = SystemPropUtils.getProperty("persist.com.vivo.daemonservice.fixmodevos", "false");
            if (TextUtils.isEmpty(fixmodevosValue)) {
                LogUtils.debug(TAG, "not found persist.com.vivo.daemonservice.fixmodevos properties");
                return false;
            }
            boolean isEnable = TextUtils.equals(fixmodevosValue, "true");
            if (!isEnable) {
                LogUtils.debug(TAG, "persist.com.vivo.daemonservice.fixmodevos false");
                return false;
            }
        }
        boolean mainUser = isMainUser();
        boolean specialUser = isSpecialUser();
        LogUtils.debug(TAG, "support result: " +  " mainuser: " + mainUser + " open: " + specialUser);
        return mainUser || specialUser;
    }

    /**
     * uiSource must be a string resource id, because its text becomes the widget_bsnm report
     * parameter. The report is sent only after startActivity succeeds, since any exception skips
     * straight to the log.
     */
    public static void jumpAccountSettings(Context context, int uiSource) {
        try {
            Intent intent = new Intent("com.evmerel.cloud.ACTION_ACCOUNT_SETTINGS");
            // Needed because context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putInt("source_id", 123);
            intent.putExtras(bundle);
            context.startActivity(intent);
            HashMap<String, String> params = new HashMap<>();
            params.put("widget_bsnm", context.getResources().getString(uiSource));
            ReportFacade.reportWithCount("051|002|01|009", ReportFacade.DEFAULT_TYPE, params);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "jump error = ", e);
        }
    }

    /**
     * Reports whether user 888 is not being removed. A missing method, an absent service or a
     * throwing call each returns true instead of false.
     */
    public static boolean isMaintainInReady() {
        Method inRemoveMethod = null;
        try {
            inRemoveMethod = UserManager.class.getDeclaredMethod("isUserRemoving",
                    new Class[]{int.class});
        } catch (Exception e) {
            LogUtils.error(TAG, "maintainInReady/method:isUserRemoving not found : " + e.getMessage());
        }
        if (inRemoveMethod == null) {
            return true;
        }

        boolean inReady = false;
        try {
            UserManager userManager = (UserManager) BaseApplication.getInstance().getSystemService(Context.USER_SERVICE);
            if (userManager == null) {
                LogUtils.warn(TAG, "maintainInReady/userManager is null");
                return true;
            }
            // ready while user 888 is not being removed
            Boolean removing = (Boolean) inRemoveMethod.invoke(userManager, 888);
            // A null result would throw on unboxing here and fall into the catch, which returns
            // true.
            inReady = !removing;
        } catch (Exception e) {
            LogUtils.error(TAG, "maintainInReady error: " + e.getMessage());
            return true;
        }
        return inReady;
    }
}
