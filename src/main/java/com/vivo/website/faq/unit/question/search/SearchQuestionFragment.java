/*
 * Search screen for FAQ questions: a host fragment forwards its work to a nested delegate, which
 * is at once the presenter's view and the listener for the search field and the result list. Typed
 * text goes to the presenter, and its callbacks (showLoading, showHotWords, showSearchResult,
 * showNoResult, showError, stopLoading) switch which of three areas is visible and write the shown
 * content into a SearchQueryModel. The three areas are the result list, the load view and the
 * further-help block. On pause the model is stored as the delegate's data, and when the view is
 * created again dispatchCurrentState redraws from it.
 */
package com.vivo.website.faq.unit.question.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.listitem.VListContent;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.core.mvp.base.BasePresenter;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.NetUtil;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.NetworkUtils;
import com.vivo.website.core.widget.SearchEditText;
import com.vivo.website.faq.base.BaseNavFragment;
import com.vivo.website.faq.model.bean.FaqItemCategoryBean;
import com.vivo.website.faq.model.bean.FaqItemQuestionBean;
import com.vivo.website.faq.model.bean.HotWordBean;
import com.vivo.website.faq.model.bean.SearchByWordResponse;
import com.vivo.website.faq.unit.question.detail.FaqQuestionDetailFragment;
import com.vivo.website.faq.unit.question.hot.faqquestionlist.FaqQuestionListPageFragment;
import com.vivo.website.module.faq.R;

