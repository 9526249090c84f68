/*
 * Wraps a DataParser so that text parsed from the network is also written to a CachedDataLoader
 * under a fixed key. Parsing always goes through parseRaw. Only a successful parse of net text
 * triggers the save, and the save happens only off the main thread.
 */
package com.vivo.website.core.net.vivo;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.pagecache.CachedDataLoader;
import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.ThreadUtils;

/**
 * Cacheable Parser Delegate
 *

 */
public class CacheDataParser<T> extends JsonParser2<T> {

    private final DataParser<T> parser;
    private final String cacheKey;
    private final CachedDataLoader cacheStore;

    public CacheDataParser(DataParser<T> parser, String cacheKey, CachedDataLoader cacheStore) {
        this.parser = parser;
        this.cacheKey = cacheKey;
        this.cacheStore = cacheStore;
    }

    /**
     * Skips silently on the main thread, when the key or text is empty, or when no store was
     * given; the field is copied to a local before the null check.
     */
    private void saveToCache(String from) {
        if (!ThreadUtils.isMainThread()
                && !TextUtils.isEmpty(cacheKey)
                && !TextUtils.isEmpty(from)) {
            CachedDataLoader cacheStore = this.cacheStore;
            if (null != cacheStore) {
                cacheStore.saveCache(cacheKey, from);
            }
        }
    }

    @Override
    public T parse(@Nullable String from, DataParser.From type) {
        T fromTemp = parseRaw(from);
        if (type == DataParser.From.net) {
            if (null != fromTemp) {
                // 缓存收取的网络数据
                saveToCache(from);
            }
        }

        return fromTemp;
    }

    @Override
    public T parseRaw(String from) {
        return null != parser ? parser.parseRaw(from) : null;
    }
}
