/*
 * Reads the OS name and OS version through reflection on hidden platform classes, and caches each
 * in a static field after the first lookup. Each lookup tries FtBuild first. Only a missing method
 * (NoSuchMethodException) falls back to SystemProperties; any other failure, including a missing
 * class, goes straight to a default. The default version depends on the OS name, so a version
 * lookup can also trigger the name lookup.
 */
package com.vivo.website.core.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class RomVersionUtil {
    /**
     * -1 means not yet computed; any non-negative result is kept for later calls.
     */
    private static float romVersion = -1.0f;
    /**
     * Empty means not yet computed; each lookup path returns a non-empty string, so the lookup
     * runs once.
     */
    private static String osName = "";

    /**
     * find method
     */
    private static Method findAccessibleMethod(Class<?> c, String methodName, Class<?>... paramsType)
            throws NoSuchMethodException {
        // Searches only methods declared on c itself, not inherited ones, and disables access
        // checks so that hidden static methods can be invoked.
        Method method = c.getDeclaredMethod(methodName, paramsType);
        method.setAccessible(true);
        return method;
    }

    public static String getOsName() {
        if (StringUtils.isEmptyText(osName)) {
            osName = getOsNameFromFtBuild();
            LogUtils.info("RomVersionUtil", "getOsName sOsName=" + osName);
        }
        return osName;
    }

    private static String getOsNameFromSystemProperties() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = findAccessibleMethod(c, "get", String.class, String.class);
            Object result = get.invoke(null, "ro.vivo.os.name", "no");
            if (result != null && !TextUtils.isEmpty(result.toString())) {
                return result.toString();
            }
            LogUtils.debug("RomVersionUtil", "os name is empty");
            return "vos";
        } catch (Exception e) {
            LogUtils.error("RomVersionUtil", "get os name error");
            return "vos";
        }
    }

    private static float getRomFloatVersionBelowR() {
        String romVersionString = getRomVersionString();
        if (!TextUtils.isEmpty(romVersionString)) {
            try{
                // Drops the first four characters and parses the rest; for example, abc_3.5 gives
                // 3.5. Values of four characters or fewer, or with a non-numeric tail, throw, and
                // the catch leads to the default version.
                String rom = romVersionString.substring(4);
                return Float.parseFloat(rom);
            } catch (Exception e) {
                LogUtils.error("RomVersionUtil", "getRomFloatVersionBelowR error");
            }
        }
        return getDefaultRomVersion();
    }

    public static float getRomVersion() {
        if (romVersion < 0) {
            romVersion = getRomVersionFromFtBuild();
            LogUtils.info("RomVersionUtil", "getRomVersion sVersion=" + romVersion);
        }
        return romVersion;
    }

    private static String getRomVersionString() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = findAccessibleMethod(c, "get", String.class, String.class);
            Object result = get.invoke(null, "ro.vivo.rom.version", "no");
            // If the primary version property is empty, retries a second property key before
            // returning null.
            if (result == null || TextUtils.isEmpty(result.toString())) {
                result = get.invoke(null, "ro.vivo.rom", "no");
            }
            if (result != null && !TextUtils.isEmpty(result.toString())) {
                return result.toString();
            }
            LogUtils.debug("RomVersionUtil", "rom version is empty");
            return null;
        } catch (Exception e) {
            LogUtils.error("RomVersionUtil", "get System error");
            return null;
        }
    }

    private static float getDefaultRomVersion() {
        // Gives 1.0 when the OS name is vos (ignoring case) and 10.0 for any other name.
        if ("vos".equalsIgnoreCase(getOsName())) {
            return 1.0f;
        } else {
            return 10.0f;
        }
    }

    private static String getOsNameFromFtBuild() {
        try {
            Class<?> ftBuild = Class.forName("android.os.FtBuild");
            Method getOsName = findAccessibleMethod(ftBuild, "getOsName");
            Object result = getOsName.invoke(null);
            if (result != null && !TextUtils.isEmpty(result.toString())) {
                return result.toString();
            }
            LogUtils.debug("RomVersionUtil", "os name is empty");
            return "vos";
        } catch (NoSuchMethodException e) {
            LogUtils.debug("RomVersionUtil", "no FtBuild.getOsName method");
            return getOsNameFromSystemProperties();
        } catch (Exception e) {
            LogUtils.error("RomVersionUtil", "get os name error");
            return "vos";
        }
    }

    private static float getRomVersionFromFtBuild() {
        try {
            Class<?> FtBuild = Class.forName("android.os.FtBuild");
            Method getOsVersion = findAccessibleMethod(FtBuild, "getOsVersion");
            Object result = getOsVersion.invoke(null);
            if (result != null && !TextUtils.isEmpty(result.toString())) {
                // A non-numeric result throws NumberFormatException, which the generic catch maps
                // to the default version.
                return Float.parseFloat(result.toString());
            }
            LogUtils.debug("RomVersionUtil", "rom version is empty");
            return getDefaultRomVersion();
        } catch (NoSuchMethodException e) {
            LogUtils.debug("RomVersionUtil", "no FtBuild.getOsVersion method");
            return getRomFloatVersionBelowR();
        } catch (Exception e) {
            LogUtils.error("RomVersionUtil", "get rom version error");
            return getDefaultRomVersion();
        }
    }

}