import analytics.ReportFacade;
import faq.search.SearchPresenter;
import faq.search.SearchView2;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SearchQuestionFragment extends BaseNavFragment<SearchQueryModel, SearchQuestionFragment> {

    public static SearchQuestionFragment newInstance() {
        return new SearchQuestionFragment();
    }
    /**
     * The returned delegate builds the view in createView and receives every presenter callback,
     * so the host only forwards lifecycle events to it.
     */
    @Override
    protected Delegate<SearchQueryModel, SearchQuestionFragment> createDelegate() {
        return new SearchCallback(this);
    }

    /**
     * Supplies no data; the delegate builds its own empty SearchQueryModel in its constructor
     * instead.
     */
    @Override
    protected SearchQueryModel createData() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Storing the model before the view goes away lets dispatchCurrentState redraw the same
        // hot words, results or no-result page on the next createView; restoreState also clears
        // the searching flag.
        if (delegate != null) {
            ((SearchCallback) delegate).restoreState();
        }

        // The keyboard is hidden through the window token of this fragment's view; with no
        // activity or no view there is no token to pass, so nothing happens.
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager)
                    (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null && getView() != null) {
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a page view on each resume, including every return to this screen.
        ReportFacade.reportWithCount("011|001|28",
                ReportFacade.TYPE_PAGE, null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Delegate that holds all views of the search page and moves between three areas: the scroll
     * layout with the list, the load view used for loading, error and no-result, and the
     * further-help block, which is shown only with no-result. Two flags link asynchronous events:
     * loading decides whether the delayed loading view still appears, and searching goes to the
     * presenter with each text change.
     */
    private static class SearchCallback extends Delegate<SearchQueryModel, SearchQuestionFragment>
            implements SearchView2, SearchQuestionAdapter.SearchListener, SearchEditText.TextChangeListener{

        private SearchEditText searchEditText;
        private DefaultImageLayout loadLayout;
        private NestedScrollLayout scrollLayout;
        private SearchQuestionAdapter adapter;
        private LinearLayout furtherHelpLayout;
        private String keyword;
        private SearchQueryModel model;
        private BasePresenter presenter;

        /**
         * True from showLoading until stopLoading or showError; the delayed runnable in
         * showLoading checks it before showing the load view.
         */
        private AtomicBoolean loading;
        /**
         * Set when a saved state is redrawn and cleared on pause, on clearing the text, and when
         * new text differs from the last keyword.
         */
        private AtomicBoolean searching;

        SearchCallback(SearchQuestionFragment host) {
            super(host);
            loading = new AtomicBoolean(false);
            searching = new AtomicBoolean(false);
            // The presenter is created with this delegate as its view; the model stays in its
            // initial state until a callback stores data.
            presenter = new SearchPresenter(this);
            model = new SearchQueryModel();
        }

        private void dispatchCurrentState() {
            // With no saved data the presenter is started to load fresh content; otherwise the
            // saved model replaces the current one and its state picks which show method redraws
            // the page.
            if (data == null) {
                startPresenter();
            } else {
                model = data;
                int state = model.getState();
                switch (state) {
                    case SearchQueryModel.STATE_SEARCH_HOT_WORDS:
                        showHotWords(model.getHotWords());
                        // Each redrawn state marks the search as running; the flag reaches the
                        // presenter with the next text change.
                        searching.set(true);
                        break;
                    case SearchQueryModel.STATE_SEARCH_RESULTS:
                        showSearchResult(model.getSearchResult(), model.getKeyword());
                        searching.set(true);
                        break;
                    case SearchQueryModel.STATE_SEARCH_ERROR:
                        showNoResult(model.getKeyword());
                        searching.set(true);
                        break;
                    // A saved model still in its initial state has nothing to redraw, so the
                    // presenter is started as if there were no data.
                    default:
                        searching.set(false);
                        startPresenter();
                        break;
                }
                // Runs after the show call in every branch that had saved data.
                refreshAdapter();
            }
        }

        /**
         * Each show and hide helper returns quietly if createView has not yet found its view, and
         * only sets visibility when it differs.
         */
        private void hideLoadLayout() {
            if (loadLayout == null) {
                return;
            }
            if (loadLayout.getVisibility() != View.GONE) {
                loadLayout.setVisibility(View.GONE);
            }
        }

        private void hideFurtherHelp() {
            if (furtherHelpLayout == null) {
                return;
            }
            if (furtherHelpLayout.getVisibility() != View.GONE) {
                furtherHelpLayout.setVisibility(View.GONE);
            }
        }

        private void hideScrollLayout() {
            if (scrollLayout == null || scrollLayout.getVisibility() == View.GONE) {
                return;
            }
            scrollLayout.setVisibility(View.GONE);
        }

        /**
         * Sets the no-result text and wires the two buttons: the failure button retries with the
         * current text, and the other opens network settings.
         */
        private void initLoadView(View root) {
            loadLayout = root.findViewById(R.id.search_load_view);
            loadLayout.setEmptyText(R.string.faq_no_result);
            loadLayout.setFailedBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A retry with no connection does nothing, so the current view stays.
                    if (NetUtil.isNetConnect(getContext4())) {
                        String keyword = searchEditText.getEditText().trim();
                        if (!TextUtils.isEmpty(keyword)) {
                            // The list is reset only for non-empty text whose list area is hidden:
                            // the area is shown and the adapter gets null results.
                            if (scrollLayout != null
                                    && scrollLayout.getVisibility() != View.VISIBLE) {
                                scrollLayout.setVisibility(View.VISIBLE);
                                adapter.showSearchResults(null, null);
                            }
                        }
                        // The presenter is called for empty text too, with the trimmed text and
                        // false as its second argument.
                        if (hasPresenter() && presenter instanceof SearchPresenter) {
                            (((SearchPresenter) presenter)).onEditTextChange(keyword,
                                    false);
                        }
                    }
                }
            });
            loadLayout.setSetNetBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetworkUtils.openNetworkSettings(v.getContext());
                }
            });
        }

        /**
         * Both rows hide the keyboard before leaving the page by deep link; the feedback row also
         * reports the click in openFeedback.
         */
        private void initFurtherHelp(View root) {
            furtherHelpLayout = root.findViewById(R.id.further_help_layout);
            VListContent contactUs = furtherHelpLayout.findViewById(R.id.contact_us_layout);
            contactUs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchEditText != null) {
                        searchEditText.hideSoftInput(true);
                    }
                    DeeplinkUtils.jumpToDeepLink(getContext4(), "website://com.vivo" +
                            ".website/app/contact_us");
                }
            });

            VListContent feedBackLayout = furtherHelpLayout.findViewById(R.id.feedback_layout);
            feedBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchEditText != null) {
                        searchEditText.hideSoftInput(true);
                    }
                    openFeedback();
                }
            });
        }

        private void initSearchEdit(View root) {
            searchEditText = (SearchEditText) root.findViewById(R.id.faq_search_edittext);
            if ((getContext4() != null) && (getContext4().getResources() != null)) {
                searchEditText.setEditTextHint(getContext4().getResources()
                        .getString(R.string.search_hint));
            }
            // This delegate receives the field's change, submit, clear and focus events through
            // its overrides below.
            searchEditText.setTextChangeListener(this);
            searchEditText.setBackButtonOnClickListener(new SearchEditText.BackButtonListener() {
                @Override
                public void onBackClicked() {
                    // The field's back button acts like the activity's back key.
                    if (getActivity2() != null) {
                        getActivity2().onBackPressed();
                    }
                }
            });
        }

        private void initRecyclerView(View root) {
            scrollLayout = root.findViewById(R.id.search_scroll_layout);

            RecyclerView recyclerView = root.findViewById(R.id.search_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity2()));

            // The adapter is built with the search field, so initSearchEdit must run before this
            // method.
            adapter = new SearchQuestionAdapter(searchEditText);
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Any change of scroll state, such as the start of a drag, hides the keyboard.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                                 int newState) {
                    if (searchEditText != null) {
                        searchEditText.hideSoftInput(true);
                    }
                }
            });
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Asks for the keyboard to show whenever the window gets focus, so the field can be
            // typed in at once.
            if (getActivity2() != null && getActivity2().getWindow() != null) {
                getActivity2().getWindow().setSoftInputMode(WindowManager.LayoutParams
                        .SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }

            View root = inflater.inflate(R.layout.faq_search_home_layout, container, false);
            // Order matters: the adapter needs the search field, the retry button uses both, and
            // dispatchCurrentState comes last because the show methods it calls use the adapter
            // and layouts.
            initSearchEdit(root);
            initRecyclerView(root);
            initLoadView(root);
            initFurtherHelp(root);
            dispatchCurrentState();
            return root;
        }

        /**
         * A missing activity counts as finishing, so showError and showNoResult skip all view work
         * once detached.
         */
        private boolean isActivityFinishing() {
            if (getActivity2() == null) {
                return true;
            }
            return getActivity2().isFinishing();
        }

        private boolean hasPresenter() {
            return presenter != null;
        }

        /**
         * Passes model content to the adapter in a call picked by the saved state; a state with no
         * case here starts the presenter. Nothing happens before the adapter exists.
         */
        private void refreshAdapter() {
            if (adapter == null) {
                return;
            }
            int state = model.getState();
            switch (state) {
                case SearchQueryModel.STATE_SEARCH_HOT_WORDS:
                    adapter.appendResults(model.getSearchResult(), model.getKeyword());
                    break;
                case SearchQueryModel.STATE_SEARCH_RESULTS:
                    adapter.setHotWords(model.getHotWords(), model.getKeyword());
                    break;
                case SearchQueryModel.STATE_SEARCH_ERROR:
                    adapter.appendResults(model.getSearchResult(), model.getKeyword());
                    adapter.setHotWords(model.getHotWords(), model.getKeyword());
                    break;
                default:
                    startPresenter();
                    break;
            }
        }

        private void showLoadLayout() {
            if (loadLayout == null) {
                return;
            }
            if (loadLayout.getVisibility() != View.VISIBLE) {
                loadLayout.setVisibility(View.VISIBLE);
            }
        }

        private void showFurtherHelp() {
            if (furtherHelpLayout == null) {
                return;
            }
            if (furtherHelpLayout.getVisibility() != View.VISIBLE) {
                furtherHelpLayout.setVisibility(View.VISIBLE);
            }
        }

        private void showScrollLayout() {
            if (scrollLayout == null) {
                return;
            }
            if (scrollLayout.getVisibility() != View.VISIBLE) {
                scrollLayout.setVisibility(View.VISIBLE);
            }
        }

        private void startPresenter() {
            if (hasPresenter()) {
                presenter.start();
            }
        }

        @Override
        public void showError() {
            if (isActivityFinishing()) {
                return;
            }
            loading.set(false);
            hideScrollLayout();
            showLoadLayout();
            if (loadLayout != null) {
                loadLayout.setLoadType(4);
            }
            hideFurtherHelp();
        }

        @Override
        public void showEmptyHotWords() {
            hideScrollLayout();
            hideLoadLayout();
            hideFurtherHelp();
        }

        @Override
        public void showHotWords(List<HotWordBean> hotWordBeans) {
            showScrollLayout();
            hideLoadLayout();
            hideFurtherHelp();
            model.setHotWords(hotWordBeans);
            adapter.updateHotWords(hotWordBeans);
        }

        /**
         * Opens the feedback page by deep link and reports the click.
         */
        public void openFeedback() {
            DeeplinkUtils.jumpToDeepLink(getContext4(), "website://com.vivo.website/module_feedback/complain");
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", "4");
            ReportFacade.reportWithCount("012|004|01|009", ReportFacade.TYPE_CLICK, params);
        }

        @Override
        public void onDestroyView2() {
            presenter.detachView();
        }

        @Override
        public void onQuestionClick(FaqItemQuestionBean questionItemBean) {
            if (getFragment() != null && getActivity2() != null) {
                if (searchEditText != null) {
                    searchEditText.hideSoftInput(true);
                }
                FaqQuestionDetailFragment.launch(getFragment(), questionItemBean.mId);
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("keyword", keyword);
            ReportFacade.reportWithCount("011|003|01", ReportFacade.TYPE_CLICK, params);
        }

        @Override
        public void onHotWordClick(HotWordBean hotWordBeans) {
            if (getFragment() != null && getActivity2() != null) {
                if (searchEditText != null) {
                    searchEditText.hideSoftInput(true);
                }
                if (searchEditText != null) {
                    searchEditText.setText(hotWordBeans.mName);
                }
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("keyword", hotWordBeans.mName);
                ReportFacade.reportWithCount("011|004|01|009", ReportFacade.TYPE_CLICK, params);
            }
        }

        @Override
        public void onCategoryClick(FaqItemCategoryBean categoryBean) {
            if (getFragment() != null && getActivity2() != null) {
                if (searchEditText != null) {
                    searchEditText.hideSoftInput(true);
                }
                FaqQuestionListPageFragment.show(getFragment(), categoryBean.mId,
                        categoryBean.mName);
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("keyword", keyword);
            ReportFacade.reportWithCount("011|003|01", ReportFacade.TYPE_CLICK, params);
        }

        /**
         * The activity serves as context, so this is null whenever getActivity2 is.
         */
        public Context getContext4() {
            return getActivity2();
        }

        // Keeps the current model as the delegate's data so the state survives view recreation
        void restoreState() {
            if (model != null) {
                data = model.copy();
            }
            // The flag stays cleared until dispatchCurrentState sets it for a saved state.
            searching.set(false);
        }

        @Override
        public void onFocusGained() {

        }

        @Override
        public void onTextChange(String text) {
            // With no connection the error view replaces the page and the text is not stored as
            // keyword.
            if (!NetUtil.isNetConnect(getActivity2())) {
                showError();
                return;
            }

            // Empty or blank text is ignored here; clearing the field is handled in onTextCleared.
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
                return;
            }
            // Example: with keyword "phone" and searching true, new text "phones" clears the flag,
            // while "phone" again keeps it; a null keyword, before any text arrived, also keeps
            // it.
            if (keyword != null && !keyword.equals(text) && searching.get()) {
                searching.set(false);
            }
            // This keyword is the one question and category clicks report.
            keyword = text;
            if (hasPresenter()) {
                if (adapter != null) {
                    // Turns off the adapter's hot-word mode before each request to the presenter.
                    adapter.setHotWordsMode(false);
                }
                (((SearchPresenter) presenter)).onEditTextChange(text, searching.get());
            }
        }

        @Override
        public void onTextSubmitted(String text) {
            if (!TextUtils.isEmpty(text)) {
                searchEditText.hideSoftInput(true);
            }
        }

        @Override
        public void onTextCleared() {
            searching.set(false);
            if (adapter != null) {
                adapter.showHotWords();
            }
            hideLoadLayout();
            hideFurtherHelp();
            // Before createView there is no adapter, so the page falls back to the empty hot-word
            // layout.
            if (adapter == null) {
                showEmptyHotWords();
                return;
            }
            if (adapter.isHotWordsEmpty()) {
                showEmptyHotWords();
            } else {
                showScrollLayout();
            }
            if (model != null) {
                model.clearResults();
            }
        }

        @Override
        public void showSearchResult(SearchByWordResponse searchResult, String keyword) {
            showScrollLayout();
            hideLoadLayout();
            hideFurtherHelp();
            model.setSearchResult(searchResult, keyword);
            adapter.showSearchResults(searchResult, keyword);
        }

        @Override
        public void showLoading() {
            // Each call posts its own delayed check; stopLoading or showError within the delay
            // keeps the load view from appearing.
            loading.set(true);
            if (searchEditText != null) {
                // The loading view only appears if loading is still running after 300 ms
                searchEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loading.get()) {
                            hideScrollLayout();
                            if (loadLayout != null && loading.get()) {
                                loadLayout.setLoadType(1);
                            }
                            showLoadLayout();
                            hideFurtherHelp();
                        }
                    }
                }, 300);
            }
        }

        @Override
        public void showNoResult(String keyword) {
            if (isActivityFinishing()) {
                return;
            }
            hideScrollLayout();
            showLoadLayout();
            showFurtherHelp();
            if (getActivity2() == null) {
                return;
            }
            model.setSearchError(keyword);
            if (loadLayout != null) {
                loadLayout.setLoadType(2);
            }
        }

        @Override
        public void stopLoading() {
            // Clearing the flag also stops any delayed check still pending from showLoading; the
            // list area's visibility is left unchanged here.
            loading.set(false);
            hideLoadLayout();
            hideFurtherHelp();
        }
    }

}
