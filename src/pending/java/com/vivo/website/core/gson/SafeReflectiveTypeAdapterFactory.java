/*
 * Registered as a Gson TypeAdapterFactory, it passes each non-primitive type token to a
 * TypeResolver built over an empty map and then returns null, so Gson asks the next registered
 * factory for the adapter.
 */
package com.vivo.website.core.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.util.Collections;

import gsoninternal.TypeResolver;
import gsonreflect.TypeToken;

/**
 * 对非基本类型只做一次类型解析，始终返回null，由后续的工厂创建适配器
 */
public final class SafeReflectiveTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * One resolver per factory instance, reused across every create call; despite the name it
     * holds no adapters.
     */
    private TypeResolver adapterMap;

    public SafeReflectiveTypeAdapterFactory() {

        adapterMap = new TypeResolver(Collections.emptyMap());
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();

        if (!Object.class.isAssignableFrom(raw)) {
            return null; // it's a primitive!
        }
        this.adapterMap.resolve(type);
        return null;
    }
}
