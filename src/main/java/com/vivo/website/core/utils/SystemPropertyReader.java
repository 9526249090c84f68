/*
 * Reads Android system properties by reflectively calling SystemProperties.get(String, String),
 * and returns the given default whenever the lookup throws.
 */
package com.vivo.website.core.utils;

import android.annotation.SuppressLint;

import java.lang.reflect.Method;

@SuppressLint("PrivateApi")
public class SystemPropertyReader {
    /**
     * 获取给定类中声明的方法并设为可访问
     */
    public static Method getAccessibleMethod(Class<?> cls, String methodName, Class<?>... parameterTypes)
            throws NoSuchMethodException {
        // getDeclaredMethod finds only methods declared by cls itself, not inherited ones.
        // setAccessible allows non-public methods to be invoked.
        Method method = cls.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    /**
     * 反射获取系统信息，失败时返回默认值
     */
    public static String getSystemProperty(String property, String defValue) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = getAccessibleMethod(cls, "get", String.class, String.class);
            // The method is invoked with a null receiver because get is static, and it yields
            // defValue when the property is unset.
            return (String) method.invoke(null, property, defValue);
        } catch (Exception e) {
            LogUtils.error("ReflectionUnit", "getSystemPropertiesStringValues" + e);
            return defValue;
        }
    }
}
