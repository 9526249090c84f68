/*
 * Static checks that pick the app variant from the running package name, combined with
 * LocaleManager's India flag for the e-shop cases. getSeriesName turns the family into a brand
 * label, and the vivo-brand checks return fixed constants.
 */
package com.vivo.website.core.utils;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.manager.LocaleManager;

public class AppVariant {

    public static boolean isNotVivoBrand() {
        return false;
    }
    public static boolean isVivoBrand() {
        return true;
    }

    public static boolean isGdprApp() {
        // Each package check calls BaseApplication.getInstance() and reads the package name again
        // on every call, so the application instance must already exist.
        return "com.vivo.website.gdpr".equals(BaseApplication.getInstance().getPackageName());
    }
    /**
     * Iqoo是不是海外版本
     */
    public static boolean isIqooOverseas(){
        // Overseas here means only the India locale; every other locale counts as not overseas in
        // isIqooNotOverseas.
        return isIqooFamily() && LocaleManager.getInstance().isIndia();
    }
    public static boolean isVivoWebsite() {
        return "com.vivo.website".equals(BaseApplication.getInstance().getPackageName());
    }
    /**
     * 是不是印度地区的vivo版本
     */
    public static boolean isVivoEshop(){
        return isVivoWebsite() && LocaleManager.getInstance().isIndia();
    }
    /**
     * 是不是印度地区的vivo版本 or iqoo海外版本
     */
    public static boolean isEshop() {
        return isVivoEshop() || isIqooOverseas();
    }
    public static boolean isIqooGpApp() {
        return "com.iqoo.website.gp".equals(BaseApplication.getInstance().getPackageName());
    }
    public static boolean isIqooApp() {
        return "com.iqoo.website".equals(BaseApplication.getInstance().getPackageName());
    }
    public static boolean isIqooFamily() {
        return isIqooApp() || isIqooGpApp();
    }

    public static boolean isJoviApp() {
        return "com.jovi.website".equals(BaseApplication.getInstance().getPackageName());
    }
    public static boolean isIqooNotOverseas(){
        return isIqooFamily() && !LocaleManager.getInstance().isIndia();
    }
    public static String getSeriesName(){
        // iQOO family wins over JOVI; any other package, including the GDPR and plain website
        // apps, yields "vivo".
        return isIqooFamily()?"iQOO":isJoviApp()?"JOVI":"vivo";
    }
}
