/*
 * Adjusts configuration and scale factors against the display's initial density and size, which
 * are read by reflection on the window manager service. getDisplayInfo gathers the density and
 * pixel size, and getDisplayScale divides the current configuration density by that initial
 * density. limitToScale and scaleWithinLimit combine that ratio with the font scale to cap a
 * value. applyDisplayConfig and applyToResources pass the same display info to applyConfiguration.
 * Outside the vivo variant, applyConfiguration resets the font scale and recomputes the density
 * and dp sizes, and below Android 10 it forces day mode.
 */
package com.vivo.website.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public class ResourcesUtils {
    /**
     * This is a boxed Float, but it is unboxed to 1.0 wherever it is compared with or assigned to
     * the float fontScale.
     */
    private static final Float DEFAULT_FONT_SCALE = 1.0f;

    private static class DisplayInfo {
        public int densityDpi;
        public int width;
        public int height;

        public DisplayInfo(int densityDpi, int width, int height) {
            this.densityDpi = densityDpi;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Returns null if any reflective step throws, so callers must handle null. The density always
     * comes from getInitialDisplayDensity for displayId, while the width and height come from the
     * context's default display or from getInitialDisplaySize.
     */
    private static DisplayInfo getDisplayInfo(Context context, int displayId) {
        try {
            @SuppressLint("PrivateApi") Class<?> serviceManagerClass = Class.forName("android.view.WindowManagerGlobal");
            Method getWmsMethod = serviceManagerClass.getMethod("getWindowManagerService");
            getWmsMethod.setAccessible(true);
            // Invoked without an instance receiver, which only works because the method is called
            // as a static method.
            Object wms = getWmsMethod.invoke(serviceManagerClass);
            Method method = wms.getClass().getMethod("getInitialDisplayDensity", int.class);
            method.setAccessible(true);
            // Callers treat -1 as an unknown density and replace it with DENSITY_DEVICE_STABLE.
            Integer i = (Integer) method.invoke(wms, displayId);
            DisplayMetrics dm = new DisplayMetrics();
            boolean displayOk = false;
            if (context != null) {
                WindowManager sWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (sWindowManager != null) {
                    Display display = sWindowManager.getDefaultDisplay();
                    // getRealMetrics reports the full display size, without system decoration
                    // areas subtracted.
                    display.getRealMetrics(dm);
                    LogUtils.printLimitedLog(Log.VERBOSE, "ResourcesUtils", "display:%d,%d", dm.widthPixels, dm.heightPixels);
                    displayOk = true;
                }
            }
            // Used when the context or its window manager is null: the initial display size is
            // filled into a Point through reflection.
            if (!displayOk) {
                Point size = new Point();
                method = wms.getClass().getMethod("getInitialDisplaySize", int.class, Point.class);
                method.setAccessible(true);
                method.invoke(wms, displayId, size);
                LogUtils.printLimitedLog(Log.VERBOSE, "ResourcesUtils", "display2:%d,%d", size.x, size.y);
                dm.widthPixels = size.x;
                dm.heightPixels = size.y;
            }
            return new DisplayInfo(i, dm.widthPixels, dm.heightPixels);
        } catch (Exception err) {
            LogUtils.printLimitedLogWithThrowable(Log.VERBOSE, "ResourcesUtils", "display3", err);
        }
        return null;
    }

    public static float getDisplayScale(Context context) {
        if (context == null) {
            return 1;
        }
        // Example: a current configuration density of 480 against an initial density of 420 gives
        // a scale of about 1.14. The method returns 1 when the context, the display info or the
        // configuration is missing.
        DisplayInfo info = getDisplayInfo(context, 0);
        Configuration configuration = context.getResources().getConfiguration();
        if (info == null || configuration == null) {
            return 1;
        }
        int DENSITY_DEVICE_STABLE = info.densityDpi;
        if (DENSITY_DEVICE_STABLE == -1) {
            DENSITY_DEVICE_STABLE = DisplayMetrics.DENSITY_DEVICE_STABLE;
        }
        float scale = (float) configuration.densityDpi / DENSITY_DEVICE_STABLE;
        LogUtils.info("ResourcesUtils", "getDisplayScale：" + DENSITY_DEVICE_STABLE + "; " + configuration.densityDpi + "; " + scale);
        return scale;
    }

    public static float getFontScale(Context context) {
        if (context == null) {
            return 1;
        }
        float scale = context.getResources().getConfiguration().fontScale;
        LogUtils.info("ResourcesUtils", "getFontScale：" + scale);
        return scale;
    }

    /**
     * Caps the effective size defaultValue*fontScale*displayScale at defaultValue*maxScale and
     * returns the unscaled value that reaches that cap. Example: default 16, font 1.3, display 1.0
     * and max 1.2 give 20.8 > 19.2, so the result is 19.2/1.3 ≈ 14.77. Values under the cap return
     * the default unchanged.
     */
    public static float limitToScale(Context context, float defaultValue, float maxScale) {
        float fontScale = getFontScale(context);
        float displayScale = getDisplayScale(context);
        float oldValue = defaultValue * (fontScale * displayScale);
        float newValue = defaultValue * maxScale;
        if (oldValue > newValue) {
            return newValue / (fontScale * displayScale);
        }
        return defaultValue;
    }

    public static float scaleWithinLimit(Context context, float defaultValue, float maxScale) {
        float fontScale = getFontScale(context);
        float displayScale = getDisplayScale(context);
        // Computes the same cap in one expression: 16/1.3*1.2 ≈ 14.77, and the min with 16 keeps
        // 14.77.
        return Math.min(defaultValue, defaultValue / (fontScale * displayScale) * maxScale);
    }

    /**
     * Starts from an empty Configuration so that only the fields set by applyConfiguration
     * override the base values. applyOverrideConfiguration throws once the wrapper's resources
     * exist or an override was already applied, so this must run before then; any error is only
     * logged.
     */
    public static void applyDisplayConfig(ContextThemeWrapper context) {
        Configuration config = new Configuration();
        applyConfiguration(config, getDisplayInfo(context.getBaseContext(), 0));
        try {
            context.applyOverrideConfiguration(config);
        } catch (Exception err) {
            LogUtils.errorWithThrowable("ResourcesUtils",  "overrideConfiguration error", err);
        }
    }

    /**
     * Edits the configuration obtained from resources and pushes it back. Passing null metrics to
     * updateConfiguration keeps the current display metrics.
     */
    public static Resources applyToResources(Context context, @NonNull Resources resources) {
        Configuration config = resources.getConfiguration();
        applyConfiguration(config, getDisplayInfo(context, 0));
        resources.updateConfiguration(config, null);
        return resources;
    }

    private static void applyConfiguration(Configuration config, DisplayInfo info) {
        if (config == null) {
            LogUtils.printLimitedLog(Log.VERBOSE, "ResourcesUtils",  "null");
            return;
        }
        // Outside the vivo variant, the user's system font size is ignored by forcing the font
        // scale back to 1.
        if (!AppVariant.isVivoBrand() && config.fontScale != DEFAULT_FONT_SCALE) {
            LogUtils.printLimitedLog(Log.VERBOSE, "ResourcesUtils", "notDefault");
            config.fontScale = DEFAULT_FONT_SCALE;
        }

        // 禁用暗色模式
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            LogUtils.printLimitedLog(Log.VERBOSE, "ResourcesUtils", "below10");
            // Clears only the night bits and sets NIGHT_NO, so the other uiMode bits survive.
            config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_NO;
        }

        // 提供正确的显示大小
        if (!AppVariant.isVivoBrand() && info != null) {
            int densityDpi = info.densityDpi;
            LogUtils.printLimitedLog(Log.VERBOSE, "ResourcesUtils", "config1:%d,%d,%d,%d", densityDpi, info.width, info.height, config.densityDpi);
            if (densityDpi == -1) {
                LogUtils.printLimitedLog(Log.VERBOSE,  "ResourcesUtils", "above6");
                densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
            }
            // The dp sizes are recomputed only when the initial density differs from the
            // configured one.
            if (densityDpi != config.densityDpi) {
                LogUtils.printLimitedLog(Log.VERBOSE, "ResourcesUtils", "change");
                // Example: a density of 480 over DENSITY_DEFAULT 160 gives a scale of 3. A width
                // of 1080 px becomes 360 dp and a height of 2400 px becomes 800 dp, so the
                // smallest width is 360.
                float scale = densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
                config.densityDpi = densityDpi;
                int screenWidthDp = (int) (info.width / scale);
                config.screenWidthDp = screenWidthDp;
                config.screenHeightDp = (int) (info.height / scale);
                // The smaller of width and height is taken as the smallest side.
                config.smallestScreenWidthDp = Math.min(screenWidthDp, config.screenHeightDp);
                LogUtils.printLimitedLog(Log.VERBOSE, "ResourcesUtils", "config2:%d,%d,%d,%d", config.densityDpi, config.screenWidthDp, config.screenHeightDp, config.smallestScreenWidthDp);
            }
        }
    }
}
