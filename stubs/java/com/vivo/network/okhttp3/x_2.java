package com.vivo.network.okhttp3;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import report2.JsonCallback;

/**
 * Stand-in for the network SDK's client (a fork of OkHttp 3): hands every call to an OkHttp
 * client. H = new call, I = new call that reports its timing to a JsonCallback.
 * Builder: a = the app (the SDK's own settings; none here), e = cache, f = connect timeout,
 * h = read timeout, i = write timeout, d = build.
 */
public class x_2 {
    private final okhttp3.OkHttpClient delegate;

    x_2(okhttp3.OkHttpClient delegate) {
        this.delegate = delegate;
    }

    public Call H(Request request) {
        return new e_2(delegate.newCall(request.delegate), request, null);
    }

    public Call I(Request request, JsonCallback callback) {
        return new e_2(delegate.newCall(request.delegate), request, callback);
    }

    public static class b {
        private final okhttp3.OkHttpClient.Builder delegate = new okhttp3.OkHttpClient.Builder();

        public b a(Application application) {
            return this;
        }

        public b e(c_2 cache) {
            delegate.cache(cache.delegate);
            return this;
        }

        public b f(long timeout, TimeUnit unit) {
            delegate.connectTimeout(timeout, unit);
            return this;
        }

        public b h(long timeout, TimeUnit unit) {
            delegate.readTimeout(timeout, unit);
            return this;
        }

        public b i(long timeout, TimeUnit unit) {
            delegate.writeTimeout(timeout, unit);
            return this;
        }

        public x_2 d() {
            return new x_2(delegate.build());
        }
    }
}
