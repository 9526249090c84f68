/*
 * Runs topic queries for a view. queryTopics shows status 1, cancels pending delayed deliveries
 * and starts a SceneInfoRequest. That request's callback comes back through getHandler and
 * deliverData to handleData, which updates the view on success or failure. The view reference is
 * shared state: detachView nulls it, so results that arrive later are dropped.
 */
package faq.topics;

import android.os.Handler;
import android.os.Looper;

import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.faq.model.bean.FaqTopicPageResponse;

public class FaqTopicsPresenterImpl implements FaqTopicsPresenter {
    private FaqTopicsView view;
    /**
     * Bound to the main looper, so a posted DelayedDataDispatch runs on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public FaqTopicsPresenterImpl(FaqTopicsView view) {
        this.view = view;
    }

    // Used by the request callbacks to reach this presenter's handler and result handling.
    static Handler getHandler(FaqTopicsPresenterImpl presenter) {
        return presenter.mainHandler;
    }

    static void deliverData(FaqTopicsPresenterImpl presenter, int code, FaqTopicPageResponse response) {
        presenter.handleData(code, response);
    }

    private void handleData(int code, FaqTopicPageResponse response) {
        LogUtils.info("FaqTopicsPresenter", "querySceneInfo dataLoad");
        if (view == null || !view.isActive()) {
            LogUtils.info("FaqTopicsPresenter", "querySceneInfo dataLoad, view is null");
            return;
        }
        // Status 17 with the list needs transport code 200, response code 200 and at least one
        // topic. Every other outcome, including a null response, shows status 4.
        if (code == 200) {
            if (response != null && response.mCode == 200
                && response.mTopicsPageList.size() > 0) {
                LogUtils.info("FaqTopicsPresenter", "querySceneInfo dataLoad, success, has data");
                view.showStatus(17);
                view.showTopics(response.mTopicsPageList);
            } else {
                LogUtils.info("FaqTopicsPresenter", "querySceneInfo dataLoad, success, no data");
                view.showStatus(4);
            }
        } else {
            LogUtils.info("FaqTopicsPresenter", "querySceneInfo dataLoad, fail");
            view.showStatus(4);
        }

    }

    @Override
    public void queryTopics(long sceneId) {
        LogUtils.info("FaqTopicsPresenter", "querySceneInfo start");
        if (view == null || !view.isActive()) {
            LogUtils.info("FaqTopicsPresenter", "querySceneInfo view is null");
            return;
        }
        // Drops delayed deliveries still queued from an earlier query, so they cannot overwrite
        // this query's result.
        mainHandler.removeCallbacksAndMessages(null);
        // The start time travels in the request so that DataLoadedCallback can compute its
        // delivery delay.
        long startTime = System.currentTimeMillis();
        view.showStatus(1);
        CommonDataLoader.load(new SceneInfoRequest(this, sceneId, startTime));
    }

    @Override
    public void start() {

    }

    @Override
    public void detachView() {
        view = null;
    }

}
