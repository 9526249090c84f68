/*
 * Central access point for turbo configuration: boolean switches and limits are persisted through
 * ConfigPrefs, and the parsed remote config lives in one ConfigData instance. Most switches are
 * memoised in ConfigStatus fields that start as UNKNOWN, are filled from preferences on the first
 * read and are updated by their setters, so later reads skip the preference lookup. Feature checks
 * first pass through isEnabled, which combines the debug flag, the permanent close flag and the
 * master switch. The same gate empties the raw string that ConfigData parses, so the lazily loaded
 * remote data depends on it too.
 */
package app.config2;

import android.os.Build;

import androidx.annotation.NonNull;

import com.vivo.turbo.sp.ConfigStatus;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.init.TurboConfig;
import app.log.H5Log;

import app.model.PreloadBean;
import app.model.RemoteConfigData;
import app.model.TemplateConfig;

public class ConfigStore {
    private static class InstanceHolder {
        private static final ConfigStore instance = new ConfigStore();
    }

    /**
     * UNKNOWN means the preference has not been read yet; most setters write both the preference
     * and this cache, while setUseSyncLoad resets its cache to UNKNOWN instead.
     */
    private ConfigStatus showAllLogStatus = ConfigStatus.UNKNOWN;
    private ConfigStatus closeTurboForeverStatus = ConfigStatus.UNKNOWN;
    private ConfigStatus closeStaticResStatus = ConfigStatus.UNKNOWN;
    private ConfigStatus staticResPackStatus = ConfigStatus.UNKNOWN;
    private ConfigStatus useTurboStatus = ConfigStatus.UNKNOWN;
    private ConfigStatus preLoadStatus = ConfigStatus.UNKNOWN;
    private ConfigStatus syncLoadStatus = ConfigStatus.UNKNOWN;
    private ConfigStatus webViewPrepareStatus = ConfigStatus.UNKNOWN;
    private final ConfigData configData = new ConfigData();

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Master switch only; isEnabled adds the debug and permanent-close checks. The first call
     * reads the preference, and later calls use the cached status.
     */
    private boolean isTurboEnabled() {
        if (this.useTurboStatus == ConfigStatus.UNKNOWN) {
            boolean isUse = ConfigPrefs.getInstance().isUseTurbo();
            this.useTurboStatus = isUse ? ConfigStatus.TRUE : ConfigStatus.FALSE;
            return isUse;
        }
        return this.useTurboStatus == ConfigStatus.TRUE;
    }

    public void update(@NonNull RemoteConfigData config) {
        // Loads the parsed object directly without saving a raw string; ConfigData marks itself
        // loaded, so this data stays until reset or another update.
        configData.load(config);
    }

    public void setErrorLimit(int limit) {
        ConfigPrefs.getInstance().setErrorLimit(limit);
    }

    public void setFusingTemporaryRecord(Set<String> records) {
        ConfigPrefs.getInstance().setFusingTemporaryRecord(records);
    }

    public void setInitDelay(long delay) {
        ConfigPrefs.getInstance().setInitDelay(delay);
    }

    public void setCloseStaticResForever(boolean stop) {
        ConfigPrefs.getInstance().setCloseStaticResForever(stop);
        this.closeStaticResStatus = stop ? ConfigStatus.TRUE : ConfigStatus.FALSE;
    }

    public void setCloseTurboForeverV2(boolean stop) {
        ConfigPrefs.getInstance().setCloseTurboForeverV2(stop);
        this.closeTurboForeverStatus = stop ? ConfigStatus.TRUE : ConfigStatus.FALSE;
    }

    public void setUseTurbo(boolean use) {
        // Updates the cache as well, so isEnabled reflects the change on its next call.
        ConfigPrefs.getInstance().setUseTurbo(use);
        this.useTurboStatus = use ? ConfigStatus.TRUE : ConfigStatus.FALSE;
    }

