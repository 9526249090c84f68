/*
 * Screen operations that SearchPresenter calls to show hot words, search results, loading, empty
 * and error states.
 */
package faq.search;

import com.vivo.website.core.mvp.base.BaseView;
import com.vivo.website.faq.model.bean.HotWordBean;
import com.vivo.website.faq.model.bean.SearchByWordResponse;

import java.util.List;

public interface SearchView2 extends BaseView<SearchPresenter> {

    void showEmptyHotWords();

    /**
     * After a successful search the presenter follows this with stopLoading.
     */
    void showLoading();

    void stopLoading();

    void showHotWords(List<HotWordBean> hotWordBeanList);

    void showSearchResult(SearchByWordResponse response, String word);

    void showNoResult(String word);

    void showError();
}
