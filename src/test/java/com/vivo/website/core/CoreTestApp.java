package com.vivo.website.core;

import android.app.Activity;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.StatusProvider;

/**
 * The application the Core tests run the first commit's BaseApplication start in; a test may give
 * it the package name of another app variant.
 */
public class CoreTestApp extends BaseApplication {

    public static String variantPackage;

    @Override
    public String getPackageName() {
        return variantPackage != null ? variantPackage : super.getPackageName();
    }

    @Override
    public void onCurrentActivityDestroyed(Activity activity) {
    }

    @Override
    public int getAppId() {
        return 1;
    }

    @Override
    public String getAppName() {
        return "Website";
    }

    @Override
    public StatusProvider getThemeConfig() {
        return null;
    }
}
