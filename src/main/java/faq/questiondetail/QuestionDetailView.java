/*
 * Screen contract the presenter drives: it sets an int display state and renders the parsed
 * response.
 */
package faq.questiondetail;

import com.vivo.website.core.mvp.base.BaseView;
import com.vivo.website.faq.unit.question.detail.bean.FaqQuestionDetailResponse;

public interface QuestionDetailView extends BaseView<QuestionDetailPresenter> {
    void showState(int state);
    void showDetail(FaqQuestionDetailResponse response);
}
