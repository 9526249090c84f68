/*
 * Screen-metric helpers that read the application's display metrics or window manager and return
 * fixed fallback values when a read throws. Most members are static; the lazily built singleton
 * exists only to cache the status bar height. getScreenResolution puts the shorter side first
 * whatever the orientation, while getScreenSize reports the current width and then the height.
 */
package com.vivo.website.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.core.text.TextUtilsCompat;

import com.vivo.website.core.ui.base.BaseApplication;

import java.lang.reflect.Method;
import java.util.Locale;

public class ScreenUtil {

    /**
     * Builds the single instance through LazyValue on the first getInstance call.
     */
    private static LazyValue<ScreenUtil> sHolder = new LazyValue<ScreenUtil>() {
        @Override
        protected ScreenUtil compute() {
            return new ScreenUtil();
        }
    };

    /**
     * -1 means not yet fetched.
     */
    private int statusBarHeight = -1;

    private ScreenUtil(){
    }

    public static ScreenUtil getInstance() {
        return sHolder.getValue();
    }

    public static int calcScaledHeight(float contentWidth, float contentHeight, float width) {
        // Scales the height to keep the aspect ratio: content of 400x300 fitted to width 200 gives
        // 200*300/400 = 150. A result of 0 or less, for example when truncation drops a tiny value
        // to 0, returns the original content height instead.
        int scaledHeight = (int) (width * contentHeight / contentWidth);
        return scaledHeight <= 0 ? (int) contentHeight : scaledHeight;
    }

    public static int calcScaledWidth(float contentWidth, float contentHeight, float height) {
        // Same rule for width: content of 400x300 at height 150 gives 150*400/300 = 200, and a
        // non-positive result falls back to the content width.
        int scaledWidth = (int) (height * contentWidth / contentHeight);
        return scaledWidth <= 0 ? (int) contentWidth : scaledWidth;
    }

    public static int dpToPx(float dp) {
        float densityDpi = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * densityDpi + 0.5f);
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (null != context) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (null != windowManager) {
                // Real metrics cover the whole panel, including system bars. Ordering the two
                // sides by size makes the result the same in both orientations, for example
                // 1080_2400.
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
                int widthPixels = metrics.widthPixels;
                int heightPixels = metrics.heightPixels;
                return Math.min(widthPixels, heightPixels) + "_" + Math.max(widthPixels, heightPixels);
            }
        }

        // Fallback: read the initial display size from the window manager service via reflection
        try {
            // Reached when the context or its window manager is null; any reflection failure falls
            // through to the empty-string return.
            Point initialDisplaySizePoint = new Point();
            Class clazz = Class.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerService = clazz.getMethod("getWindowManagerService");
            getWindowManagerService.setAccessible(true);
            Object windowManagerService = getWindowManagerService.invoke(clazz);
            Method getInitialDisplaySizeMethod = windowManagerService.getClass().getMethod("getInitialDisplaySize", int.class, Point.class);
            getInitialDisplaySizeMethod.setAccessible(true);
            getInitialDisplaySizeMethod.invoke(windowManagerService, Display.DEFAULT_DISPLAY, initialDisplaySizePoint);

            int realWidth = initialDisplaySizePoint.x;
            int realHeight = initialDisplaySizePoint.y;
            return Math.min(realWidth, realHeight) + "_" + Math.max(realWidth, realHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static float getScreenDensityDpi() {
        Resources resources = BaseApplication.getInstance().getResources();
        float densityDpi;
        try {
            // Reads the density in dots per inch as a float; 360 is returned if reading the
            // metrics throws.
            densityDpi = resources.getDisplayMetrics().densityDpi;
        } catch (Exception e) {
            LogUtils.info("ScreenUtil", "getScreenDensityDpi exception");
            return 360;
        }
        return densityDpi;
    }

    /**
     * get screen height
     */
    public static int getScreenHeight() {
        Resources resources = BaseApplication.getInstance().getResources();
        int height;
        try {
            // Pixel height in the current orientation; 1080 is returned if reading throws.
            height = resources.getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            LogUtils.info("ScreenUtil", "getScreenHeight exception");
            return 1080;
        }
        return height;
    }

    public static String getScreenSize() {
        // Width first, then height, in the current orientation, so the order flips when the device
        // rotates.
        return String.valueOf(getScreenWidth()) + "_" + String.valueOf(getScreenHeight());
    }

    /**
     * get screen width
     */
    @SuppressWarnings("unused")
    public static int getScreenWidth() {
        Resources resources = BaseApplication.getInstance().getResources();
        int width;
        try {
            // Pixel width in the current orientation; 720 is returned if reading throws.
            width = resources.getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            LogUtils.info("ScreenUtil", "getScreenWidth exception");
            return 720;
        }
        return width;
    }

    public static int getDisplayWidth(Context context) {
        try {
            // A null context or window manager throws here and is caught, which gives 720.
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            return size.x;
        } catch (Exception e) {
            LogUtils.info("ScreenUtil", "getScreenWidth exception1");
            return 720;
        }
    }

    // true when the default locale lays out right-to-left
    public static boolean isRtlLayout() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public int getStatusBarHeight() {
        // Fetched once and then cached; a negative result from StatusBarUtils leaves the cache
        // unset, so the next call fetches again. The height is logged on every call.
        if (statusBarHeight < 0) {
            this.statusBarHeight = StatusBarUtils.getStatusBarHeight(BaseApplication.getInstance());
        }
        LogUtils.info("ScreenUtil", "getStatusBarHeight mStatusBarHeight=" + statusBarHeight);
        return statusBarHeight;
    }
}
