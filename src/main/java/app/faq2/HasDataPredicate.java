/*
 * Validator for the question-list request. A response is valid only when it is non-null and its
 * list has at least one entry, which the parser adds only when questions exist.
 */
package app.faq2;

import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.faq.model.bean.FaqQuestionListPageResponse;

class HasDataPredicate implements NetRequest.Validator<FaqQuestionListPageResponse> {

  final LoadTask loadTask;

  HasDataPredicate(LoadTask loadTask) {
    this.loadTask = loadTask;
  }

  @Override
  public boolean isValid(FaqQuestionListPageResponse newData) {
    return newData != null && newData.mQuestionListPageList.size() > 0;
  }
}
