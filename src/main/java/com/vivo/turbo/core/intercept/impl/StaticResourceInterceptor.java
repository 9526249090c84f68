/*
 * Serves non-HTML static resources from a locally stored resource pack when the pack feature is
 * on. With a ready index, the URL's index item supplies a file key and MIME type, and the bytes
 * come from cacheStore memory or else from the resourceLoader file. Without a ready index, the
 * file key is requestInterceptor's hashString of the URL and the MIME type comes from the URL.
 * Every hit gets the default headers, while misses and URLs ending in "html" proceed down the
 * chain.
 */
package com.vivo.turbo.core.intercept.impl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;

import app.config2.ConfigStore;
import staticres.FastIndexManager;
import app.init.TurboConfig;
import intercept.InterceptChain;
import intercept.InterceptRequest;
import intercept.InterceptResponse;
import intercept.Interceptor;
import app.log.H5Log;
import model.StaticIndexItem;
import app.report.ResHitRecorder;
import cache.memory.CacheLoadTask;
import thread.TaskExecutor;
import web.HeaderUtils;
import web.MimeUtils;
import web.TimeUtils;

/**
 * 静态资源拦截器实现，用于处理有索引和无索引两种模式的静态资源请求，
 * 优先处理有索引模式，若为无索引模式走直接读取文件方式
 */
public class StaticResourceInterceptor implements Interceptor {


    @Override
    public InterceptResponse intercept(InterceptChain chain) {
        InterceptRequest interceptRequest = chain.getCurrent();
        String url = interceptRequest.url;

        // When the pack feature is disabled, the method returns before any index or cache lookup.
        if (!ConfigStore.getInstance().isUseStaticResPack()) {
            return chain.proceed(interceptRequest);
        }

        InterceptResponse interceptResponse = null;

        try {
            long timestamp = interceptRequest.timestamp;
            // This is a plain suffix test on the full URL. "a.html" is skipped, but "a.html?x=1"
            // does not end in "html" and is handled here.
            if (!url.endsWith("html")) {
                if (FastIndexManager.getInstance().isIndexReady()) {
                    StaticIndexItem indexItem = FastIndexManager.getInstance().indexStore.getItem(url);
                    if (indexItem != null) {
                        // The memory copy is tried first, and an empty array counts as a miss, so
                        // the disk file is tried next.
                        byte[] data = TurboConfig.getInstance().cacheStore.get(indexItem.fileKey);
                        if (data != null && data.length > 0) {
                            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
                            interceptResponse = TurboConfig.getInstance().responseFactory.create(indexItem.mimeType, "UTF-8", byteArrayInputStream);
                            if (TurboConfig.getInstance().isEnabled()) {
                                H5Log.debug("WebTurboInterceptTools", "静态资源加速-使用内存缓存命中文件 used " + TimeUtils.usedTime(timestamp) + " url = " + url);
                            }
                        }

                        if (interceptResponse == null) {
                            File localFile = TurboConfig.getInstance().resourceLoader.get(indexItem.fileKey);
                            if (localFile != null && localFile.exists()) {
                                FileInputStream fileInputStream = new FileInputStream(localFile);
                                interceptResponse = TurboConfig.getInstance().responseFactory.create(indexItem.mimeType, "UTF-8", fileInputStream);
                                if (TurboConfig.getInstance().isEnabled()) {
                                    H5Log.debug("WebTurboInterceptTools", "静态资源加速-使用disk缓存命中文件 used " + TimeUtils.usedTime(timestamp) + " url = " + url);
                                }
                                // A disk hit hands the file and its index key to a CacheLoadTask
                                // on TaskExecutor.
                                TaskExecutor.execute(new CacheLoadTask(localFile, indexItem.fileKey));
                            }
                        }
                    }
                } else {
                    // The no-index path checks only the disk, with no memory lookup and no
                    // CacheLoadTask.
                    String fileKey = TurboConfig.getInstance().requestInterceptor.hashString(url);
                    File localFile = TurboConfig.getInstance().resourceLoader.get(fileKey);
                    if (localFile != null && localFile.exists()) {

                        String type = MimeUtils.getMimeTypeByUrl(url);
                        FileInputStream fileInputStream = new FileInputStream(localFile);
                        interceptResponse = TurboConfig.getInstance().responseFactory.create(type, "UTF-8", fileInputStream);

                        if (TurboConfig.getInstance().isEnabled()) {
                            H5Log.debug("WebTurboInterceptTools", "静态资源加速-使用disk缓存命中文件 无索引模式, used " + TimeUtils.usedTime(timestamp) + " url = " + url);
                        }
                    }
                }

            }

        } catch (Exception e) {
            H5Log.error("WebTurboInterceptTools", e);
        }

        if (interceptResponse != null) {
            ResHitRecorder.addHit(interceptRequest.getCacheKey(), url);
            // Headers are always DEFAULT_HEADERS, since index items carry no headers of their own.
            interceptResponse.setHeaders(HeaderUtils.DEFAULT_HEADERS);
            return interceptResponse;
        } else {
            return chain.proceed(interceptRequest);
        }

    }
}
