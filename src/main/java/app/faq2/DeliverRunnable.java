/*
 * Carries one load result for delayed posting on the presenter's main handler. When run, it hands
 * the code and response to the presenter, which it reaches through the callback's load task.
 */
package app.faq2;

import com.vivo.website.faq.model.bean.FaqQuestionListPageResponse;

class DeliverRunnable implements Runnable {

  final ResponseCallback responseCallback;
  final int code;
  final FaqQuestionListPageResponse response;

  DeliverRunnable(ResponseCallback responseCallback, int code, FaqQuestionListPageResponse data) {
    this.responseCallback = responseCallback;
    this.code = code;
    this.response = data;
  }

  @Override
  public void run() {
    QuestionListPresenterImpl.deliverResult(responseCallback.loadTask.presenter, code, response);
  }
}
