/*
 * Turns the warranty info JSON into a BranotroInfoBean. Only a respCode of 200 fills the bean. It
 * first stores the activation and user-info state, then, if that left the device registered, saves
 * due time, extended months and used days. Empty input yields null; any other input yields a bean,
 * possibly unfilled.
 */
package com.vivo.website.unit.support.branotro.detail.info;

import android.text.TextUtils;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.JsonParserUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取电子保修权益info 解析类
 */
public class BranotroInfoParser extends JsonParser2<BranotroInfoBean> {

    private static final String TAG = "BranotroInfoParser";

    @Override
    public BranotroInfoBean parseRaw(String raw) {
        LogUtils.info(TAG, "parserData");
        if (TextUtils.isEmpty(raw)) {
            LogUtils.error(TAG, " data is null.");
            return null;
        }
        BranotroInfoBean parseBean = new BranotroInfoBean();

        try {
            JSONObject obj = new JSONObject(raw);
            // 服务端返回数据的状态（200代表成功）
            int code = JsonParserUtil.getInt("respCode", obj);
            LogUtils.info(TAG, "parserData, respCode=" + code);
            // For any other code the bean is returned with its fields left at their defaults and
            // nothing is stored.
            if (200 == code) {
                // 服务端的信息
                String msg = JsonParserUtil.getString("respMsg", obj);

                // 电子保修服务权益的激活状态
                int activated = JsonParserUtil.getInt("activate", obj);
                // 电子保修服务权益过期时间时间戳
                long expireTimeStamp = JsonParserUtil.getLong("expireTimeStamp", obj);
                // 延保月份
                int extendedTime = JsonParserUtil.getInt("extendWarrantMonth", obj);
                // 已使用天数
                int days = JsonParserUtil.getInt("usedDayNum", obj);
                LogUtils.info(TAG, "parserData, success, activateState=" + activated);
                LogUtils.info(TAG, "parserData, success, dueTime=" + expireTimeStamp);
                LogUtils.info(TAG, "parserData, success, extendedTime=" + extendedTime);
                LogUtils.info(TAG, "parserData, success, accompanyingDays=" + days);
                parseBean.mCode = code;
                parseBean.mMsg = msg;
                // Must run before isActivated below, which reads the state this call just stored.
                // For example, activate=1 then saves the dates, while activate=0 leaves the
                // earlier AppSettings values untouched.
                parseBean.setIsActivated(activated);
                parseBean.setPersonalState(activated);
                if (parseBean.isActivated()) {
                    parseBean.setDueTime(expireTimeStamp);
                    parseBean.setExtendedTime(extendedTime);
                    parseBean.setAccompanyingDays(days);
                }
            }
        } catch (JSONException e) {
            LogUtils.errorWithThrowable(TAG, "BranotroInfoParser error", e);
        }

        return parseBean;
    }
}
