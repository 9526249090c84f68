/*
 * Describes one network request and turns its outcome into callbacks. Builder collects the
 * settings and fills defaults for the cache loader, the cache checker and the validator. When a
 * data key is set, it also wraps a given parser in CacheDataParser. The private constructor copies
 * every setting and creates netCallback, a ParserProvider. On completion or error, netCallback
 * first checks the cached data in data and cacheTag to decide whether to stay silent. Otherwise it
 * posts ResultCallback or SuccessCallback to the main thread through MainThread2. It also decrypts
 * raw bodies when encrypted is set.
 */
package com.vivo.website.core.net.vivo;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.vivo.seckeysdk.SecurityKeyCipher;
import com.vivo.seckeysdk.utils.SecurityKeyException;
import com.vivo.website.core.mvp.base.BaseResponseBean;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;

import app.executor.MainThread2;
import app.pagecache.CachedDataLoader;

/**
 * T is the parsed bean type shared by the parser, validator, cache checker and every callback.
 */
public class NetRequest<T>
{
    private final ClientProvider clientProvider;
    /**
     * Gates both cache checks together with data: an empty tag makes matchesCache and isDataValid
     * return false whatever data holds. This class only reads it.
     */
    @Nullable
    public String cacheTag;
    private RequestParams client;
    public boolean cacheable;
    @Nullable
    public ResultCallback<T> callback;
    public String dataKey;
    public int retryCount;
    public boolean enabled;
    public boolean encrypted;
    public boolean dataRequired;
    public String parserName;
    public String requestUrl;
    @Nullable
    public DataParser<T> parser;
    @NonNull
    public CachedDataLoader params;
    @Nullable
    public SuccessCallback<T> successCallback;
    @Nullable
    public Message message;
    @NonNull
    public Validator<T> validator;
    @NonNull
    public CacheChecker<T> cacheChecker;
    @NonNull
    public ParserProvider<T> netCallback;
    /**
     * Cached bean compared with network results; while it is null both cache checks return false.
     * This class only reads it.
     */
    @Nullable
    public T data;
    /**
     * When non-null it replaces callback in onError and onComplete, and those paths then skip the
     * cache-based silencing.
     */
    @Nullable
    public ResponseCallback<T> responseCallback;

