/*
 * Keeps the smart-routing settings from the server's routing config block in one lazily created
 * instance, read through its getters. applyConfig copies each scalar from ServerConfigData and
 * rebuilds the domain whitelist from a semicolon-separated string. Until it runs, the fields hold
 * their declared defaults: 0, FALSE and empty strings.
 */
package config;

import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import s6.ServerConfigData;

/**
 * 智能路由配置数据管理类
 */
public class RoutingConfig {

    private static volatile RoutingConfig instance;

    /**
     * CopyOnWriteArrayList lets readers iterate while applyConfig clears and refills the list,
     * though a reader may briefly see it empty or partly filled.
     */
    private CopyOnWriteArrayList<String> domainWhiteList = new CopyOnWriteArrayList<>();

    private int pingStatusTime = 0;

    private Boolean multiplexEnabled = Boolean.FALSE;

    private Boolean routingEnabled = Boolean.FALSE;

    private int confidenceNumber;

    private String locationRequestUrl = "";

    private String httpsDetectUrl = "";

    private String httpDetectUrl = "";

    public static RoutingConfig getInstance() {
        if (instance == null) {
            synchronized (RoutingConfig.class) {
                if (instance == null) {
                    instance = new RoutingConfig();
                }
            }
        }
        return instance;
    }

    public int getPingStatusTime() {
        return pingStatusTime;
    }

    public int getConfidenceNumber() {
        return confidenceNumber;
    }

    public boolean isMultiplexEnabled() {
        // Unboxes the Boolean field, which starts as FALSE until applyConfig sets it.
        return multiplexEnabled;
    }

    public CopyOnWriteArrayList<String> getDomainWhiteList() {
        return domainWhiteList;
    }

    public String getLocationRequestUrl() {
        return locationRequestUrl;
    }

    public boolean isRoutingEnabled() {
        return routingEnabled;
    }

    // 更新数据
    public void applyConfig(ServerConfigData data) {
        if (data == null) {
            return;
        }
        pingStatusTime = data.pingStatusTime;
        multiplexEnabled = data.multiplexEnable;
        routingEnabled = data.routingEnable;
        confidenceNumber = data.confidenceNumber;
        // These values are assigned as given, so a null in data becomes null here.
        locationRequestUrl = data.locationRequestUrl;
        httpsDetectUrl = data.httpsDetectUrl;
        httpDetectUrl = data.httpDetectUrl;

        // Cleared first, so an empty or missing whitelist string leaves the list empty.
        domainWhiteList.clear();
        // 处理域名
        if (!TextUtils.isEmpty(data.domainWhiteList)) {
            // Split on ';', unlike the comma lists in DnsServerConfig; e.g.
            // "a.example;;b.example;a.example" yields [a.example, b.example].
            String[] split = data.domainWhiteList.split(";");
            for (String str : split) {
                if (!str.isEmpty() && !domainWhiteList.contains(str)) {
                    domainWhiteList.add(str);
                }
            }
        }
    }


}
