/*
 * Turns a JSON search response into a SearchByWordResponse holding category and question lists.
 * parseRaw parses the string and records the top-level code whatever its value, since no success
 * check is made here. It then reads the data object and fills the response through parseCategories
 * and then parseQuestions. Unparseable text yields null. A missing data object yields a response
 * that has its code set and both lists empty.
 */
package parser;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.faq.model.bean.FaqItemCategoryBean;
import com.vivo.website.faq.model.bean.FaqItemQuestionBean;
import com.vivo.website.faq.model.bean.SearchByWordResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchWordParser extends JsonParser2<SearchByWordResponse> {
    /**
     * Builds one FaqItemQuestionBean per element of data.questions from its id, title and
     * categoryId, passing an empty string as the third constructor argument. A missing array gives
     * an empty list rather than null.
     */
    private ArrayList<FaqItemQuestionBean> parseQuestions(JSONObject data) {
        LogUtils.info("SearchWordParser", "parserQuestion start");
        ArrayList<FaqItemQuestionBean> beans = new ArrayList();
        JSONArray jsonArray = JsonParserUtil.getJsonArray("questions", data);
        if (jsonArray == null) {
            LogUtils.info("SearchWordParser", "parserQuestion questions is null");
            return beans;
        }

        for(int i = 0; i < jsonArray.length(); ++i) {
            // optJSONObject yields null instead of throwing when an element is not an object, so
            // this loop needs no JSONException handling.
            JSONObject object = jsonArray.optJSONObject(i);
            FaqItemQuestionBean bean = new FaqItemQuestionBean(JsonParserUtil.getLong("id", object), JsonParserUtil.getString("title", object), "", JsonParserUtil.getLong("categoryId", object));
            beans.add(bean);
        }

        return beans;
    }

    /**
     * Builds one FaqItemCategoryBean per element of data.categories from id, name and parentId,
     * keeping array order. A missing array gives an empty list, so parseRaw can pass the result
     * straight to addAll.
     */
    private ArrayList<FaqItemCategoryBean> parseCategories(JSONObject data) {
        LogUtils.info("SearchWordParser", "parserTwoLevelCategory start");
        ArrayList<FaqItemCategoryBean> beans = new ArrayList();
        JSONArray jsonArray = JsonParserUtil.getJsonArray("categories", data);
        if (jsonArray == null) {
            LogUtils.info("SearchWordParser", "parserTwoLevelCategory categories is null");
            return beans;
        }

        for(int i = 0; i < jsonArray.length(); ++i) {
            JSONObject object = jsonArray.optJSONObject(i);
            FaqItemCategoryBean bean = new FaqItemCategoryBean(JsonParserUtil.getLong("id", object), JsonParserUtil.getString("name", object), JsonParserUtil.getLong("parentId", object));
            beans.add(bean);
        }

        return beans;
    }

    @Override
    public SearchByWordResponse parseRaw(String source) {
        LogUtils.info("SearchWordParser", "SearchByWordResponse parser start");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(source);
        } catch (JSONException e) {
            LogUtils.infoWithThrowable("SearchWordParser", "SearchByWordResponse parser error", e);
        }
        if (jsonObject == null) {
            LogUtils.info("SearchWordParser", "SearchByWordResponse parser jsonObject is null");
            return null;
        } else {
            SearchByWordResponse response = new SearchByWordResponse();
            // The code is stored before data is looked up, so even a response without data reports
            // the server's code.
            response.mCode = getValueCode(jsonObject);
            LogUtils.info("SearchWordParser", "SearchByWordResponse parser code=" + response.mCode);
            JSONObject data = JsonParserUtil.getJsonObject("data", jsonObject);
            if (data == null) {
                LogUtils.info("SearchWordParser", "SearchByWordResponse parser data is null");
                return response;
            } else {
                // Categories are filled before questions. Each list is appended to rather than
                // replaced.
                response.mCategoryBeans.addAll(this.parseCategories(data));
                response.mQuestionBeans.addAll(this.parseQuestions(data));
                return response;
            }
        }
    }
}
