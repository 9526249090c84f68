/*
 * Wraps an Android LruCache of string-keyed objects that callers read and fill through getCache.
 * clear evicts every entry.
 */
package com.vivo.website.core.utils.manager;

import android.util.LruCache;

import androidx.annotation.NonNull;

public class LruObjectCache {
    /**
     * Default sizeOf counts each entry as 1, so the cache holds at most 20 entries. Both overrides
     * only call the LruCache versions.
     */
    private LruCache<String, Object> cache = new LruCache<String, Object>(20) {
        @Override
        protected void entryRemoved(boolean evicted, String key, Object oldValue, Object newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
        }

        @Override
        public void trimToSize(int maxSize) {
            super.trimToSize(maxSize);
        }
    };

    public void clear() {
        cache.evictAll();
    }

    @NonNull
    public LruCache<String, Object> getCache() {
        return cache;
    }
}
