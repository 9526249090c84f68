/*
 * Adjusts system-bar icon shade, full-screen layout, and view padding or height in response to
 * window insets. The inset helpers register a ViewCompat listener that recomputes padding or
 * height whenever insets are dispatched, and returns the insets unconsumed so child views still
 * receive them. The shade and layout helpers act only when StatusBarUtils.isImmersiveSupported
 * returns true. A view holds one such listener, so calling a second helper on the same view
 * replaces the first.
 */
package com.vivo.website.core.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.vivo.website.core.utils.manager.LocalBroadcastEventBus;

/**
 * 兼容窗口视图 Insets 变化
 *
 */
public class WindowInsetsUtils {
    /**
     * Sets the light navigation bar flag when isDark matches the system dark mode and clears it
     * otherwise; for example, isDark true on a dark system gives dark navigation icons. Other
     * visibility flags are kept.
     */
    private static void applyNavigationBarFlag(Window window, boolean isDark) {
        int flag = window.getDecorView().getSystemUiVisibility();
        if (!isDark) {
            if (!com.vivo.website.core.utils.DarkModeUtils.isSystemDarkMode(window.getContext())) {
                // 底部虚拟导航栏裸色
                flag = flag | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                window.getDecorView().setSystemUiVisibility(flag);
            } else {
                flag = flag & (~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.getDecorView().setSystemUiVisibility(flag);
            }
        } else {
            if (com.vivo.website.core.utils.DarkModeUtils.isSystemDarkMode(window.getContext())) {
                // 底部虚拟导航栏裸色
                flag = flag | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                window.getDecorView().setSystemUiVisibility(flag);
            } else {
                flag = flag & (~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.getDecorView().setSystemUiVisibility(flag);
            }
        }
    }

    /**
     * Same rule as applyNavigationBarFlag, applied to the status bar light flag only.
     */
    private static void applyLightStatusBar(Window window, boolean darkStatusBar) {
        final int visibility = window.getDecorView().getSystemUiVisibility();
        if (!darkStatusBar) {
            if (!com.vivo.website.core.utils.DarkModeUtils.isSystemDarkMode(window.getContext())) {
                window.getDecorView().setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(visibility & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            }
        } else {
            if (com.vivo.website.core.utils.DarkModeUtils.isSystemDarkMode(window.getContext())) {
                window.getDecorView().setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(visibility & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            }
        }
    }

    /**
     * 适配底部导航栏变化
     */
    public static void applyNavigationBarPadding(View v) {
        ViewCompat.setOnApplyWindowInsetsListener(v, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v,
                                                    @NonNull WindowInsetsCompat insets) {
                Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                // Replaces all four paddings with the navigation bar insets, discarding any
                // padding from the layout; for example, a 48 px bottom bar gives bottom padding
                // 48.
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                return insets;
            }
        });
    }

    /**
     * 适配StatusBar 变化
     */
    public static void applyStatusBarPaddingTop(View v) {
        ViewCompat.setOnApplyWindowInsetsListener(v, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v,
                                                          @NonNull WindowInsetsCompat insets) {
                Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                Insets statusBarsInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());

                // Side paddings are forced to 0; for example, a 24 px status bar and a 48 px
                // navigation bar give padding (0, 24, 0, 48).
                v.setPadding(0, statusBarsInsets.top, 0, systemInsets.bottom);

                return insets;
            }
        });
    }

    /**
     * 适配StatusBar 变化 ，同步高度到沉浸式状态栏目
     */
    public static void syncStatusBarHeight(View v) {
        ViewCompat.setOnApplyWindowInsetsListener(v, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v,
                                                          @NonNull WindowInsetsCompat insets) {

                Insets statusBarsInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                // Precondition: the view must already have layout params when insets arrive.
                ViewGroup.LayoutParams params = v.getLayoutParams();
                // Acts only on a change. The new height is broadcast as
                // EVENT_STATUS_BAR_HEIGHT_CHANGE, then applied, and a new layout is requested, so
                // repeated dispatches with the same top inset send no event.
                if (params.height != statusBarsInsets.top) {
                    LocalBroadcastEventBus.getInstance().sendLong("EVENT_STATUS_BAR_HEIGHT_CHANGE", statusBarsInsets.top);
                    params.height = statusBarsInsets.top;
                    v.requestLayout();
                }
                return insets;
            }
        });
    }

    /**
     * This method and setStatusBarLight below do nothing when StatusBarUtils reports immersive
     * mode as unsupported.
     */
    public static void setNavigationBarMode(Activity activity, boolean isDark) {
        if (StatusBarUtils.isImmersiveSupported()) {
            applyNavigationBarFlag(activity.getWindow(), isDark);
        }
    }


    public static void setStatusBarLight(Activity activity, boolean darkStatusBar) {
        if (StatusBarUtils.isImmersiveSupported()) {
            applyLightStatusBar(activity.getWindow(), darkStatusBar);
        }
    }

    /**
     * Lets content draw under a transparent status bar. The visibility is replaced, so light flags
     * must be set again afterwards, for example with setStatusBarLight.
     */
    public static void setFullScreenLayout(Activity activity) {
        if (StatusBarUtils.isImmersiveSupported()) {
            Window window = activity.getWindow();
            //清除FLAG_TRANSLUCENT_STATUS flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN);
            //状态栏颜色设为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
    /**
     * 适配StatusBar 变化，设置四周 padding
     */
    public static void applyStatusBarPadding(View v) {
        ViewCompat.setOnApplyWindowInsetsListener(v, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v,
                                                          @NonNull WindowInsetsCompat insets) {
                Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());

                // Pads all four sides with the status bar insets, replacing any earlier padding.
                v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                return insets;
            }
        });
    }

    public static void clearLightStatusBar(Activity activity) {
        if (StatusBarUtils.isImmersiveSupported()) {
            Window window = activity.getWindow();
            int option = window.getDecorView().getSystemUiVisibility();
            // Clears only the status bar light flag; every other visibility flag is kept.
            window.getDecorView().setSystemUiVisibility(option & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }
    }

}
