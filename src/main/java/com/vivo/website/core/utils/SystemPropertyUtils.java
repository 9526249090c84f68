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
     * or an empty value returns defaultValue.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value;
        try {
            value = (String) Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{key});
        } catch (Exception e) {
            value = defaultValue;
        }
        return (value == null || value.length() == 0) ? defaultValue : value;
    }
}
