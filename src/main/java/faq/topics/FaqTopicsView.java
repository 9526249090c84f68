/*
 * View contract for the topics screen: it shows a numeric status and a list of topic beans.
 */
package faq.topics;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseView;

import java.util.List;

public interface FaqTopicsView extends BaseView<FaqTopicsPresenter> {
    void showStatus(int code);

    void showTopics(List<? extends BaseBean> topics);
}
