/*
 * Reports whether app cloning and adding users are available, as string codes. The code is "3"
 * when RomVersionUtil's OS name is not "vos" (ignoring case). Otherwise it is "1" when the feature
 * is available and "2" when it is not. Cloning counts as available when a fixed package's enabled
 * setting is anything but disabled. Adding users counts as available when the DISALLOW_ADD_USER
 * restriction is unset or false. An exception in either check is logged and reads as unavailable,
 * which gives "2".
 */
package app.capability;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.UserManager;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.RomVersionUtil;

public class FunctionHideUtil {
    /**
     * 检查UserManager设置的Restriction是否禁止添加多用户
     *
     * @return true 允许添加多用户；false 禁止添加或检查出错
     */
    private static boolean isAddUserAllowed(Context context) {
        // The result is true when adding users is allowed. A missing
        // DISALLOW_ADD_USER key counts as not restricted.
        boolean isMultiUserRestricted = false;
        try {
            final UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            Bundle restrictions = userManager.getUserRestrictions();
            isMultiUserRestricted = restrictions.getBoolean(UserManager.DISALLOW_ADD_USER, false);
        } catch (Exception e) {
            LogUtils.error("FunctionHideUtil", "checkUserRestriction error");
            // Failing to read the restrictions returns false, so getMultiUserState reports "2"
            // rather than "3".
            return false;
        }

        return !isMultiUserRestricted;
    }

    public static String getAppCloneState(Context context){
        String cloneState = "3";
        // Only a "vos" OS name runs the real check; any other name, including null, keeps the "3"
        // code.
        if ("vos".equalsIgnoreCase(RomVersionUtil.getOsName())) {
            boolean isCloneEnabled = isDoubleInstanceEnabled(context);
            cloneState = isCloneEnabled ? "1" : "2";
            LogUtils.info("FunctionHideUtil", "getAppCloneState vos, "+ (isCloneEnabled ? "support" :  "not support")+ " app clone");
        } else {
            LogUtils.info("FunctionHideUtil", "getAppCloneState fos");
        }

        return cloneState;
    }

    public static String getMultiUserState(Context context){
        String multiUserState = "3";
        if ("vos".equalsIgnoreCase(RomVersionUtil.getOsName())) {
            boolean isAddUserAllowed = isAddUserAllowed(context);
            multiUserState = isAddUserAllowed ? "1" : "2";
            LogUtils.info("FunctionHideUtil", "getMultiUserState vos, "+ (isAddUserAllowed ? "support" :  "not support")+ " multiUser");
        } else {
            LogUtils.info("FunctionHideUtil", "getMultiUserState fos");
        }
        return multiUserState;
    }

    private static boolean isDoubleInstanceEnabled(Context context) {
        boolean isCloneState = false;
        try {
            // The default state also counts as enabled, and only an explicit disabled setting
            // gives false. An unknown package throws, and the catch turns that into false.
            isCloneState =  context.getApplicationContext().getPackageManager().getApplicationEnabledSetting("com.vivo.doubleinstance") !=  PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        } catch (Exception e) {
            LogUtils.error("FunctionHideUtil", "isDoubleInstanceEnable error");
        }
        return isCloneState;
    }

}
