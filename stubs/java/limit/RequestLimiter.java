package limit;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the web-turbo SDK: lets one config request of each kind through a minute. */
public class RequestLimiter {
    private static final long INTERVAL_MILLIS = 60_000L;
    private static final Map<Object, Long> LAST = new HashMap<>();

    public static synchronized boolean allowRequest(Object from, boolean force) {
        long now = System.currentTimeMillis();
        Long last = LAST.get(from);
        if (!force && last != null && now - last < INTERVAL_MILLIS) {
            return false;
        }
        LAST.put(from, now);
        return true;
    }
}
