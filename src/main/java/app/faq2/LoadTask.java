/*
 * Describes one question-list load for a category. CommonDataLoader calls get to build the
 * request, which wires in the parser, cache checker, validator and result callback, each holding
 * this task. The task also carries the presenter and start time that the callback uses to deliver
 * and pace the result.
 */
package app.faq2;

import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.faq.model.bean.FaqQuestionListPageResponse;

class LoadTask implements CommonDataLoader.DataSource2<FaqQuestionListPageResponse> {

  final QuestionListPresenterImpl presenter;
  final long categoryId;
  final long startTime;

  LoadTask(QuestionListPresenterImpl presenter, long categoryId, long startTime) {
    this.presenter = presenter;
    this.categoryId = categoryId;
    this.startTime = startTime;
  }

  @Override
  public NetRequest<FaqQuestionListPageResponse> get() {
    RequestParams requestParams = new RequestParams();
    // categoryId goes into both the request parameters and the data key, so SameKeyPredicate
    // compares per category. For example, 42 gives FAQ_QUESTION_LIST#42.
    requestParams.put("categoryId", categoryId);
    return new NetRequest.Builder<FaqQuestionListPageResponse>(
        HostConfig.buildUrlFromHost("/v1.3/question/queryCategoryInfo"))
        .setClient(requestParams)
        .setRetryCount(0)
        .setDataKey("FAQ_QUESTION_LIST#" + categoryId)
        .setEnabled(true)
        .setParser(new QuestionListPageParser())
        .setCacheChecker(new SameKeyPredicate(this))
        .setValidator(new HasDataPredicate(this))
        .setCallback(new ResponseCallback(this))
        .build();
  }
}
