/*
 * Turns callback-based cache and network loaders into suspend functions that return a Responsekt.
 * A cache load first checks MemoryCache synchronously. Only on a miss does it move to the IO
 * dispatcher and wait for CacheFirstDataLoadTask to report through a ResultCallback. A network
 * load sets a ResponseCallback on the request, starts NetRequestExecutor, and waits for
 * onComplete. In both waiting paths the callback resumes the coroutine, so it must fire once.
 */
package com.vivo.website.core.net.vivo

import android.text.TextUtils

import com.vivo.website.core.mvp.base.BaseResponseBean
import com.vivo.website.core.utils.LogUtils

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 公共数据加载模块
 *
 * 本文件提供协程风格的读缓存 / 取新数据扩展：
 * - [loadDataFromCache] 挂起函数，通过 suspendCancellableCoroutine 桥接 CacheFirstDataLoadTask 回调；
 *   优先走内存缓存
 * - [loadDataFromNetwork] 挂起函数，在 IO 调度器上通过 suspendCancellableCoroutine 桥接 NetRequestExecutor 回调
 */
object CommonDataLoaderkt {

    private const val TAG = "CommonDataLoaderkt"


    /**
     * 从内存缓存读取数据
     *
     * 从 [MemoryCache.CACHE] 中取出并**移除**对应 key 的条目；未命中或数据无效则返回 null 使上层 fallback。
     *
     * @param request 请求构建器
     * @return 命中则返回填充好的 [Responsekt]，未命中返回 null
     */
    private fun <T> loadFromMemoryCache(
        request: NetRequest<T>
    ): Responsekt<T>? {
        LogUtils.info(TAG, "loadDataFromCacheInMemorySync start")
        // A null or empty dataKey skips the memory cache entirely, and the method returns null.
        if (!TextUtils.isEmpty(request.dataKey)) {
            val loadResult = MemoryCache.CACHE.get(request.dataKey)
            if (null != loadResult) {
                // The entry is removed as soon as it is found, even if it later proves invalid.
                // Each cached value is therefore served at most once from memory, and the next
                // call falls through to the slower path.
                MemoryCache.CACHE.remove(request.dataKey)
                if (loadResult.valid) {
                    // Cached data must be a BaseResponseBean, or this cast throws
                    // ClassCastException.
                    val bean = loadResult.data as BaseResponseBean
                    if (bean.isDataValued) {
                        // The hit is also written onto the request, so holders of the request see
                        // the data, with the cache key as its tag.
                        request.data = loadResult.data as T
                        request.cacheTag = loadResult.key
                        LogUtils.info(TAG, "loadDataFromCacheInMemorySync end1")
                        // 1 表示数据来自内存缓存
                        return Responsekt(true, bean.code, "", loadResult.key, 1, bean as T)
                    }
                }
            }
        }
        // Reached when the key is empty, the lookup misses, the entry is invalid, or isDataValued
        // is false.
        LogUtils.info(TAG, "loadDataFromCacheInMemorySync end2")
        return null
    }

    /**
     * 从缓存中读取数据（挂起版本）
     *
     * 优先走内存缓存（[loadFromMemoryCache]），未命中再走异步缓存流程
     * （[CacheFirstDataLoadTask]）；当调用方在协程上下文中时，协程调用即可获取到 [Responsekt]。
     *
     * @param request 包含数据key等信息的请求构建器
     * @return 包含数据或错误信息的响应对象
     */
    suspend fun <T> loadDataFromCache(request: NetRequest<T>): Responsekt<T> {

        // 先尝试内存缓存
        val memoryResult = loadFromMemoryCache(request)
        // A memory hit returns on the caller's dispatcher, without switching to IO.
        if (memoryResult != null) {
            return memoryResult
        }

        // 内存未命中，走异步缓存流程
        return withContext(Dispatchers.IO) {

            LogUtils.info("TAG", "loadDataFromCache, way2 start")

            suspendCancellableCoroutine { continuation ->
                // 定义自定义结果回调，将结果传递给协程上下文
                val callback = object : NetRequest.ResultCallback<T> {
                    override fun onResult(
                        code: Int,
                        msg: String?,
                        result: String?,
                        data: T?,
                        from: Int,
                        builder: NetRequest<T>
                    ) {
                        LogUtils.info("CommonDataLoaderkt", "loadDataFromCache, statusCode=${code}")
                        // On this path dataChange is always true, and from comes from the task.
                        // For example, code 200 gives Responsekt(true, 200, msg, result, from,
                        // data).
                        continuation.resume(Responsekt(true, code, msg, result, from, data))
                    }
                }

                // 创建缓存加载任务并执行
                val task = CacheFirstDataLoadTask(request, callback)
                // The callback exists before the task starts, and resumption relies on onResult
                // being called exactly once. A second resume on the same continuation throws.
                task.loadAndDeliver()
            }

        }

    }

    /**
     * 从网络加载数据（挂起版本）
     *
     * 在 IO 调度器上挂起，等待 [NetRequestExecutor.execute] 的 onComplete 回调结果。
     *
     * @param request 请求构建器
     * @return 包含回调结果的响应对象
     */
    suspend fun <T> loadDataFromNetwork(request: NetRequest<T>) = withContext(
        Dispatchers.IO){
        // This replaces any responseCallback already on the request, and it is assigned before
        // execute so that an early completion is not missed.
        suspendCancellableCoroutine { continuation ->
            // 将自定义回调添加到请求以完成协程
            request.responseCallback =
                object : NetRequest.ResponseCallback<T> {
                    override fun onComplete(
                        result: Boolean,
                        code: Int,
                        message: String?,
                        data: String?,
                        dataObj: T?,
                        from: Int,
                        builder: NetRequest<T>
                    ) {
                        // 将回调结果包装到 Responsekt 中
                        LogUtils.info("CommonDataLoaderkt", "loadDateFromNetwork, code=${code}")
                        // Here dataChange carries the executor's result flag, so a failed request
                        // gives dataChange false.
                        continuation.resume(
                            Responsekt(
                                result,
                                code,
                                message,
                                data,
                                from,
                                dataObj
                            )
                        )
                    }
                }
            NetRequestExecutor.execute(request)
        }
    }


}
