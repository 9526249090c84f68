/*
 * Reads declared fields and system properties through reflection, returning null or a caller
 * default instead of throwing.
 */
package app.util2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {
    /**
     * Cached lookup of SystemProperties.get(String, String), filled on the first successful call.
     */
    private static Method systemPropertyGetter;

    public static Object getFieldValue(Class<?> cls, String fieldName, Object inst) {
        try {
            Field declaredField = cls.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            return declaredField.get(inst);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogUtils.error("ReflectionUtils", "error", e);
            return null;
        }
    }

    public static String getSystemProperty(String key, String defaultValue) {
        try {
            if (systemPropertyGetter == null) {
                systemPropertyGetter = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            }
            return (String) systemPropertyGetter.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
