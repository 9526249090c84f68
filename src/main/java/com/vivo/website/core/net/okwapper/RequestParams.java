package com.vivo.website.core.net.okwapper;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of one request: a GET puts them in the query, a POST sends them as a form.
 * Values are kept as text; a null value is not kept.
 */
public class RequestParams {

    private HashMap<String, String> params = new HashMap<>();

    public void put(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, String.valueOf(value));
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public void addParam(String key, Object value) {
        put(key, value);
    }

    public void putAll(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    public void addParams(Map<String, ?> map) {
        putAll(map);
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params != null ? params : new HashMap<>();
    }
}
