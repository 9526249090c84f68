/*
 * Holds what the search page last showed: a hot-word list, a keyword search response, the keyword
 * and a state code telling which of them was on screen. Each setter switches the state as it
 * stores data. The screen reads the state back to redraw the same content after its view is
 * rebuilt.
 */
package com.vivo.website.faq.unit.question.search;

import android.text.TextUtils;

import com.vivo.website.faq.model.bean.HotWordBean;
import com.vivo.website.faq.model.bean.SearchByWordResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchQueryModel {

    private String keyword;
    /**
     * The state keeps this initial value until a setter runs, and no method sets it back to it;
     * clearResults leaves the state unchanged.
     */
    static final int STATE_SEARCH_INIT = -1;
    static final int STATE_SEARCH_HOT_WORDS = 0;
    static final int STATE_SEARCH_RESULTS = 1;
    static final int STATE_SEARCH_ERROR = 2;
    private int state = STATE_SEARCH_INIT;
    private List<HotWordBean> hotWords;
    private SearchByWordResponse searchResult;

    SearchQueryModel() {
        hotWords = new ArrayList<>();
        searchResult = new SearchByWordResponse();
    }

    public SearchQueryModel copy() {
        return this;
    }

    void setHotWords(List<HotWordBean> results) {
        // A null list or an equal list changes nothing, not even the state; otherwise the contents
        // are replaced in place, so the instance returned by getHotWords stays the same.
        if (results != null && !results.equals(hotWords)) {
            state = STATE_SEARCH_HOT_WORDS;
            if (hotWords == null) {
                hotWords = new ArrayList<>(results.size());
            } else {
                hotWords.clear();
            }
            hotWords.addAll(results);
        }
    }

    void setSearchResult(SearchByWordResponse result, String keyword) {
        if (result != null && !result.equals(searchResult)) {
            state = STATE_SEARCH_RESULTS;
            if (searchResult == null) {
                searchResult = new SearchByWordResponse();
            }
            // Only the list references are copied, so clearResults later empties the same lists
            // that the caller's response object holds.
            searchResult.mCategoryBeans = result.mCategoryBeans;
            searchResult.mQuestionBeans = result.mQuestionBeans;
            this.keyword = keyword;
        }
    }

    void setSearchError(String keyword) {
        state = STATE_SEARCH_ERROR;
        this.keyword = keyword;
    }

    void clearResults() {
        if (searchResult != null) {
            if (searchResult.mQuestionBeans != null && !searchResult.mQuestionBeans.isEmpty()) {
                searchResult.mQuestionBeans.clear();
            }
            if (searchResult.mCategoryBeans != null && !searchResult.mCategoryBeans.isEmpty()) {
                searchResult.mCategoryBeans.clear();
            }
        }
        if (!TextUtils.isEmpty(keyword)) {
            keyword = "";
        }
    }

    String getKeyword() {
        return keyword;
    }

    public int getState() {
        return state;
    }

    List<HotWordBean> getHotWords() {
        return hotWords;
    }

    SearchByWordResponse getSearchResult() {
        return searchResult;
    }
}
