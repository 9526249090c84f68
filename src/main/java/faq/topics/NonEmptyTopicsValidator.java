/*
 * Validator that accepts a parsed response only when it is non-null and holds at least one topic;
 * a null response or an empty list fails.
 */
package faq.topics;

import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.faq.model.bean.FaqTopicPageResponse;

class NonEmptyTopicsValidator implements NetRequest.Validator<FaqTopicPageResponse> {
    final SceneInfoRequest request;

    NonEmptyTopicsValidator(SceneInfoRequest request) {
        this.request = request;
    }

    @Override
    public boolean isValid(FaqTopicPageResponse response) {
        return response != null && response.mTopicsPageList.size() > 0;
    }
}
