/*
 * Turns the category response JSON into a FaqQuestionListPageResponse whose list holds a top
 * spacer, one question item per array entry and a bottom spacer. A non-success code or a parse
 * error yields an empty response rather than null. A success without a data object yields null.
 */
package app.faq2;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.faq.model.bean.FaqItemQuestionBean;
import com.vivo.website.faq.model.bean.FaqQuestionListPageResponse;
import com.vivo.website.faq.unit.question.FaqItemSpaceViewBinder;
import com.vivo.website.module.faq.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionListPageParser extends JsonParser2<FaqQuestionListPageResponse> {

  private static final String TAG = "FaqQuestionListPageParser";

  @Override
  public FaqQuestionListPageResponse parseRaw(String json) {
    LogUtils.info(TAG, "FaqQuestionListPageResponse parser start");
    FaqQuestionListPageResponse catePageResponse = new FaqQuestionListPageResponse();
    try {
      JSONObject jsonObject = new JSONObject(json);
      // When this check fails, neither code nor message is copied, so the response keeps the
      // bean's defaults.
      if (isSuccess(jsonObject)) {
        LogUtils.info(TAG, "FaqQuestionListPageResponse parser, code==200");
        JSONObject data = getValueData(jsonObject);
        if (data == null) {
          LogUtils.info(TAG, "FaqQuestionListPageResponse parser, data is null");
          return null;
        }
        catePageResponse.mCode = getValueCode(jsonObject);
        catePageResponse.mMsg = getValueMsg(jsonObject);

        JSONArray questions = JsonParserUtil.getJsonArray("questions", data);
        // Spacers are added only around a non-empty array: for example, 3 questions give 5 list
        // entries. No questions leave the list empty.
        if (questions != null && questions.length() > 0) {
          LogUtils.info(TAG, "FaqQuestionListPageResponse parser, has questions");
          // 顶部间距
          catePageResponse.mQuestionListPageList.add(
              new FaqItemSpaceViewBinder.FaqItemSpaceViewBean(R.dimen.qb_px_10));
          for (int i = 0; i < questions.length(); i++) {
            // An exception in one item stops the loop. The catch below then returns the entries
            // added so far, without the bottom spacer.
            JSONObject item = questions.getJSONObject(i);
            long questionId = JsonParserUtil.getLong("id", item);
            String title = JsonParserUtil.getString("title", item);
            long categoryId = JsonParserUtil.getLong("categoryId", item);
            FaqItemQuestionBean questionViewBean =
                new FaqItemQuestionBean(questionId, title, "", categoryId);
            catePageResponse.mQuestionListPageList.add(questionViewBean);
          }
          // 底部间距
          catePageResponse.mQuestionListPageList.add(
              new FaqItemSpaceViewBinder.FaqItemSpaceViewBean(R.dimen.qb_px_20));
        }
      }
    } catch (Exception e) {
      // Errors are only logged, and the partly filled response is still returned.
      LogUtils.infoWithThrowable(TAG, "FaqQuestionListPageParser error", e);
    }
    return catePageResponse;
  }
}
