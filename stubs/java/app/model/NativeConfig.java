package app.model;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the web-turbo SDK: which page resources are loaded natively, from the remote config. */
public class NativeConfig {
    private final RemoteConfigData config;

    public NativeConfig(RemoteConfigData config) {
        this.config = config;
    }

    public boolean isLocalNgMappingEnabled() {
        return config.useLocalNg;
    }

    public Set<String> getHostWhiteList() {
        return new HashSet<>(config.resNativeRequestHostList);
    }

    public Set<String> getExtWhiteList() {
        return new HashSet<>(config.resNativeRequestExtList);
    }

    public Set<String> getExtWhiteHostList() {
        return new HashSet<>(config.resNativeRequestReportHostList);
    }

    public Set<String> getEtagEnableExtList() {
        return new HashSet<>(config.resNativeRequestReportExtList);
    }

    public Iterable<String> getUrlPrefixWhiteList() {
        return config.apiInterceptToNativeList;
    }
}
