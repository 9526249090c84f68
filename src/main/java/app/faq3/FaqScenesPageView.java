/*
 * View side of the FAQ scenes page: receives numeric states and the row list.
 */
package app.faq3;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseView;

import java.util.List;

public interface FaqScenesPageView extends BaseView<FaqScenesPagePresenter> {
    void showState(int state);

    void showScenes(List<? extends BaseBean> list);
}
