/*
 * A screenless entry activity that takes the URL from its launch intent, sends it on to another
 * app or opens it in this app, and then closes. onCreate calls dealDeeplink. If isNeedBridgeJump
 * agrees, dealDeeplink tries four packages in a fixed order, using the device brand and system-app
 * checks, and forwards the URL to the first one that passes. Otherwise, or if none passes,
 * jumpFromOutside checks the scheme, host and path, works out a launch mode and opens the splash,
 * the main page or the target directly. It then reports the start. The activity finishes whatever
 * happens.
 */
package com.vivo.website.unit.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.website.core.ui.base.BaseActivity;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.MultiWindowUtils;
import com.vivo.website.core.utils.PackageUtils;
import com.vivo.website.core.utils.ReadyStateUtils;
import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.splash.SplashActivity;

import app.userlevel.UserModelManager;

import app.helper.LaunchTraceUtils;

import java.util.HashMap;

import app.startreport.AppStartReporter;

import analytics.ReportFacade;

public class DeeplinkActivity extends BaseActivity {
    private static final String TAG = "DeeplinkActivity";

    /**
     * Name of the query parameter whose value picks one of the three MODE_ constants below; when
     * it is missing, jumpFromOutside falls back to the splash mode.
     */
    private static final String EXTRA_KEY_MODE = "mode";

    private static final String EXTRA_KEY_TARGET_TAB = "target_tab";

    // show splash, then main page, then jump to url
    private static final String MODE_SPLASH_ACTIVE_MAIN_TARGET = "0";

    // show main page, then jump to url
    private static final String MODE_MAIN_TARGET = "1";

    // jump to url immediately
    private static final String MODE_TARGET = "2";

    /**
     * FROM_PACKAGE, FROM_MODULE and JUMP_ORIGIN name query parameters that jumpFromOutside reads
     * from the URL and passes on to the launched screen and to AppStartReporter.
     */
    private static final String FROM_PACKAGE = "from_package";

    private static final String FROM_MODULE = "from_module";

    private static final String JUMP_ORIGIN = "jump_origin";

    /**
     * Used when the URL has no jump_origin parameter, and always appended on the direct
     * MODE_TARGET path.
     */
    private static final String DEFAULT_JUMP_ORIGIN = "3";

    /**
     * Appended as target_tab to URLs whose path starts with PATH_APP_REPAIR_MODE.
     */
    private static final String EXTRA_KEY_TARGET_TAB_VALUE = String.valueOf(2);

    /**
     * Serves as a package name for forwarding and also as one of the only two URI hosts that
     * jumpFromOutside accepts; the GDPR and JOVI constants are used only as package names.
     */
    private static final String HOST_WEBSITE = "com.vivo.website";

    private static final String HOST_WEBSITE_GDPR = "com.vivo.website.gdpr";

    private static final String HOST_WEBSITE_IQOO = "com.iqoo.website";

    private static final String HOST_WEBSITE_JOVI = "com.jovi.website";

    private static final String SCHEMAL = "website";

    private static final String IQOO_BRAND = "iqoo";

    private static final String JOVI_BRAND = "JOVI";
    private static final String VIVO_BRAND_BBK = "bbk";
    private static final String VIVO_BRAND_VIVO = "vivo";
    private static final String VIVO_BRAND_VIVO_TIER1 = "vivo_tier1";

    /**
     * Matched with startsWith, so longer paths under this prefix get the same treatment.
     */
    private static final String PATH_APP_REPAIR_MODE = "/app/repairmode";


