package com.vivo.website.core.net.vivo;

import java.util.HashMap;

/**
 * One-shot store filled by prefetch; loadWithMemCache removes each entry on first read.
 */
public class MemoryCache {

    public static final HashMap<String, CacheFirstDataLoadTask.LoadResult> CACHE =
            new HashMap<>();

}
