package com.vivo.network.okhttp3;

import java.io.Closeable;

/**
 * Stand-in for the network SDK's response: wraps an OkHttp response. a = body, k = headers,
 * c = the cached response, n = the network response, r = the response before a redirect.
 */
public class Response implements Closeable {
    final okhttp3.Response delegate;

    Response(okhttp3.Response delegate) {
        this.delegate = delegate;
    }

    static b0_2 wrap(okhttp3.Response response) {
        return response == null ? null : new b0_2(response);
    }

    public int code() {
        return delegate.code();
    }

    public c0_2 body() {
        return delegate.body() == null ? null : new c0_2(delegate.body());
    }

    public c0_2 a() {
        return body();
    }

    public Headers headers() {
        return new Headers(delegate.headers());
    }

    public Headers k() {
        return headers();
    }

    public Response c() {
        return wrap(delegate.cacheResponse());
    }

    public Response n() {
        return wrap(delegate.networkResponse());
    }

    public Response r() {
        return wrap(delegate.priorResponse());
    }

    @Override
    public void close() {
        delegate.close();
    }
}
