package app.faq3;

import com.vivo.website.core.mvp.base.BasePresenter;

/**
 * Presenter type for the FAQ scenes page, adding nothing to BasePresenter.
 */
public interface FaqScenesPagePresenter extends BasePresenter {
}
