/*
 * Null-tolerant accessors for org.json objects that return a default instead of throwing. Every
 * getter first rejects an empty key, a null object, and a missing or JSON-null value. Numbers are
 * read as strings through getString and then parsed, so "42" and 42 both yield 42, and unparsable
 * text falls back to the default.
 */
package app.log;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParserUtil {
    private static final Boolean DEFAULT_FALSE = Boolean.FALSE;

    /**
     * Empty text or a parse failure yields defValue; e.g. "12a" gives defValue and "-7" gives -7.
     */
    private static int parseIntOr(String text, int defValue) {
        if (TextUtils.isEmpty(text)) {
            return defValue;
        }
        try {
            return Integer.parseInt(text);
        } catch (Exception ignored) {
        }
        return defValue;
    }

    private static long parseLongOr(String text, long defValue) {
        if (TextUtils.isEmpty(text)) {
            return defValue;
        }
        try {
            return Long.parseLong(text);
        } catch (Exception ignored) {

        }
        return defValue;
    }

    public static Boolean getBoolean(String key, JSONObject json) {
        return getBooleanOr(key, json, DEFAULT_FALSE);
    }

    public static Boolean getBooleanOr(String key, JSONObject json, Boolean defaultValue) {
        // json.getBoolean also accepts the strings "true" and "false" in any letter case; any
        // other value raises JSONException and gives defaultValue.
        if (TextUtils.isEmpty(key) || json == null || json.isNull(key)) {
            return defaultValue;
        }
        try {
            return json.getBoolean(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static int getInt(String key, JSONObject json) {
        return getIntOr(key, json, 0);
    }

    /**
     * The value goes through its string form, so a JSON value of 4.5 becomes "4.5", fails
     * Integer.parseInt and returns defaultValue instead of 4.
     */
    public static int getIntOr(String key, JSONObject json, int defaultValue) {
        return parseIntOr(getString(key, json), defaultValue);
    }

    /**
     * Returns null both for a missing key and for a value that is not an array.
     */
    public static JSONArray getJSONArray(String key, JSONObject json) {
        JSONArray jsonArray = null;
        if (!TextUtils.isEmpty(key) && json != null && !json.isNull(key)) {
            try {
                jsonArray = json.getJSONArray(key);
                return jsonArray;
            } catch (JSONException e) {
                return jsonArray;
            }
        }
        return null;
    }

    public static long getLong(String key, JSONObject json) {
        return getLongOr(key, json, 0);
    }

    public static long getLongOr(String key, JSONObject json, long defaultValue) {
        return parseLongOr(getString(key, json), defaultValue);
    }

    public static JSONObject getJSONObject(String key, JSONObject json) {
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(key) && json != null && !json.isNull(key)) {
            try {
                jsonObject = json.getJSONObject(key);
                return jsonObject;
            } catch (JSONException e) {
                return jsonObject;
            }
        }
        return null;
    }

    /**
     * Never returns null: a missing key gives "", and a value that is not a string is turned into
     * its text by json.getString.
     */
    public static String getString(String key, JSONObject json) {
        String value = "";
        if (!TextUtils.isEmpty(key) && json != null && !json.isNull(key)) {
            try {
                value = json.getString(key);
                return value;
            } catch (JSONException e) {
                return value;
            }
        }
        return value;
    }

    /**
     * Always returns a list. If one element fails, the elements read before it stay in the list
     * and the error is logged.
     */
    public static ArrayList<String> getStringList(String key, JSONObject json) {
        ArrayList<String> strList = new ArrayList<>();
        if (!TextUtils.isEmpty(key) && json != null && !json.isNull(key)) {
            try {
                JSONArray jsonArray = json.getJSONArray(key);
                for (int i = 0; i < jsonArray.length(); i++) {
                    strList.add(jsonArray.getString(i));
                }
            } catch (Exception e) {
                H5Log.error("JsonParserUtil", e);
            }
        }
        return strList;
    }
}
