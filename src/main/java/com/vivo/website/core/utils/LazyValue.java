/*
 * Computes its value once, on the first getValue, under a lock; a null result is computed again on
 * the next call.
 */
package com.vivo.website.core.utils;

public abstract class LazyValue<T> {
    private volatile T value;

    public final T getValue() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = compute();
                }
            }
        }
        return value;
    }

    protected abstract T compute();
}
