/*
 * Supplies region and locale strings from one lazily built, process-wide instance. The country and
 * region values are computed on first request and cached in fields. Because isChina returns false,
 * both values are read from system properties through ReflectionUtil.
 */
package app.log;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 *  地区信息
 */
public class RegionInfo {
    private static final LazySingleton<RegionInfo> instance =
            new LazySingleton<RegionInfo>() {
                @Override
                protected RegionInfo create() {
                    return new RegionInfo();
                }
            };

    private String country;

    private String vivoRegion;

    public static RegionInfo getInstance() {
        return instance.get();
    }

    private RegionInfo() {
    }

    public String getCountry() {
        // Caching depends on the field being null, and getSystemProperty returns null on failure,
        // so a failed lookup runs again on the next call. The second property is read only when
        // the first one comes back null or empty.
        if (country == null) {
            if (isChina()) {
                country = "CN";
            } else {
                country =
                        ReflectionUtil.getSystemProperty("ro.product.country.region", "N");
                if (TextUtils.isEmpty(country)) {
                    country =
                            ReflectionUtil.getSystemProperty("ro.product.customize.bbk", "N");
                }
            }
        }
        return country;
    }

    public String getLocaleString() {
        Configuration conf = Resources.getSystem().getConfiguration();
        // Falls back to "zh_CN" when the configuration or the locale is missing. Otherwise
        // Locale.toString gives forms such as "en_US".
        if (conf == null) {
            return "zh_CN";
        }

        Locale locale = conf.locale;
        if (locale == null) {
            return "zh_CN";
        }
        return locale.toString();
    }

    public String getVivoRegion() {
        // Uses the same null-based caching as getCountry, but with a single property and no second
        // lookup.
        if (vivoRegion == null) {
            if (isChina()) {
                vivoRegion = "CN";
            } else {
                vivoRegion = ReflectionUtil.getSystemProperty(
                        "persist.sys.vivo.product.cust", "N");
            }
        }
        return vivoRegion;
    }

    public boolean isChina() {
        return false;
    }
}
