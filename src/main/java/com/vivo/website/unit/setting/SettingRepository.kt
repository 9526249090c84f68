/*
 * Runs the cache storage calls on ioDispatcher, which defaults to Dispatchers.IO, so callers can
 * suspend from the main thread. clearAndCalculateCache ignores clearCache's result and returns the
 * size measured after the clear attempt.
 */
package com.vivo.website.unit.setting

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SettingRepository(
    private val localDataSource: CacheStorage = CacheStorage(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun calculateCache(): Long = withContext(ioDispatcher) {
        localDataSource.calculateCacheSize()
    }

    suspend fun clearAndCalculateCache(): Long = withContext(ioDispatcher) {
        localDataSource.clearCache()
        localDataSource.calculateCacheSize()
    }
}
