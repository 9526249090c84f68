package app.pagecache;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.manager.LocaleManager;

public class CachedDataLoader {

    public String[] getCachedData(String str) {
        return PageCacheManager.loadCache(BaseApplication.getInstance(), str);
    }

    protected boolean isExpired(long j) {
        // Defaults to true. isCacheValid requires it to be true, so a subclass returning false
        // rejects every cache entry.
        return true;
    }

    public boolean isCacheValid(long j, String str, String str2) {
        // 172800000 ms is 48 hours. The entry must also match the current region and language.
        return isExpired(j) && System.currentTimeMillis() - j < 172800000L
                && LocaleManager.getInstance().getRegion().equals(str)
                && LocaleManager.getInstance().getLanguage().equals(str2);
    }

    public void saveCache(String str, String str2) {
        PageCacheManager.saveCache(BaseApplication.getInstance(), str, str2);
    }

}
