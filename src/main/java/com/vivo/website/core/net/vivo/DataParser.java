/*
 * Parses response text into T; From tells whether the text came from the network or the cache.
 */
package com.vivo.website.core.net.vivo;

import androidx.annotation.Nullable;

/**
 * 数据解析
 *
 */
public interface DataParser<T> {

    T parse(@Nullable String from, From source);

    T parseRaw(@Nullable String from);

    enum From {
        net,
        cahce
    }
}
