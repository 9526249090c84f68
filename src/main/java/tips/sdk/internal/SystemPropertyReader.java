/*
 * Reads platform system properties by reflection on the hidden SystemProperties class. Lookups
 * return null or a caller default instead of throwing, and the exception is logged.
 */
package tips.sdk.internal;

import java.lang.reflect.Method;

final class SystemPropertyReader {
    /**
     * Looks up the two-String overload named by methodName and calls it statically. On any
     * reflection failure the default is returned unchanged.
     */
    private static Object invokeSystemProperty(String methodName, String key, Object defaultValue) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method method = getDeclaredAccessibleMethod(systemProperties, methodName, String.class, String.class);
            return method.invoke(null, key, defaultValue);
        } catch (Exception e) {
            TipsLogger.logException("TipsSdk_ReflectUtil", e);
            return defaultValue;
        }
    }

    /**
     * 通过反射获取系统属性
     *
     * @param property 属性key
     * @return 返回value
     */
    static String getProperty(String property) {
        String ret = null;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // Uses the one-argument get, so any failure leaves ret null; callers test the result
            // with TextUtils.isEmpty.
            Method get = getDeclaredAccessibleMethod(systemProperties, "get", String.class);
            ret = (String) get.invoke(null, property);
        } catch (Exception e) {
            TipsLogger.logException("TipsSdk_ReflectUtil", e);
        }
        return ret;
    }

    static String getPropertyOrDefault(String property, String def) {
        return (String) invokeSystemProperty("get", property, def);
    }

    private static Method getDeclaredAccessibleMethod(Class<?> cls, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        Method method = cls.getDeclaredMethod(methodName, parameterTypes);
        // setAccessible is needed because getDeclaredMethod can return non-public members.
        method.setAccessible(true);
        return method;
    }
}
