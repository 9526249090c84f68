/*
 * Reads typed values out of org.json objects without throwing. Each getter turns an empty key, a
 * null object, a missing key or a JSON null into a fallback (false, 0, "", null or an empty list),
 * and it catches type errors the same way. The int and long getters go through getString and then
 * parse its text, so they share its fallbacks. The variants without a default delegate to the
 * OrDefault ones.
 */
package com.vivo.website.core.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParserUtil {
    private static final Boolean DEFAULT_BOOLEAN_FALSE = false;

    /**
     * Any parse failure, including text outside int range or with a decimal part, yields the
     * default; e.g. "42" gives 42, while "4.5" and "3000000000" give defaultValue.
     */
    private static int parseIntOrDefault(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private static long parseLongOrDefault(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(@Nullable String sKey, @Nullable JSONObject jsonObject) {
        return getBooleanOrDefault(sKey, jsonObject, DEFAULT_BOOLEAN_FALSE);
    }

    public static boolean getBooleanOrDefault(@Nullable String sKey, @Nullable JSONObject jsonObject, boolean defaultValue) {
        // isNull is true both for an absent key and for an explicit JSON null, so both fall back
        // to the default.
        if (TextUtils.isEmpty(sKey) || jsonObject == null || jsonObject.isNull(sKey)) {
            return defaultValue;
        }
        try {
            return jsonObject.getBoolean(sKey);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static int getInt(@Nullable String sKey, @Nullable JSONObject jsonObject) {
        return getIntOrDefault(sKey, jsonObject, 0);
    }

    public static int getIntOrDefault(@Nullable String sKey, @Nullable JSONObject jsonObject, int defaultValue) {
        // Reading through getString accepts both numeric and string JSON values: 42 and "42" both
        // become the text "42" and parse to 42, while a missing key gives "" and thus
        // defaultValue.
        String value = getString(sKey, jsonObject);
        return parseIntOrDefault(value, defaultValue);
    }

    @Nullable
    public static JSONArray getJsonArray(@Nullable String sKey, @Nullable JSONObject jsonObject) {
        if (TextUtils.isEmpty(sKey) || jsonObject == null || jsonObject.isNull(sKey)) {
            return null;
        }
        try {
            return jsonObject.getJSONArray(sKey);
        } catch (JSONException e) {
            return null;
        }
    }

    public static long getLong(@Nullable String sKey, @Nullable JSONObject jsonObject) {
        return getLongOrDefault(sKey, jsonObject, 0L);
    }

    public static long getLongOrDefault(@Nullable String sKey, @Nullable JSONObject jsonObject, long defaultValue) {
        // Same path as getIntOrDefault but parses to long, so values beyond int range such as
        // 3000000000 are kept here.
        String value = getString(sKey, jsonObject);
        return parseLongOrDefault(value, defaultValue);
    }

    @Nullable
    public static JSONObject getJsonObject(@Nullable String sKey, @Nullable JSONObject jsonObject) {
        if (TextUtils.isEmpty(sKey) || jsonObject == null || jsonObject.isNull(sKey)) {
            return null;
        }
        try {
            return jsonObject.getJSONObject(sKey);
        } catch (JSONException e) {
            return null;
        }
    }

    @NonNull
    public static String getString(@Nullable String sKey, @Nullable JSONObject jsonObject) {
        // Never returns null; a non-string value comes back as its text form, which the numeric
        // getters rely on.
        if (TextUtils.isEmpty(sKey) || jsonObject == null || jsonObject.isNull(sKey)) {
            return "";
        }
        try {
            return jsonObject.getString(sKey);
        } catch (JSONException e) {
            return "";
        }
    }

    @NonNull
    public static ArrayList<String> getStringList(@Nullable String sKey, @Nullable JSONObject jsonObject) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(sKey) || jsonObject == null || jsonObject.isNull(sKey)) {
            return list;
        }
        // If the value is not an array the list stays empty; if an element cannot be read, the
        // error is logged and the list keeps only the elements read before it.
        try {
            JSONArray jsonArray = jsonObject.getJSONArray(sKey);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            LogUtils.e("JsonParserUtil", "getStringArray" + e);
        }
        return list;
    }
}
