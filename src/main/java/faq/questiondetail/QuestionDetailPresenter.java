/*
 * Declares the question detail presenter: loading a question and sending feedback on it.
 */
package faq.questiondetail;

import com.vivo.website.core.mvp.base.BasePresenter;

public interface QuestionDetailPresenter extends BasePresenter {
    void loadDetail(long questionId);
    void submitFeedback(long questionId, int type, long reasonId);
}
