package faq.category;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseView;

import java.util.List;

/**
 * Faq category view.
 */
public interface CategoryView extends BaseView<CategoryPresenter> {
    /**
     * Show load state.
     *
     * @param loadType load state type
     */
    void showLoadState(int loadType);

    /**
     * Show category page list UI.
     *
     * @param categoryEntries category page list
     */
    void showCategories(List<? extends BaseBean> categoryEntries);
}
