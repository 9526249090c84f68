/*
 * Turns a JSON response string into a HotWordResponse that holds the hot-word list. The source is
 * first parsed into a JSONObject. Unparseable text yields null, and so does a successful response
 * with no data object. A response that fails isSuccess yields an empty HotWordResponse whose code
 * is never assigned. Otherwise each element of data.hotWords becomes a HotWordBean carrying its id
 * and word.
 */
package parser;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.faq.model.bean.HotWordBean;
import com.vivo.website.faq.model.bean.HotWordResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotWordParser extends JsonParser2<HotWordResponse> {
    @Override
    public HotWordResponse parseRaw(String source) {
        LogUtils.info("HotWordParser", "HotWordParser start");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(source);
        } catch (JSONException e) {
            LogUtils.infoWithThrowable("HotWordParser", "HotWordParser error", e);
        }
        if (jsonObject == null) {
            LogUtils.info("HotWordParser", "HotWordParser jsonObject == null");
            return null;
        }
        HotWordResponse hotWordResponse = new HotWordResponse();
        if (isSuccess(jsonObject)) {
            LogUtils.info("HotWordParser", "HotWordParser code==200");
            JSONObject jsonObjectData = getValueData(jsonObject);
            if (jsonObjectData == null) {
                LogUtils.info("HotWordParser", "HotWordParser data is null");
                return null;
            }
            // The code is set before hotWords is checked, so a response without that array still
            // returns with its code and an empty list.
            hotWordResponse.mCode = getValueCode(jsonObject);
            JSONArray hotWordsArray = JsonParserUtil.getJsonArray("hotWords", jsonObjectData);
            if (hotWordsArray == null) {
                LogUtils.info("HotWordParser", "HotWordParser hotWords is null");
                return hotWordResponse;
            }
            // Beans are collected locally and added to mValue only after the whole array is read.
            // A JSONException on any element therefore leaves mValue empty rather than partly
            // filled.
            ArrayList<HotWordBean> hotWordBeans = new ArrayList<>();
            try {
                for (int i = 0; i < hotWordsArray.length(); i++) {
                    HotWordBean hotWordBean = new HotWordBean();
                    JSONObject hotWordJson = hotWordsArray.getJSONObject(i);
                    hotWordBean.mId = JsonParserUtil.getInt("id", hotWordJson);
                    hotWordBean.mName = JsonParserUtil.getString("word", hotWordJson);
                    hotWordBeans.add(hotWordBean);
                }

                hotWordResponse.mValue.addAll(hotWordBeans);
            } catch (JSONException e) {
                LogUtils.infoWithThrowable("HotWordParser", "HotWordParser hotWords error", e);
            }
        }
        return hotWordResponse;
    }
}
