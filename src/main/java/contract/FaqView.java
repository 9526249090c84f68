/*
 * Contract for a view that receives a FAQ result of type T.
 */
package contract;

import com.vivo.website.core.mvp.base.BaseView;

public interface FaqView<T> extends BaseView<HotWordView> {
    void onFaqResult(T t);
}
