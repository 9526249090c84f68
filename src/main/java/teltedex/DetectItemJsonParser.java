/*
 * Turns a server JSON response into a DetectItemServerBean holding the response code, message, raw
 * text and a list of service entries built from data.serviceList. Empty input, a response that
 * isSuccess rejects, or a missing data object yields null. A JSONException is logged and the bean
 * filled so far is returned.
 */
package teltedex;

import android.text.TextUtils;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.alsavex.data.DetectItemServerBean;
import com.vivo.website.alsavex.data.DetectItemServerSubItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetectItemJsonParser extends JsonParser2<DetectItemServerBean> {

    private final static String TAG = "DetectItemJsonParser";

    @Override
    public DetectItemServerBean parseRaw(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            LogUtils.error(TAG, " data is null.");
            return null;
        }

        DetectItemServerBean detectItemServerBean = new DetectItemServerBean();
        ArrayList<DetectItemServerSubItem> detectItemServerSubItemArrayList = new ArrayList<>();
        // Stored before parsing, so the raw text is kept even when parsing later fails.
        detectItemServerBean.setServerListJson(jsonStr);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            // Code and message are read before the success check, but a failed check discards the
            // bean by returning null.
            detectItemServerBean.mCode = getValueCode(jsonObject);
            detectItemServerBean.mMsg = getValueMsg(jsonObject);
            LogUtils.info(TAG, "parserData, code=" + detectItemServerBean.mCode);
            if (!isSuccess(jsonObject)) {
                return null;
            }

            jsonObject = getValueData(jsonObject);
            if (jsonObject == null) {
                LogUtils.info(TAG, "parserData, no data");
                return null;
            }

            // getJSONArray throws JSONException when serviceList is absent. The catch below then
            // returns the bean without a server list.
            JSONArray servicesArray = jsonObject.getJSONArray("serviceList");
            if (servicesArray != null) {
                int length = servicesArray.length();
                LogUtils.info(TAG, "parserData, has serviceList, length=" + length);
                for (int i = 0; i < length; i++) {
                    JSONObject serviceJson = servicesArray.getJSONObject(i);
                    String title = JsonParserUtil.getString("title", serviceJson);
                    String iconUrl = JsonParserUtil.getString("iconUrl", serviceJson);
                    String jumpUrl = JsonParserUtil.getString("jumpLinkUrl", serviceJson);

                    DetectItemServerSubItem detectItem = new DetectItemServerSubItem();
                    detectItem.setTitle(title);
                    detectItem.setIconUrl(iconUrl);
                    detectItem.setLinkUrl(jumpUrl);
                    // Every entry built here gets view type 101.
                    detectItem.setItemViewType(101);
                    detectItemServerSubItemArrayList.add(detectItem);
                }
                // The list is attached only after every entry parses, so a malformed entry leaves
                // the bean with no server list at all.
                detectItemServerBean.setServerList(detectItemServerSubItemArrayList);
            }
        } catch (JSONException e) {
            // Swallowed so the caller still gets the bean with whatever code, message and raw JSON
            // were already set.
            LogUtils.errorWithThrowable(TAG, "DetectItemJsonParser parserData error", e);
        }
        return detectItemServerBean;
    }
}
