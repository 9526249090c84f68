/*
 * Runnable posted by DataLoadedCallback that later passes the saved status code and response to
 * the presenter of the callback's request.
 */
package faq.topics;

import com.vivo.website.faq.model.bean.FaqTopicPageResponse;

class DelayedDataDispatch implements Runnable {
    final DataLoadedCallback callback;
    final int code;
    final FaqTopicPageResponse response;

    DelayedDataDispatch(DataLoadedCallback callback, int code, FaqTopicPageResponse response) {
        this.callback = callback;
        this.code = code;
        this.response = response;
    }

    @Override
    public void run() {
        FaqTopicsPresenterImpl.deliverData(callback.request.presenter, code, response);
    }
}
