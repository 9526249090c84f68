/*
 * Turns a splash-page response string into a SplashInfoBean and never returns null. Empty input, a
 * failed result flag, a missing "value" or a null value object each give a bean with no fields
 * filled. The code is set to 200 only after the result check passes. Time fields are read as a
 * long first and fall back to a string.
 */
package app.splash;

import android.text.TextUtils;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.unit.splash.SplashInfoBean;

import org.json.JSONObject;

/**
 * 开屏页面数据解析
 */
public class SplashJsonParser extends JsonParser2<SplashInfoBean> {
    private static final String TAG = "SplashJsonParser";

    /**
     * 获取时间值
     *
     * @param key        key
     * @param valueArray JSONObject
     * @return String
     */
    private String getTime(String key, JSONObject json) {
        // Example: a startTime of 1700000000000 is returned as "1700000000000". Any value that
        // getLong reports as 0 is read again through getString.
        long valueTime = JsonParserUtil.getLong(key, json);
        if (valueTime == 0) {
            return JsonParserUtil.getString(key, json);
        }
        LogUtils.info(TAG, "getTime value=" + valueTime);
        return String.valueOf(valueTime);
    }

    @Override
    public SplashInfoBean parseRaw(String responseString) {
        LogUtils.info(TAG, "parserData start");
        SplashInfoBean splashInfo = new SplashInfoBean();
        if (!TextUtils.isEmpty(responseString)) {
            boolean result = JsonParser2.getResult(responseString);
            if (!result) {
                return splashInfo;
            }

            // The code is set before the value is extracted, so a response whose result passes but
            // has no value still carries 200.
            splashInfo.setCode(200);
            try {
                JSONObject splashObject;
                // This is a substring test on the whole response text, so the value object can
                // still come back null, which is handled below.
                if (responseString.contains("value")) {
                    splashObject = JsonParser2.getValueObject(responseString);
                } else {
                    LogUtils.info(TAG, "parserData no value");
                    return splashInfo;
                }

                if (splashObject == null) {
                    LogUtils.info(TAG, "parserData value is null");
                    return splashInfo;
                }
                splashInfo.setmId(JsonParserUtil.getLong("id", splashObject));
                splashInfo.setmImageUrl(JsonParserUtil.getString("imgUrl", splashObject));
                splashInfo.setType(JsonParserUtil.getInt("type", splashObject));
                splashInfo.setmLink(JsonParserUtil.getString("link", splashObject));
                splashInfo.setmStartTime(getTime("startTime", splashObject));
                splashInfo.setmEndTime(getTime("endTime", splashObject));
                splashInfo.setmName(JsonParserUtil.getString("name", splashObject));
                splashInfo.setTimeZone(JsonParserUtil.getString("timeZone", splashObject));
                splashInfo.setDescription(JsonParserUtil.getString("description", splashObject));
            } catch (Exception e) {
                LogUtils.infoWithThrowable(TAG, "parserData error", e);
            }
        }
        return splashInfo;
    }

}
