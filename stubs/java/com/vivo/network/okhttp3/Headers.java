package com.vivo.network.okhttp3;

/**
 * Stand-in for the network SDK's headers: c = name at an index, g = value at an index.
 */
public class Headers {
    private final okhttp3.Headers delegate;

    Headers(okhttp3.Headers delegate) {
        this.delegate = delegate;
    }

    public int size() {
        return delegate.size();
    }

    public String c(int index) {
        return delegate.name(index);
    }

    public String g(int index) {
        return delegate.value(index);
    }
}
