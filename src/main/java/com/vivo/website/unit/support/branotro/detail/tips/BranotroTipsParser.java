/*
 * Builds a list of warranty tip beans from the warrantyInfoList array found in the object
 * getValueData returns for the response. Each array element becomes one tip bean, carrying the
 * element's type as its item view type and its content text. Empty input yields null.
 */
package com.vivo.website.unit.support.branotro.detail.tips;

import android.text.TextUtils;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.JsonParserUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子保修权益Tips 解析类
 */
public class BranotroTipsParser extends JsonParser2<BranotroTipsListBean> {

    private static final String TAG = "BranotroTipsParser";

    @Override
    public BranotroTipsListBean parseRaw(String raw) {
        if (TextUtils.isEmpty(raw)) {
            LogUtils.error(TAG, " data is null.");
            return null;
        }
        BranotroTipsListBean parseBean = new BranotroTipsListBean();

        try {
            JSONObject obj = new JSONObject(raw);
            JSONArray array = JsonParserUtil.getJsonArray("warrantyInfoList", getValueData(obj));
            // A missing array leaves the bean with an empty list.
            if (null != array) {
                final int len = array.length();
                JSONObject jo;
                for (int index = 0; index < len; index++) {
                    jo = array.getJSONObject(index);
                    BranotroTipsListBean.BranotroTipsBean bean = new BranotroTipsListBean.BranotroTipsBean();
                    // Null elements are skipped, so the list can be shorter than the array.
                    if (jo != null) {
                        int type = JsonParserUtil.getInt("type", jo);
                        String content = JsonParserUtil.getString("content", jo);
                        bean.setItemViewType(type);
                        bean.setContent(content);
                        parseBean.mList.add(bean);
                    }
                }

            }
        } catch (JSONException e) {
            // On a JSONException the tips parsed before the bad element are kept and returned.
            LogUtils.errorWithThrowable(TAG, "BranotroTipsParser error", e);
        }
        return parseBean;
    }
}
