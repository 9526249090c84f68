/*
 * Contract for a string-keyed byte-array cache that can also be cleared.
 */
package cache.memory;

public interface MemoryCache {

    void put(String key, byte[] buffer);

    void clear();

    byte[] get(String key);

}
