package com.torviria.core.utils;

import android.graphics.Canvas;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for the maker UI kit's reflection helpers and maker-OS view switches. The
 * reflection helpers work on any object (null on failure); the maker-OS view and canvas modes
 * (night mode flags, force-dark) do not exist on the host, so those calls change nothing but
 * the framework's own force-dark flag.
 */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    public static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Field getField(Object target, String name) {
        if (target == null) {
            return null;
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (Throwable ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    public static Object getFieldValue(Object target, String name) {
        Field f = getField(target, name);
        try {
            return f == null ? null : f.get(target);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Method getMethod(Object target, String name, Class<?>[] types) {
        if (target == null) {
            return null;
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                return m;
            } catch (Throwable ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) {
        Method m = getMethod(target, name, types);
        try {
            return m == null ? null : m.invoke(target, args);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object newInstance(String className, Class<?>[] types, Object[] args) {
        try {
            Constructor<?> c = Class.forName(className).getDeclaredConstructor(types);
            c.setAccessible(true);
            return c.newInstance(args);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isReflectSupported() {
        return true;
    }

    /** Whether the maker's newer version numbering is in use; not on the host. */
    public static boolean isNewVersionScheme() {
        return false;
    }

    public static boolean isPhone() {
        return !RomVersionUtils.isPad();
    }

    public static boolean isRomOs() {
        return w_2.b() > 0f;
    }

    public static boolean isRomSupported() {
        return w_2.b() > 0f;
    }

    public static boolean isSystemColorSupported() {
        return w_2.b() >= 14f;
    }

    public static boolean isVos5Style() {
        return DeviceUtils.isVos5Style();
    }

    public static boolean isFilletDisabled() {
        return w_2.b() <= 0f;
    }

    public static void setForceDarkMode(View view, int mode) {
        if (view != null && android.os.Build.VERSION.SDK_INT >= 29) {
            view.setForceDarkAllowed(mode != 0);
        }
    }

    public static void setNightMode(View view, int mode) {
        setForceDarkMode(view, mode);
    }

    public static void setNightModeFlag(View view, int mode) {
        setForceDarkMode(view, mode);
    }

    public static void setViewMode(View view, int mode) {
        setForceDarkMode(view, mode);
    }

    public static void setViewStateFlag(View view, int mode) {
        setForceDarkMode(view, mode);
    }

    /** Sets the visibility of a view that may be null. */
    public static void setViewStateSafe(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setCanvasNightModeFlag(Canvas canvas, int flag) {
    }

    public static void setCanvasState(Canvas canvas, int flag) {
    }

    /** The maker OS press feedback on a view; the host view keeps its own. */
    public static void applyTouchFeedback(View view, int type) {
    }
}
