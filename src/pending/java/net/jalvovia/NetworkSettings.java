/*
 * Plain holder implementing Settings2: each accessor reads or writes one field, with no checks or
 * side effects. Four flags are private and reachable only through accessors. The rest are public
 * fields that callers can also set directly. Some interface methods map to fields under other
 * names: getOffset and setLimit both use timeoutMillis, getName returns userAgent, and getExtras
 * returns customHeaders.
 */
package net.jalvovia;

import java.util.Map;

import settings.Settings2;

public class NetworkSettings implements Settings2 {

    private boolean cacheEnabled;
    private boolean secureEnabled;
    private boolean loggingEnabled;
    private boolean offlineEnabled;
    /**
     * Public flags default to false; the prefetch, verbose and pinning flags have only getters
     * here, so they change by writing the fields directly.
     */
    public boolean preloadEnabled;
    public boolean syncEnabled;
    public boolean compressEnabled;
    public boolean prefetchEnabled;
    public Map<String, Object> customHeaders;
    public boolean verboseEnabled;
    public boolean strictEnabled;
    public boolean pinningEnabled;
    public String userAgent;
    public long timeoutMillis;

    /**
     * userAgent starts empty rather than null, so getName returns "" until it is set.
     * customHeaders is left null, so getExtras returns null until a caller assigns it.
     */
    public NetworkSettings() {
        this.userAgent = "";
        this.timeoutMillis = 0L;
    }

    @Override
    public void setOfflineEnabled(boolean offlineEnabled) {
        this.offlineEnabled = offlineEnabled;
    }

    @Override
    public boolean isSecureEnabled() {
        return secureEnabled;
    }

    @Override
    public void setSecureEnabled(boolean secureEnabled) {
        this.secureEnabled = secureEnabled;
    }

    @Override
    public boolean isCompressEnabled() {
        return compressEnabled;
    }

    @Override
    public boolean isVerboseEnabled() {
        return verboseEnabled;
    }

    @Override
    public void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    /**
     * Returns the value setLimit stores: after setLimit(5000), getOffset() returns 5000.
     */
    @Override
    public long getOffset() {
        return timeoutMillis;
    }

    @Override
    public void setCompressEnabled(boolean compressEnabled) {
        this.compressEnabled = compressEnabled;
    }

    @Override
    public boolean isPinningEnabled() {
        return pinningEnabled;
    }

    @Override
    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    @Override
    public void setLimit(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    @Override
    public boolean isPrefetchEnabled() {
        return prefetchEnabled;
    }

    @Override
    public Map<String, Object> getExtras() {
        return customHeaders;
    }

    @Override
    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    @Override
    public String getName() {
        return userAgent;
    }

    @Override
    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    @Override
    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }

    @Override
    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    @Override
    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

}
