/*
 * Loads one FAQ topic page over the network and feeds its state and rows to a CategoryView.
 * queryTopicInfo shows load type 1 and gives CommonDataLoader a request source. That source builds
 * a request with the category parser, a cache checker, a validator and a result callback. The
 * callback reports back through the presenter's main-looper handler and keeps the loading state
 * visible for a minimum time. handleResult then shows type 17 with the rows, or type 4. detachView
 * clears the shared view field, and once it is null neither queryTopicInfo nor handleResult
 * touches a view.
 */
package faq.category;

import android.os.Handler;
import android.os.Looper;

import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.faq.model.bean.FaqCategoryPageResponse;

/**
 * Faq category presenter.
 */
public class CategoryPresenterImpl implements CategoryPresenter {
    /**
     * Bound to the main looper, so delayed result deliveries run on the main thread.
     */
    private Handler mainHandler;
    private CategoryView view;

    public CategoryPresenterImpl(CategoryView view) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * Query topic info.
     *
     * @param topicId  topic id
     * @param clickTitle title
     */
    @Override
    public void queryTopicInfo(long topicId, String clickTitle) {
        String tag = "FaqCategoryPresenter";
        LogUtils.info(tag, "queryTopicInfo start");
        if (view == null) {
            LogUtils.info(tag, "queryTopicInfo view is null");
            return;
        }
        // Drops any delayed result still queued from an earlier query, so an older response cannot
        // overwrite the state of this one.
        mainHandler.removeCallbacksAndMessages(null);

        long queryTopicPageTime = System.currentTimeMillis();
        view.showLoadState(1);

        CommonDataLoader.load(new TopicInfoRequest(this, topicId, clickTitle, queryTopicPageTime));
    }

    /**
     * Static nested classes reach the presenter only through explicit references. The matcher,
     * validator and callback each keep this request so they can get at the presenter and
     * startTime.
     */
    private static class TopicInfoRequest implements CommonDataLoader.DataSource2<FaqCategoryPageResponse> {
        final CategoryPresenterImpl presenter;
        final long topicId;
        final String categoryName;
        final long startTime;

        TopicInfoRequest(CategoryPresenterImpl presenter,
                         long topicId,
                         String categoryName,
                         long startTime) {
            this.presenter = presenter;
            this.topicId = topicId;
            this.categoryName = categoryName;
            this.startTime = startTime;
        }

        @Override
        public NetRequest<FaqCategoryPageResponse> get() {
            RequestParams requestParams = new RequestParams();
            requestParams.addParam("topicId", topicId);
            // Retries are disabled, and the data key is per topic: topic 42, for example, gives
            // FAQ_CATEGORY#42.
            return new NetRequest.Builder<FaqCategoryPageResponse>(
                    HostConfig.buildUrlFromHost("/v1.3/question/queryTopicInfo"))
                    .setClient(requestParams)
                    .setRetryCount(0)
                    .setDataKey("FAQ_CATEGORY#" + topicId)
                    .setEnabled(true)
                    .setParser(new CategoryPageParser(categoryName))
                    .setCacheChecker(new TopicInfoMatcher(this))
                    .setValidator(new TopicInfoFilter(this))
                    .setCallback(new TopicInfoCallback(this))
                    .build();
        }
    }

    private static class TopicInfoMatcher implements NetRequest.CacheChecker<FaqCategoryPageResponse> {
        final TopicInfoRequest topicInfoRequest;

        TopicInfoMatcher(TopicInfoRequest topicInfoRequest) {
            this.topicInfoRequest = topicInfoRequest;
        }

        @Override
        public boolean matches(String url, String requestedDataKey, FaqCategoryPageResponse cachedData, FaqCategoryPageResponse expiredCachedData) {
            // True only when both strings are non-empty and equal as text. Any empty or null
            // argument gives false, and the cached response objects are never examined.
            if (!StringUtils.isEmptyText(url) && !StringUtils.isEmptyText(requestedDataKey)) {
                return url.equals(requestedDataKey);
            }
            return false;
        }
    }

