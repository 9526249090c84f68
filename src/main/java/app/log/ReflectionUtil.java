/*
 * Finds declared methods by reflection with access checks turned off, and uses this to read
 * platform system properties from the hidden SystemProperties class.
 */
package app.log;

import android.annotation.SuppressLint;

import java.lang.reflect.Method;

public class ReflectionUtil {

    /**
     * getDeclaredMethod finds only methods declared on clazz itself, not inherited ones.
     * NoSuchMethodException goes on to the caller.
     */
    public static Method getAccessibleMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes)
            throws NoSuchMethodException {
        Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);

        return method;
    }

    @SuppressLint("PrivateApi")
    public static String getSystemProperty(String key, String defValue) {
        try {
            Class<?> systemPropertyClazz = Class.forName("android.os.SystemProperties");
            Method get = getAccessibleMethod(systemPropertyClazz, "get", String.class, String.class);
            // The method is static, so the receiver is null. Any failure is logged and returns
            // null, not defValue.
            return (String) get.invoke(null, key, defValue);
        } catch (Exception e) {
            H5Log.error("ReflectionUnit", e);
            return null;
        }
    }

}
