/*
 * Sends analytics events through the report listener held by TurboConfig. Each overload fills
 * missing parts with an empty string or empty JSON object and funnels into reportEventWithJson,
 * which drops events with an empty name and logs, rather than throws, any failure.
 */
package app.report;

import android.text.TextUtils;

import app.init.TurboConfig;
import app.log.H5Log;

import org.json.JSONObject;

public class TurboReporter {
    private static final String TAG = "TurboReporter";

    public static void reportEvent(String event) {
        reportEvent(event, "");
    }

    /**
     * Always sends a fresh empty JSONObject with the string value.
     */
    public static void reportEvent(String event, String value) {
        reportEventWithJson(event, value, new JSONObject());
    }

    public static void reportEventWithJson(String event, JSONObject value) {
        reportEventWithJson(event, "", value);
    }

    /**
     * 数据上报接口
     *
     * @param event  事件名
     * @param value  字符串的描述信息
     * @param record json类型的描述数据
     */
    public static void reportEventWithJson(String event, String value, JSONObject record) {
        // An empty or null event name is dropped before reaching the listener.
        if (TextUtils.isEmpty(event)) {
            return;
        }

        // Null value and record are replaced, so the listener never receives null for either.
        if (value == null) {
            value = "";
        }

        if (record == null) {
            record = new JSONObject();
        }

        // Any exception from the config or listener, including a null listener, is logged here and
        // does not reach the caller.
        try {
            TurboConfig.getInstance().reportListener.onReportJson(event, value, record);
        } catch (Exception e) {
            H5Log.error(TAG, e);
        }
    }
}
