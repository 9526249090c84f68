/*
 * Thin loader over PageCacheManager that reads and writes page-cache entries using the application
 * context, and decides whether a saved entry can still be used.
 */
package app.pagecache;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.manager.LocaleManager;

public class CachedDataLoader {

    public String[] getCachedData(String key) {
        return PageCacheManager.loadCache(BaseApplication.getInstance(), key);
    }

    protected boolean isExpired(long savedTime) {
        return true;
    }

    public boolean isCacheValid(long savedTime, String region, String language) {
        // Because the base isExpired always returns true, an entry is valid only if it was saved
        // less than 172800000 ms (48 hours) ago and its region and language equal the current
        // ones.
        return isExpired(savedTime) && System.currentTimeMillis() - savedTime < 172800000L
                && LocaleManager.getInstance().getRegion().equals(region)
                && LocaleManager.getInstance().getLanguage().equals(language);
    }

    public void saveCache(String key, String jsonString) {
        PageCacheManager.saveCache(BaseApplication.getInstance(), key, jsonString);
    }

}