    public void setShowAllLog(boolean show) {
        ConfigPrefs.getInstance().setShowAllLog(show);
        this.showAllLogStatus = show ? ConfigStatus.TRUE : ConfigStatus.FALSE;
    }

    public void setUsePreLoad(boolean use) {
        ConfigPrefs.getInstance().setUsePreLoad(use);
        this.preLoadStatus = use ? ConfigStatus.TRUE : ConfigStatus.FALSE;
    }

    public void setUseStaticResPack(boolean use) {
        ConfigPrefs.getInstance().setUseStaticResPack(use);
        this.staticResPackStatus = use ? ConfigStatus.TRUE : ConfigStatus.FALSE;
    }

    public void setUseSyncLoad(boolean use) {
        ConfigPrefs.getInstance().setUseSyncLoad(use);
        // Re-evaluated with its SDK and memory limits on the next read.
        this.syncLoadStatus = ConfigStatus.UNKNOWN;
    }

    public void setUseTemplate(boolean use) {
        // No cache to update: isUseTemplate reads this preference on every call, so the change
        // applies at once.
        ConfigPrefs.getInstance().setUseTemplate(use);
    }

    public void setUseTemplateInPush(boolean use) {
        ConfigPrefs.getInstance().setUseTemplateInPush(use);
    }

    public void setWebViewPrepare(boolean prepare) {
        ConfigPrefs.getInstance().setWebViewPrepare(prepare);
        this.webViewPrepareStatus = prepare ? ConfigStatus.TRUE : ConfigStatus.FALSE;
    }

    public void setSyncLoadMemLimit(int limit) {
        // Only takes effect when isUseSyncLoad next computes its result, because that result is
        // cached; in this class only setUseSyncLoad clears it.
        ConfigPrefs.getInstance().setSyncLoadMemLimit(limit);
    }

    public void setSyncLoadSystemLimit(int limit) {
        ConfigPrefs.getInstance().setSyncLoadSystemLimit(limit);
    }

    public void setTemplateCacheSizeLimit(int limit) {
        // Clamped to 1..2 inside ConfigPrefs before it is stored.
        ConfigPrefs.getInstance().setTemplateCacheSizeLimit(limit);
    }

    public void setTemplateMemLimit(int limit) {
        ConfigPrefs.getInstance().setTemplateMemLimit(limit);
    }

    public void setTemplateSystemLimit(int limit) {
        ConfigPrefs.getInstance().setTemplateSystemLimit(limit);
    }

    public void setTimeLimitForeverRepeat(long limit) {
        ConfigPrefs.getInstance().setTimeLimitForeverRepeat(limit);
    }

    public void setTimingDelay(long delay) {
        ConfigPrefs.getInstance().setTimingDelay(delay);
    }

    public void setTurboConfigRawResult(String result) {
        ConfigPrefs.getInstance().setTurboConfigRawResult(result);
    }

    public void reset() {
        // Empties the loaded data; the next ConfigData getter reparses the stored raw string,
        // which arrives empty while turbo is disabled.
        configData.clear();
    }

    public int getErrorLimitForever() {
        return ConfigPrefs.getInstance().getErrorLimitForever();
    }

    public int getErrorLimit() {
        return ConfigPrefs.getInstance().getErrorLimit();
    }

    @NonNull
    public ConfigData getConfigData() {
        return configData;
    }

    public Set<String> getFusingTemporaryRecord() {
        return ConfigPrefs.getInstance().getFusingTemporaryRecord();
    }

    public CopyOnWriteArrayList<PreloadBean> getPageList() {
        return configData.getPageList();
    }

    public long getInitDelay() {
        return ConfigPrefs.getInstance().getInitDelay();
    }

    public int getTemplateCacheSizeLimit() {
        return ConfigPrefs.getInstance().getTemplateCacheSizeLimit();
    }

