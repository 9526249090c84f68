/*
 * Keeps one process-wide least-recently-used cache of TurboData keyed by strings. Each entry
 * counts as one unit, so size equals the entry count. put adds an entry and then evicts from the
 * head of the access-ordered map until size is within TurboConfig's poolSize. Map and size change
 * only under the instance lock, which trimToSize takes again for each eviction.
 */
package app.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

import app.init.TurboConfig;
import app.log.LazySingleton;

public class TurboCache {

    // access-ordered, so the eldest entry is the least recently used one
    private final LinkedHashMap<String, TurboData> map;
    private int size;

    private static final LazySingleton<TurboCache> instance = new LazySingleton<TurboCache>() {
        @Override
        protected TurboCache create() {
            return new TurboCache();
        }
    };


    public static TurboCache getInstance() {
        return instance.get();
    }

    private TurboCache() {
        // Access order makes get and put move a key to the tail, so iteration begins at the least
        // recently used entry.
        this.map = new LinkedHashMap<>(0, 0.75F, true);
    }

    private int sizeOf(String key, TurboData data) {
        return 1;
    }

    private void trimToSize(int maxSize) {
        while (true) {
            synchronized (this) {
                if (size < 0 || (map.isEmpty() && size != 0)) {
                    throw new IllegalStateException(getClass().getName() + ".sizeOf() is reporting inconsistent results!");
                }
                if (size > maxSize && !map.isEmpty()) {
                    // With a limit of 2 and entries A, B, C put in that order and none read since,
                    // A is evicted first.
                    Map.Entry<String, TurboData> next = map.entrySet().iterator().next();
                    if (next != null) {
                        String key = next.getKey();
                        TurboData value = next.getValue();
                        map.remove(key);
                        size -= sizeOf(key, value);
                        continue;
                    }
                }
                return;
            }
        }
    }


    @Nullable
    public final TurboData get(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (this) {
            return map.get(key);
        }
    }

    public final void put(String key, TurboData data) {
        TurboData previous;
        if (key != null && data != null) {
            synchronized (this) {
                size += sizeOf(key, data);
                // Replacing an existing key adds one and subtracts one, leaving size unchanged.
                previous = map.put(key, data);
                if (previous != null) {
                    size -= sizeOf(key, previous);
                }
            }
            // Runs after the lock is released, so concurrent puts can briefly leave more than
            // poolSize entries before their trims finish.
            trimToSize(TurboConfig.getInstance().poolSize);
        }
    }

    @Nullable
    public final TurboData remove(String key) {
        TurboData removed;
        if (key == null) {
            return null;
        }
        synchronized (this) {
            removed = map.remove(key);
            if (removed != null) {
                size -= sizeOf(key, removed);
            }
        }
        return removed;
    }
}
