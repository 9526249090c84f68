/*
 * Loads a request's data cache-first. It reads stored text through request.params, falls back to a
 * raw resource named by parserName, and parses and validates the result before reporting it.
 * loadData is the shared core. run and deliverLoaded deliver cached data on the main thread and
 * then call the network when nothing valid was found or the request is cacheable. loadToMemory
 * parks the result in MemoryCache, and loadAndDeliver reports it without any network call. Each
 * public entry point asserts it is off the main thread.
 */
package com.vivo.website.core.net.vivo;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.executor.MainThread2;
import com.vivo.website.core.mvp.base.BaseResponseBean;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.ThreadUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * 网络数据加载策略：
 * 1.缓存优先
 * 2.支持配置是否需要更新
 */
public class CacheFirstDataLoadTask<T> implements Runnable {

    private final NetRequest<T> request;
    private final NetRequest.ResultCallback<T> callback;

    public CacheFirstDataLoadTask(NetRequest<T> request, NetRequest.ResultCallback<T> callback) {
        this.request = request;
        this.callback = callback;
    }

    /**
     * Posts to the main thread. Unlike deliverResult, a BaseResponseBean whose isDataValued is
     * false gets no callback at all; non-bean data reports code 200.
     */
    private void deliverCache(final LoadResult<T> loadResult) {
        final String cacheKey = loadResult.key;
        final T data = loadResult.data;
        MainThread2.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (data instanceof BaseResponseBean) {
                        BaseResponseBean responseBean = (BaseResponseBean) data;
                        if (responseBean.isDataValued()) {
                            callback.onResult(responseBean.getCode(), "", cacheKey, data, 1, request);
                        }
                    } else {
                        callback.onResult(200, "", cacheKey, data, 1, request);
                    }
                }
            }
        });
    }

    /**
     * Runs on the calling worker thread. It reports 1006 when loading failed, 1007 for a bean
     * without valued data, the bean's own code when it is valued, and 200 for non-bean data.
     */
    private void deliverResult(LoadResult<T> loadResult) {
        final String cacheKey = loadResult.key;
        final T data = loadResult.data;
        if (loadResult.valid) {
            if (null != callback) {
                if (data instanceof BaseResponseBean) {
                    BaseResponseBean responseBean = (BaseResponseBean) data;
                    if (responseBean.isDataValued()) {
                        callback.onResult(responseBean.getCode(), "", cacheKey, data, 1, request);
                    } else {
                        callback.onResult(1007, "", cacheKey, data, 1, request);
                    }
                } else {
                    callback.onResult(200, "", cacheKey, data, 1, request);
                }
            }
        } else if (null != callback) {
            callback.onResult(1006, "", cacheKey, data, 1, request);
        }
    }

    /**
     * Example: an empty requestUrl with dataKey "home" passes as long as parser and params are
     * set; params must be non-null because readCacheString reads through it.
     */
    private boolean hasValidParams() {
        String url = request.requestUrl;
        if ((TextUtils.isEmpty(url)
                && TextUtils.isEmpty(request.dataKey)) || request.parser == null) {
            return false;
        }
        // 检验参数有效性
        return request.params != null;
    }

    @NonNull
    private LoadResult<T> loadData() {
        LoadResult<T> loadResult = new LoadResult<>();
        if (!hasValidParams()) {
            LogUtils.info("CacheFirstDataLoadTask", "params error");
            loadResult.valid = false;
            return loadResult;
        }
        T fileCacheData = null;
        // The returned text doubles as the result key: it ends up in loadResult.key and
        // request.cacheTag, so the key handed to callbacks is the cached text itself, not dataKey.
        String fileCacheKey = readCacheString();
        if (!TextUtils.isEmpty(fileCacheKey) && null != request.parser) {
            // Parsing with From.cahce keeps a CacheDataParser from saving this text back to the
            // store.
            fileCacheData = request.parser.parse(fileCacheKey, DataParser.From.cahce);
        }
        if (TextUtils.isEmpty(fileCacheKey) || null == fileCacheData
                || !request.validator.isValid(fileCacheData)) {
            // Stays false unless the raw preset both parses and passes the validator. A missing or
            // unreadable resource leaves the result invalid, so run then goes to the network.
            loadResult.valid = false;
            LogUtils.debug("CacheFirstDataLoadTask", " fileCacheData is empty or !isValueLegal");
            // 使用默认的缓存数据
            if (!TextUtils.isEmpty(request.parserName)) {
                fileCacheKey = readRawPresetData();
                if (!TextUtils.isEmpty(fileCacheKey) && null != request.parser) {
                    fileCacheData = request.parser.parse(fileCacheKey, DataParser.From.cahce);
                    if (null != fileCacheData && request.validator.isValid(fileCacheData)) {
                        LogUtils.debug("CacheFirstDataLoadTask", " use raw preset data");
                        loadResult.valid = true;
                    }
                }
            }
        } else {
            loadResult.valid = true;
        }

        if (loadResult.valid) {
            loadResult.key = fileCacheKey;
            loadResult.data = fileCacheData;
            request.data = fileCacheData;
            request.cacheTag = fileCacheKey;
        }
        return loadResult;
    }

    /**
     * Returns the cached text at tokens[4]. Returns null when the split is short, when the text is
     * empty, or when isCacheValid returns false while request.enabled is also false.
     */
    private String readCacheString() {
        String cachedText;
        // Token layout used here: index 1 is a timestamp, 2 a region, 3 a language and 4 the text;
        // index 0 is not read.
        String[] tokens = request.params.getCachedData(request.dataKey);
        if (!isValidSplit(tokens)) {
            cachedText = null;
        } else if (!isCacheValid(tokens) && !request.enabled) {
            cachedText = null;
        } else {
            cachedText = tokens[4];
            if (TextUtils.isEmpty(cachedText)) {
                cachedText = null;
            }
        }
        return cachedText;
    }

    /**
     * 读取 raw 目录下的预置数据
     */
    private String readRawPresetData() {
        String dataString = null;
        InputStream inputStream = null;
        Resources resources = BaseApplication.getInstance().getResources();
        try {
            // getIdentifier returns 0 for an unknown name, which makes openRawResource throw the
            // NotFoundException handled below.
            inputStream = resources.openRawResource(resources.getIdentifier(request.parserName, "raw", BaseApplication.getInstance().getPackageName()));
            // available() is taken as the full length, and a single read fills the buffer; a read
            // that returns 0 or -1 leaves the result null.
            byte[] data = new byte[inputStream.available()];
            if (inputStream.read(data) > 0) {
                dataString = new String(data, "UTF-8");
            }
        } catch (IOException e) {
            LogUtils.error("CacheFirstDataLoadTask", "Load raw resource error !");
        } catch (Resources.NotFoundException e) {
            LogUtils.error("CacheFirstDataLoadTask", "getCacheFromRaw: Not Found Raw Resource : " + request.parserName);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                LogUtils.error("CacheFirstDataLoadTask", "getCacheFromRaw" + e);
            }
        }
        return dataString;
    }

    private void requestNetwork() {
        NetRequestExecutor.execute(request);
    }

    private boolean isValidSplit(String[] tokens) {
        return null != tokens && tokens.length >= 5;
    }

    /**
     * Returns what params.isCacheValid says; true lets readCacheString use the cache.
     */
    private boolean isCacheValid(String[] tokens) {
        // A non-numeric tokens[1] throws NumberFormatException here, and readCacheString does not
        // catch it.
        long timestamp = Long.parseLong(tokens[1]);
        String region = tokens[2];
        String language = tokens[3];
        return request.params.isCacheValid(timestamp, region, language);
    }

    /**
     * 预取一份数据到缓存中
     */
    public void loadToMemory() {
        ThreadUtils.assertNotMainThread();
        LoadResult<T> loadResult = loadData();
        if (loadResult.valid) {
            // Only valid results are stored. loadWithMemCache removes the entry when it reads it,
            // so each prefetch is used once.
            MemoryCache.CACHE.put(request.dataKey, loadResult);
        }
    }

    /**
     * 直接加载数据并推送给调用方
     */
    public void loadAndDeliver() {
        ThreadUtils.assertNotMainThread();
        LoadResult<T> loadResult = loadData();
        deliverResult(loadResult);
    }

    /**
     * 交付已获取的数据
     */
    public void deliverLoaded(LoadResult<T> loadResult) {
        ThreadUtils.assertNotMainThread();
        // A missing or invalid prefetch is replaced by a fresh disk load and delivered as cache; a
        // valid one is not delivered again here, only copied into request.
        if (null == loadResult || !loadResult.valid) {
            loadResult = loadData();
            if (loadResult.valid) {
                deliverCache(loadResult);
            }
        } else {
            request.data = loadResult.data;
            request.cacheTag = loadResult.key;
        }
        // Example: with a valid result and cacheable false, no request is sent; with cacheable
        // true, the cached data is shown and then refreshed from the network.
        if (!loadResult.valid || request.cacheable) {
            requestNetwork();
        }
    }


    @Override
    public void run() {
        ThreadUtils.assertNotMainThread();
        LoadResult<T> loadResult = loadData();
        if (loadResult.valid) {
            deliverCache(loadResult);
        }
        if (!loadResult.valid || request.cacheable) {
            requestNetwork();
        }
    }

    /**
     * Carries parsed data and its source text between loadData, MemoryCache and the deliver
     * methods; valid is package-private, and only loadData sets it true.
     */
    public static class LoadResult<T> {
        public T data;
        public String key;
        boolean valid = false;
    }
}
