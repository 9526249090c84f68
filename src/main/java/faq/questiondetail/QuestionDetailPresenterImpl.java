/*
 * Loads one FAQ question's detail for a QuestionDetailView and posts user feedback on it, both
 * through CommonDataLoader requests. loadDetail shows a loading state, then sends the request with
 * QuestionDetailParser. It passes the result to handleResult either at once or through a
 * main-looper Handler, so that the loading state lasts about 300 ms. handleResult maps the result
 * to a view state and, on success, passes the response to the view. mView is shared by every path:
 * each entry point returns early when it is null or inactive, and detachView clears it so that
 * later results are dropped.
 */
package faq.questiondetail;

import android.os.Handler;
import android.os.Looper;

import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.faq.unit.question.detail.bean.FaqQuestionDetailResponse;

public class QuestionDetailPresenterImpl implements QuestionDetailPresenter {

    private static final String TAG = "FaqQuestionDetailPresenter";
    private QuestionDetailView mView;
    /**
     * Holds delayed handleResult posts. It is bound to the main looper, so delayed results run on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public QuestionDetailPresenterImpl(QuestionDetailView view) {
        this.mView = view;
    }


    @Override
    public void loadDetail(long questionId) {
        LogUtils.info(TAG, "FaqQuestionDetail request start");
        if (mView == null || !mView.isActive()) {
            LogUtils.info(TAG, "FaqQuestionDetail request, view is null");
            return;
        }
        // Cancels a delayed result still pending from an earlier loadDetail call, so that an older
        // response cannot replace the one about to be requested.
        handler.removeCallbacksAndMessages(null);
        // Taken before the request is built so that the elapsed time covers the whole network
        // round trip.
        final long startTime = System.currentTimeMillis();
        mView.showState(1);
        CommonDataLoader.load(new CommonDataLoader.DataSource2<FaqQuestionDetailResponse>() {
            @Override
            public NetRequest<FaqQuestionDetailResponse> get() {
                RequestParams params = new RequestParams();
                params.put("questionId", questionId);
                return new NetRequest.Builder<FaqQuestionDetailResponse>(HostConfig.buildUrlFromHost("/v1.3/question/queryDetail")).
                        setClient(params).
                        setRetryCount(0).
                        setDataKey("FAQ_QUESTION_DETAIL#" + questionId).
                        setEnabled(true).
                        setParser(new QuestionDetailParser())
                        .setCacheChecker(new NetRequest.CacheChecker<FaqQuestionDetailResponse>() {
                            @Override
                            public boolean matches(String key, String otherKey, FaqQuestionDetailResponse cachedResponse, FaqQuestionDetailResponse netResponse) {
                                // Matches on keys alone: both must be non-empty and equal. The
                                // cached and network responses themselves are not compared.
                                return !StringUtils.isEmptyText(key)
                                        && !StringUtils.isEmptyText(otherKey)
                                        && key.equals(otherKey);
                            }
                        })
                        .setValidator(new NetRequest.Validator<FaqQuestionDetailResponse>() {
                            @Override
                            public boolean isValid(FaqQuestionDetailResponse response) {
                                // A null response or one with no rows fails validation. The parser
                                // adds no rows when the envelope is not a success.
                                return  response != null 
                                    && response.mQuestionDetailPageList.size() > 0;
                            }
                        })
                        .setCallback(new NetRequest.ResultCallback<FaqQuestionDetailResponse>() {
                            @Override
                            public void onResult(int retCode, String msg, String jsonData, final FaqQuestionDetailResponse response, int resultType, NetRequest<FaqQuestionDetailResponse> netRequest) {
                                LogUtils.info(TAG, "FaqQuestionDetail request onDataLoaded, code=" + retCode);
                                long elapsedTime = System.currentTimeMillis() - startTime;
                                // very fast responses are delivered at once, slower ones are held until about 300 ms after the request
                                if (elapsedTime < 65) {
                                    handleResult(retCode,response);
                                } else {
                                    final int tempCode = retCode;
                                    // Worked cases: at 40 ms elapsed the result is delivered
                                    // directly, at 120 ms it is posted with a 180 ms delay, and at
                                    // 450 ms the delay of -150 is clamped to 0.
                                    final long delay = 300 - elapsedTime;
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleResult(tempCode,response);
                                        }
                                    }, delay <= 0 ? 0 : delay);
                                }

                            }
                        }).build();
            }
        });

    }

    /**
     * The detail is shown only when the transport code and the parsed mCode are both 200 and the
     * list is non-empty. Every other case, including a null response, gets the same state 4.
     */
    private void handleResult(int code, FaqQuestionDetailResponse response) {
        LogUtils.info(TAG, "FaqQuestionDetail request dataLoad start");
        // Checked again here because a delayed post may run after the view has been detached or
        // become inactive.
        if (mView == null || !mView.isActive()) {
            LogUtils.info(TAG, "FaqQuestionDetail request dataLoad, view is null");
            return;
        }
        if (code == 200) {
            LogUtils.info(TAG, "FaqQuestionDetail request success");
            if (null != response  && response.mCode == 200 && response.mQuestionDetailPageList.size() > 0) {
                LogUtils.info(TAG, "FaqQuestionDetail request success, has data");
                    mView.showState(17);
                    mView.showDetail(response);
            } else {
                LogUtils.info(TAG, "FaqQuestionDetail request success, no data");
                mView.showState(4);
            }
        } else {
            LogUtils.info(TAG, "FaqQuestionDetail request fail");
            mView.showState(4);
        }
    }

    @Override
    public void submitFeedback(long questionId, int type, long reasonId) {
        LogUtils.info(TAG,"commentQuestion request start");
        if(mView == null || !mView.isActive()) {
            LogUtils.info(TAG,"commentQuestion request, view is null");
            return;
        }
        CommonDataLoader.load(new CommonDataLoader.DataSource2<FaqQuestionDetailResponse>() {
            @Override
            public NetRequest<FaqQuestionDetailResponse> get() {
                RequestParams params = new RequestParams();
                params.put("questionId", questionId);
                params.put("feedbackType", type);
                // reasonId is sent only for feedback type 1. For any other type it is left out and
                // the argument is ignored.
                if(type == 1) {
                    params.put("reasonId",reasonId);
                }
                return new NetRequest.Builder<FaqQuestionDetailResponse>(HostConfig.buildUrlFromHost("/v1.3/question/submitFeedback")).
                        setClient(params).
                        setRetryCount(1)
                        .build();
            }
        });
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * Does nothing; loading begins only when loadDetail is called.
     */
    @Override
    public void start() {
    }


}
