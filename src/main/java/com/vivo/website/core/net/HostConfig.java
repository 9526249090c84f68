/*
 * Builds https URLs for the app's hosts. A static initializer reads key and branotroKey from
 * ConfigUtils, choosing the config names by app variant. The community URLs use the host stored in
 * WebsitePrefs. The website host is a non-empty key, which is also saved to WebsitePrefs;
 * otherwise it is the stored host, with the regional expweb host as fallback. Branotro URLs use
 * branotroKey when it is set, otherwise the regional warranty host from HostRegistry for
 * LocaleManager's country.
 */
package com.vivo.website.core.net;

import app.abe.WebsitePrefs;

import com.vivo.website.core.utils.AppVariant;
import com.vivo.website.core.utils.ConfigUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.utils.manager.LocaleManager;

public class HostConfig {

    public static String key;
    public static String branotroKey;
    static {
        // Runs once at class load; the iqoo family check comes before the Jovi check, so the first
        // match decides the config names, and "" is passed as each default.
        if (AppVariant.isIqooFamily()) {
            key = ConfigUtils.getInstance().getString("VivoWebsite_iqoo_key", "");
            branotroKey = ConfigUtils.getInstance().getString(
                    "VivoWebsite_iqoo_branotro_key", "");
        }
        else if (AppVariant.isJoviApp()) {
            key = ConfigUtils.getInstance().getString("VivoWebsite_jovi_key", "");
            branotroKey = ConfigUtils.getInstance().getString(
                    "VivoWebsite_jovi_branotro_key", "");
        }
        else{
            key = ConfigUtils.getInstance().getString("VivoWebsite_website_key", "");
            branotroKey = ConfigUtils.getInstance().getString(
                    "VivoWebsite_vivo_branotro_key", "");
        }
    }

    private static String getDefaultHost() {
        return WebsitePrefs.getCommunityHost();
    }


    public static String getBaseUrl() {
        return "https://" + getDefaultHost();
    }


    public static String buildUrl(String path) {
        return "https://" + getDefaultHost() + path;
    }


    private static String getLocalizedWarrantyHost() {

        return HostRegistry.getWarrantyHost(LocaleManager.getInstance().getCountry());
    }

    public static String getLocalizedExpwebHost() {

        return HostRegistry.getExpwebHost(LocaleManager.getInstance().getCountry());
    }

    private static String getBranotroHostOrDefault() {

        // A configured branotro key takes priority over the regional warranty host.
        if (!StringUtils.isEmptyText(branotroKey)) {
            return branotroKey;
        }
        return getLocalizedWarrantyHost();
    }

    public static String buildBranotroUrl(String path) {

        return "https://" + getBranotroHostOrDefault() + path;
    }



    // 配置了key时保存并使用它，否则使用按地区得到的默认地址
    public static String getHost() {

        // A non-empty key is written to WebsitePrefs on every call before it is returned.
        if (!StringUtils.isEmptyText(key)) {
            WebsitePrefs.setWebsiteHost(key);
            return key;
        }
        // The regional expweb host is passed as the fallback argument to the stored-host lookup.
        return WebsitePrefs.getWebsiteHost(getLocalizedExpwebHost());
    }

    public static String buildUrlFromHost(String path) {

        return "https://" + getHost() + path;
    }

    /**
     * The user manual's paths are served by the website host, like the manual's other requests.
     */
    public static String buildManualUrl(String path) {
        return buildUrlFromHost(path);
    }

}
