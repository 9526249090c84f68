/*
 * Turns the JSON body of a question detail reply into one FaqQuestionDetailResponse. Its
 * mQuestionDetailPageList is an ordered list of row beans, one per on-screen item, and its
 * mReasonsList holds the feedback reasons. parseRaw checks the envelope through JsonParser2, then
 * walks the data object in a fixed order: the question title, its content blocks, a comment
 * divider and comment row, an optional related-question section, a closing spacer, line and feed
 * row, and finally the reasons array. The list order is the display order, so rows must be added
 * in this sequence. QuestionDetailPresenterImpl uses this parser for its request and checks the
 * list size and mCode of the result.
 */
package faq.questiondetail;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.faq.model.bean.FaqItemQuestionBean;
import com.vivo.website.faq.unit.question.FaqItemLineViewBinder;
import com.vivo.website.faq.unit.question.FaqItemSpaceViewBinder;
import com.vivo.website.faq.unit.question.FaqItemTitleViewBinder;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailAnswerHtmlBean;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailAnswerImageBean;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailAnswerVideoBean;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailCommentReasonBean;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailItemCommentBean;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailItemCommentDivideBean;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailItemFeedBean;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailQuestionBean;
import com.vivo.website.faq.unit.question.detail.bean.FaqQuestionDetailResponse;
import com.vivo.website.module.faq.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionDetailParser extends JsonParser2<FaqQuestionDetailResponse> {
    private static final String TAG = "FaqQuestionDetailParser";

    /**
     * Returns null only when the envelope reports success but has no data object. A failed
     * envelope gives a response with no rows, and this method sets no code or message on it. Any
     * exception while parsing is logged, and the response is returned holding whatever rows were
     * added before the failure.
     */
    @Override
    public FaqQuestionDetailResponse parseRaw(String json) {
        LogUtils.info(TAG, "FaqQuestionDetailResponse parser start");
        FaqQuestionDetailResponse itemBean = new FaqQuestionDetailResponse();
        try {
            JSONObject rootJson = new JSONObject(json);
            if (JsonParser2.isSuccess(rootJson)) {
                LogUtils.info(TAG, "FaqQuestionDetailResponse parser code==200");
                JSONObject jsonItem = JsonParser2.getValueData(rootJson);
                if (null == jsonItem) {
                    LogUtils.info(TAG, "FaqQuestionDetailResponse parser data is null");
                    return null;
                }
                // Code and message are copied only on this success path, and handleResult later
                // compares mCode against 200.
                itemBean.mCode = JsonParser2.getValueCode(rootJson);
                itemBean.mMsg = JsonParser2.getValueMsg(rootJson);
                JSONObject questionJson = JsonParserUtil.getJsonObject("question", jsonItem);
                // Without a question object the title and content rows are skipped, but the
                // comment, feed and reason parts below are still built.
                if (null != questionJson) {
                    LogUtils.info(TAG, "FaqQuestionDetailResponse parser, has question");
                    // The id and categoryId are read once here and passed to every HTML block of
                    // this question.
                    long questionId = JsonParserUtil.getLong("id", questionJson);
                    String questionTitle = JsonParserUtil.getString("title", questionJson);
                    long categoryId = JsonParserUtil.getLong("categoryId", questionJson);
                    FaqDetailQuestionBean faqDetailQuestionBean = new FaqDetailQuestionBean(questionTitle);
                    itemBean.mQuestionDetailPageList.add(faqDetailQuestionBean);
                    JSONArray questionContentJson = JsonParserUtil.getJsonArray("content", questionJson);
                    if (null != questionContentJson) {
                        LogUtils.info(TAG, "FaqQuestionDetailResponse parser, has question_content");
                        for (int i = 0; i < questionContentJson.length(); i++) {
                            JSONObject itemContentJson = questionContentJson.getJSONObject(i);
                            String type = JsonParserUtil.getString("type", itemContentJson);
                            String data = JsonParserUtil.getString("date", itemContentJson);
                            // Each content block becomes one row chosen by its type. "img" gives
                            // an image row sized by width and height, and "video" gives a video
                            // row. Any other or missing type falls back to an HTML row tied to the
                            // question and category ids.
                            if("img".equals(type)) {
                                int width = JsonParserUtil.getInt("width", itemContentJson);
                                int height = JsonParserUtil.getInt("height", itemContentJson);
                                FaqDetailAnswerImageBean faqItemBean = new FaqDetailAnswerImageBean(data, width, height);
                                itemBean.mQuestionDetailPageList.add(faqItemBean);
                            } else if ("video".equals(type)) {
                                FaqDetailAnswerVideoBean faqItemBean = new FaqDetailAnswerVideoBean(data);
                                itemBean.mQuestionDetailPageList.add(faqItemBean);
                            } else {
                                FaqDetailAnswerHtmlBean faqItemBean = new FaqDetailAnswerHtmlBean(questionId, data, categoryId);
                                itemBean.mQuestionDetailPageList.add(faqItemBean);
                            }
                        }
                    }
                }
                // The divider and comment rows are added whenever the data object exists, so a
                // parse that reaches this point yields a non-empty list, which the presenter's
                // validator and handleResult require.
                FaqDetailItemCommentDivideBean faqDetailItemCommentDivideBean = new FaqDetailItemCommentDivideBean();
                itemBean.mQuestionDetailPageList.add(faqDetailItemCommentDivideBean);
                FaqDetailItemCommentBean faqDetailItemCommentBean = new FaqDetailItemCommentBean(0);
                itemBean.mQuestionDetailPageList.add(faqDetailItemCommentBean);
                JSONArray relatedQuestionsJson = JsonParserUtil.getJsonArray("questions", jsonItem);
                // The related section (spacer, divider line, spacer, title row) is added only when
                // the array has at least one entry, so an empty or missing array leaves no heading
                // without questions under it.
                if (null != relatedQuestionsJson && relatedQuestionsJson.length() > 0) {
                    LogUtils.info(TAG, "FaqQuestionDetailResponse parser, has questions");
                    FaqItemSpaceViewBinder.FaqItemSpaceViewBean spaceBean = new FaqItemSpaceViewBinder.FaqItemSpaceViewBean(R.dimen.qb_px_10);
                    itemBean.mQuestionDetailPageList.add(spaceBean);
                    FaqItemLineViewBinder.FaqItemLineViewBean faqLineBeanTitle = new FaqItemLineViewBinder.FaqItemLineViewBean(R.dimen.qb_px_1, R.dimen.qb_px_0, R.dimen.qb_px_0, R.color.common_color_0f000000);
                    itemBean.mQuestionDetailPageList.add(faqLineBeanTitle);
                    FaqItemSpaceViewBinder.FaqItemSpaceViewBean spaceBean2 = new FaqItemSpaceViewBinder.FaqItemSpaceViewBean(R.dimen.qb_px_10);
                    itemBean.mQuestionDetailPageList.add(spaceBean2);
                    FaqItemTitleViewBinder.FaqItemTitleViewBean faqItemTitleViewBean = new FaqItemTitleViewBinder.FaqItemTitleViewBean(R.string.related_question_title,R.dimen.qb_px_20,R.dimen.qb_px_6);
                    itemBean.mQuestionDetailPageList.add(faqItemTitleViewBean);
                    for (int j = 0; j < relatedQuestionsJson.length(); j++) {
                        JSONObject relatedQuestionJson = relatedQuestionsJson.getJSONObject(j);
                        long id = JsonParserUtil.getLong("id", relatedQuestionJson);
                        String title = JsonParserUtil.getString("title", relatedQuestionJson);
                        long questionCategoryId = JsonParserUtil.getLong("categoryId", relatedQuestionJson);
                        // One question row is added per entry, so three related questions give
                        // three rows after the title row.
                        FaqItemQuestionBean detailQuestionBean = new FaqItemQuestionBean(id, title, "", questionCategoryId);
                        itemBean.mQuestionDetailPageList.add(detailQuestionBean);
                    }
                }
                // These closing rows are added whether or not related questions were present.
                FaqItemSpaceViewBinder.FaqItemSpaceViewBean space = new FaqItemSpaceViewBinder.FaqItemSpaceViewBean(R.dimen.qb_px_8);
                itemBean.mQuestionDetailPageList.add(space);
                FaqItemLineViewBinder.FaqItemLineViewBean faqLineBean = new FaqItemLineViewBinder.FaqItemLineViewBean(R.dimen.qb_px_1, R.dimen.qb_px_0, R.dimen.qb_px_0, R.color.common_color_0f000000);
                itemBean.mQuestionDetailPageList.add(faqLineBean);
                FaqDetailItemFeedBean faqItemBean = new FaqDetailItemFeedBean();
                itemBean.mQuestionDetailPageList.add(faqItemBean);
                // Reasons go to mReasonsList rather than the page list, so they add no rows. Each
                // reason keeps its id and its "word" text.
                JSONArray reasonsJson = JsonParserUtil.getJsonArray("reasons", jsonItem);
                if (null != reasonsJson) {
                    LogUtils.info(TAG, "FaqQuestionDetailResponse parser, has reasons");
                    for (int j = 0; j < reasonsJson.length(); j++) {
                        JSONObject reasonJson = reasonsJson.getJSONObject(j);
                        long id = JsonParserUtil.getLong("id", reasonJson);
                        String title = JsonParserUtil.getString("word", reasonJson);
                        FaqDetailCommentReasonBean reasonBean = new FaqDetailCommentReasonBean(id, title);
                        itemBean.mReasonsList.add(reasonBean);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.infoWithThrowable(TAG, "FaqQuestionDetailResponse parser error", e);
        }
        return itemBean;
    }
}
