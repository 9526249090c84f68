/*
 * Contract for a view that receives a search result of type T.
 */
package contract;

import com.vivo.website.core.mvp.base.BaseView;

public interface SearchResultView<T> extends BaseView<ResultView> {
    void onSearchResult(T t);
}
