/*
 * Sets the color, transparency and icon shade of an activity window's status and navigation bars.
 * Several methods first clear FLAG_TRANSLUCENT_STATUS and add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS so
 * a bar color can take effect, then set system UI visibility flags. applyLightStatusBarFlag runs
 * last because setting the whole visibility value wipes the light-bar flags. setStatusBarColor,
 * setLightStatusBar and setTransparentStatusBar do nothing unless isImmersiveSupported returns
 * true.
 */
package com.vivo.website.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.vivo.website.general.core.R;

public class StatusBarUtils {
    /**
     * Sets both light-bar flags when isDark matches the system dark mode and clears them
     * otherwise. For example, isDark false on a light system gives dark icons, and isDark false on
     * a dark system gives light icons. It reads the current visibility first so that unrelated
     * flags survive.
     */
    private static void applyLightStatusBarFlag(Window window, boolean isDark) {
        int flag = window.getDecorView().getSystemUiVisibility();
        if (!isDark) {
            if (!com.vivo.website.core.utils.DarkModeUtils.isSystemDarkMode(window.getContext())) {
                // 状态栏裸色
                flag = flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                flag = flag | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                window.getDecorView().setSystemUiVisibility(flag);
            } else {
                flag = flag & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                flag = flag & (~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.getDecorView().setSystemUiVisibility(flag);
            }
        } else {
            if (com.vivo.website.core.utils.DarkModeUtils.isSystemDarkMode(window.getContext())) {
                // 状态栏裸色
                flag = flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                flag = flag | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                window.getDecorView().setSystemUiVisibility(flag);
            } else {
                flag = flag & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                flag = flag & (~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.getDecorView().setSystemUiVisibility(flag);
            }
        }
    }

    /**
     * get height of statusbar， px
     * @param context Context
     * @return px, 60 if it can not be read
     */
    public static int getStatusBarHeight(Context context) {
        // Returns 60 px when the platform dimen is missing (identifier 0) or reading it throws.
        int height = 60;
        try {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            LogUtils.info("StatusBarUtil", "getStatusBarHeight resourceId= " + resourceId);
            if (resourceId > 0) {
                height = resources.getDimensionPixelSize(resourceId);
                LogUtils.info("StatusBarUtil", "getStatusBarHeight height=" + height);
            }
        } catch (Exception e) {
            LogUtils.infoWithThrowable("StatusBarUtil", "getStatusBarHeight exception", e);
        }
        LogUtils.info("StatusBarUtil", "getStatusBarHeight final height=" + height);
        return height;
    }

    /**
     * 全屏
     */
    public static void setFullScreen(final Activity activity) {
        // Hide the nav bar and status bar
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Lets content draw under both bars, then colors the navigation bar with navigationBarColor
     * and makes the status bar transparent. setSystemUiVisibility replaces the whole value, so any
     * light-bar flags set earlier are lost; a null activity is ignored.
     */
    public static void setTranslucentStatus(Activity activity, int navigationBarColor) {

        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        //这几个 flag 结合使用，让应用的主体内容占用系统状态栏和导航栏的空间
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        applyTransparentBars(navigationBarColor, activity);
    }

    public static boolean isImmersiveSupported() {
        return com.vivo.website.core.utils.AccountInfoUtils.isSupported();
    }

    /**
     * statusAndRuntime is used as the navigation bar color. FLAG_TRANSLUCENT_STATUS is cleared and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added before the colors are set, or the window would
     * not paint them.
     */
    private static void applyTransparentBars(final int statusAndRuntime, final Activity activity) {
        if (activity == null) {
            return;
        }
        final int sdk = Build.VERSION.SDK_INT;
            final Window window = activity.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN);
                //导航栏使用传入的颜色，状态栏透明
                window.setNavigationBarColor(statusAndRuntime);
                window.setStatusBarColor(Color.TRANSPARENT);

                //关闭导航栏的对比度遮罩
                if(sdk >= Build.VERSION_CODES.Q){
                    // setNavigationBarContrastEnforced exists only from API 29 (Q); turning it off
                    // stops the system from laying a scrim over the passed color.
                    window.setNavigationBarContrastEnforced(false);
                }
            }
    }

    public static void setDefaultStatusBar(final Activity activity) {

        // Through applyLightStatusBarFlag, withLight false gives dark icons on a light system and
        // light icons in dark mode.
        int color = ContextCompat.getColor(activity, R.color.core_common_window_color);
        setStatusBarColor(activity, false, color);
    }

    //设置状态栏颜色，并按模式设置状态栏文字、图标的亮色
    public static void setStatusBarColor(final Activity activity, final boolean withLight, int color) {
        if (isImmersiveSupported()) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            applyLightStatusBarFlag(window, withLight);
        }
    }

    public static void setLightStatusBar(final Activity activity, final boolean withLight) {
        if (isImmersiveSupported()) {
            Window window = activity.getWindow();
            // Changes only the icon shade; the bar color and window flags stay as they are.
            applyLightStatusBarFlag(window, withLight);
        }
    }

    public static void setTransparentStatusBar(final Activity activity, final boolean withLight) {
        if (isImmersiveSupported()) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            window.getDecorView().setSystemUiVisibility(option);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
             window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN);
            //状态栏颜色设为透明
            window.setStatusBarColor(Color.TRANSPARENT);
            // Must come after setSystemUiVisibility(option) above, which replaces the whole value
            // and would otherwise wipe the light flags set here.
            applyLightStatusBarFlag(window, withLight);
        }
    }

    public static void setTransparentFullScreen(final Activity activity) {
        // Not gated by isImmersiveSupported. The visibility is replaced outright, so the status
        // bar light flag ends up cleared while the navigation bar light flag is always set.
        Window window = activity.getWindow();
        //清除FLAG_TRANSLUCENT_STATUS flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        window.getDecorView().setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

}