    private NetRequest(Builder<T> builder)
    {
        requestUrl = Builder.getRequestUrl(builder);
        retryCount = Builder.getRetryCount(builder);
        callback = Builder.getCallback(builder);
        dataKey = Builder.getDataKey(builder);
        params = Builder.getParams(builder);
        cacheable = Builder.isEnabled(builder);
        enabled = Builder.isCacheable(builder);
        message = Builder.getMessage(builder);
        client = Builder.getClient(builder);
        clientProvider = Builder.getClientProvider(builder);
        dataRequired = Builder.isDataRequired(builder);
        encrypted = Builder.isEncrypted(builder);
        parser = Builder.getParser(builder);
        parserName = Builder.getParserName(builder);
        successCallback = Builder.getSuccessCallback(builder);
        validator = Builder.getValidator(builder);
        cacheChecker = Builder.getCacheChecker(builder);
        netCallback = new ParserProvider<T>(this)
        {
            // Reports a failure with null JSON and a null bean; result type 2 as on every path
            // here.
            private void notifyError(int code, String msg)
            {
                if (callback != null)
                {
                    callback.onResult(code, msg, null, null,
                            2, NetRequest.this);
                }
            }

            private void notifySuccess(int code, Object responseBean)
            {
                if (successCallback != null)
                {
                    successCallback.onSuccess(code, (T) responseBean);
                }
            }

            // Picks the code from the bean: 1005 when parsing produced nothing, the bean's own
            // getCode() for a BaseResponseBean, otherwise the code passed in. For example, a
            // BaseResponseBean whose getCode() is 0 is reported as 0 even if the code argument was
            // 200.
            private void notifyResult(Object responseBean, String result, int code)
            {
                if (callback != null)
                {
                    if (responseBean == null)
                    {
                        callback.onResult(1005, "", result, (T) responseBean,
                                2, NetRequest.this);
                    }
                    else if (responseBean instanceof BaseResponseBean)
                    {
                        callback.onResult(((BaseResponseBean) responseBean).getCode(), "", result,
                                (T) responseBean, 2, NetRequest.this);
                    }
                    else
                    {
                        callback.onResult(code, "", result, (T) responseBean,
                                2, NetRequest.this);
                    }
                }
            }

            // With a responseCallback set, the error goes straight to it on the current thread.
            // Otherwise it is posted to callback unless the cached data passes isDataValid.
            @Override
            public void onError(final int code, final String msg)
            {
                if (responseCallback != null)
                {
                    boolean isNetDataValid = !checkData(NetRequest.this);
                    responseCallback.onComplete(isNetDataValid, code, msg, null,
                            null, 2, NetRequest.this);
                }
                else
                {
                    if (checkData(NetRequest.this))
                    {
                        // 如果有缓存数据，则不调用error回调
                        return;
                    }
                    // Posting through MainThread2 delivers ResultCallback on the main thread, as
                    // its @MainThread annotation asks, whatever thread reported the error.
                    MainThread2.post(() -> {
                        notifyError(code, msg);
                    });
                }
            }

            @Override
            public void onSuccess(final int code, final T responseBean)
            {
                // Always posted, with no cache check on this path; when successCallback is null,
                // notifySuccess does nothing.
                MainThread2.post(() -> {
                    notifySuccess(code, responseBean);
                });
            }


            // Returns src unchanged unless encrypted is set. Otherwise it asks SecurityKeyCipher
            // for a transmit-only cipher built from SecurityConfig's region config. A null cipher
            // or a SecurityKeyException also falls back to returning src, so the caller gets the
            // raw body instead of an exception.
            @Override
            public String decrypt(String src)
            {
                if (encrypted)
                {
                    //解密
                    SecurityKeyCipher cipher = SecurityKeyCipher
                            .getInstanceForTransmitOnly(BaseApplication.getInstance().getApplicationContext(),
                                    SecurityConfig.INSTANCE.getRegionConfig());
                    if (cipher == null)
                    {
                        return src;
                    }
                    try
                    {
                        return cipher.decryptResponse(src);
                    }
                    catch (SecurityKeyException e)
                    {
                        LogUtils.info("NetRequestOptions", "decryptResponse" + e);
                    }
                    return src;
                }
                return src;
            }

            // Mirrors onError. With a responseCallback it reports directly on the current thread,
            // choosing the code the same way notifyResult does. Without one, it drops the result
            // when checkCache finds that the network data matches the cache, and otherwise posts
            // notifyResult. The default cache checker always returns false, so by default nothing
            // is dropped.
            @Override
            public void onComplete(int code, final String result, final T responseBean)
            {
                if (responseCallback != null)
                {
                    boolean isHitCache = !checkCache(NetRequest.this, result, responseBean);
                    if (responseBean == null)
                    {
                        responseCallback.onComplete(isHitCache,
                                1005, "", result, responseBean,
                                2, NetRequest.this);
                    }
                    else
                    {
                        if (responseBean instanceof BaseResponseBean)
                        {
                            responseCallback.onComplete(isHitCache,
                                    ((BaseResponseBean) responseBean).getCode(),
                                    "", result, responseBean,
                                    2, NetRequest.this);
                        }
                        else
                        {
                            responseCallback.onComplete(isHitCache,
                                    code, "", result, responseBean,
                                    2, NetRequest.this);
                        }
                    }
                }
                else
                {
                    if (checkCache(NetRequest.this, result, responseBean))
                    {
                        // 如果有缓存数据，且缓存和网络是一致的，则不调用完成回调
                        return;
                    }
                    MainThread2.post(() -> {
                        notifyResult(responseBean, result, code);
                    });
                }
            }
        };
    }

