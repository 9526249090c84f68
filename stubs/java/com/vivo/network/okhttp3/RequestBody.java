package com.vivo.network.okhttp3;

/**
 * Stand-in for the network SDK's request body: wraps an OkHttp body.
 */
public class RequestBody {
    final okhttp3.RequestBody delegate;

    RequestBody(okhttp3.RequestBody delegate) {
        this.delegate = delegate;
    }
}
