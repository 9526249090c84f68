/*
 * Loads the FAQ home data for a view. start marks the view as loading and hands CommonDataLoader a
 * request that parses with FaqScenesPageParser. The result callback then shows either the parsed
 * list or a numeric empty/fail state. The view reference is the only shared state: detachView
 * clears it, and the result callback reads it again, so results that arrive after detach are
 * dropped.
 */
package app.faq3;

import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.faq.model.bean.FaqScenesPageResponse;

public class FaqScenesPagePresenterImpl implements FaqScenesPagePresenter {

    /**
     * Becomes null after detachView; it is read through the outer instance inside the callback
     * rather than captured, so detaching stops delivery.
     */
    private FaqScenesPageView view;

    public FaqScenesPagePresenterImpl(FaqScenesPageView view) {
        this.view = view;
    }

    @Override
    public void start() {
        LogUtils.info("FaqScenesPagePresenter", "queryHome start");
        // Nothing is requested unless a live view exists to receive the result.
        if (this.view != null && this.view.isActive()) {
            // The states 1, 17 and 4 are passed to the view as they are; the view decides what
            // each means.
            this.view.showState(1);
            CommonDataLoader.load(new CommonDataLoader.DataSource2<FaqScenesPageResponse>() {
                @Override
                public NetRequest<FaqScenesPageResponse> get() {
                    // No retries are made; the data key FAQ_SCENE is the value the cache checker
                    // below receives as dataKey.
                    return new NetRequest.Builder<FaqScenesPageResponse>(HostConfig.buildUrlFromHost("/v1.3/question/queryHome")).setClient(new RequestParams()).setRetryCount(0).setDataKey("FAQ_SCENE").setEnabled(true).setParser(new FaqScenesPageParser()).setCacheChecker(new NetRequest.CacheChecker<FaqScenesPageResponse>() {
                        @Override
                        public boolean matches(String cacheDataKey, String dataKey, FaqScenesPageResponse cacheData, FaqScenesPageResponse data) {
                            // Cached data is accepted only when both keys are non-empty and equal;
                            // the response contents are not compared. For example, a cached key of
                            // FAQ_SCENE matches a request key of FAQ_SCENE, while an empty key
                            // never matches.
                            return !StringUtils.isEmptyText(cacheDataKey) && !StringUtils.isEmptyText(dataKey) && cacheDataKey.equals(dataKey);
                        }
                    }).setValidator(new NetRequest.Validator<FaqScenesPageResponse>() {
                        @Override
                        public boolean isValid(FaqScenesPageResponse data) {
                            // A response counts as valid only with at least one row, so a null
                            // result from the parser or an empty list fails.
                            return (data != null) && (data.mScenesPageList.size() > 0);
                        }
                    }).setCallback(new NetRequest.ResultCallback<FaqScenesPageResponse>() {
                        @Override
                        public void onResult(int code, String dataKey, String msg, FaqScenesPageResponse data, int dataSource, NetRequest sourcePlugin) {
                            LogUtils.info("FaqScenesPagePresenter", "queryHome onDataLoaded, code=" + code);
                            // The view may have been detached or become inactive while the request
                            // ran.
                            if ((FaqScenesPagePresenterImpl.this.view == null) || (!FaqScenesPagePresenterImpl.this.view.isActive())) {
                                LogUtils.info("FaqScenesPagePresenter", "queryHome onDataLoaded, view is null");
                                return;
                            }
                            // Content is shown only when the outer code, the parsed body code, and
                            // a non-empty list all agree; any other combination shows state 4.
                            if (code == 200) {
                                if ((data != null) && (data.mCode == 200) && (data.mScenesPageList.size() > 0)) {
                                    LogUtils.info("FaqScenesPagePresenter", "queryHome onDataLoaded, success, has data");
                                    FaqScenesPagePresenterImpl.this.view.showState(17);
                                    FaqScenesPagePresenterImpl.this.view.showScenes(data.mScenesPageList);
                                } else {
                                    LogUtils.info("FaqScenesPagePresenter", "queryHome onDataLoaded, success, no data");
                                    FaqScenesPagePresenterImpl.this.view.showState(4);
                                }
                            } else {
                                LogUtils.info("FaqScenesPagePresenter", "queryHome onDataLoaded, fail");
                                FaqScenesPagePresenterImpl.this.view.showState(4);
                            }
                        }
                    }).build();
                }
            });
        } else {
            LogUtils.info("FaqScenesPagePresenter", "queryHome view is null");
        }
    }

    @Override
    public void detachView() {
        // Only drops the reference; a request already in flight still completes, but its callback
        // returns early.
        this.view = null;
    }
}
