/*
 * Holds one shared set of server IP addresses, domain names and an intercept switch, filled by
 * ServerConfigRequest from the quick-app config block. The instance starts seeded with the two
 * static default lists. applyConfig replaces both lists from comma-separated strings in
 * ServerConfigData, and the getters fall back to the static defaults whenever a list ends up
 * empty. The lists are returned by reference, not copied, so callers see and can change live
 * state.
 */
package config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

import s6.HttpDnsManager;
import s6.ServerConfigData;

/**
 * 快应用服务器下发域名管理类
 */
public class DnsServerConfig {
    private static volatile DnsServerConfig instance;
    // 服务器默认IP
    public static final ArrayList<String> defaultIpList =
            new ArrayList<>(Arrays.asList("203.0.113.7", "127.168.123.234"));

    // 服务器默认域名
    public static final ArrayList<String> defaultDomainList =
            new ArrayList<>(Arrays.asList("alpha.primary.example", "primary.example", "secondary.example"));

    // 快应用域名服务器下发列表
    private ArrayList<String> ipList = new ArrayList<>();
    private ArrayList<String> domainList = new ArrayList<>();
    // 域名拦截功能是否开启
    private boolean interceptEnabled = false;

    private DnsServerConfig() {
        ipList.addAll(defaultIpList);
        domainList.addAll(defaultDomainList);
        interceptEnabled = false;
    }

    public static DnsServerConfig getInstance() {
        if (instance == null) {
            // Creation locks on HttpDnsManager.class, not this class, so it is serialized with any
            // other code holding that lock; volatile lets the outer check see a fully built
            // instance.
            synchronized (HttpDnsManager.class) {
                if (instance == null) {
                    instance = new DnsServerConfig();
                }
            }
        }
        return instance;
    }

    public ArrayList<String> getDomainList() {
        if (domainList.size() == 0) {
            // Returns the static default list itself, so edits through the result change the
            // defaults.
            return defaultDomainList;
        }
        return domainList;
    }

    public ArrayList<String> getIpList() {
        if (ipList.size() == 0) {
            return defaultIpList;
        }
        return ipList;
    }

    public boolean isInterceptEnabled() {
        return interceptEnabled;
    }

    // 更新数据
    public void applyConfig(ServerConfigData data) {
        if (data == null) {
            return;
        }
        // Both lists are cleared first, so an empty or missing string leaves them empty and the
        // getters fall back to the defaults.
        ipList.clear();
        domainList.clear();
        interceptEnabled = data.quickAppInterceptEnable;
        // 处理IP
        if (!TextUtils.isEmpty(data.quickAppIpList)) {
            String[] split = data.quickAppIpList.split(",");
            for (String str : split) {
                if (!str.isEmpty() && !ipList.contains(str)) {
                    ipList.add(str);
                }
            }
        }
        // 处理域名
        if (!TextUtils.isEmpty(data.quickAppDomainList)) {
            String[] split = data.quickAppDomainList.split(",");
            for (String str : split) {
                if (!str.isEmpty() && !domainList.contains(str)) {
                    domainList.add(str);
                }
            }
        }
    }


}
