package com.vivo.network.okhttp3;

import java.io.File;

/**
 * Stand-in for the network SDK's HTTP cache: an OkHttp disk cache in a folder, up to a size.
 */
public class c_2 {
    final okhttp3.Cache delegate;

    public c_2(File directory, long maxSize) {
        delegate = new okhttp3.Cache(directory, maxSize);
    }
}
