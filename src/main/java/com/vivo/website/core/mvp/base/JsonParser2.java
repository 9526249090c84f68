/*
 * Base DataParser plus static helpers that read fields from a server response. parse ignores its
 * From argument and forwards to parseRaw, which subclasses override. Each helper catches
 * JSONException, logs it and returns a fallback: false for result, null for data and value, an
 * empty string for msg and -1 for code. getResult and getValueObject parse the raw string
 * themselves, so invalid JSON also yields the fallback; the other helpers take an already parsed
 * JSONObject.
 */
package com.vivo.website.core.mvp.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.website.core.net.vivo.DataParser;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser2<T> implements DataParser<T> {


    /**
     * 获取服务器响应包的result字段
     *
     * @param rawResponse 服务器响应包
     *
     * @return result字段的值，解析失败时返回false
     */
    public static boolean getResult(@NonNull String rawResponse) {
        boolean result = false;
        try {
            JSONObject jsonObj = new JSONObject(rawResponse);
            result = JsonParserUtil.getBoolean(BaseResponseBean.FIELD_RESULT, jsonObj);
            LogUtils.info("BaseJsonParser", "getResult result=" + result);
        } catch (JSONException e) {
            LogUtils.error("BaseJsonParser", "getResult" + e);
        }
        return result;
    }

    /**
     * 获取"data"字段(JSONArray)
     *
     * @param rawResponseToJSON 由服务器响应包生成的JSONObject
     *
     * @return 若无"data"字段，返回null
     */
    @Nullable
    public static JSONArray getValueArrayData(@NonNull JSONObject rawResponseToJSON) {
        JSONArray dataArray = null;
        try {
            // getJSONArray throws when "data" is missing or is not an array, so an object under
            // "data" yields null here, while getValueData yields null for an array.
            dataArray = rawResponseToJSON.getJSONArray("data");
        } catch (JSONException e) {
            LogUtils.error("BaseJsonParser", "getValueArrayData" + e);
        }
        return dataArray;
    }

    /**
     * 获取"data"字段(JSONObject)
     *
     * @param rawResponseToJSON 由服务器响应包生成的JSONObject
     *
     * @return 若有"data"字段，返回"data"字段的内容，否则返回null
     */
    @Nullable
    public static JSONObject getValueData(@NonNull JSONObject rawResponseToJSON) {
        JSONObject dataObject = null;
        try {
            dataObject = rawResponseToJSON.getJSONObject("data");
        } catch (JSONException e) {
            LogUtils.error("BaseJsonParser", "getValueData" + e);
        }
        return dataObject;
    }

    /**
     * 获取服务器响应包rawResponse的"value"字段
     *
     * @param rawResponse 服务器响应包
     *
     * @return 若无"value"字段，返回null
     */
    @Nullable
    public static JSONObject getValueObject(@NonNull String rawResponse) {
        JSONObject valueObject = null;
        try {
            JSONObject jsonObj = new JSONObject(rawResponse);
            // "value" must hold a JSON object; a string, number or missing key all give null.
            valueObject = jsonObj.getJSONObject(BaseResponseBean.FIELD_VALUE);
        } catch (JSONException e) {
            LogUtils.error("BaseJsonParser", "getValueObject" + e);
        }
        return valueObject;
    }

    /**
     * 获取"msg"字段
     *
     * @param rawResponseToJSON 由服务器响应包生成的JSONObject
     *
     * @return 若无"msg"字段，返回空字符串
     */
    @NonNull
    public static String getValueMsg(@NonNull JSONObject rawResponseToJSON) {
        String dataString = "";
        try {
            // org.json getString coerces non-string values, so a numeric msg of 5 comes back as
            // "5"; only a missing key gives the empty string.
            dataString = rawResponseToJSON.getString("msg");
        } catch (JSONException e) {
            LogUtils.error("BaseJsonParser", "getValueMsg" + e);
        }
        return dataString;
    }

    public static boolean isSuccess(@NonNull JSONObject rawResponseToJSON) {
        // A missing code reads as -1 and so is not a success; 602 is also not a success here.
        return 200 == getValueCode(rawResponseToJSON);
    }

    public static int getValueCode(@NonNull JSONObject rawResponseToJSON) {
        int code = -1;
        try {
            // getInt also accepts a numeric string, so "200" gives 200.
            code = rawResponseToJSON.getInt("code");
        } catch (JSONException e) {
            LogUtils.error("BaseJsonParser", "getValueCode" + e);
        }
        return code;
    }

    @Override
    public T parse(@Nullable String raw, From from) {
        return parseRaw(raw);
    }

    // 由子类实现
    @Override
    public T parseRaw(String raw) {
        // throw null raises a NullPointerException, so parse fails on any parser that does not
        // override parseRaw.
        throw null;
    }

}
