/*
 * Connects SearchView2 to two models taken from ModelRegistry. When the search text is empty it
 * loads hot words, and otherwise it searches by keyword. onEditTextChange sets the shared keyword
 * field and picks the path. start loads hot words, and querySearchResults runs the keyword search,
 * showing loading first and then a result, no-result or error state. Every model callback first
 * checks that the view is non-null and active. detachView clears the view, so late responses after
 * that change nothing.
 */
package faq.search;

import android.text.TextUtils;

import com.vivo.website.core.mvp.base.BasePresenter;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.faq.model.bean.HotWordBean;
import com.vivo.website.faq.model.bean.HotWordResponse;
import com.vivo.website.faq.model.bean.SearchByWordResponse;

import java.util.List;

import model.BaseModel;
import model.ModelRegistry;

/**
 * 搜索界面 presenter
 */
public class SearchPresenter implements BasePresenter {

    private static final String TAG = "SearchQuestionPresenter";

    private SearchCategoryModel categoryModel;
    private SearchQuestionModel questionModel;
    private SearchView2 view;
    /**
     * Starts empty and is replaced on every text change. querySearchResults passes it to the model
     * and to the view.
     */
    private String keyword = "";

    public SearchPresenter(SearchView2 view) {
        this.view = view;
        // If the registry yields null for either key, the method using that model does nothing.
        this.categoryModel = (SearchCategoryModel) ModelRegistry.get("SEARCH_MODEL");
        this.questionModel = (SearchQuestionModel) ModelRegistry.get("QUESTION_MODEL");
    }

    /**
     * word must not be null because it is trimmed.
     */
    public void onEditTextChange(String word, boolean isFromCache) {
        LogUtils.info(TAG, "onEditTextChange fromCache=" + isFromCache);
        this.keyword = word;
        // Text restored from cache updates the keyword but sends no request.
        if (isFromCache) {
            return;
        }
        // For example, "  " trims to empty and loads hot words, while "wifi" starts a keyword
        // search.
        if (TextUtils.isEmpty(word.trim())) {
            if (view != null && view.isActive()) {
                LogUtils.info(TAG, "onEditTextChange query hotWords");
                start();
            }
        } else {
            LogUtils.info(TAG, "onEditTextChange query searchByWord");
            querySearchResults();
        }
    }

    @Override
    public void start() {
        if (categoryModel != null) {
            categoryModel.loadHotWords(new BaseModel.ModelCallback<HotWordResponse>() {
                @Override
                public void onFailure(int status, String message, HotWordResponse hotWordResponse, int requestID) {
                    if (view != null && view.isActive()) {
                        view.showError();
                    }
                }

                @Override
                public void onSuccess(int status, String message, HotWordResponse hotWordResponse, int requestID) {
                    if (view != null && view.isActive()) {
                        if (hotWordResponse != null) {
                            List<HotWordBean> hotWords = hotWordResponse.mValue;
                            // Hot words are shown only for a non-null, non-empty list. A null
                            // response or an empty list falls through to showEmptyHotWords.
                            if (hotWords != null && hotWords.size() > 0) {
                                LogUtils.info(TAG, "query hotWords，has data");
                                view.showHotWords(hotWordResponse.mValue);
                                return;
                            }
                        }
                        LogUtils.info(TAG, "query hotWords，no data");
                        view.showEmptyHotWords();
                    }
                }
            });
        }
    }

    private void querySearchResults() {
        if (questionModel != null) {
            // setKeyword returns the model, which allows the chained call. The model reads the
            // keyword when it builds the request.
            questionModel.setKeyword(keyword).searchByWord(new BaseModel.ModelCallback<SearchByWordResponse>() {
                @Override
                public void onFailure(int status, String message, SearchByWordResponse searchWordData, int requestID) {
                    if (view != null && view.isActive()) {
                        view.showError();
                    }
                }

                @Override
                public void onSuccess(int status, String message, SearchByWordResponse searchWordData, int requestID) {
                    if (view != null && view.isActive()) {
                        view.stopLoading();
                        // The result counts as found when either the category list or the question
                        // list has entries. Both lists are dereferenced, so they must be non-null
                        // whenever the response is.
                        if (searchWordData != null
                                && (!searchWordData.mCategoryBeans.isEmpty() || !searchWordData.mQuestionBeans.isEmpty())) {
                            LogUtils.info(TAG, "query searchByWord, has data");
                            view.showSearchResult(searchWordData, keyword);
                        } else {
                            LogUtils.info(TAG, "query searchByWord, no data");
                            view.showNoResult(keyword);
                        }
                    }
                }
            });
            // Loading is shown after the search is issued. The success callback calls stopLoading,
            // but the failure path only calls showError.
            if (view != null && view.isActive()) {
                view.showLoading();
            }
        }
    }


    @Override
    public void detachView() {
        // Any callbacks still in flight then fail their view check and skip the UI.
        view = null;
    }
}
