/*
 * Turns the FAQ home JSON into one flat list of view beans in display order: a title row, one bean
 * per scene, a spacer, then a title row, one bean per question, a spacer. Each section appears
 * only when its array is present and non-empty. On a non-success envelope the response comes back
 * with an empty list and code and message unset. A missing data object yields null instead. On a
 * parse error the list keeps whatever rows were added before it.
 */
package app.faq3;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.faq.model.bean.FaqItemQuestionBean;
import com.vivo.website.faq.model.bean.FaqItemSceneBean;
import com.vivo.website.faq.model.bean.FaqScenesPageResponse;
import com.vivo.website.faq.unit.question.FaqItemSpaceViewBinder;
import com.vivo.website.faq.unit.question.FaqItemTitleViewBinder;
import com.vivo.website.module.faq.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaqScenesPageParser extends JsonParser2<FaqScenesPageResponse> {
    @Override
    public FaqScenesPageResponse parseRaw(String json) {
        LogUtils.info("FaqScenesPageParser", "FaqScenesPageResponse parser start");
        FaqScenesPageResponse response = new FaqScenesPageResponse();
        try {
            JSONObject root = new JSONObject(json);
            if (JsonParser2.isSuccess(root)) {
                LogUtils.info("FaqScenesPageParser", "FaqScenesPageResponse parser, code==200");
                JSONObject data = JsonParser2.getValueData(root);
                if (data == null) {
                    LogUtils.info("FaqScenesPageParser", "FaqScenesPageResponse parser, data is null");
                    // Unlike the other failures this returns null rather than the empty response;
                    // the presenter's validator and callback both check for null.
                    return null;
                }
                // Code and message are copied only after success and a data object are confirmed,
                // so every other path leaves them at their defaults.
                response.mCode = JsonParser2.getValueCode(root);
                response.mMsg = JsonParser2.getValueMsg(root);
                JSONArray scenes = JsonParserUtil.getJsonArray("scenes", data);
                if ((scenes != null) && (scenes.length() > 0)) {
                    LogUtils.info("FaqScenesPageParser", "FaqScenesPageResponse parser, has scenes");
                    // The header is added before any scene so it renders above them.
                    response.mScenesPageList.add(new FaqItemTitleViewBinder.FaqItemTitleViewBean(R.string.scene_question_title, R.dimen.qb_px_30, R.dimen.qb_px_6));
                    for (int i = 0; i < scenes.length(); i++) {
                        JSONObject item = scenes.getJSONObject(i);
                        // getJSONObject throws if an element is not an object, which ends parsing
                        // through the catch below with earlier rows kept.
                        FaqItemSceneBean sceneBean = new FaqItemSceneBean(JsonParserUtil.getLong("id", item), JsonParserUtil.getString("name", item), JsonParserUtil.getString("desc", item), JsonParserUtil.getString("icon", item));
                        response.mScenesPageList.add(sceneBean);
                    }
                    // The spacer closes the scenes section before any question rows.
                    response.mScenesPageList.add(new FaqItemSpaceViewBinder.FaqItemSpaceViewBean(R.dimen.qb_px_8));
                }
                JSONArray questions = JsonParserUtil.getJsonArray("questions", data);
                if ((questions != null) && (questions.length() > 0)) {
                    LogUtils.info("FaqScenesPageParser", "FaqScenesPageResponse parser, has questions");
                    response.mScenesPageList.add(new FaqItemTitleViewBinder.FaqItemTitleViewBean(R.string.faq_common_question_full_name, R.dimen.qb_px_30, R.dimen.qb_px_6));
                    for (int i = 0; i < questions.length(); i++) {
                        JSONObject item = questions.getJSONObject(i);
                        FaqItemQuestionBean questionBean = new FaqItemQuestionBean(JsonParserUtil.getLong("id", item), JsonParserUtil.getString("title", item), JsonParserUtil.getString("content", item), JsonParserUtil.getLong("categoryId", item));
                        response.mScenesPageList.add(questionBean);
                    }
                    response.mScenesPageList.add(new FaqItemSpaceViewBinder.FaqItemSpaceViewBean(R.dimen.qb_px_8));
                }
            }
        } catch (Exception e) {
            // Errors are logged, not rethrown; the partly filled response is still returned.
            LogUtils.infoWithThrowable("FaqScenesPageParser", "FaqScenesPageParser error", e);
        }
        return response;
    }
}
