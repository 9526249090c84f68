/*
 * Keeps two process-wide concurrent maps, one of start times keyed by integer and one of extras
 * keyed by string, and empties both through a single static call.
 */
package cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 管理缓存的类，提供清除缓存的方法。
 */
public class CacheClearer {

    private static Map<Integer, Long> startTimes = new ConcurrentHashMap<>();
    private static Map<String, Object> extras = new ConcurrentHashMap<>();
    private static volatile AtomicLong sequence = new AtomicLong(-1L);

    /**
     * 清除所有缓存数据。
     */
    public static void clearAll() {
        // The fields are not final, so each one is checked for null before it is cleared.
        if (startTimes != null) {
            startTimes.clear();
        }
        if (extras != null) {
            extras.clear();
        }
    }
}
