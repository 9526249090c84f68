package app.preload;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import model.ParallelLoadEntry;

/**
 * Stand-in for the web-turbo SDK's parallel loads. The app builds turbo disabled, so no load is
 * started and no entry is ever ready.
 */
public class PreloadRunner {
    private static final Map<String, ParallelLoadEntry> ENTRIES = new ConcurrentHashMap<>();

    public static void init() {
    }

    public static void release() {
        ENTRIES.clear();
    }

    public static ParallelLoadEntry get(String url) {
        return url == null ? null : ENTRIES.get(url);
    }

    public static void remove(String url) {
        if (url != null) {
            ENTRIES.remove(url);
        }
    }

    public static void syncUrl(String url, String openUrl, String cookie, HashMap<String, String> headers) {
    }

    public static void syncApi(String url, String openUrl, String cookie, HashMap<String, String> headers,
            HashMap<String, String> extraHeaders) {
    }

    public static void syncLoad(String url, String referer, String cookie, HashMap<String, String> headers) {
    }
}
