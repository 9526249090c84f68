/*
 * Answers a main-document request from a preload entry registered for its URL, but only when
 * preloading is switched on in ConfigStore and the entry reports itself ready. An entry with a
 * file key is served from local storage: the in-memory cacheStore is tried first and the
 * resourceLoader file second, and each candidate must pass the entry's verify check on its SHA-256
 * hash. An entry without a file key serves the byte array it holds. A hit is recorded with
 * ResHitRecorder and gets the entry's headers, or the defaults if it has none. Otherwise the
 * request proceeds down the chain.
 */
package com.vivo.turbo.core.intercept.impl;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

import app.config2.ConfigStore;
import app.init.TurboConfig;
import intercept.InterceptChain;
import intercept.InterceptRequest;
import intercept.InterceptResponse;
import intercept.Interceptor;
import app.log.H5Log;
import app.log.Sha256Utils;
import model.IndexPreloadData;
import preload.PreloadCache;
import app.report.ResHitRecorder;
import app.report.TurboReporter;
import cache.memory.CacheLoadTask;
import thread.TaskExecutor;
import web.HeaderUtils;
import web.TimeUtils;

/**
 * 预加载拦截器实现
 */
public class IndexPreloadInterceptor implements Interceptor {


    @Override
    public InterceptResponse intercept(InterceptChain chain) {
        // This stays null unless a branch below builds a response, and the final check uses that
        // null to choose between answering and chain.proceed.
        InterceptResponse interceptResponse = null;

        InterceptRequest interceptRequest = chain.getCurrent();
        String url = interceptRequest.url;
        long timestamp = interceptRequest.timestamp;
        // It is declared before the try so the headers read from the entry are still visible in
        // the header step after the try block.
        Map<String, String> headers = null;

        // Any exception, including one from opening the file stream, is logged and swallowed. If
        // no response was built by then, the request simply proceeds down the chain.
        try {
            if (ConfigStore.getInstance().isUsePreLoad()) {
                IndexPreloadData preloadCache = PreloadCache.get(url);
                if (preloadCache != null && preloadCache.isReady()) {
                    TurboReporter.reportEvent("14", url);
                    headers = preloadCache.getHeaders();
                    if (!TextUtils.isEmpty(preloadCache.getFileKey())) {//本地模式，使用本地数据
                        String fileKey = preloadCache.getFileKey();
                        byte[] data = TurboConfig.getInstance().cacheStore.get(fileKey);
                        if (data != null && data.length > 0) {
                            // The hash covers the whole cached byte array. If it does not match,
                            // the response stays null, so the disk copy below is tried next.
                            String sha256 = Sha256Utils.sha256Hex(data);
                            if (preloadCache.verify(sha256)) {
                                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
                                interceptResponse = TurboConfig.getInstance().responseFactory.create("text/html", "UTF-8", byteArrayInputStream);
                                if (TurboConfig.getInstance().isEnabled()) {
                                    H5Log.debug("WebTurboInterceptTools", "index预加载加速-本地模式—内存缓存命中文件 used " + TimeUtils.usedTime(timestamp) + " url = " + url);
                                }
                            } else {
                                if (TurboConfig.getInstance().isEnabled()) {
                                    H5Log.debug("WebTurboInterceptTools", "index预加载加速-本地模式—内存缓存命中文件 校验失败 used " + TimeUtils.usedTime(timestamp) + " url = " + url);
                                }
                            }
                        }
                        // This is reached when the memory copy is missing, empty or failed
                        // verification. The disk file is hashed by its absolute path and checked
                        // against the same entry.
                        if (interceptResponse == null) {
                            File file = TurboConfig.getInstance().resourceLoader.get(fileKey);
                            if (file != null && file.exists()) {
                                String sha256 = Sha256Utils.fileSha256(file.getAbsolutePath());
                                if (preloadCache.verify(sha256)) {
                                    FileInputStream fileInputStream = new FileInputStream(file);
                                    interceptResponse = TurboConfig.getInstance().responseFactory.create("text/html", "UTF-8", fileInputStream);
                                    if (TurboConfig.getInstance().isEnabled()) {
                                        H5Log.debug("WebTurboInterceptTools", "index预加载加速-本地模式—disk缓存命中文件 used " + TimeUtils.usedTime(timestamp) + " url = " + url);
                                    }
                                    // After a verified disk hit, the file and its key are handed
                                    // to a CacheLoadTask that runs on TaskExecutor, off the
                                    // request thread.
                                    TaskExecutor.execute(new CacheLoadTask(file, fileKey));
                                } else {
                                    if (TurboConfig.getInstance().isEnabled()) {
                                        H5Log.debug("WebTurboInterceptTools", "index预加载加速-本地模式—disk缓存命中文件 校验失败 used " + TimeUtils.usedTime(timestamp) + " url = " + url);
                                    }
                                }
                            }
                        }
                    } else if (preloadCache.getData() != null && preloadCache.getData().length > 0) {//实时模式，使用缓存数据
                        // In this mode the bytes come straight from the entry itself, and no hash
                        // check is applied.
                        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(preloadCache.getData());
                        interceptResponse = TurboConfig.getInstance().responseFactory.create("text/html", "UTF-8", byteArrayInputStream);
                        if (TurboConfig.getInstance().isEnabled()) {
                            H5Log.debug("WebTurboInterceptTools", "index预加载加速-实时模式-命中缓存 wait " + TimeUtils.usedTime(timestamp) + " url = " + url + " header = " + headers);
                        }
                    }
                }
            }
        } catch (Exception e) {
            H5Log.error("WebTurboInterceptTools", e);
        }

        if (interceptResponse != null) {
            ResHitRecorder.addHit(interceptRequest.getCacheKey(), url);
            // The entry's headers are used only when non-empty. For example, a null or empty map
            // falls back to DEFAULT_HEADERS.
            if (headers != null && headers.size() > 0) {
                interceptResponse.setHeaders(headers);
            } else {
                interceptResponse.setHeaders(HeaderUtils.DEFAULT_HEADERS);
            }
            return interceptResponse;
        } else {
            return chain.proceed(interceptRequest);
        }

    }
}
