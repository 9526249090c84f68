/*
 * Turns a recommend-words JSON response into a SearchEnterRecommendBean. parseRaw checks the
 * success flag and the data array, then copies the code, message and raw text into a new bean.
 * After that, parserSearchRecommendWords appends one word per array element.
 */
package com.vivo.website.unit.search.searchenter;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchEnterRecommendParser extends JsonParser2<SearchEnterRecommendBean> {
    @Override
    public SearchEnterRecommendBean parseRaw(String rawData) {
        // Stays null, and is returned as null, for an unsuccessful response, a missing or empty
        // data array, or a JSONException thrown before the bean is created.
        SearchEnterRecommendBean data = null;
        try {
            JSONObject json = new JSONObject(rawData);
            LogUtils.info("SearchEnterRecommendParser", "SearchEnterRecommendParser parserData start");
            if (!isSuccess(json)) {
                return null;
            }
            JSONArray dataArray = getValueArrayData(json);
            if (dataArray == null || dataArray.length() == 0) {
                return null;
            }
            data = new SearchEnterRecommendBean();
            data.mCode = getValueCode(json);
            data.mMsg = getValueMsg(json);
            data.mRawData = rawData;
            parserSearchRecommendWords(data, dataArray);

        } catch (JSONException e) {
            LogUtils.infoWithThrowable("SearchEnterRecommendParser", "SearchEnterRecommendParser error", e);
        }
        return data;
    }

    private void parserSearchRecommendWords(SearchEnterRecommendBean data, JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            if (json == null) {
                return;
            }
            SearchEnterRecommendBean.SearchRecommendWord word = new SearchEnterRecommendBean.SearchRecommendWord();
            word.mSearchRecommendWordName = JsonParserUtil.getString("searchRecommendWordName", json);
            word.mSearchRecommendWordLink = JsonParserUtil.getString("searchRecommendWordLink", json);
            // The link type is read from the jumpType key, not from a key named after the field.
            word.mSearchRecommendWordLinkType = JsonParserUtil.getInt("jumpType", json);
            data.mSearchRecommendWordsList.add(word);
            LogUtils.info("SearchEnterRecommendParser", "parserSearchRecommendWords, i=" + i + "; mSearchRecommendWordName=" + word.mSearchRecommendWordName);
        }
    }
}
