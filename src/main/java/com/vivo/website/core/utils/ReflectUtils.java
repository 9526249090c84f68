/*
 * Wraps Java reflection lookups so that failures are logged under the tag "i0" and turn into null
 * instead of exceptions. Field and method lookups try the public form, including inherited
 * members, first and then the class's own declared members, and setAccessible lets private members
 * be read or invoked.
 */
package com.vivo.website.core.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {
    private static final String TAG = "i0";

    /**
     * Returns null when the class cannot be found.
     */
    public static Class classForName(String className) {
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            LogUtils.error(TAG, className + "is not found!");
        }
        return clazz;
    }

    /**
     * Returns null on any lookup, access or argument failure, including a missing field. target may
     * be null only for static fields.
     */
    public static Object getFieldValue(Class clazz, Object target, String fieldName) {
        Field field = null;
        try {
            try {
                field = clazz.getField(fieldName);
            } catch (NoSuchFieldException e1) {
                field = null;
            }
            if(field==null){
                // getDeclaredField searches only clazz itself, so a private field on a superclass
                // is not found.
                field = clazz.getDeclaredField(fieldName);
            }
            field.setAccessible(true);
            return field.get(target);
        } catch (NoSuchFieldException e) {
            LogUtils.error(TAG,e.toString());
        } catch (IllegalAccessException e) {
            LogUtils.error(TAG,e.toString());
        } catch (IllegalArgumentException e) {
            LogUtils.error(TAG,e.toString());
        }
        return null;
    }

    public static Method getMethod(Class clazz, String methodName, Class[] type){
        Method method = null;
        try {
            // A method that is declared but not public first logs a NoSuchMethodException here,
            // even though the fallback then finds it.
            method = clazz.getMethod(methodName, type);
        } catch (NoSuchMethodException e) {
            LogUtils.error(TAG,e.toString());
            try {
                method = clazz.getDeclaredMethod(methodName, type);
            } catch (NoSuchMethodException e1) {
                LogUtils.error(TAG,e1.toString());
            }
        }
        return method;
    }

    /**
     * Invokes with no arguments, so method must be non-null and take none. Null comes back for
     * void methods and on any failure, and an exception thrown by the method itself is logged as
     * InvocationTargetException.
     */
    public static Object invokeMethod(Object target, Method method){

        try {
            method.setAccessible(true);
            return method.invoke(target);
        } catch (IllegalAccessException e) {
            LogUtils.error(TAG,e.toString());
        } catch (IllegalArgumentException e) {
            LogUtils.error(TAG,e.toString());
        } catch (InvocationTargetException e) {
            LogUtils.error(TAG,e.toString());
        }
        return null;
    }
}
