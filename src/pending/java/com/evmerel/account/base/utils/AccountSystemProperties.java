/*
 * Reads Android system properties through reflection, once per singleton, to fix a country code,
 * an overseas flag and a product series. getInstance builds the instance on its first call and
 * returns the same one after that.
 */
package com.evmerel.account.base.utils;

import java.lang.reflect.Method;

public class AccountSystemProperties {
    public static volatile AccountSystemProperties instance;
    public String countryCode;
    public String series;
    public boolean overseas;

    public AccountSystemProperties() {
        // "N" stands for a missing value. The region property is tried first, then the customize
        // property, then "SG"; a property whose value is literally "N" also falls through.
        countryCode = getSystemProperty("ro.product.country.region", "N");

        if ("N".equals(countryCode)) {
            countryCode = getSystemProperty("ro.product.customize.bbk", "N");
        }

        if ("N".equals(countryCode)) {
            countryCode = "SG";
        }

        overseas = "yes".equals(getSystemProperty("ro.vivo.product.overseas", "no"));
        // A device that isn't overseas always gets "CN": if the overseas property is absent, the
        // default "no" makes overseas false.
        if (!overseas) {
            countryCode = "CN";
        }

        series = getSystemProperty("ro.vivo.product.series", "");
    }

    public static String getSystemProperty(String key, String defaultValue) {
        String ret;
        try {
            // android.os.SystemProperties is a hidden API, so it is reached by reflection. Any
            // failure logs an error and returns the default.
            Class<? extends Object> SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getMethod("get", String.class);
            ret = (String) method.invoke(null, new Object[]{key});
        } catch (Exception ex) {
            AccountLog.error("AccountSystemProperties", "", ex);
            ret = defaultValue;
        }
        // An empty or null result counts as missing and takes the default.
        if (ret == null || ret.length() == 0) {
            ret = defaultValue;
        }
        return ret;

    }

    public String getCountryCode() {
        AccountLog.debug("AccountSystemProperties", "countryCode : " + countryCode);
        return this.countryCode;
    }

    public static synchronized AccountSystemProperties getInstance() {
        if (instance == null) {
            synchronized (AccountSystemProperties.class) {
                if (instance == null) {
                    instance = new AccountSystemProperties();
                }
            }
        }
        return instance;
    }

}
