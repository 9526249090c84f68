/*
 * Network callback for the topic request that hands the result to the presenter, either at once or
 * later through the presenter's main-thread handler.
 */
package faq.topics;

import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.faq.model.bean.FaqTopicPageResponse;

class DataLoadedCallback implements NetRequest.ResultCallback<FaqTopicPageResponse> {
    final SceneInfoRequest request;

    DataLoadedCallback(SceneInfoRequest request) {
        this.request = request;
    }

    @Override
    public void onResult(int code, String msg, String jsonData, FaqTopicPageResponse output,
                         int resultType, NetRequest<FaqTopicPageResponse> req) {
        LogUtils.info("FaqTopicsPresenter", "querySceneInfo onDataLoaded, code=" + code);
        long needDelay = -1;
        long endTime = System.currentTimeMillis();
        // A result under 65 ms after the start is delivered at once; otherwise delivery is padded
        // to 300 ms in total. For example, 100 ms elapsed waits 200 ms, and 400 ms gives -100,
        // which is clamped to 0.
        if (endTime - request.startTime < 65L) {
            FaqTopicsPresenterImpl.deliverData(request.presenter, code, output);
        } else {
            needDelay = 300L - (endTime - request.startTime);
            long delay = (needDelay > 0) ? needDelay : 0;
            FaqTopicsPresenterImpl.getHandler(request.presenter).postDelayed(new DelayedDataDispatch(this, code, output), delay);
        }
    }
}