    @NonNull
    public CopyOnWriteArrayList<TemplateConfig> getTemplateList() {
        return configData.getTemplates();
    }

    public long getTimeLimitForeverRepeat() {
        return ConfigPrefs.getInstance().getTimeLimitForeverRepeat();
    }

    public long getTimingDelay() {
        return ConfigPrefs.getInstance().getTimingDelay();
    }

    public String getRawConfig() {
        // While disabled, this returns an empty string instead of the stored one, so ConfigData's
        // lazy parse receives no saved config.
        if (!isEnabled()) {
            return "";
        }
        return ConfigPrefs.getInstance().getTurboConfigRawResult();
    }

    public boolean isCloseStaticResForever() {
        if (this.closeStaticResStatus == ConfigStatus.UNKNOWN) {
            boolean isClose = ConfigPrefs.getInstance().isCloseStaticResForever();
            this.closeStaticResStatus = isClose ? ConfigStatus.TRUE : ConfigStatus.FALSE;
            return isClose;
        }
        return this.closeStaticResStatus == ConfigStatus.TRUE;
    }

    public boolean isCloseTurboForever() {
        if (this.closeTurboForeverStatus == ConfigStatus.UNKNOWN) {
            boolean isClose = ConfigPrefs.getInstance().isCloseTurboForeverV2();
            this.closeTurboForeverStatus = isClose ? ConfigStatus.TRUE : ConfigStatus.FALSE;
            return isClose;
        }
        return this.closeTurboForeverStatus == ConfigStatus.TRUE;
    }

    public boolean isEnabled() {
        // sdkDebug is checked first and short-circuits before any preference is read; with
        // sdkDebug true the result is false whatever the stored switches say.
        return !TurboConfig.getInstance().sdkDebug && !isCloseTurboForever() && isTurboEnabled();
    }

    public boolean isShowAllLog() {
        if (this.showAllLogStatus == ConfigStatus.UNKNOWN) {
            boolean isShow = ConfigPrefs.getInstance().isShowAllLog();
            this.showAllLogStatus = isShow ? ConfigStatus.TRUE : ConfigStatus.FALSE;
            return isShow;
        }
        return this.showAllLogStatus == ConfigStatus.TRUE;
    }

    public boolean isUsePreLoad() {
        // Returns false without touching the cache while disabled, so enabling later still reads
        // the stored flag.
        if (!isEnabled()) {
            return false;
        }
        if (this.preLoadStatus == ConfigStatus.UNKNOWN) {
            boolean isUse = ConfigPrefs.getInstance().isUsePreLoad();
            this.preLoadStatus = isUse ? ConfigStatus.TRUE : ConfigStatus.FALSE;
            return isUse;
        }
        return this.preLoadStatus == ConfigStatus.TRUE;
    }

    public boolean isUseStaticResPack() {
        if (!isEnabled()) {
            return false;
        } else if (isCloseStaticResForever()) {
            return false;
        } else {
            if (this.staticResPackStatus == ConfigStatus.UNKNOWN) {
                boolean isUse = ConfigPrefs.getInstance().isUseStaticResPack();
                this.staticResPackStatus = isUse ? ConfigStatus.TRUE : ConfigStatus.FALSE;
                return isUse;
            }
            return this.staticResPackStatus == ConfigStatus.TRUE;
        }
    }

    public boolean isUseSyncLoad() {
        if (!isEnabled()) {
            return false;
        }
        if (this.syncLoadStatus == ConfigStatus.UNKNOWN) {
            // All three conditions are folded into one cached result: SDK 23 against the default
            // system limit of 24 gives FALSE, and that stays cached until setUseSyncLoad resets
            // it, even if the limits change.
            boolean isUse = Build.VERSION.SDK_INT >= ConfigPrefs.getInstance().getSyncLoadSystemLimit() && TurboConfig.getInstance().memoryProvider.getMemoryLimit() >= ConfigPrefs.getInstance().getSyncLoadMemLimit() && ConfigPrefs.getInstance().isUseSyncLoad();
            this.syncLoadStatus = isUse ? ConfigStatus.TRUE : ConfigStatus.FALSE;
            return isUse;
        }
        return this.syncLoadStatus == ConfigStatus.TRUE;
    }

