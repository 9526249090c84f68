package com.vivo.website.core.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionHelper {

    private static final String TAG = ReflectionHelper.class.getSimpleName() + " ";

    /**
     * 加载指定名称的类。
     *
     * @param className 完全限定的类名
     * @return 对应的 Class 对象
     * @throws ClassNotFoundException 如果类未找到
     */
    public static Class<?> loadClass(String className) throws ClassNotFoundException {
        // Class.forName also initializes the class, running its static initializers.
        return Class.forName(className);
    }

    /**
     * 调用静态方法。
     *
     * @param clazz        静态方法所在的类
     * @param methodName   方法名称
     * @param parameterTypes 方法参数类型
     * @param args         方法调用参数
     * @return 方法调用结果
     * @throws IllegalAccessException 如果方法不可访问
     * @throws NoSuchMethodException  如果方法未找到
     * @throws InvocationTargetException 如果方法调用失败
     */
    public static Object invokeStaticMethod(Class<?> clazz, String methodName, Class<?>[] parameterTypes, Object... args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // getDeclaredMethod finds only methods declared on clazz itself, not inherited ones; the
        // parameter types must match exactly.
        Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
        // Lets private and package-private methods be invoked.
        method.setAccessible(true);
        // A null receiver works only for static methods; anything the target throws arrives
        // wrapped in InvocationTargetException.
        return method.invoke(null, args);
    }
}
