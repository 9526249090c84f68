/*
 * Receives the load result and paces its delivery to the presenter, using the start time held by
 * the load task.
 */
package app.faq2;

import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.faq.model.bean.FaqQuestionListPageResponse;

class ResponseCallback implements NetRequest.ResultCallback<FaqQuestionListPageResponse> {

  private static final String TAG = "FaqQuestionListPresenter";

  final LoadTask loadTask;

  ResponseCallback(LoadTask loadTask) {
    this.loadTask = loadTask;
  }

  @Override
  public void onResult(int code, String key, String dataKey, FaqQuestionListPageResponse data,
      int pageIndex, NetRequest request) {
    LogUtils.info(TAG, "queryCategoryInfo onDataLoaded, code=" + code);
    long currentTimeMillis = System.currentTimeMillis();
    long timeCost = currentTimeMillis - loadTask.startTime;
    // Under 65 ms the result is delivered at once on the callback's thread. Otherwise it is posted
    // to land about 300 ms after the start: 120 ms elapsed gives a 180 ms delay, and 400 ms clamps
    // to 0 but still goes through the handler.
    if (timeCost < 65L) {
      QuestionListPresenterImpl.deliverResult(loadTask.presenter, code, data);
    } else {
      long delayToFinish = 300L - timeCost;
      final long delay = delayToFinish <= 0 ? 0 : delayToFinish;
      QuestionListPresenterImpl.getHandler(loadTask.presenter)
          .postDelayed(new DeliverRunnable(this, code, data), delay);
    }
  }
}
