/*
 * Links a manual-detail request to a SearchResultView. loadDetail hands the arguments to a
 * ManualDetailModel that was built with this presenter as its result callback. onResult then
 * passes the returned bean to the view. After detachView clears the view, any result that arrives
 * later is dropped.
 */
package manual;

import com.vivo.website.manual.mvp.model.bean.ManualDetailBean;

import contract.ResultView;
import contract.SearchResultView;
import manual.model.ManualDetailModel;

public class ManualDetailPresenter implements ResultView<ManualDetailBean> {

    private ManualDetailModel model = new ManualDetailModel(this);
    private SearchResultView view;

    public ManualDetailPresenter(SearchResultView view) {
        this.view = view;
    }

    @Override
    public void start() {}

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void onResult(ManualDetailBean manualDetailBean) {
        // This guard stops results from reaching a view that has already detached.
        if(view!=null) {
            view.onSearchResult(manualDetailBean);
        }
    }

    public void loadDetail(String manualLanguageCode, String id, String key,
                           String keyModule, String captcha) {
        model.loadManualDetail(manualLanguageCode, id, key,
                keyModule,captcha);
    }
}
