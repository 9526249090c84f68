/*
 * Byte-array cache bounded by the total byte count of its values: put adds an entry, then evicts
 * least-recently-accessed entries until the sum fits TurboConfig's memory cache size, and clear
 * evicts everything.
 */
package cache.memory;

import java.util.LinkedHashMap;
import java.util.Map;

import app.init.TurboConfig;

public class LruMemoryCache implements MemoryCache {

    /**
     * Access order (third argument true) makes iteration start at the least recently read or
     * written entry, which trimToSize evicts first.
     */
    private final LinkedHashMap<String, byte[]> map = new LinkedHashMap<String, byte[]>(0, 0.75f, true);
    private int currentSize;

    private int sizeOf(String key, byte[] value) {
        return value.length;
    }

    /**
     * The lock is taken for each eviction, not for the whole loop. Example: a limit of 100 with
     * entries of 60 then 50 bytes totals 110, so the 60-byte entry goes, leaving 50. A size of -1
     * can never be met, so the map empties.
     */
    private void trimToSize(int size) {
        while (true) {
            synchronized (this) {
                if ((currentSize < 0) || ((map.isEmpty() && currentSize != 0))) {
                    throw new IllegalStateException(getClass().getName() + ".sizeOf() is reporting inconsistent results!");
                } else if (currentSize <= size || map.isEmpty()) {
                    return;
                } else {
                    Map.Entry<String, byte[]> entry = map.entrySet().iterator().next();
                    if (entry == null) {
                        return;
                    }
                    String key = entry.getKey();
                    byte[] buffer = entry.getValue();
                    map.remove(key);
                    currentSize -= sizeOf(key, buffer);
                }
            }
        }
    }

    @Override
    public final void put(String key, byte[] buffer) {
        if (key == null || buffer == null) {
            throw new NullPointerException("key == null || value == null");
        }
        synchronized (this) {
            // Replacing a 40-byte value with a 70-byte one adds 70 and then subtracts 40, for a
            // net +30.
            currentSize += sizeOf(key, buffer);
            byte[] previous = map.put(key, buffer);
            if (previous != null) {
                currentSize -= sizeOf(key, previous);
            }
        }
        trimToSize(TurboConfig.getInstance().getMemoryCacheSize());
    }

    @Override
    public void clear() {
        trimToSize(-1);
    }

    @Override
    public final byte[] get(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        synchronized (this) {
            // Reads also take the lock because in access order a get moves the entry within the
            // map.
            return map.get(key);
        }
    }

}
