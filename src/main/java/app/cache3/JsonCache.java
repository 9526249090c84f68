/*
 * Holds JSONObjects in a concurrent map under a budget of 1048576 units measured by the subclass's
 * sizeOf and kept in an atomic counter. put first removes any entry for the key, then takes keys
 * from evictOldest until the new value fits; remove subtracts the removed value's size.
 */
package app.cache3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public abstract class JsonCache {

    private final Map<String, JSONObject> mCache = new ConcurrentHashMap<>();
    private final AtomicInteger mSize = new AtomicInteger();

    public JSONObject get(String key) {
        return mCache.get(key);
    }

    protected abstract int sizeOf(JSONObject value);

    /**   如果外部要使用缓存，可以直接调用这方法***/
    public boolean put(String key, JSONObject value) {
        int valueSize = sizeOf(value);
        boolean targetState = false;
        int size = mSize.get();
        // Strict less-than: a value sizing exactly 1048576 is refused and put returns false.
        if (valueSize < 1048576) {//需要存储的JSONObject对象小于内存最大
            remove(key);
            size = mSize.get();
            // E.g. 1000000 used plus 100000 new exceeds 1048576, so oldest entries are removed
            // until it fits.
            while (size + valueSize > 1048576) {//需要存储的JSONObject对象大小大于缓存可用的大小
                String oldestKey = evictOldest(); //删除旧的缓存，腾出缓存空间给新的缓存
                JSONObject oldValue = remove(oldestKey);//清除以前的缓存
                if (oldValue != null) {
                    size = mSize.get();
                }
            }
            mCache.put(key, value);
            mSize.addAndGet(valueSize);
            targetState = true;
        }
        return targetState;
    }

    public JSONObject remove(String key) {
        JSONObject prev = mCache.remove(key);
        if (prev != null) {
            int valSize = sizeOf(prev);
            mSize.addAndGet(-valSize);
        }

        return prev;
    }

    protected abstract String evictOldest();
}
