/*
 * Runs a keyword search through a SearchResultModel, which reports back to this presenter through
 * onHotWords. The returned bean is passed to the FaqView's onFaqResult, unless detachView has
 * already cleared the view, in which case it is discarded.
 */
package manual;

import com.vivo.website.manual.mvp.model.bean.SearchResultBean;

import contract.FaqView;
import contract.HotWordView;
import contract.MessageView;
import manual.model.SearchResultModel;

public class SearchResultPresenter implements HotWordView<SearchResultBean> {

    private MessageView model;
    private FaqView view;

    public  SearchResultPresenter(FaqView view) {
        this.view = view;
        // The model gets this presenter as its callback, so its results come back through
        // onHotWords.
        this.model = new SearchResultModel(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void onHotWords(SearchResultBean searchResultBean) {
        if(view!=null) {
            view.onFaqResult(searchResultBean);
        }
    }

    public void search(String languageCode, String keyWord,String captcha) {
        model.showMessage(languageCode,keyWord,captcha);
    }
}
