/*
 * View side of the question list: the presenter sets a numeric state on it and passes it the item
 * list to show.
 */
package app.faq2;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseView;

import java.util.List;

public interface QuestionListView extends BaseView<QuestionListPresenter> {
  void showState(int state);

  void showQuestions(List<? extends BaseBean> data);
}
