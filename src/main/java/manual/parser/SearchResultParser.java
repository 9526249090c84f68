/*
 * Turns a raw JSON search response into a SearchResultBean. After the inherited success check
 * passes, code, message, captcha and state are copied, and the state picks which array of the data
 * object fills the bean's single list: state 1 reads modeList into ModeBean entries, and state 2
 * reads menuList into MenuBean entries.
 */
package manual.parser;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.manual.mvp.model.bean.SearchResultBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultParser extends JsonParser2<SearchResultBean> {

    @Override
    public SearchResultBean parseRaw(String rawString) {
        return parseSearchResult(rawString);
    }

    private SearchResultBean parseSearchResult(String rawString) {
        final String TAG = "SearchResultParser";
        // Null is returned when the success check fails or the JSON cannot be parsed at all.
        SearchResultBean bean = null;
        try {
            LogUtils.info(TAG, "parseResult start");
            JSONObject jsonObject = new JSONObject(rawString);
            if (isSuccess(jsonObject)) {
                bean = new SearchResultBean();
                bean.setCode(getValueCode(jsonObject));
                bean.setMsg(getValueMsg(jsonObject));
                //data
                JSONObject dataObject = getValueData(jsonObject);
                // A missing data object returns early with just code and message, with no captcha
                // or state.
                if (dataObject == null) {
                    LogUtils.info(TAG, "parseResult dataObject == null");
                    return bean;
                }
                bean.mCaptcha = JsonParserUtil.getString("captcha", dataObject);
                bean.mState = JsonParserUtil.getInt("state", dataObject);
                // Any state other than 1 or 2 leaves mList empty, though captcha and state are
                // still set.
                if (bean.mState == 1) {
                    LogUtils.info(TAG, "parseResult test manual search result");
                    JSONArray modeArray = JsonParserUtil.getJsonArray("modeList", dataObject);
                    if (modeArray != null && modeArray.length() > 0) {
                        for (int i = 0; i < modeArray.length(); i++) {
                            // org.json's getJSONObject throws when an element is not an object,
                            // which ends parsing in the catch below: with three entries whose
                            // second is a string, the bean comes back holding only the first
                            // ModeBean.
                            JSONObject subObject = modeArray.getJSONObject(i);
                            if (subObject != null) {
                                LogUtils.info(TAG, "parseResult test manual search result, has subBean");
                                SearchResultBean.ModeBean subBean = new SearchResultBean.ModeBean();
                                subBean.mModeStr = JsonParserUtil.getString("modeStr", subObject);
                                subBean.mLanCode = JsonParserUtil.getString("languageCode", subObject);
                                subBean.mKey = JsonParserUtil.getString("key", subObject);
                                bean.mList.add(subBean);
                            }
                        }
                    }
                }
                if (bean.mState == 2) {
                    LogUtils.info(TAG, "parseResult manual search result");
                    JSONArray menuArray = JsonParserUtil.getJsonArray("menuList", dataObject);
                    if (menuArray != null && menuArray.length() > 0) {
                        for (int i = 0; i < menuArray.length(); i++) {
                            JSONObject subObject = menuArray.getJSONObject(i);
                            if (subObject != null) {
                                LogUtils.info(TAG, "parseResult manual search result, has subBean");
                                SearchResultBean.MenuBean subBean = new SearchResultBean.MenuBean();
                                // menu2 goes to mTitle and menu1 goes to mRemark.
                                subBean.mTitle = JsonParserUtil.getString("menu2", subObject);
                                subBean.mRemark = JsonParserUtil.getString("menu1", subObject);
                                subBean.mPageId = JsonParserUtil.getInt("pageId", subObject);
                                subBean.mKey = JsonParserUtil.getString("key", subObject);
                                bean.mList.add(subBean);
                            }
                        }
                    }
                }
            } else {
                LogUtils.info(TAG, "parseResult code!=200");
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "ManualDetailParser error", e);
        }
        return bean;
    }

}
