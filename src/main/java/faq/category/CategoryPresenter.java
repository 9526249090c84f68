package faq.category;

import com.vivo.website.core.mvp.base.BasePresenter;

/**
 * Faq category presenter.
 */
public interface CategoryPresenter extends BasePresenter {

    /**
     * Query topic info.
     *
     * @param topicId  topic id
     * @param catgoryName title
     */
    void queryTopicInfo(long topicId, String catgoryName);
}
