/*
 * Contract that delivers a single result of type T via onResult.
 */
package contract;

import com.vivo.website.core.mvp.base.BasePresenter;

public interface ResultView<T> extends BasePresenter {
    void onResult(T t);
}
