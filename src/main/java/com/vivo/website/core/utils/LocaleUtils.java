/*
 * Resolves which sales country code the app should use, with "N" meaning unknown. On non-overseas
 * devices getSellCountry returns a country saved in AppPrefs; on first use it derives one from the
 * network and SIM countries and saves it. On overseas devices it prefers the VGC region-limit
 * configuration when present, else system properties. getRegionCode never leads back into
 * getCountryCodeFromEshopCode: its non-overseas branch reaches only the saved or automatic
 * country, and its overseas branch reads a property.
 */
package com.vivo.website.core.utils;

import android.text.TextUtils;

import app.abe.AppPrefs;

import com.vivo.vgc.VgcSdkManager;
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;

import java.util.List;
import java.util.Locale;

@Deprecated
public class LocaleUtils {
    private static final String TAG_CLASS = "LocaleUtils";

    /**
     * Keeps the first comma-separated entry, uppercased, and maps GB to UK to match the supported
     * lists, so "gb,fr" gives "UK". A null input throws inside the try and yields "", the same as
     * empty input.
     */
    private static String adapterCountryCode(String simCountryCode) {
        try {
            String[] countryCodeSplit = simCountryCode.split(",");
            if (countryCodeSplit == null || countryCodeSplit.length < 1) {
                return "";
            }

            String adapterCountryCode = countryCodeSplit[0].toUpperCase(Locale.ENGLISH);
            if ("GB".equals(adapterCountryCode)) {
                adapterCountryCode = "UK";
            }

            LogUtils.info(TAG_CLASS, "adapterCountryCode: " + adapterCountryCode);
            return adapterCountryCode;
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG_CLASS, "adapterCountryCode error ", e);
            return "";
        }
    }

    /**
     * Allowlists per app variant, checked in the order JOVI, iQOO family, GDPR, then the default
     * list. Codes must be uppercase and use UK rather than GB.
     */
    static boolean isSupportedCountry(String countryCode) {
        if (AppVariant.isJoviApp()) {
            return SingleElementSets.singleton("BR").contains(countryCode);
        } else if (AppVariant.isIqooFamily()) {
            return FourElementSets.of("IN", "ID", "TH", "MY").contains(countryCode);
        } else if (AppVariant.isGdprApp()) {
            return UnmodifiableSets.toUnmodifiableSet(new String[]{"AU", "DE", "UK", "FR", "PL", "IT", "ES", "CZ", "RO", "RS", "SK", "SI", "BG", "NL", "HR", "PT", "GR", "AT", "CO", "CL", "PE", "MX"}).contains(countryCode);
        } else {
            return UnmodifiableSets.toUnmodifiableSet(new String[]{"IN", "ID", "PG", "TH", "MY", "PH", "VN", "KH", "LA", "TW", "HK", "SG", "PK", "MM", "NP", "BD", "BT", "LK", "KE", "GH", "CI", "TZ", "ZA", "NG", "MA", "AO", "TN", "DZ", "EG", "AE", "SA", "JO", "LB", "QA", "OM", "BH", "KW", "TR", "IQ", "IL", "YE", "RU", "BY", "UA", "KZ", "UZ", "AZ", "KG", "TJ"}).contains(countryCode);
        }
    }

    /**
     * Returns the variant default (UK, BR or IN) unless the network and SIM countries are both
     * known, equal and supported. For example, net "in" and SIM "IN" both become "IN" and are
     * returned for the default build, while net "IN" with SIM "TH" gives the default.
     */
    private static String getAutoCountryCode() {
        String defCountryCode = "";
        if (AppVariant.isGdprApp()) {
            defCountryCode = "UK";
        } else if (AppVariant.isJoviApp()) {
            defCountryCode = "BR";
        } else {
            defCountryCode = "IN";
        }

        String netCountryCode = adapterCountryCode(SystemPropertyUtils.getNetCountry());
        String simCountryCode = adapterCountryCode(SystemPropertyUtils.getSimCountry());
        LogUtils.debug(TAG_CLASS, "getAutoCountryCode netCountry:" + netCountryCode + " simCountry: " + simCountryCode);

        if (!TextUtils.isEmpty(netCountryCode) && !TextUtils.isEmpty(simCountryCode)) {
            if (netCountryCode.equals(simCountryCode) && isSupportedCountry(netCountryCode)) {
                return netCountryCode;
            }
            return defCountryCode;
        }

        return defCountryCode;
    }

    @Deprecated
    public static String getSellCountry() {
        String sellCountry = "N";
        if (!DeviceTypeInfoManager.getInstance().isOverseas()) {
            String countryCode = AppPrefs.getSelectCountryCode();
            if (!TextUtils.isEmpty(countryCode)) {
                return countryCode;
            }

            countryCode = getAutoCountryCode();
            // The auto-picked code is saved, so later calls take the saved branch and skip
            // detection.
            AppPrefs.setCountryTips(true);
            AppPrefs.setSelectCountryCode(countryCode);
            return countryCode;
        }

        // Overseas devices with a VGC region-limit list take their country from that
        // configuration.
        if (isEshopCode()) {
            sellCountry = getCountryCodeFromEshopCode();
            LogUtils.info(TAG_CLASS, "getSellCountry isEshopCode, countryCode=" + sellCountry);
            return sellCountry;
        }

        // Otherwise the region property is read, then the customize property when the first gives
        // "N"; both reads default to "N".
        sellCountry = SystemPropertyReader.getSystemProperty("ro.product.country.region", sellCountry);
        LogUtils.info(TAG_CLASS, "getSellCountry not EshopCode, countryCode=" + sellCountry);
        if ("N".equals(sellCountry)) {
            sellCountry = SystemPropertyReader.getSystemProperty("ro.product.customize.bbk", "N");
            LogUtils.info(TAG_CLASS, "getSellCountry not EshopCode, old countryCode=" + sellCountry);
        }
        return sellCountry;
    }

    public static boolean isEshopCode() {
        boolean result = false;
        try {
            // The list's presence, even when empty, counts as an e-shop build; any Throwable from
            // the SDK counts as absent.
            if (VgcSdkManager.getInstance().getStringList("vgc_region_limit_list", null) != null) {
                result = true;
            }
        } catch (Throwable th) {

        }
        return result;
    }

    /**
     * Returns an empty string unless isEshopCode holds.
     */
    public static String getEShopCode() {
        String eShopCode = "";
        if (isEshopCode()) {
            eShopCode = SystemPropertyReader.getSystemProperty("ro.product.country.region", "N");
            LogUtils.info(TAG_CLASS, "getEShopCode isEshopCode, result=" + eShopCode);
        }
        return eShopCode;
    }

    public static String getCountryCodeFromEshopCode() {
        try {
            // Starts from the VGC default region and replaces it with the first list entry when it
            // is not listed; a getRegionCode value found in the list then wins. E.g. default "IN",
            // list ["ID","TH"]: region "TH" gives "TH", region "MY" gives "ID".
            String result = VgcSdkManager.getInstance().getString("settings_default_region", "N");
            LogUtils.info(TAG_CLASS, "getCountryCodeFromEshopCode, result=" + result);
            List<String> regionLimitList = VgcSdkManager.getInstance().getStringList("vgc_region_limit_list", null);
            if (regionLimitList != null) {
                LogUtils.info(TAG_CLASS, "getCountryCodeFromEshopCode, has regionLimitList");
                if (!regionLimitList.contains(result)) {
                    LogUtils.info(TAG_CLASS, "getCountryCodeFromEshopCode, not in regionLimitList");
                    // An empty list keeps the default region.
                    if (regionLimitList.size() != 0) {
                        result = regionLimitList.get(0);
                        LogUtils.info(TAG_CLASS, "getCountryCodeFromEshopCode, not in regionLimitList, result=" + result);
                    }
                }

                String regionCode = getRegionCode();
                LogUtils.info(TAG_CLASS, "getCountryCodeFromEshopCode, regionCode=" + regionCode);
                if (regionLimitList.contains(regionCode)) {
                    LogUtils.info(TAG_CLASS, "getCountryCodeFromEshopCode, regionCode in regionLimitList");
                    return regionCode;
                }
            }
            return result;
        } catch (Throwable th) {
            return "N";
        }
    }

    @Deprecated
    public static String getRegionCode() {
        // Non-overseas devices reuse getSellCountry; overseas devices read
        // persist.sys.vivo.product.cust, defaulting to "N".
        return !DeviceTypeInfoManager.getInstance().isOverseas() ? getSellCountry() : SystemPropertyReader.getSystemProperty("persist.sys.vivo.product.cust", "N");
    }
}
