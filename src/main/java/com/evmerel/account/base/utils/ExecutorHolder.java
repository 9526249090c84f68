/*
 * Lazily creates one cached thread pool that every caller of getExecutor shares, using
 * double-checked locking on a volatile field.
 */
package com.evmerel.account.base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    public static volatile ExecutorService executor;

    public static ExecutorService getExecutor() {

        if (executor != null) {
            return executor;
        } else {
            synchronized (ExecutorHolder.class) {
                // This second check stops two racing threads from each creating a pool.
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
            }
            return executor;
        }


    }
}
