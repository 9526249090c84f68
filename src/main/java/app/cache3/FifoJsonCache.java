/*
 * Evicts in insertion order: a synchronized key list grows on each successful put, and JsonCache
 * takes its front entry through evictOldest when the byte budget would overflow.
 */
package app.cache3;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class FifoJsonCache extends JsonCache {
    private final List<String> keys = Collections.synchronizedList(new LinkedList<String>());

    @Override
    protected int sizeOf(JSONObject value) {
        // Byte length of the JSON text in the default charset, so {"a":1} costs 7.
        return value.toString().getBytes().length;
    }

    @Override
    public boolean put(String key, JSONObject value) {
        if (super.put(key, value)) {
            keys.add(key);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public JSONObject remove(String key) {
        if (super.get(key) != null) {
            keys.remove(key);
        }
        return super.remove(key);
    }

    @Override
    protected String evictOldest() {
        return keys.remove(0);
    }
}