    /**
     * Each setter returns this for chaining. build() must come last, because it writes defaults
     * into the builder itself before the constructor copies them.
     */
    public static class Builder<T>
    {
        /**
         * Defaults when no setter is called: zero retries, enabled and cacheable both true, and no
         * parser or callbacks.
         */
        private int retryCount = 0;
        private String dataKey = null;
        private CachedDataLoader params = null;
        private boolean enabled = true;
        private boolean cacheable = true;
        private String parserName = null;
        private DataParser<T> parser = null;
        private ResultCallback<T> callback = null;
        private SuccessCallback<T> successCallback = null;
        /**
         * client and clientProvider stay null unless set; getClient() resolves them lazily.
         */
        private RequestParams client;
        private ClientProvider clientProvider;
        private boolean encrypted;
        private boolean dataRequired;
        private String requestUrl;
        private Validator<T> validator = null;
        private Message message;
        private CacheChecker<T> cacheChecker = null;

        public Builder(String url)
        {
            this.requestUrl = url;
        }

        public Builder<T> setDataKey(String dataKey)
        {
            this.dataKey = dataKey;
            return this;
        }

        public Builder<T> setParser(DataParser<T> parser)
        {
            this.parser = parser;
            return this;
        }

        public Builder<T> setRetryCount(int count)
        {
            this.retryCount = count;
            return this;
        }

        public Builder<T> setCacheable(boolean cacheable)
        {
            this.cacheable = cacheable;
            return this;
        }

        public Builder<T> setEnabled(boolean enabled)
        {
            this.enabled = enabled;
            return this;
        }

        public Builder<T> setMessage(Message msg)
        {
            this.message = msg;
            return this;
        }

        public Builder<T> setEncrypted(boolean encrypted)
        {
            this.encrypted = encrypted;
            return this;
        }

        public Builder<T> setDataRequired(boolean required)
        {
            this.dataRequired = required;
            return this;

        }

        public Builder<T> setCallback(ResultCallback<T> callback)
        {
            this.callback = callback;
            return this;
        }

        public Builder<T> setSuccessCallback(SuccessCallback<T> callback)
        {
            this.successCallback = callback;
            return this;
        }

        /**
         * A client set here takes precedence over clientProvider, which getClient() then never
         * calls.
         */
        @Deprecated
        public Builder<T> setClient(RequestParams client)
        {
            this.client = client;
            return this;
        }

        public Builder<T> setClientProvider(ClientProvider clientProvider)
        {
            this.clientProvider = clientProvider;
            return this;
        }

        public Builder<T> setCacheChecker(CacheChecker<T> cacheChecker)
        {
            this.cacheChecker = cacheChecker;
            return this;
        }

        public Builder<T> setValidator(Validator<T> validator)
        {
            this.validator = validator;
            return this;
        }

        /**
         * params gets its default before the parser is wrapped, so CacheDataParser always receives
         * a non-null loader. Wrapping happens only with both a parser and a non-empty key:
         * setDataKey("home") plus a parser yields CacheDataParser(parser, "home", params), while a
         * null or empty key keeps the parser as given. Calling build() again on the same builder
         * wraps the already wrapped parser again.
         */
        public NetRequest<T> build()
        {
            if (params == null)
            {
                params = new CachedDataLoader();
            }
            if (cacheChecker == null)
            {
                this.cacheChecker = (tag, json, cached, current) -> defaultCacheCheck(tag, json, cached, current);
            }
            if (validator == null)
            {
                this.validator = (data) -> hasData(data);
            }
            if (parser != null && !TextUtils.isEmpty(dataKey))
            {
                parser = new CacheDataParser<>(parser, dataKey, params);
            }
            return new NetRequest<T>(this);
        }

        /**
         * Default CacheChecker: never reports a match, so onComplete never drops a network result
         * as already cached.
         */
        private static boolean defaultCacheCheck(String cacheTag, String backupSignature, Object cachedData, Object currentData)
        {
            return false;
        }

        /**
         * Default Validator: any non-null cached bean is valid.
         */
        private static boolean hasData(Object data)
        {
            return data != null;
        }

        /**
         * Static accessors through which the constructor reads each builder field; they take a raw
         * Builder, so the values are not checked against T.
         */
        static String getDataKey(Builder builder)
        {
            return builder.dataKey;
        }

        static CachedDataLoader getParams(Builder builder)
        {
            return builder.params;
        }