    public boolean isUseTemplate() {
        if (!isEnabled()) {
            return false;
        }
        // Evaluated afresh on each call, unlike isUseSyncLoad: SDK level, then memory limit, then
        // the stored switch; SDK 23 fails against the minimum system limit of 24.
        if (Build.VERSION.SDK_INT < ConfigPrefs.getInstance().getTemplateSystemLimit()) {
            return false;
        }
        if (TurboConfig.getInstance().memoryProvider.getMemoryLimit() < ConfigPrefs.getInstance().getTemplateMemLimit()) {
            return false;
        }
        return ConfigPrefs.getInstance().isUseTemplate();
    }

    public boolean isUseTemplateInPush() {
        // Use in push requires the general template check to pass first, so it inherits that
        // check's SDK and memory gates.
        if (!isUseTemplate()) {
            return false;
        }
        return ConfigPrefs.getInstance().isUseTemplateInPush();
    }

    public boolean isUseWebViewPrepare() {
        if (!isEnabled()) {
            return false;
        }
        if (this.webViewPrepareStatus == ConfigStatus.UNKNOWN) {
            boolean isPrepare = ConfigPrefs.getInstance().isWebViewPrepare();
            this.webViewPrepareStatus = isPrepare ? ConfigStatus.TRUE : ConfigStatus.FALSE;
            return isPrepare;
        }
        return this.webViewPrepareStatus == ConfigStatus.TRUE;
    }

    public void logConfig() {
        // Logs only when TurboConfig reports enabled; the is* calls that build the message also
        // fill any status caches that are still UNKNOWN.
        if (TurboConfig.getInstance().isEnabled()) {
            H5Log.debug("WebTurboConfigStore", "配置数据打印-----------start--------->");
            H5Log.debug("WebTurboConfigStore", "全局开关=" + isTurboEnabled() + " 永久关闭状态=" + isCloseTurboForever() + " 静态资源永久关闭状态=" + isCloseStaticResForever() + " 静态资源加速开关=" + isUseStaticResPack() + " web组件预热开关=" + isUseWebViewPrepare() + " index预加载开关=" + isUsePreLoad() + " 并行加载开关=" + isUseSyncLoad() + " 并行加载系统限制=" + (ConfigPrefs.getInstance().getSyncLoadSystemLimit()) + " 并行加载内存限制=" + (ConfigPrefs.getInstance().getSyncLoadMemLimit()) + " 离屏渲染开关=" + isUseTemplate() + " 离屏渲染缓存限制=" + getTemplateCacheSizeLimit() + " 离屏渲染系统限制=" + (ConfigPrefs.getInstance().getTemplateSystemLimit()) + " 离屏渲染内存限制=" + (ConfigPrefs.getInstance().getTemplateMemLimit()));
        }
    }

    public void setErrorLimitForever(int limit) {
        ConfigPrefs.getInstance().setErrorLimitForever(limit);
    }

    public app.model.BoostConfig getBoostConfig() {
        // Builds a new object on each call from the current remote config, which first runs
        // ConfigData's lazy load if it has not happened yet.
        return new app.model.BoostConfig(configData.getRemoteConfig());
    }

    public app.model.NativeConfig getNativeConfig() {
        return new app.model.NativeConfig(configData.getRemoteConfig());
    }

    public void setTemplateList(java.util.List<TemplateConfig> list) {
        // getTemplates runs the lazy load first, so no later lazy parse replaces this list before
        // the next reset; between clear and addAll, other readers can briefly see an empty list.
        configData.getTemplates().clear();
        configData.getTemplates().addAll(list);
    }
}
