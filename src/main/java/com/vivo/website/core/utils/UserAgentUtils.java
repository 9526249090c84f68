/*
 * Builds the WebView user agent: a brand-specific prefix with app name and version, language,
 * region, country and shop code, then a space and the platform default user agent. The string is
 * rebuilt on every call, so locale changes show up at once.
 */
package com.vivo.website.core.utils;

import com.vivo.ic.webkit.WebSettings;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.manager.LocaleManager;

import java.io.File;

public class UserAgentUtils {
    private static String buildUserAgentBase() {
        StringBuffer webSitBuffer = new StringBuffer();
        String appName = BaseApplication.getInstance().getAppName();
        int appVersion = BaseApplication.getInstance().getAppId();

        // File.separator is "/" on Android, giving tokens such as "VivoWebsite/VivoExSpace".
        String separator = File.separator;
        if (AppVariant.isIqooFamily()) {
            webSitBuffer.append("iQOOWebsite").append(separator).append("iQOOExSpace");
        }
        else if (AppVariant.isJoviApp()) {
            webSitBuffer.append("JoviWebsite").append(separator).append("JoviExSpace");
        }
        else {
            webSitBuffer.append("VivoWebsite").append(separator).append("VivoExSpace");
        }

        // Produces, for example, " AppVer/Name_123 LRC/en_IN_IN E/code", with the LocaleManager
        // values in that order.
        webSitBuffer.append(" AppVer/").append(appName).append("_").append(appVersion)
                .append(" LRC/").append(LocaleManager.getInstance().getLanguage()).append("_")
                .append(LocaleManager.getInstance().getRegion()).append("_")
                .append(LocaleManager.getInstance().getCountry())
                .append(" E/").append(LocaleManager.getInstance().getShopCode());
        return webSitBuffer.toString();
    }

    public static String getUserAgent() {
        return buildUserAgentBase() + " " + WebSettings.getDefaultUserAgent(BaseApplication.getInstance());
    }
}
