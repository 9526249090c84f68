/*
 * Builds the device, locale, account and display parameters that web pages receive, and writes
 * each one as a separate cookie into the WebView CookieManager. setCookies is the entry point: it
 * parses the URL, rejects anything not plain http or https, picks a cookie domain, and checks the
 * host against the built-in brand domains or a stored whitelist. Only after those checks does it
 * call addCookieParams, which calls buildCookieParams. clearCookie removes every cookie and resets
 * the stored shop UUID.
 */
package com.vivo.website.core.utils;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.abe.AppPrefs;
import app.abe.WebsitePrefs;
import app.init.WebTurbo;
import app.userlevel.UserModelManager;
import account.AccountManager;
import analytics.ReportBase;

import com.vivo.ic.multiwebview.HtmlWebViewClient;
import com.vivo.ic.multiwebview.model.FontMultipleModel;
import com.vivo.ic.multiwebview.util.FontUtil;
import com.vivo.ic.webkit.CookieManager;
import com.vivo.ic.webkit.CookieSyncManager;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.manager.DeviceInfoManager;
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;
import com.vivo.website.core.utils.manager.LocaleManager;
import com.vivo.website.core.utils.userlevel.UserModelImp;

import java.util.HashMap;
import java.util.Locale;

/**
 * @Description: 设置Cookie字段
 */
public class CookieUtils {

    private static final String TAG_CLASS = "CookieUtils";

    /**
     * Creates the CookieSyncManager instance before using CookieManager; any exception is only
     * logged, and the shop UUID may then stay unchanged.
     */
    public static void clearCookie(Context context) {
        try {
            LogUtils.debug(TAG_CLASS, "clearCookie ");
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance().removeAllCookie();
            WebsitePrefs.setShopUuid("");
        } catch (Exception e) {
            LogUtils.error(TAG_CLASS, "clearCookie " + e);
        }
    }

