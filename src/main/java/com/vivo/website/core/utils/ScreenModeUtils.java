/*
 * Reports large-screen mode only when the app version is supported, w_2.g returns true for the
 * application instance and the version level exceeds 1. The checks short-circuit from left to
 * right.
 */
package com.vivo.website.core.utils;

import com.vivo.website.core.ui.base.BaseApplication;

import version.AppVersionUtils;

/**
 * 屏幕模式判断类
 */
public class ScreenModeUtils {

    public static boolean isLargeScreenMode() {
        return (AppVersionUtils.isSupportedVersion()
                && com.torviria.core.utils.w_2.g(BaseApplication.getInstance())
                && AppVersionUtils.getVersionLevel() > 1);
    }
}
