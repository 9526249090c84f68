/*
 * Answers a request from an entry that PreloadRunner is loading in parallel, when sync load is
 * enabled. The request thread polls the entry every 5 ms until the entry holds a byte array, holds
 * a response body stream, reports failure, or 1500 ms have passed. A valid byte array or stream
 * becomes the response, while an invalid one is discarded. Each of these four exits removes the
 * entry from PreloadRunner. A hit is recorded and given the entry's headers or the defaults;
 * otherwise the chain proceeds.
 */
package com.vivo.turbo.core.intercept.impl;

import com.vivo.network.okhttp3.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

import app.config2.ConfigStore;
import app.init.TurboConfig;
import intercept.InterceptChain;
import intercept.InterceptRequest;
import intercept.InterceptResponse;
import intercept.Interceptor;
import app.log.H5Log;
import model.ParallelLoadEntry;
import app.preload.PreloadRunner;
import app.report.ResHitRecorder;
import app.report.TurboReporter;
import web.HeaderUtils;
import web.MimeUtils;
import web.TimeUtils;

public class ParallelLoadInterceptor implements Interceptor {
    @Override
    public InterceptResponse intercept(InterceptChain chain) {
        InterceptRequest interceptRequest = chain.getCurrent();
        String url = interceptRequest.url;

        InterceptResponse interceptResponse = null;
        Map<String, String> headers = null;
        try {
            long timestamp = interceptRequest.timestamp;
            if (ConfigStore.getInstance().isUseSyncLoad()) {
                ParallelLoadEntry entry = PreloadRunner.get(url);
                if (entry != null) {
                    // The wait is timed from the first look at the entry. The request timestamp
                    // appears only in the log messages.
                    long startTime = System.currentTimeMillis();
                    // This loop blocks the calling thread until one of the break points is
                    // reached.
                    while (true) {
                        byte[] data = entry.getData();
                        ResponseBody responseBody = entry.getResponseBody();
                        // Headers are re-read on every pass, so the values used later come from
                        // the pass that exited.
                        headers = entry.getHeaders();
                        // A byte array takes precedence over a stream when both are present.
                        if (data != null && data.length > 0) {
                            if (entry.isValid()) {
                                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
                                // For the byte path the MIME type comes from the URL, whereas the
                                // stream path always uses text/html.
                                interceptResponse = TurboConfig.getInstance().responseFactory.create(MimeUtils.getMimeTypeByUrl(url), "UTF-8", byteArrayInputStream);
                                if (TurboConfig.getInstance().isEnabled()) {
                                    H5Log.debug("WebTurboInterceptTools", "并行加载加速命中-字节缓存命中 used " + TimeUtils.usedTime(timestamp) + "  " + url + " header = " + headers);
                                } else {
                                    H5Log.debug("WebTurboInterceptTools", "syncload hit -byte cache used ");
                                }
                            } else {
                                if (TurboConfig.getInstance().isEnabled()) {
                                    H5Log.warn("WebTurboInterceptTools", "并行加载加速-字节缓存超时废弃");
                                } else {
                                    H5Log.warn("WebTurboInterceptTools", "syncload-The byte cache is invalid due to timeout");
                                }
                                // An entry that fails isValid is discarded and leaves the response
                                // null, so the request proceeds down the chain.
                                entry.discard();
                            }
                            PreloadRunner.remove(url);
                            break;
                        } else if (responseBody != null) {
                            if (entry.isValid()) {
                                InputStream inputStream = responseBody.a();
                                interceptResponse = TurboConfig.getInstance().responseFactory.create("text/html", "UTF-8", inputStream);
                                TurboReporter.reportEvent("11", url);
                                if (TurboConfig.getInstance().isEnabled()) {
                                    H5Log.debug("WebTurboInterceptTools", "并行加载加速命中-数据流缓存命中 used " + TimeUtils.usedTime(timestamp) + "  " + url + " header = " + headers);
                                } else {
                                    H5Log.debug("WebTurboInterceptTools", "syncload hit -data flow cache used ");
                                }
                            } else {
                                if (TurboConfig.getInstance().isEnabled()) {
                                    H5Log.warn("WebTurboInterceptTools", "并行加载加速-数据流缓存超时废弃");
                                } else {
                                    H5Log.warn("WebTurboInterceptTools", "syncload-The data flow cache is invalid due to timeout");
                                }
                                entry.discard();
                            }
                            PreloadRunner.remove(url);
                            break;
                        } else {
                            // With neither bytes nor a stream yet, a failed entry ends the wait at
                            // once; otherwise the loop sleeps and polls again.
                            if (entry.isFailed()) {//表示加载错误
                                PreloadRunner.remove(url);
                                if (TurboConfig.getInstance().isEnabled()) {
                                    H5Log.debug("WebTurboInterceptTools", "并行加载加速-获取缓存失败 并行加载失败 " + url);
                                } else {
                                    H5Log.debug("WebTurboInterceptTools", "syncload no hit");
                                }
                                break;
                            } else {
                                try {
                                    // An interrupt is only logged and polling continues, so the
                                    // 1500 ms limit still bounds the wait.
                                    Thread.sleep(5);
                                } catch (InterruptedException interruptedException) {
                                    H5Log.error("WebTurboInterceptTools", interruptedException);
                                }
                                long endTime = System.currentTimeMillis();
                                long timeWait = endTime - startTime;
                                // For example, after about 300 polls of 5 ms the wait reaches 1500
                                // ms. Event "13" is then reported, the entry is removed, and the
                                // request falls through.
                                if (timeWait >= 1500) {//超时，主动释放
                                    TurboReporter.reportEvent("13", url);
                                    PreloadRunner.remove(url);
                                    if (TurboConfig.getInstance().isEnabled()) {
                                        H5Log.debug("WebTurboInterceptTools", "并行加载加速-获取缓存失败 超时 " + url + "  timeWait = " + timeWait + "  limit = " + 1500);
                                    } else {
                                        H5Log.debug("WebTurboInterceptTools", "syncload no hit time out");
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            H5Log.error("WebTurboInterceptTools", e);
        }

        if (interceptResponse != null) {
            ResHitRecorder.addHit(interceptRequest.getCacheKey(), url);
            // The entry's headers are used only when non-empty; otherwise DEFAULT_HEADERS apply.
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
