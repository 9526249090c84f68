/*
 * Presenter contract whose one addition starts a topic query for a scene id.
 */
package faq.topics;

import com.vivo.website.core.mvp.base.BasePresenter;

public interface FaqTopicsPresenter extends BasePresenter {
    void queryTopics(long sceneId);
}