        static DataParser getParser(Builder builder)
        {
            return builder.parser;
        }

        static boolean isCacheable(Builder builder)
        {
            return builder.cacheable;
        }

        static boolean isEnabled(Builder builder)
        {
            return builder.enabled;
        }

        static Message getMessage(Builder builder)
        {
            return builder.message;
        }

        static int getRetryCount(Builder builder)
        {
            return builder.retryCount;
        }

        static boolean isEncrypted(Builder builder)
        {
            return builder.encrypted;
        }

        static boolean isDataRequired(Builder builder)
        {
            return builder.dataRequired;
        }

        static SuccessCallback getSuccessCallback(Builder builder)
        {
            return builder.successCallback;
        }

        static String getParserName(Builder builder)
        {
            return builder.parserName;
        }

        static RequestParams getClient(Builder builder)
        {
            return builder.client;
        }

        static ClientProvider getClientProvider(Builder builder)
        {
            return builder.clientProvider;
        }

        static String getRequestUrl(Builder builder)
        {
            return builder.requestUrl;
        }

        static ResultCallback getCallback(Builder builder)
        {
            return builder.callback;
        }

        static CacheChecker getCacheChecker(Builder builder)
        {
            return builder.cacheChecker;
        }

        static Validator getValidator(Builder builder)
        {
            return builder.validator;
        }
    }

    /**
     * Static raw-typed bridge that lets the anonymous ParserProvider pass its bean to
     * matchesCache; false whenever data is null or cacheTag is empty.
     */
    static boolean checkCache(NetRequest request, String netResponseData,
                              Object netResponseBean)
    {
        return request.matchesCache(netResponseData, netResponseBean);
    }

    /**
     * The checker receives the tag, then the network JSON string, then the cached bean, then the
     * network bean, whatever its parameter names suggest.
     */
    private boolean matchesCache(String netResponseData, T netResponseBean)
    {
        if (data == null)
        {
            return false;
        }
        if (TextUtils.isEmpty(cacheTag))
        {
            return false;
        }
        return cacheChecker.matches(cacheTag, netResponseData, data, netResponseBean);
    }

    /**
     * Bridge to isDataValid: true only when data is non-null, cacheTag is non-empty and the
     * validator accepts data.
     */
    static boolean checkData(NetRequest request)
    {
        return request.isDataValid();
    }

    private boolean isDataValid()
    {
        if (data == null)
        {
            return false;
        }
        if (TextUtils.isEmpty(cacheTag))
        {
            return false;
        }
        return validator.isValid(data);
    }

    /**
     * Resolves the client once and keeps it: an explicit client first, then one from
     * clientProvider, then a new RequestParams. The fallback is stored too, so a provider that
     * returned null is not asked again.
     */
    @NonNull
    public RequestParams getClient()
    {
        if (client == null)
        {
            if (clientProvider != null)
            {
                client = clientProvider.createClient();
            }
        }
        if (client == null)
        {
            client = new RequestParams();
        }
        return client;
    }

    /**
     * Returning true makes onComplete drop the network result when no responseCallback is set.
     */
    public interface CacheChecker<T>
    {
        @WorkerThread
        boolean matches(String cacheTag, String cachedJsonData, T cachedDataBean, T netDataBean);
    }

    /**
     * Returning true for the cached bean keeps onError silent when no responseCallback is set.
     */
    public interface Validator<T>
    {
        @WorkerThread
        boolean isValid(T beanFromCache);
    }

    public interface ClientProvider
    {
        @WorkerThread
        RequestParams createClient();
    }

    /**
     * From this class, resultType is always 2, and jsonData and object are null for errors.
     */
    public interface ResultCallback<T>
    {
        @MainThread
        void onResult(int resultCode, String msg, String jsonData, T object,
                      int resultType, NetRequest<T> request);
    }

    public interface ResponseCallback<T>
    {
        @MainThread
        void onComplete(boolean isHitCache, int resultCode, String msg, String jsonData, T object,
                        int resultType, NetRequest<T> request);
    }

    public interface SuccessCallback<T>
    {
        @MainThread
        void onSuccess(int resultCode, T result);
    }
}
