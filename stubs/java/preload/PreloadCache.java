package preload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import model.IndexPreloadData;

/**
 * Stand-in for the web-turbo SDK's main-document preload. The app builds turbo disabled, so no
 * preload is started: requests are recorded per url and nothing becomes ready.
 */
public class PreloadCache {
    private static final Map<String, IndexPreloadData> CACHE = new ConcurrentHashMap<>();

    public static IndexPreloadData get(String url) {
        return url == null ? null : CACHE.get(url);
    }

    public static boolean hasPreloadCache(String url) {
        IndexPreloadData data = get(url);
        return data != null && data.isReady();
    }

    public static void localPreload(String openUrl, String url, ArrayList<String> keys, String cookie,
            HashMap<String, String> headers) {
    }

    public static void realtimePreload(String openUrl, String url, ArrayList<String> keys, String cookie,
            HashMap<String, String> headers) {
    }
}
