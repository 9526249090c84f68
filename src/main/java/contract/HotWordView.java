/*
 * Contract through which hot words of type T are delivered via onHotWords.
 */
package contract;

import com.vivo.website.core.mvp.base.BasePresenter;

public interface HotWordView<T> extends BasePresenter {
    void onHotWords(T t);
}
