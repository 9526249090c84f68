/*
 * Presenter contract for the question list. The view calls loadQuestions with a category id to
 * fetch and show its questions.
 */
package app.faq2;

import com.vivo.website.core.mvp.base.BasePresenter;

public interface QuestionListPresenter extends BasePresenter {

  /**
   * 获取分类信息
   *
   * @param categoryId 分类ID
   */
  void loadQuestions(long categoryId);

}
