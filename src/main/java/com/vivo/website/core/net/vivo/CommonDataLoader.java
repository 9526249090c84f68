/*
 * Starts cache-first loads on ThreadPoolUtils workers, choosing the path by whether the request
 * has a dataKey. Without one, the request goes straight to the network. With one, prefetch fills
 * MemoryCache, load runs a CacheFirstDataLoadTask, and loadWithMemCache first consumes any
 * prefetched result before handing it to the task.
 */
package com.vivo.website.core.net.vivo;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import app.executor.ThreadPoolUtils;
import com.vivo.website.core.mvp.base.BaseResponseBean;
import com.vivo.website.core.utils.LogUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 常用方法类型
 */
public class CommonDataLoader {

    /**
     * A non-null prefetched result, even an invalid one, goes to deliverLoaded, which reloads from
     * disk when it is invalid; null means a full cache-first run.
     */
    private static <T> void dispatch(
            CacheFirstDataLoadTask.LoadResult<T> bakLoadResult,
            NetRequest<T> request,
            NetRequest.ResultCallback<T> callback) {
        if (null != bakLoadResult) {
            new CacheFirstDataLoadTask<>(request, request.callback).deliverLoaded(
                    bakLoadResult);
        } else {
            new CacheFirstDataLoadTask<>(request, callback).run();
        }
    }

    private static <T> void executeRequest(final NetRequest<T> request) {
        NetRequestExecutor.execute(request);
    }

    public static <T> void prefetch(final DataSource2<T> ds) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                NetRequest<T> request = ds.get();
                if (!TextUtils.isEmpty(request.dataKey)) {
                    new CacheFirstDataLoadTask<T>(request, request.callback).loadToMemory();
                }
            }
        });
    }

    public static <T> void load(final DataSource2<T> ds) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                NetRequest<T> request = ds.get();
                if (TextUtils.isEmpty(request.dataKey)) {
                    executeRequest(request);
                } else
                    dispatch(null, request, request.callback);
            }
        });
    }

    public static <T> void loadWithMemCache(final DataSource2<T> ds) {
        // ds.get() runs on the calling thread here, while prefetch and load call it on a worker.
        final NetRequest<T> request = ds.get();
        final CacheFirstDataLoadTask.LoadResult<T> bakLoadResult;
        if (!TextUtils.isEmpty(request.dataKey)) {
            ConcurrentHashMap<String, CacheFirstDataLoadTask.LoadResult> cache = MemoryCache.CACHE;
            CacheFirstDataLoadTask.LoadResult cachedResult = cache.get(request.dataKey);
            if (null != cachedResult) {
                // The entry is removed whether or not it is valid, so a prefetch is consumed by
                // the first call that sees it.
                cache.remove(request.dataKey);
                if (cachedResult.valid) {
                    LogUtils.info("CommonDataLoader", request.dataKey + " memcache hit");
                    // The cast assumes prefetched data is a BaseResponseBean. The callback fires
                    // synchronously on the calling thread, and only when isDataValued is true.
                    BaseResponseBean responseBean = (BaseResponseBean) cachedResult.data;
                    if (null != request.callback) {
                        if (responseBean.isDataValued()) {
                            request.callback.onResult(responseBean.getCode(), "", cachedResult.key, (T) responseBean,
                                    1, request);
                        }
                    }
                }
            }
            bakLoadResult = cachedResult;
        } else {
            bakLoadResult = null;
        }
        // The worker then sets request.data from the prefetch, or reloads it, and may start a
        // network refresh.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(request.dataKey)) {
                    executeRequest(request);
                } else
                    dispatch(bakLoadResult, request, request.callback);
            }
        });
    }

    public interface DataSource2<T> {
        @WorkerThread
        NetRequest<T> get();
    }

}
