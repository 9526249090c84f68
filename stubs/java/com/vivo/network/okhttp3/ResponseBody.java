package com.vivo.network.okhttp3;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the network SDK's response body: wraps an OkHttp body (a = the byte stream, f = the content length).
 */
public class ResponseBody implements Closeable {
    final okhttp3.ResponseBody delegate;

    ResponseBody(okhttp3.ResponseBody delegate) {
        this.delegate = delegate;
    }

    public String string() throws IOException {
        return delegate.string();
    }

    public byte[] bytes() throws IOException {
        return delegate.bytes();
    }

    public long contentLength() {
        return delegate.contentLength();
    }

    public long f() {
        return delegate.contentLength();
    }

    public InputStream byteStream() {
        return delegate.byteStream();
    }

    public InputStream a() {
        return delegate.byteStream();
    }

    @Override
    public void close() {
        delegate.close();
    }
}
