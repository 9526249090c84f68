package com.vivo.network.okhttp3;

/**
 * Stand-in for the network SDK's request (the SDK is a fork of OkHttp 3): wraps an OkHttp
 * request. Builder: p = url, f = GET, k = POST with a body, a = add a header.
 */
public class Request {
    final okhttp3.Request delegate;

    Request(okhttp3.Request delegate) {
        this.delegate = delegate;
    }

    /** The request's URL. */
    public String i() {
        return delegate.url().toString();
    }

    public static class Builder {
        final okhttp3.Request.Builder delegate = new okhttp3.Request.Builder();

        public Builder p(String url) {
            delegate.url(url);
            return this;
        }

        public Builder f() {
            delegate.get();
            return this;
        }

        public Builder k(RequestBody body) {
            delegate.post(body.delegate);
            return this;
        }

        public Builder a(String name, String value) {
            delegate.addHeader(name, value);
            return this;
        }

        public Builder cacheControl(CacheControl cacheControl) {
            delegate.cacheControl(cacheControl.delegate);
            return this;
        }

        public Request build() {
            return new Request(delegate.build());
        }
    }
}