    /**
     * Setting the package limits the VIEW intent to that one app, and NEW_TASK starts it in its
     * own task. Any exception, such as finding no matching activity, is only printed; the caller
     * does not fall back to local handling, and the activity still finishes.
     */
    private void launchUrlInPackage(String urlStr, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setData(Uri.parse(urlStr));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: on a device where isVivoWebsiteAvailable is false but HOST_WEBSITE_GDPR is a system
     * app, the URL goes to HOST_WEBSITE_GDPR. The IQOO and JOVI checks are never reached in that
     * case.
     */
    private void dealDeeplink() {
        LogUtils.info(TAG, "dealDeeplink");
        Intent intent = getIntent();
        if (intent != null) {
            LogUtils.info(TAG, "dealDeeplink intent!=null");
            // This can be null when the intent carries no data; isNeedBridgeJump and
            // jumpFromOutside both return false for an empty value, so nothing is launched.
            String dataStr = intent.getDataString();
            if (isNeedBridgeJump(dataStr)) {
                if (isVivoWebsiteAvailable()) {
                    launchUrlInPackage(dataStr, HOST_WEBSITE);
                } else if (isVivoGdprWebsiteAvailable()) {
                    launchUrlInPackage(dataStr, HOST_WEBSITE_GDPR);
                } else if (isIqooWebsiteAvailable()) {
                    launchUrlInPackage(dataStr, HOST_WEBSITE_IQOO);
                } else if (isJoviWebsiteAvailable()) {
                    launchUrlInPackage(dataStr, HOST_WEBSITE_JOVI);
                } else {
                    jumpFromOutside(this, dataStr);
                }
            } else {
                jumpFromOutside(this, dataStr);
            }
        }
        // Called on every path, including a null intent, so the activity never stays on screen.
        finish();
    }

    /**
     * The brand is compared ignoring case, and the package counts only if it is a system app.
     */
    private boolean isIqooWebsiteAvailable() {
        String deviceBrand = Build.BRAND;
        if (!TextUtils.isEmpty(deviceBrand) && deviceBrand.equalsIgnoreCase(IQOO_BRAND)) {
            return PackageUtils.getInstance().isSystemApp(HOST_WEBSITE_IQOO);
        }
        return false;
    }

    private boolean isJoviWebsiteAvailable() {
        String deviceBrand = Build.BRAND;
        if (!TextUtils.isEmpty(deviceBrand) && deviceBrand.equalsIgnoreCase(JOVI_BRAND)) {
            return PackageUtils.getInstance().isSystemApp(HOST_WEBSITE_JOVI);
        }
        return false;
    }

    /**
     * Uses the same brand test as isVivoGdprWebsiteAvailable, so on these brands the GDPR package
     * is tried only when HOST_WEBSITE fails isSystemApp.
     */
    private boolean isVivoWebsiteAvailable() {
        String deviceBrand = Build.BRAND;
        if (!TextUtils.isEmpty(deviceBrand) && deviceBrand.equalsIgnoreCase(VIVO_BRAND_BBK) ||
                deviceBrand.equalsIgnoreCase(VIVO_BRAND_VIVO) || deviceBrand.equalsIgnoreCase(VIVO_BRAND_VIVO_TIER1)) {
            return PackageUtils.getInstance().isSystemApp(HOST_WEBSITE);
        }
        return false;
    }

    private boolean isVivoGdprWebsiteAvailable() {
        String deviceBrand = Build.BRAND;
        if (!TextUtils.isEmpty(deviceBrand) && deviceBrand.equalsIgnoreCase(VIVO_BRAND_BBK) ||
                deviceBrand.equalsIgnoreCase(VIVO_BRAND_VIVO) || deviceBrand.equalsIgnoreCase(VIVO_BRAND_VIVO_TIER1)) {
            return PackageUtils.getInstance().isSystemApp(HOST_WEBSITE_GDPR);
        }
        return false;
    }



    /**
     * Uses exact string equality against the resource array, so a URL whose parameters are in a
     * different order does not match. A null or empty array gives false.
     */
    private boolean isInNoBridgeJumpList(String dataStr) {
        String[] arr = this.getResources().getStringArray(R.array.main_need_not_bridge_jump_url);
        if (arr != null && arr.length != 0) {
            for (String urlStr : arr) {
                if (dataStr.equals(urlStr)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Forwarding needs ReadyStateUtils.isReady() and a URL that is not on the exclusion list. A
     * parse error also gives false, which sends the URL to local handling.
     */
    private boolean isNeedBridgeJump(String jumpUrl) {
        if (TextUtils.isEmpty(jumpUrl)) {
            LogUtils.info(TAG, "isNeedBridgeJump jumpUrl is empty");
            return false;
        }
        try {
            Uri uri = Uri.parse(jumpUrl);
            if (uri == null) {
                LogUtils.info(TAG, "isNeedBridgeJump uri is empty");
                return false;
            }
            if (ReadyStateUtils.isReady() && !isInNoBridgeJumpList(jumpUrl) ) {
                LogUtils.info(TAG, "isNeedBridgeJump true");
                return true;
            }
            LogUtils.info(TAG, "isNeedBridgeJump false");
            return false;
        } catch (Exception e) {
            LogUtils.infoWithThrowable(TAG, "isNeedBridgeJump error", e);
            return false;
        }
    }

    /**
     * Returns true only after a screen has been launched; dealDeeplink ignores the result.
     */
    private boolean jumpFromOutside(
            final Activity activity, final String jumpUrl) {
        LogUtils.info(TAG, "jumpFromOutside");
        if (TextUtils.isEmpty(jumpUrl)) {
            LogUtils.info(TAG, "jumpFromOutside jumpUrl is empty");
            return false;
        }

        try {
            Uri uri = Uri.parse(jumpUrl);
            if (uri == null) {
                LogUtils.info(TAG, "jumpFromOutside uri is empty");
                return false;
            }

            String scheme = uri.getScheme();
            String host = uri.getHost();
            // Example: an https URL, or a website URL with the GDPR host, returns false here and
            // opens nothing.
            if (!SCHEMAL.equals(scheme) || !(HOST_WEBSITE.equals(host) || HOST_WEBSITE_IQOO.equals(host))) {
                return false;
            }
            LogUtils.info(TAG, "jumpFromOutside, jumpUrl has right scheme and host");

            String path = uri.getPath();

            // The calling package is only logged and takes no part in any decision.
            String callPackageName = LaunchTraceUtils.getCallingPackage(this);
            LogUtils.info(TAG, "jumpFromOutside, callPackageName=" + callPackageName);
            // A URL that has only a scheme and host, with no path, is rejected.
            if (TextUtils.isEmpty(path)) {
                LogUtils.info(TAG, "jumpFromOutside, not support jump to website");
                return false;
            }

            String mode1 = uri.getQueryParameter(EXTRA_KEY_MODE);
            LogUtils.info(TAG, "jumpFromOutside, mode1=" + mode1);
            // A DISABLED strategy forces "0" whatever the URL says. Otherwise a missing mode gives
            // "0", and "mode=2" gives "2". An unknown value such as "5" passes through and later
            // reaches the splash branch.
            String mode2 = UserModelManager.INSTANCE.getStrategy() == UserModelImp.ModelStrategy.DISABLED
                    || TextUtils.isEmpty(mode1) ? MODE_SPLASH_ACTIVE_MAIN_TARGET : mode1;
            LogUtils.info(TAG, "jumpFromOutside, mode2=" + mode2);
            String mode3;
            if (path.startsWith(PATH_APP_REPAIR_MODE)) {
                // repair mode always opens through the splash with its tab preselected
                uri = uri.buildUpon().appendQueryParameter(
                        EXTRA_KEY_TARGET_TAB, EXTRA_KEY_TARGET_TAB_VALUE).build();
                mode3 = MODE_SPLASH_ACTIVE_MAIN_TARGET;
            } else {
                mode3 = mode2;
            }
            LogUtils.info(TAG, "jumpFromOutside, mode3=" + mode3);
            // When multi-window can be used, a direct target jump becomes main-then-target
            // instead.
            if (MultiWindowUtils.INSTANCE.canUseMultiWindow(this)
                    && MODE_TARGET.equals(mode3)) {
                mode3 = MODE_MAIN_TARGET;
            }

            String fromPackage = uri.getQueryParameter(FROM_PACKAGE);
            String fromModule = uri.getQueryParameter(FROM_MODULE);

            String jumpOrigin = uri.getQueryParameter(JUMP_ORIGIN);
            // Only a missing parameter gets the default; an empty "jump_origin=" stays empty.
            if (jumpOrigin == null) {
                jumpOrigin = DEFAULT_JUMP_ORIGIN;
            }

            LogUtils.info(TAG, "jumpFromOutside, fromPackage=" + fromPackage);
            LogUtils.info(TAG, "jumpFromOutside, fromModule=" + fromModule);
            LogUtils.info(TAG, "jumpFromOutside, jumpOrigin=" + jumpOrigin);

            reportEwNotifyClick(jumpOrigin);

            // The URL passed on includes target_tab when the repair branch added it.
            String jumpUrlNew = uri.toString();

            // Any mode other than "1" or "2" opens the splash.
            if (MODE_MAIN_TARGET.equals(mode3)) {
                LogUtils.info(TAG, "jumpFromOutside, MODE_MAIN_TARGET");
                MainActivity.launchMainActivity(
                        activity, jumpOrigin, jumpUrlNew, fromPackage, fromModule, true);
            } else if (MODE_TARGET.equals(mode3)) {
                LogUtils.info(TAG, "jumpFromOutside, MODE_TARGET");
                // appendJumpOrigin adds DEFAULT_JUMP_ORIGIN rather than the parsed jumpOrigin, and
                // it appends rather than replaces, so a URL that already has jump_origin carries
                // it twice.
                DeeplinkUtils.jumpToDeepLink(
                        activity,
                        appendJumpOrigin(AppStartReporter.markLink(jumpUrlNew)));
            } else {
                LogUtils.info(TAG, "jumpFromOutside, MODE_SPLASH_ACTIVE_MAIN_TARGET");
                SplashActivity.jumpToSplash(
                        activity, jumpOrigin, jumpUrlNew, fromPackage, fromModule, true);
            }
            LogUtils.info(TAG, "jumpFromOutside, reportAppStart");
            // The start is reported after the launch call, with TAG as the source.
            AppStartReporter.report(jumpOrigin,
                    TAG,
                    fromPackage,
                    fromModule);
            return true;
        } catch (Exception e) {
            // Any exception gives false; dealDeeplink finishes the activity anyway.
            LogUtils.infoWithThrowable(TAG, "jumpFromOutside error", e);
            return false;
        }
    }

    private void reportEwNotifyClick(String jumpOrigin) {
        // The event is sent only when the origin string equals "1", the same text as
        // MODE_MAIN_TARGET. The map is sent empty.
        if (MODE_MAIN_TARGET.equals(jumpOrigin)) {
            LogUtils.info(TAG, "reportEwNotifyClick");
            HashMap<String, String> map = new HashMap<>();
            ReportFacade.reportWithCount("022|001|01|009", ReportFacade.sdkBuild, map);
        }
    }

    /**
     * An empty input is returned unchanged.
     */
    private String appendJumpOrigin(String jumpUrl) {
        if (TextUtils.isEmpty(jumpUrl)) {
            return jumpUrl;
        }
        Uri.Builder builder = Uri.parse(jumpUrl).buildUpon();
        builder.appendQueryParameter(JUMP_ORIGIN, DEFAULT_JUMP_ORIGIN);
        return builder.build().toString();
    }

    @Override
    protected boolean isRegisterEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is handled only here; with no onNewIntent override, only the intent delivered
        // at creation is processed.
        dealDeeplink();
    }
}
