/*
 * Parses a raw JSON reply into a FaqTopicPageResponse, filling the code, the message and a topic
 * list taken from the data object's "topics" array.
 */
package faq.topics;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.faq.model.bean.FaqItemTopicBean;
import com.vivo.website.faq.model.bean.FaqTopicPageResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaqTopicPageParser extends JsonParser2<FaqTopicPageResponse> {

    @Override
    public FaqTopicPageResponse parseRaw(String raw) {
        LogUtils.info("FaqTopicsPageParser", "FaqTopicPageResponse parser start");
        // The response is created before the try, so a JSON error still returns this object,
        // holding whatever topics were added before the failure, rather than null.
        FaqTopicPageResponse response = new FaqTopicPageResponse();
        try {
            JSONObject rootObj = new JSONObject(raw);
            // When isSuccess is false, the empty response is returned with its code and message
            // left unset.
            if (isSuccess(rootObj)) {
                LogUtils.info("FaqTopicsPageParser", "FaqTopicPageResponse parser, code==200");
                JSONObject dataObject = JsonParser2.getValueData(rootObj);
                if (dataObject == null) {
                    LogUtils.info("FaqTopicsPageParser", "FaqTopicPageResponse parser, data is null");
                    // A missing data object is the one path that returns null, so callers must
                    // handle both a null and an empty response.
                    return null;
                }
                response.mCode = JsonParser2.getValueCode(rootObj);
                response.mMsg = JsonParser2.getValueMsg(rootObj);
                // Without a "topics" array the list stays empty. An element that is not an object
                // makes getJSONObject throw, which ends the loop through the catch.
                JSONArray childList = JsonParserUtil.getJsonArray("topics", dataObject);
                if (childList != null) {
                    LogUtils.info("FaqTopicsPageParser", "FaqTopicPageResponse parser, has topics");
                    int listNum = childList.length();
                    for (int i = 0; i < listNum; i++) {
                        long id;
                        String name;
                        long parentId;
                        JSONObject childObj = childList.getJSONObject(i);
                        id = JsonParserUtil.getLong("id", childObj);
                        name = JsonParserUtil.getString("name", childObj);
                        parentId = JsonParserUtil.getLong("parentId", childObj);
                        FaqItemTopicBean faqItemBean = new FaqItemTopicBean(id, name, parentId);
                        response.mTopicsPageList.add(faqItemBean);
                    }
                }


            }
        } catch (Exception e) {
            LogUtils.infoWithThrowable("FaqTopicsPageParser", "FaqTopicsPageParser error" , e);
        }
        return response;
    }
}
