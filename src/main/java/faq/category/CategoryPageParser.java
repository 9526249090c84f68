/*
 * Turns the raw JSON of a category page into one flat list of row beans for a list UI: an optional
 * question section, an optional sub-category section, and closing spacing. The categoryName given
 * at construction is used only to format the question section's title. The JsonParser2 helpers
 * supply the envelope check and the data object. If the envelope passes but has no data object,
 * the method returns null. If the envelope fails, it returns an empty response. If any JSON step
 * throws, it returns whatever was built so far, because the exception is logged and swallowed.
 */
package faq.category;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.faq.model.bean.FaqCategoryPageResponse;
import com.vivo.website.faq.model.bean.FaqItemCategoryBean;
import com.vivo.website.faq.model.bean.FaqItemQuestionBean;
import com.vivo.website.faq.unit.question.FaqItemLineViewBinder;
import com.vivo.website.faq.unit.question.FaqItemSpaceViewBinder;
import com.vivo.website.faq.unit.question.FaqItemTitleViewBinder;
import com.vivo.website.module.faq.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parser for the faq category page response.
 */
public class CategoryPageParser extends JsonParser2<FaqCategoryPageResponse> {
    private String categoryName;

    /**
     * construct.
     *
     * @param categoryName title
     */
    public CategoryPageParser(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public FaqCategoryPageResponse parseRaw(String raw) {
        String tag = "FaqCategoryPageParser";
        LogUtils.info(tag, "FaqCategoryPageResponse parser start");
        FaqCategoryPageResponse faqCategoryPageResponse = new FaqCategoryPageResponse();
        try {
            JSONObject jsonObject = new JSONObject(raw);
            if (isSuccess(jsonObject)) {
                LogUtils.info(tag, "FaqCategoryPageResponse parser, code==200");
                JSONObject object = getValueData(jsonObject);
                if (object == null) {
                    LogUtils.info(tag, "FaqCategoryPageResponse parser, data is null");
                    return null;
                }

                // Code and message are copied only on the success path. When the envelope check
                // fails, the response keeps its default field values.
                faqCategoryPageResponse.mCode = getValueCode(jsonObject);
                faqCategoryPageResponse.mMsg = getValueMsg(jsonObject);

                JSONArray questions = JsonParserUtil.getJsonArray("questions", object);
                if (questions != null && questions.length() > 0) {
                    LogUtils.info(tag, "FaqCategoryPageResponse parser, has questions");
                    faqCategoryPageResponse.mCategoryPageList
                            .add(new FaqItemTitleViewBinder.FaqItemTitleViewBean(
                                    StringUtils.getFormattedString(BaseApplication.getInstance().getResources(),
                                            R.string.common_question_title, categoryName),
                                    R.dimen.qb_px_30, R.dimen.qb_px_6));

                    for (int m = 0; m < questions.length(); m++) {
                        JSONObject questionObj = questions.getJSONObject(m);

                        long id = JsonParserUtil.getLong("id", questionObj);
                        String title = JsonParserUtil.getString("title", questionObj);
                        long categoryId = JsonParserUtil.getLong("categoryId", questionObj);

                        // Question rows carry an empty string in their third field; only id, title
                        // and categoryId come from the JSON.
                        FaqItemQuestionBean faqItemQuestionBean = new FaqItemQuestionBean(
                                id,
                                title,
                                "",
                                categoryId);
                        faqCategoryPageResponse.mCategoryPageList.add(faqItemQuestionBean);
                    }
                }

                JSONArray categories = JsonParserUtil.getJsonArray("categories", object);
                if (categories != null && categories.length() > 0) {
                    LogUtils.info(tag, "FaqCategoryPageResponse parser, has categories");
                    // The divider rows (a 10-unit space, then a 1-unit line) appear only when both
                    // sections exist. For example, 2 questions and 3 categories give title, q1,
                    // q2, space, line, sub-title, c1, c2, c3 and the final space, which is 10
                    // rows. With 0 questions and 3 categories the rows are sub-title, c1, c2, c3
                    // and the final space, which is 5 rows.
                    if (questions != null && questions.length() > 0) {
                        faqCategoryPageResponse.mCategoryPageList
                                .add(new FaqItemSpaceViewBinder.FaqItemSpaceViewBean(R.dimen.qb_px_10));
                        faqCategoryPageResponse.mCategoryPageList
                                .add(new FaqItemLineViewBinder.FaqItemLineViewBean(R.dimen.qb_px_1, R.dimen.qb_px_0, R.dimen.qb_px_0, R.color.common_color_0f000000));
                    }
                    faqCategoryPageResponse.mCategoryPageList
                            .add(new FaqItemTitleViewBinder.FaqItemTitleViewBean(R.string.sub_category_title, R.dimen.qb_px_30, R.dimen.qb_px_6));
                    for (int n = 0; n < categories.length(); n++) {
                        JSONObject categoryObj = categories.getJSONObject(n);

                        long id = JsonParserUtil.getLong("id", categoryObj);
                        String name = JsonParserUtil.getString("name", categoryObj);
                        long parent = JsonParserUtil.getLong("parentId", categoryObj);

                        FaqItemCategoryBean faqItemCategoryBean = new FaqItemCategoryBean(id, name, parent);
                        faqCategoryPageResponse.mCategoryPageList.add(faqItemCategoryBean);
                    }
                }
                // A closing space is added only when some section was written. A page with neither
                // array therefore yields an empty list, which the presenter's validator and
                // handleResult treat as no data.
                if ((questions != null && questions.length() > 0) || (categories != null && categories.length() > 0)) {
                    faqCategoryPageResponse.mCategoryPageList
                            .add(new FaqItemSpaceViewBinder.FaqItemSpaceViewBean(R.dimen.qb_px_20));
                }
            }
        } catch (Exception e) {
            // Catching here means a failure midway, for example in the third question object,
            // returns the response with the rows already added instead of throwing.
            LogUtils.infoWithThrowable(tag, "FaqCategoryPageParser error", e);
        }
        return faqCategoryPageResponse;
    }
}
