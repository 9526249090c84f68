/*
 * Holds the parsed remote configuration as thread-safe collections and flags, filled lazily from
 * the raw config string that ConfigStore keeps in preferences. Every getter first runs
 * ensureLoaded, which parses and loads once under the instance lock. load can also be called
 * directly with an already-parsed object. clear empties everything and drops the loaded flag, so
 * the next getter parses again. Getters hand out the live collections rather than copies, so a
 * caller's changes are seen by every other reader until the next load or clear.
 */
package app.config2;

import androidx.annotation.NonNull;

import com.vivo.turbo.sp.ConfigStatus;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.RemoteConfigParser;

import app.model.PreloadBean;
import app.model.RemoteConfigData;
import app.model.TemplateConfig;

public class ConfigData {
    /**
     * Volatile so that the unlocked first check in ensureLoaded sees a value another thread wrote
     * inside the lock.
     */
    private volatile boolean loaded = false;
    /**
     * UNKNOWN until the first load; isEnabled treats UNKNOWN like FALSE because it compares only
     * with TRUE.
     */
    private ConfigStatus enabledStatus = ConfigStatus.UNKNOWN;
    private final Set<String> blockedSet = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> blockedUrlSet = Collections.synchronizedSet(new HashSet<>());
    private int[] counts = new int[0];
    private final Set<String> fusingRecords = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> resourceSet = Collections.synchronizedSet(new HashSet<>());
    private ConfigStatus staticResPackStatus = ConfigStatus.UNKNOWN;
    private final CopyOnWriteArrayList<PreloadBean> pageList = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<TemplateConfig> templateList = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<String> urlList = new CopyOnWriteArrayList<>();
    /**
     * load puts RemoteConfigData.empty() here in place of a null argument, so getRemoteConfig and
     * isCacheEnabled read whatever object the last load chose.
     */
    private RemoteConfigData remoteConfig = RemoteConfigData.empty();

    public ConfigData() {
    }

    // Lazily parses the stored raw config on first access
    private void ensureLoaded() {
        // Double-checked: the fast path skips the lock once loaded, and the second check inside
        // stops a thread that waited on the lock from parsing again after another thread has
        // finished.
        if (!loaded) {
            synchronized (this) {
                if (!loaded) {
                    // While ConfigStore.isEnabled is false, getRawConfig hands over an empty
                    // string instead of the stored config.
                    load(RemoteConfigParser.parseRemoteConfig(ConfigStore.getInstance().getRawConfig()));
                    loaded = true;
                }
            }
        }
    }

    public void clear() {
        synchronized (this) {
            // Dropping the flag makes the next getter reparse the stored raw config instead of
            // returning the emptied collections.
            loaded = false;
            templateList.clear();
            pageList.clear();
            urlList.clear();
            blockedUrlSet.clear();
            blockedSet.clear();
            fusingRecords.clear();
            resourceSet.clear();
            // FALSE rather than UNKNOWN; either way isEnabled and isStaticResPack report false
            // until the next load.
            this.enabledStatus = ConfigStatus.FALSE;
            this.counts = new int[0];
            this.staticResPackStatus = ConfigStatus.FALSE;
        }
    }

    @NonNull
    public CopyOnWriteArrayList<String> getUrls() {
        // CopyOnWriteArrayList iterators work on a snapshot, so a caller can iterate while another
        // thread reloads the list.
        ensureLoaded();
        return urlList;
    }

    @NonNull
    public CopyOnWriteArrayList<PreloadBean> getPageList() {
        ensureLoaded();
        return pageList;
    }

    @NonNull
    public CopyOnWriteArrayList<TemplateConfig> getTemplates() {
        ensureLoaded();
        return templateList;
    }

    @NonNull
    public Set<String> getBlockedUrlSet() {
        ensureLoaded();
        return blockedUrlSet;
    }

    @NonNull
    public Set<String> getBlockedSet() {
        ensureLoaded();
        return blockedSet;
    }

