/*
 * Builds the network request for one scene's topics. It bundles the presenter, the scene id and
 * the start time so that the callback can reach the presenter and compute its timing. The parser,
 * cache checker, validator and callback are attached as helpers.
 */
package faq.topics;

import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.faq.model.bean.FaqTopicPageResponse;

class SceneInfoRequest implements CommonDataLoader.DataSource2<FaqTopicPageResponse> {
    final FaqTopicsPresenterImpl presenter;
    final long sceneId;
    final long startTime;

    SceneInfoRequest(FaqTopicsPresenterImpl presenter, long sceneId, long startTime) {
        this.presenter = presenter;
        this.sceneId = sceneId;
        this.startTime = startTime;
    }

    @Override
    public NetRequest<FaqTopicPageResponse> get() {
        RequestParams params = new RequestParams();
        params.put("sceneId", sceneId);
        return new NetRequest.Builder<FaqTopicPageResponse>(HostConfig.buildUrlFromHost("/v1.3/question/querySceneInfo"))
            .setClient(params)
            .setRetryCount(0)
            .setDataKey("FAQ_TOPIC#" + sceneId)
            .setEnabled(true)
            .setParser(new FaqTopicPageParser())
            .setCacheChecker(new SceneIdMatcher(this))
            .setValidator(new NonEmptyTopicsValidator(this))
            .setCallback(new DataLoadedCallback(this))
            .build();
    }
}
