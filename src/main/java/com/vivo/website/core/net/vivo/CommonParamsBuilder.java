/*
 * Fills a parameter map with the locale, device, build and app fields sent with each request that
 * NetRequestExecutor signs. It writes into the map it is given, replacing caller entries under the
 * same keys, and returns that same map, or a new one when given null.
 */
package com.vivo.website.core.net.vivo;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import app.userlevel.UserModelManager;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.AppVariant;
import com.vivo.website.core.utils.NetUtil;
import com.vivo.website.core.utils.RomVersionUtil;
import com.vivo.website.core.utils.ScreenUtil;
import com.vivo.website.core.utils.SystemInfoUtils;
import com.vivo.website.core.utils.TierLevelUtils;
import com.vivo.website.core.utils.manager.DeviceInfoManager;
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;
import com.vivo.website.core.utils.manager.LocaleManager;

import java.util.HashMap;

public class CommonParamsBuilder {
    public static HashMap<String, String> addCommonParams(HashMap<String, String> params) {

        if (params == null) {
            params = new HashMap<>();
        }

        params.put("languageCode", LocaleManager.getInstance().getLanguage());
        params.put("stateCode", LocaleManager.getInstance().getRegion());
        params.put("countryCode", LocaleManager.getInstance().getCountry());
        // Both casings of the key carry the same country value.
        params.put("countrycode", LocaleManager.getInstance().getCountry());
        params.put("model", DeviceInfoManager.getInstance().getModelName());
        params.put("av", String.valueOf(Build.VERSION.SDK_INT));
        params.put("an", Build.VERSION.RELEASE);
        params.put("app_ver", String.valueOf(BaseApplication.getInstance().getAppId()));
        params.put("gitId", "850823803");
        // Time since boot is read on each call, so this value differs between requests.
        params.put("elapsedtime", String.valueOf(SystemClock.elapsedRealtime()));
        params.put("density", String.valueOf(ScreenUtil.getScreenDensityDpi()));
        params.put("screensize", ScreenUtil.getScreenSize());
        // nt and eShopCode are added only when their values are non-empty, so they may be absent
        // from the map.
        String netType = NetUtil.getConnectionTypeName(BaseApplication.getInstance());
        if (!TextUtils.isEmpty(netType)) {
            params.put("nt", netType);
        }
        if (!TextUtils.isEmpty(LocaleManager.getInstance().getShopCode())) {
            params.put("eShopCode", LocaleManager.getInstance().getShopCode());
        }

        params.put("pdProjectName", DeviceInfoManager.getInstance().getBbkModel());
        // Numeric values are turned into strings with String.valueOf because the map holds only
        // strings.
        params.put("tier", String.valueOf(TierLevelUtils.getInstance().getTierLevel()));

        params.put("romName", RomVersionUtil.getOsName());
        params.put("romVer", String.valueOf(RomVersionUtil.getRomVersion()));
        // The first AppVariant check that passes picks the code. 3 is tested before 2, so an app
        // matching both checks gets 3; 1 is the fallback.
        String brandCode = String.valueOf(BRAND_CODE.VIVO);
        if (AppVariant.isJoviApp()) {
            brandCode = String.valueOf(BRAND_CODE.JOVI);
        } else if (AppVariant.isIqooFamily()) {
            brandCode = String.valueOf(BRAND_CODE.IQOO);
        }
        params.put("brandCode", brandCode);
        params.put("clientPkgName", BaseApplication.getInstance().getPackageName());
        params.put("app_type", UserModelManager.INSTANCE.getStrategyCode());
        params.put("oemModelName", DeviceInfoManager.getInstance().getOemModel());
        params.put("deviceType", SystemInfoUtils.getDeviceType());
        params.put("packageType", DeviceTypeInfoManager.getInstance().isOverseas()
                ? "internal" : "external");
        params.put("modelDisplayName", DeviceInfoManager.getInstance().getModelAdName());
        params.put("soType", String.valueOf(SystemInfoUtils.isArm64() ? 1 : 0));
        params.put("phScreenSize", ScreenUtil.getScreenResolution(BaseApplication.getInstance()));
        return params;
    }

    /**
     * Numeric codes, written as decimal strings under brandCode.
     */
    private static class BRAND_CODE {
        public static final int VIVO = 1;
        public static final int IQOO = 2;
        public static final int JOVI = 3;
    }
}
