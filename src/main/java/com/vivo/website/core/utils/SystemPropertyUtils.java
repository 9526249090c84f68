package com.vivo.website.core.utils;

/**
 * @Description: 调用反射获取的系统属性
 */
public class SystemPropertyUtils {
    public static String getNetCountry() {
        return getSystemProperty("gsm.operator.iso-country", "");
    }

    public static String getSimCountry() {
        return getSystemProperty("gsm.sim.operator.iso-country", "");
    }

    public static String getCustomCode() {
        return getSystemProperty("persist.sys.vivo.product.cust", "");
    }

    /**
     * The ROM's system version (the e-warranty calls send it as sysver): the build's own version
     * property, else the product version.
     */
    public static String getSysVersion() {
        String sysVersion = getSystemProperty("ro.build.version.bbk", "");
        if (sysVersion.isEmpty()) {
            sysVersion = getSystemProperty("ro.vivo.product.version", "");
        }
        return sysVersion;
    }

    /**
     * Reads android.os.SystemProperties through reflection. Any reflection failure, a null value
     * or an empty value returns the default str2.
     */
    public static String getSystemProperty(String str, String str2) {
        String invoke;
        try {
            invoke = (String) Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{str});
        } catch (Exception e) {
            invoke = str2;
        }
        return (invoke == null || invoke.length() == 0) ? str2 : invoke;
    }
}
