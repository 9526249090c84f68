/*
 * Drives the question-list screen. loadQuestions shows a loading state and starts a LoadTask,
 * whose callback later returns the result through deliverResult, either at once or via the
 * main-thread handler. onDataLoaded maps the outcome to a view state and list. Results arriving
 * after detachView, or while the view is inactive, are dropped.
 */
package app.faq2;

import android.os.Handler;
import android.os.Looper;

import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.faq.model.bean.FaqQuestionListPageResponse;

public class QuestionListPresenterImpl implements QuestionListPresenter {

  private static final String TAG = "FaqQuestionListPresenter";

  private QuestionListView view;
  /**
   * Bound to the main looper, so delayed DeliverRunnables run on the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  public QuestionListPresenterImpl(QuestionListView view) {
    this.view = view;
  }

  // Access for the request callbacks of this package
  static Handler getHandler(QuestionListPresenterImpl presenter) {
    return presenter.mainHandler;
  }

  /**
   * Package-level entry used by ResponseCallback and DeliverRunnable, since onDataLoaded is
   * private.
   */
  static void deliverResult(QuestionListPresenterImpl presenter, int state,
      FaqQuestionListPageResponse data) {
    presenter.onDataLoaded(state, data);
  }

  private void onDataLoaded(int state, FaqQuestionListPageResponse data) {
    LogUtils.info(TAG, "queryCategoryInfo dataLoad");
    if (view == null || !view.isActive()) {
      LogUtils.info(TAG, "queryCategoryInfo dataLoad, view is null");
      return;
    }

    // The list is shown only when the request code and the response mCode are both 200 and the
    // list is non-empty. Every other case shows state 4.
    if (state == 200) {
      if (data != null && data.mCode == 200
          && data.mQuestionListPageList.size() > 0) {
        LogUtils.info(TAG, "queryCategoryInfo dataLoad, success, has data");
        view.showState(17);
        view.showQuestions(data.mQuestionListPageList);
      } else {
        LogUtils.info(TAG, "queryCategoryInfo dataLoad, success, no data");
        view.showState(4);
      }
    } else {
      LogUtils.info(TAG, "queryCategoryInfo dataLoad, fail");
      view.showState(4);
    }
  }

  @Override
  public void loadQuestions(long secondLevelCategoryId) {
    LogUtils.info(TAG, "queryCategoryInfo start");
    if (view == null || !view.isActive()) {
      LogUtils.info(TAG, "queryCategoryInfo view is null");
      return;
    }
    // Clears delayed deliveries from an earlier load so its result cannot land after this load
    // starts. A result that was delivered directly is not affected.
    mainHandler.removeCallbacksAndMessages(null);
    // startTime lets ResponseCallback measure how long the request took.
    final long startTime = System.currentTimeMillis();
    view.showState(1);
    CommonDataLoader.<FaqQuestionListPageResponse>load(
        new LoadTask(this, secondLevelCategoryId, startTime));
  }

  @Override
  public void start() {

  }

  @Override
  public void detachView() {
    // With view null, both onDataLoaded and loadQuestions return early.
    view = null;
  }
}
