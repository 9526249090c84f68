/*
 * Cache checker that treats old and new data as matching when both keys are non-empty and equal,
 * for example FAQ_QUESTION_LIST#42 twice. The data objects themselves are not compared.
 */
package app.faq2;

import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.faq.model.bean.FaqQuestionListPageResponse;

class SameKeyPredicate implements NetRequest.CacheChecker<FaqQuestionListPageResponse> {

  final LoadTask loadTask;

  SameKeyPredicate(LoadTask loadTask) {
    this.loadTask = loadTask;
  }

  @Override
  public boolean matches(String dataKey, String oldKey, FaqQuestionListPageResponse oldData,
      FaqQuestionListPageResponse newData) {
    return !StringUtils.isEmptyText(dataKey) && !StringUtils.isEmptyText(oldKey) && dataKey.equals(
        oldKey);
  }
}
