/*
 * One process-wide concurrent map from dataKey to prefetched LoadResult, shared by prefetch and
 * loadWithMemCache.
 */
package com.vivo.website.core.net.vivo;

import java.util.concurrent.ConcurrentHashMap;

public class MemoryCache {

    public static final ConcurrentHashMap<String, CacheFirstDataLoadTask.LoadResult> CACHE =
            new ConcurrentHashMap<>();

}