    /**
     * Returns a fresh map on each call. In FULL user-model mode it adds account identity, login
     * state and device fields; otherwise device fields are added only for e-shop builds with
     * user-experience reporting on. A null htmlWebViewClient just leaves out the font scale
     * fields.
     */
    public static HashMap<String, String> buildCookieParams(Context context, @Nullable HtmlWebViewClient htmlWebViewClient) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        HashMap<String, String> params = new HashMap<>();
        params.put("vvc_model", AccountInfoUtils.encode(DeviceInfoManager.getInstance().getModelName()));
        if (UserModelManager.INSTANCE.getStrategy() == UserModelImp.ModelStrategy.FULL) {
            params.put("vvc_openid", AccountManager.getInstance().getOpenId());
            params.put("vvc_r", AccountManager.getInstance().getVivoToken());
            params.put("vvc_n", AccountManager.getInstance().getVivoToken());
        }
        params.put("vvc_elapsedtime", String.valueOf(elapsedRealtime));
        // Runs only when ReadyStateUtils reports not ready. It passes the map as filled so far
        // (model, FULL-mode account fields, elapsed time) to com.vivo.security.c_2.e and stores
        // the result as vvc_s; keys added later are not in the map at that point, and a failure
        // leaves vvc_s out.
        if (!ReadyStateUtils.isReady()) {
            try {
                params.put("vvc_s", com.vivo.security.c_2.e(context, params));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        params.put("vvc_turbo_status", (new StringBuilder()).append(WebTurbo.isTurboEnabled() ? "1" : "0").toString());
        params.put("vvc_app_version", String.valueOf(BaseApplication.getInstance().getAppId()));
        params.put("vvc_app_name", String.valueOf(BaseApplication.getInstance().getAppName()));
        params.put("vvc_pn", AccountInfoUtils.encode(context.getPackageName()));
        params.put("vvc_an", String.valueOf(android.os.Build.VERSION.RELEASE));
        params.put("vvc_av", String.valueOf(android.os.Build.VERSION.SDK_INT));
        // Language, region and country are each written under several key spellings; for example
        // vvc_countrycode, vvc_country_code and vvc_cc carry the same country value.
        params.put("vvc_languagecode", LocaleManager.getInstance().getLanguage());
        params.put("vvc_statecode", LocaleManager.getInstance().getRegion());
        params.put("vvc_countrycode", LocaleManager.getInstance().getCountry());
        params.put("vvc_country_code", LocaleManager.getInstance().getCountry());
        params.put("vvc_cc", LocaleManager.getInstance().getCountry());
        params.put("vvc_language_code", LocaleManager.getInstance().getLanguage());
        params.put("vvc_locale", LocaleManager.getInstance().getLanguage());
        params.put("vvc_state_code", LocaleManager.getInstance().getRegion());
        // Lowercased with the English locale, so "JOVI" becomes "jovi" even when the device locale
        // is Turkish, where 'I' would otherwise turn into a dotless i.
        params.put("vvc_series", AppVariant.getSeriesName().toLowerCase(Locale.ENGLISH));
        params.put("vvc_isDark", String.valueOf(DarkModeUtils.isSystemDarkMode(BaseApplication.getInstance())));
        if (UserModelManager.INSTANCE.getStrategy() == UserModelImp.ModelStrategy.FULL) {
            params.put("vvc_status", String.valueOf(AccountManager.getInstance().isLoggedIn() ? 1 : 0));
            params.put("vvc_q", AccountManager.getInstance().getUuid());
            // vvc_has is "1" when the uuid is non-empty, else "0".
            params.put("vvc_has", TextUtils.isEmpty(AccountManager.getInstance().getUuid()) ? String.valueOf(0) : String.valueOf(1));
            params.put("vvc_guid", DeviceInfoManager.getInstance().getRegionIfFullMode());
            params.put("vvc_gaid", DeviceInfoManager.getInstance().getModelIfFullMode());
            params.put("vvc_u", DeviceInfoManager.getInstance().getVersionName());
        } else if (AppVariant.isEshop() && ReportBase.isUserExperienceOpen()) {
            params.put("vvc_guid", DeviceInfoManager.getInstance().getDeviceInfo());
            params.put("vvc_gaid", DeviceInfoManager.getInstance().getModelInfo());
        }

        // app_type and ex_website_id are always present; ex_website_id is empty unless AppPrefs
        // allows using the stored id.
        params.put("app_type", UserModelManager.INSTANCE.getStrategyCode());
        if (AppPrefs.isCanUseWebsiteId()) {
            params.put("ex_website_id", AppPrefs.getExWebsiteId());
        } else {
            params.put("ex_website_id", "");
        }


        params.put("vvc_device_type", SystemInfoUtils.getDeviceType());
        params.put("vvc_band", android.os.Build.BRAND);
        // Both flags use "1" for true and "2" for false, not "0".
        params.put("isvivophone", DeviceTypeInfoManager.getInstance().isOverseas() ? "1" : "2");
        params.put("app_name_type", AppVariant.isGdprApp() ? "1" : "2");
        params.put("modelDisplayName", DeviceInfoManager.getInstance().getModelAdName());
        if (htmlWebViewClient != null) {
            FontMultipleModel htmlFontMultipleModel = htmlWebViewClient.getFontMultipleModel();
            // Font ratios are sent only when the client has a font model and it is enabled.
            if (htmlFontMultipleModel != null && htmlFontMultipleModel.isEnable()) {
                String sysFont = String.valueOf(FontUtil.getSystemFontSizeMultiple());//系统字号倍率
                String webFont = String.valueOf(htmlFontMultipleModel.getAppFontScaleRatio());//app字号倍率
                String webFontMax = String.valueOf(htmlFontMultipleModel.getMaxFontScaleRatio());//app字号倍率上限
                params.put("vvc_sysFontScaleRatio", sysFont);
                params.put("vvc_appFontScaleRatio", webFont);
                params.put("vvc_maxFontScaleRatio", webFontMax);
                LogUtils.debug(TAG_CLASS, "vvc_sysFontScaleRatio = >" + sysFont);
                LogUtils.debug(TAG_CLASS, "vvc_appFontScaleRatio = >" + webFont);
                LogUtils.debug(TAG_CLASS, "vvc_maxFontScaleRatio = >" + webFontMax);
            }
        }
        /// OS6 标识位存储
        String os6 = com.torviria.core.utils.w_2.i(BaseApplication.getInstance()) ? String.valueOf(1) : String.valueOf(0);
        params.put("isGreaterVos6", os6);
        return params;
    }

    /**
     * Sets each entry as its own "key=value" cookie against url, which setCookies passes as the
     * chosen cookie domain. An exception ends the loop and is logged, so some cookies may already
     * be written.
     */
    private static void addCookieParams(Context context, CookieManager cookieManager, String url, @Nullable HtmlWebViewClient htmlWebViewClient) {
        try {
            HashMap<String, String> bGParams = buildCookieParams(context, htmlWebViewClient);
            for (HashMap.Entry<String, String> param : bGParams.entrySet()) {
                String value = param.getKey() + "=" + param.getValue();
                cookieManager.setCookie(url, value);
            }
        } catch (Exception e) {
            LogUtils.error(TAG_CLASS, "addBaseCookieParams" + e);
        }
    }

    /**
     * Does nothing unless every check passes; each rejection is logged and returns quietly.
     */
    public static void setCookies(Context context, String url, @Nullable HtmlWebViewClient htmlWebViewClient) {
        // Step 1，判断URL协议，获取HOST
        String host = null;
        String cookieDomain = null;
        String scheme = null;
        try {
            Uri uri = Uri.parse(url.replaceAll("[\\\\@]", "/"));
            host = uri.getHost();
            scheme = uri.getScheme();
            String userInfo = uri.getUserInfo();
            // Only http and https go on; for example, a file: or custom-scheme URL returns here.
            if (!"https".equals(scheme) && !"http".equals(scheme)) {
                LogUtils.info(TAG_CLASS, "setCookies not https && not http");
                return;
            }

            if (userInfo != null) {
                LogUtils.info(TAG_CLASS, "setCookies userInfo != null");
                return;
            }

            if (host == null) {
                LogUtils.info(TAG_CLASS, "setCookies host == null");
                return;
            }
            if (host.endsWith(".vivo.com")) {
                cookieDomain = ".vivo.com";
            } else if (host.endsWith(".vivoglobal.com")) {
                cookieDomain = ".vivoglobal.com";
            } else if (host.endsWith(".vivoxglobal.com")) {
                cookieDomain = ".vivoxglobal.com";
            } else if (host.endsWith(".iqoo.com")) {
                cookieDomain = ".iqoo.com";
            } else if (host.endsWith(".jovimobile.com")) {
                cookieDomain = ".jovimobile.com";
            } else {
                // 增加cookie同时适配scheme
                cookieDomain = scheme + "://" + host;
            }
        } catch (Exception e) {
            LogUtils.error(TAG_CLASS, "getScheme or getHost err");
            return;
        }

        // Catches an empty but non-null host or scheme that the earlier null checks let through.
        if (TextUtils.isEmpty(cookieDomain) || TextUtils.isEmpty(host) || TextUtils.isEmpty(scheme)) {
            LogUtils.info(TAG_CLASS, "setCookies url or host or scheme is empty");
            return;
        }

        // Step 2， 判断HOST是否能加入
        boolean canAddCookie = false;

        // Compares the last two labels, so "shop.m.iqoo.com" gives "iqoo.com" and is allowed. A
        // single-label host such as "localhost" has fewer than two parts and is not.
        String[] getDomain = host.split("\\.");
        if (getDomain.length >= 2) {
            String domainLast = getDomain[getDomain.length - 2] + "." + getDomain[getDomain.length - 1];
            if (domainLast.equals("vivo.com") || domainLast.equals("vivoglobal.com") || domainLast.equals("vivoxglobal.com") || domainLast.equals("iqoo.com") || domainLast.equals("jovimobile.com")) {
                canAddCookie = true;
            }
        } else {
            canAddCookie = false;
        }
        LogUtils.info(TAG_CLASS, "setCookies, canAddCookie=" + canAddCookie);
        // A host outside the brand domains passes only if it exactly equals one entry of the
        // stored "&"-separated whitelist, such as "a.example&b.example"; there is no suffix or
        // wildcard matching.
        if (!canAddCookie) {
            LogUtils.info(TAG_CLASS, "setCookies, checkWhiteCookieList");
            String cookieWhiteList = WebsitePrefs.getCookieWhiteList();
            if (!TextUtils.isEmpty(cookieWhiteList)) {
                LogUtils.info(TAG_CLASS, "setCookies, has cookieWhiteList");

                String[] whiteList = cookieWhiteList.split("&");
                if (whiteList != null && whiteList.length > 0) {
                    for (String whiteListHost : whiteList) {
                        // Overwritten for each entry; the break keeps the value true once a match
                        // is found.
                        canAddCookie = host.equals(whiteListHost);
                        LogUtils.info(TAG_CLASS, "setCookies, has cookieWhiteList, canAddCookie=" + canAddCookie);
                        if (canAddCookie) {
                            break;
                        }
                    }
                }
            }
        }
        // Step 3，若能加入，则加入BG cookie参数信息
        LogUtils.info(TAG_CLASS, "setCookies, canAddCookie1=" + canAddCookie);
        if (canAddCookie) {
            try {
                addCookieParams(context, CookieManager.getInstance(), cookieDomain, htmlWebViewClient);
            } catch (Exception e) {
                LogUtils.error(TAG_CLASS, "setCookies" + e);
            }
        }
    }
}
