/*
 * Cache checker that reports a match only when both scene id strings are non-empty and equal; the
 * two response arguments do not affect the result.
 */
package faq.topics;

import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.faq.model.bean.FaqTopicPageResponse;

class SceneIdMatcher implements NetRequest.CacheChecker<FaqTopicPageResponse> {
    final SceneInfoRequest request;

    SceneIdMatcher(SceneInfoRequest request) {
        this.request = request;
    }

    @Override
    public boolean matches(String sceneIdNew, String sceneIdOld,
                           FaqTopicPageResponse dataRaw, FaqTopicPageResponse data) {
        return !StringUtils.isEmptyText(sceneIdNew)
            && !StringUtils.isEmptyText(sceneIdOld)
            && sceneIdNew.equals(sceneIdOld);
    }
}
