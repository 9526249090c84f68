package com.vivo.network.okhttp3;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the network SDK's cache control. Builder: b = accept a cached response up to
 * this old (max-stale).
 */
public class CacheControl {
    final okhttp3.CacheControl delegate;

    CacheControl(okhttp3.CacheControl delegate) {
        this.delegate = delegate;
    }

    public static class Builder {
        private final okhttp3.CacheControl.Builder delegate = new okhttp3.CacheControl.Builder();

        public Builder b(int maxStale, TimeUnit unit) {
            delegate.maxStale(maxStale, unit);
            return this;
        }

        public CacheControl build() {
            return new CacheControl(delegate.build());
        }
    }
}