    private static class TopicInfoFilter implements NetRequest.Validator<FaqCategoryPageResponse> {
        final TopicInfoRequest topicInfoRequest;

        TopicInfoFilter(TopicInfoRequest topicInfoRequest) {
            this.topicInfoRequest = topicInfoRequest;
        }

        @Override
        public boolean isValid(FaqCategoryPageResponse result) {
            // A non-null response with at least one row is valid; a null result from the parser or
            // an empty row list is not.
            return result != null
                    && result.mCategoryPageList.size() > 0;
        }
    }

    private static class TopicInfoCallback implements NetRequest.ResultCallback<FaqCategoryPageResponse> {
        final TopicInfoRequest topicInfoRequest;

        TopicInfoCallback(TopicInfoRequest topicInfoRequest) {
            this.topicInfoRequest = topicInfoRequest;
        }

        @Override
        public void onResult(int errorCode, String msg, String jsonData, FaqCategoryPageResponse info, int cacheType, NetRequest netRequest) {
            LogUtils.info("FaqCategoryPresenter", "queryTopicInfo onDataLoaded, code=" + errorCode);
            long now = System.currentTimeMillis();
            long consumed = now - topicInfoRequest.startTime;
            // Very fast results are shown at once, otherwise the loading state stays for at least 300 ms
            if (consumed < 65L) {
                deliverResult(topicInfoRequest.presenter, errorCode, info);
            } else {
                // Example: a result arriving after 40 ms is delivered at once. One arriving after
                // 120 ms is posted with a 180 ms delay (300 - 120), so it appears 300 ms after the
                // start. One arriving after 450 ms gives a negative delay, which is clamped to 0,
                // and it is still posted rather than delivered directly.
                long delay = 300L - consumed;
                getMainHandler(topicInfoRequest.presenter).postDelayed(new DelayedDeliver(this, errorCode, info), delay > 0L ? delay : 0L);
            }
        }

        /**
         * Carries the code and response to the main handler and looks up the presenter through the
         * callback's request only when it runs.
         */
        static class DelayedDeliver implements Runnable {
            final TopicInfoCallback callback;
            final int code;
            final FaqCategoryPageResponse response;

            DelayedDeliver(TopicInfoCallback callback, int code, FaqCategoryPageResponse response) {
                this.callback = callback;
                this.code = code;
                this.response = response;
            }

            @Override
            public void run() {
                deliverResult(callback.topicInfoRequest.presenter, code, response);
            }
        }
    }

    private static Handler getMainHandler(CategoryPresenterImpl presenter) {
        return presenter.mainHandler;
    }

    private static void deliverResult(CategoryPresenterImpl presenter, int code, FaqCategoryPageResponse response) {
        presenter.handleResult(code, response);
    }

    private void handleResult(int errorCode, FaqCategoryPageResponse info) {
        String tag = "FaqCategoryPresenter";
        LogUtils.info(tag, "queryTopicInfo dataLoad");
        // isActive is checked as well as null, so results that reach a detached or inactive view
        // are only logged.
        if (view != null && view.isActive()) {
            if (errorCode == 200) {
                // Success needs both the transport code and the parsed code to be 200, plus at
                // least one row. Anything else, including a failed parse, shows type 4.
                if (info != null && info.mCode == 200 && info.mCategoryPageList.size() > 0) {
                    LogUtils.info(tag, "queryTopicInfo dataLoad, success, has data");
                    view.showLoadState(17);
                    view.showCategories(info.mCategoryPageList);
                } else {
                    LogUtils.info(tag, "queryTopicInfo dataLoad, success, no data");
                    view.showLoadState(4);
                }
            } else {
                LogUtils.info(tag, "queryTopicInfo dataLoad, fail");
                view.showLoadState(4);
            }
        } else {
            LogUtils.info(tag, "queryTopicInfo dataLoad, view is null");
        }
    }
}