    @NonNull
    public Set<String> getResourceSet() {
        ensureLoaded();
        return resourceSet;
    }

    @NonNull
    public Set<String> getFusingRecords() {
        ensureLoaded();
        return fusingRecords;
    }

    public int[] getCounts() {
        // Returns the parsed object's own array as assigned in load, not a copy, so writes into it
        // change the stored counts.
        ensureLoaded();
        return counts;
    }

    public boolean isStaticResPack() {
        ensureLoaded();
        return staticResPackStatus == ConfigStatus.TRUE;
    }

    public boolean isEnabled() {
        ensureLoaded();
        return enabledStatus == ConfigStatus.TRUE;
    }

    /**
     * Replaces all contents. A null argument, or a null or empty field, leaves that collection
     * empty. This takes the lock itself; ensureLoaded calls it under the lock and ConfigStore.update
     * without it.
     */
    public synchronized void load(RemoteConfigData remoteConfigData) {
        // Cleared first so that a getter checking the flag during the replacement takes the locked
        // path in ensureLoaded and waits until this method returns, rather than reading
        // half-filled collections.
        loaded = false;
        remoteConfig = remoteConfigData != null ? remoteConfigData : RemoteConfigData.empty();
        templateList.clear();
        // Each collection is cleared and then refilled only from a non-null, non-empty source, so
        // a missing field leaves it empty instead of keeping the previous config's entries.
        if (remoteConfigData != null && remoteConfigData.templateList != null && !remoteConfigData.templateList.isEmpty()) {
            templateList.addAll(remoteConfigData.templateList);
        }
        pageList.clear();
        if (remoteConfigData != null && remoteConfigData.preLoadList != null && !remoteConfigData.preLoadList.isEmpty()) {
            pageList.addAll(remoteConfigData.preLoadList);
        }
        urlList.clear();
        if (remoteConfigData != null && remoteConfigData.urls != null && !remoteConfigData.urls.isEmpty()) {
            urlList.addAll(remoteConfigData.urls);
        }
        fusingRecords.clear();
        if (remoteConfigData != null && remoteConfigData.fusingRecords != null && !remoteConfigData.fusingRecords.isEmpty()) {
            fusingRecords.addAll(remoteConfigData.fusingRecords);
        }
        resourceSet.clear();
        if (remoteConfigData != null && remoteConfigData.resources != null && !remoteConfigData.resources.isEmpty()) {
            resourceSet.addAll(remoteConfigData.resources);
        }
        blockedSet.clear();
        if (remoteConfigData != null && remoteConfigData.blocked != null && !remoteConfigData.blocked.isEmpty()) {
            blockedSet.addAll(remoteConfigData.blocked);
        }
        blockedUrlSet.clear();
        if (remoteConfigData != null && remoteConfigData.blockedUrls != null && !remoteConfigData.blockedUrls.isEmpty()) {
            blockedUrlSet.addAll(remoteConfigData.blockedUrls);
        }
        // Defaults are set first so that a null argument yields FALSE and an empty counts array.
        this.enabledStatus = ConfigStatus.FALSE;
        this.counts = new int[0];
        if (remoteConfigData != null) {
            this.enabledStatus = remoteConfigData.h5TurboOpen ? ConfigStatus.TRUE : ConfigStatus.FALSE;
            this.counts = remoteConfigData.counts;
        }
        this.staticResPackStatus = ConfigStatus.FALSE;
        if (remoteConfigData != null) {
            this.staticResPackStatus = remoteConfigData.packPrepare ? ConfigStatus.TRUE : ConfigStatus.FALSE;
        }
        // Marking loaded here means a config pushed through ConfigStore.update is not replaced by
        // a lazy parse of the stored raw string until clear runs.
        loaded = true;
    }

    /** Url-to-file mapping of opened pages, as the remote config switches it. */
    public boolean isCacheEnabled() {
        ensureLoaded();
        return remoteConfig.useLocalNg;
    }

    public RemoteConfigData getRemoteConfig() {
        ensureLoaded();
        return remoteConfig;
    }
}
