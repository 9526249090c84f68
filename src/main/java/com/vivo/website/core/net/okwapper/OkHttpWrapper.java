/*
 * Keeps one network SDK client, built when the class loads and shared by every caller of
 * getInstance.
 */
package com.vivo.website.core.net.okwapper;

import com.vivo.network.okhttp3.x_2;

import java.util.concurrent.TimeUnit;

/**
 * Holds the network SDK client that downloads go through.
 */
public class OkHttpWrapper {

    private static final OkHttpWrapper INSTANCE = new OkHttpWrapper();

    /**
     * Each caller of getClient receives this same instance.
     */
    private final x_2 client = new x_2.b()
            .f(15, TimeUnit.SECONDS)
            .h(30, TimeUnit.SECONDS)
            .i(30, TimeUnit.SECONDS)
            .d();

    public static OkHttpWrapper getInstance() {
        return INSTANCE;
    }

    public x_2 getClient() {
        return client;
    }
}
