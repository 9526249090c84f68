package app.urlcache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the web-turbo SDK: which template file serves which opened url. */
public class UrlCacheStore {
    private static final Map<String, String> MAPPING = new ConcurrentHashMap<>();

    public static void cacheUrl(String openUrl, String templateUrl) {
        if (openUrl != null && templateUrl != null) {
            MAPPING.put(openUrl, templateUrl);
        }
    }

    public static String getLocalMapping(String url) {
        return url == null ? null : MAPPING.get(url);
    }

    public static void release() {
        MAPPING.clear();
    }
}
