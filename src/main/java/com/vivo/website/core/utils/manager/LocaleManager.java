/*
 * Provides the app's region, sell country, shop code and language from LocaleUtils and
 * LocaleMatcher, and listens for the system area-settings broadcast. The single instance registers
 * itself as the receiver and loads region, country and shop code when it is built. When the region
 * changes, stored preferences, notifications and page caches are cleared, cookies are cleared on a
 * worker, and the app exits. The restart variant relaunches a given activity class instead.
 * getCountry falls back to "IN", and getRegion returns "IN" whenever the country is "IN".
 */
package com.vivo.website.core.utils.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import app.abe.DataPrefs;
import app.executor.ThreadPoolUtils;
import app.locale.LocaleMatcher;
import app.pagecache.PageCacheManager;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.CookieUtils;
import com.vivo.website.core.utils.LazyValue;
import com.vivo.website.core.utils.LocaleUtils;
import com.vivo.website.core.utils.LogUtils;

public class LocaleManager extends BroadcastReceiver {

    private static LazyValue<LocaleManager> instance = new LazyValue<LocaleManager>() {
        @Override
        protected LocaleManager compute() {
            return new LocaleManager();
        }
    };

    private String region;
    private String country;
    private String shopCode;

    /**
     * The receiver is registered before init loads the fields.
     */
    private LocaleManager() {
        registerRegionReceiver();
        init();
    }

    private static void clearData() {
        DataPrefs.getInstance().clearAll();
        LocalNotificationUtils.cancelAllNotifications();
        // Cookie clearing is handed to ThreadPoolUtils and not awaited, so clearData returns
        // before the cookies are cleared.
        ThreadPoolUtils.execute(LocaleManager::clearDeviceState);
        PageCacheManager.clearCaches();
        LogUtils.debug("LocaleManager", "clearData sp clear");
    }

    public static void handleRegionChange() {
        String deviceRegion = LocaleManager.getInstance().getRegion();
        if (!TextUtils.isEmpty(deviceRegion)) {
            LogUtils.info("LocaleManager", "dealRegionChange deviceRegion=" + deviceRegion);
            // Data is cleared before exitApp, because exitApp ends the process.
            clearData();
            LocalActivityManager.getInstance().exitApp();
        }
    }

    /**
     * 地区变化后，重启
     */
    public static void handleRegionChangeAndRestart(Context context, Class<?> cls) {
        String deviceRegion = LocaleManager.getInstance().getRegion();
        if (!TextUtils.isEmpty(deviceRegion)) {
            LogUtils.info("LocaleManager", "dealRegionChangeAndRestart deviceRegion=" + deviceRegion);
            clearData();
            // Data is cleared before the tasks are removed and the given class is relaunched.
            LocalActivityManager.getInstance().restartAppAfterClosing(context, cls);
        }
    }

    public static LocaleManager getInstance() {
        return instance.getValue();
    }

    private static void clearDeviceState() {
        CookieUtils.clearCookie(BaseApplication.getInstance());
    }

    public String getLanguage() {
        String lan = LocaleMatcher.getMatchLanguage(BaseApplication.getInstance());
        // An empty match falls back to "en_US".
        if (TextUtils.isEmpty(lan)) {
            String defaultLan = "en_US";
            LogUtils.printLimitedLog(2, "LocaleManager", "defaultLan");
            return defaultLan;
        }
        LogUtils.printLimitedLog(2, "LocaleManager", "lan=%s", lan);
        return lan;
    }

    public String getRegion() {
        //印度特殊地区处理
        if ("IN".equals(getCountry())) {
            LogUtils.printLimitedLog(2, "LocaleManager", "IN");
            return "IN";
        }
        // The region code is read again while the stored value is empty.
        if (TextUtils.isEmpty(region)) {
            region = LocaleUtils.getRegionCode();
            LogUtils.printLimitedLog(2, "LocaleManager", "region1=%s", region);
        }
        // "N" counts as no region, in any case. For example, a region of "n" with country "ID"
        // returns "ID".
        if (!TextUtils.isEmpty(region) && !"N".equalsIgnoreCase(region)) {
            LogUtils.printLimitedLog(2, "LocaleManager", "region2=%s", region);
            return region;
        }
        String countryTemp = getCountry();
        LogUtils.printLimitedLog(2, "LocaleManager", "N,%s", countryTemp);
        return countryTemp;
    }

    /**
     * Only init sets this field, so it is not refreshed here and may be null.
     */
    public String getShopCode() {
        LogUtils.printLimitedLog(2, "LocaleManager", "shopCode=%s", shopCode);
        return shopCode;
    }

    public String getCountry() {
        // "N" is cached because it is not empty, so it is not read again. If getSellCountry gives
        // "N", every call returns "IN" without a new lookup.
        if (TextUtils.isEmpty(country)) {
            country = LocaleUtils.getSellCountry();
            LogUtils.printLimitedLog(2, "LocaleManager", "country1=%s", country);
        }
        //判断国家地区数据
        if (TextUtils.isEmpty(country) || "N".equalsIgnoreCase(country)) {
            LogUtils.printLimitedLog(2, "LocaleManager", "default");
            return "IN";
        }
        LogUtils.printLimitedLog(2, "LocaleManager", "country2=%s", country);
        return country;
    }

    /**
     * Overwrites all three fields with fresh reads; a later call replaces any region that
     * onReceive stored.
     */
    public void init() {
        LogUtils.debug("LocaleManager", "init");
        region = LocaleUtils.getRegionCode();
        country = LocaleUtils.getSellCountry();
        shopCode = LocaleUtils.getEShopCode();
    }

    /**
     * Also true when no usable country is known, because getCountry falls back to "IN".
     */
    public boolean isIndia() {
        return "IN".equals(getCountry());
    }

    public void registerRegionReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.settings.ACTION_AREA_SETTINGS_CHANGED");
        // From API 33 the three-argument overload with an explicit flags value is used; older
        // releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            BaseApplication.getInstance().registerReceiver(this, intentFilter, 2);
        } else {
            BaseApplication.getInstance().registerReceiver(this, intentFilter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"android.settings.ACTION_AREA_SETTINGS_CHANGED".equals(intent.getAction())) {
            LogUtils.info("LocaleManager", "not REGION_ACTION");
            return;
        }
        String changedRegion = LocaleUtils.getRegionCode();
        LogUtils.info("LocaleManager", "changedRegion=" + changedRegion);
        // Only a non-empty code that differs from the stored one acts. For example, stored "FR"
        // and a new read of "DE" store "DE", clear data and exit, while a new read of "FR" only
        // logs.
        if (!TextUtils.isEmpty(changedRegion) && !changedRegion.equals(region)) {
            region = changedRegion;
            handleRegionChange();
            LogUtils.info("LocaleManager", "onReceive:" + region);
        } else {
            LogUtils.info("LocaleManager", "changedRegion is empty or region not change");
        }
    }
}
