/*
 * Turns a raw JSON string into an instance of a given class with Gson. createGson registers
 * default-value adapters for int, double and long, boxed and primitive, plus a null adapter for
 * String. parseRaw builds a fresh Gson through createGson on every call, so each parse uses those
 * adapters. Any exception thrown while parsing is logged and gives a null result instead of
 * propagating.
 */
package com.vivo.website.core.mvp.base;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.gsonadapter.DoubleDefaultAdapter;
import com.vivo.website.core.utils.gsonadapter.IntegerDefaultAdapter;
import com.vivo.website.core.utils.gsonadapter.LongDefaultAdapter;
import com.vivo.website.core.utils.gsonadapter.StringNullAdapter;

public final class GsonParser<T> extends JsonParser2<T> {

    /**
     * Kept because the erased type T cannot be recovered at runtime, and Gson needs a concrete
     * class to build the instance.
     */
    private final Class<T> clazz;

    public GsonParser(Class<T> clazz) {
        this.clazz = clazz;
    }

    public static Gson createGson() {
        return new GsonBuilder().registerTypeAdapter(Integer.class, new IntegerDefaultAdapter())
                .registerTypeAdapter(Integer.TYPE, new IntegerDefaultAdapter()).registerTypeAdapter(Double.class, new DoubleDefaultAdapter())
                .registerTypeAdapter(Double.TYPE, new DoubleDefaultAdapter()).registerTypeAdapter(Long.class, new LongDefaultAdapter())
                .registerTypeAdapter(Long.TYPE, new LongDefaultAdapter()).registerTypeAdapter(String.class, new StringNullAdapter()).create();
    }

    @Nullable
    @Override
    public T parseRaw(String raw) {
        T result = null;
        try {
            result = createGson().fromJson(raw, clazz);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("BaseGsonParser", "Gson error", e);
        }
        return result;
    }
}
