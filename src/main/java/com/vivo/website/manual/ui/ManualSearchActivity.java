/*
 * Searches the manual as the user types. onCreate reads language and captcha from the intent,
 * initView wires the search box, result list, adapter and LoadStateController, and the presenter
 * is created last. Each text change, submit or retry goes through refreshResultView, which asks
 * SearchResultPresenter to search only for a non-empty keyword while online. Results return in
 * onFaqResult, which sets the load type and passes matching results to SearchResultAdapter,
 * dropping responses for a keyword no longer in the box.
 */
package com.vivo.website.manual.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.core.ui.base.BaseActivity;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.NetUtil;
import com.vivo.website.core.utils.StatusBarUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.utils.WindowInsetsUtils;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.SearchEditText;
import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.manual.R;
import com.vivo.website.manual.manualSearch.SearchResultAdapter;
import com.vivo.website.manual.mvp.model.bean.SearchResultBean;

import app.loadstate.LoadStateController;

import analytics.ReportFacade;

import contract.FaqView;

import manual.SearchResultPresenter;

/**
 * 手册搜索页面
 */
public class ManualSearchActivity extends BaseActivity implements FaqView<SearchResultBean> {
    DefaultImageLayout defaultLayout;
    NestedScrollLayout nestedLayout;
    private SearchEditText searchEditView;
    private BaseRecyclerView resultRecyclerView;
    private SearchResultPresenter searchPresenter;
    private String language = "";
    private String captcha = "";
    private LoadStateController statusManager = new LoadStateController();
    private SearchResultAdapter resultAdapter;
    /**
     * Cleared after the first text change, so the search report is sent once per activity
     * instance.
     */
    private Boolean firstSearch = true;

    /**
     * 检查搜索关键词，有关键词且有网络时进行搜索
     *
     * @param keyword 搜索关键词
     */
    private void refreshResultView(String keyword) {
        LogUtils.info("ManualSearchActivity", "refreshResultView");
        // An empty keyword only applies load type 17 and returns; it neither searches nor clears
        // the list, which onTextCleared handles.
        if (keyword == null || keyword.isEmpty()) {
            LogUtils.info("ManualSearchActivity", "refreshResultView, keyWord is null");
            statusManager.applyLoadType(17);
            return;
        }

        statusManager.setLoading(false);

        // Without a network the request is skipped and load type 4 is shown, so the retry click
        // can search again.
        if (!NetUtil.isNetConnect(this)) {
            LogUtils.info("ManualSearchActivity", "refreshResultView, no network");
            statusManager.applyLoadType(4);
            return;
        }
        if (null != resultRecyclerView && null != resultAdapter) {
            LogUtils.info("ManualSearchActivity", "refreshResultView, search");
            searchPresenter.search(language, keyword, captcha);
        }
    }

    /**
     * 从intent获取数据
     */
    private void getDataFromIntent(){
        // Runs once from onCreate; missing or empty extras keep the empty-string defaults.
        Intent intent = getIntent();
        if(intent != null){
            String intentLanguage = intent.getStringExtra("intentManualLanguage");
            String intentCaptcha = intent.getStringExtra("intentCaptcha");
            if(!StringUtils.isEmptyText(intentLanguage)){
                this.language = intentLanguage;
            }
            if(!StringUtils.isEmptyText(intentCaptcha)){
                this.captcha = intentCaptcha;
            }
        }
    }

    private void initView(){
        WindowInsetsUtils.applyStatusBarPaddingTop(findViewById(R.id.rl_manual_search_page));
        searchEditView = findViewById(R.id.search_edit_view);
        searchEditView.setEditTextHint(getString(R.string.manual_search_themes));
        resultRecyclerView = findViewById(R.id.search_result);
        nestedLayout = findViewById(R.id.nested_layout);
        defaultLayout = findViewById(R.id.manual_search_default_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView.LayoutManager layoutManager = linearLayoutManager;
        resultRecyclerView.setLayoutManager(layoutManager);
        // The adapter captures language and captcha at construction, so getDataFromIntent must run
        // before initView.
        resultAdapter = new SearchResultAdapter(resultRecyclerView, language, captcha);
        resultRecyclerView.setAdapter(resultAdapter);
        searchEditView.setTextChangeListener(new SearchEditText.TextChangeListener() {
            @Override
            public void onTextChange(String key) {
                // Every reported text change starts a search; the stale-key check in onFaqResult
                // discards replies for earlier text.
                refreshResultView(key);
                if(firstSearch){
                    ReportFacade.reportWithCount("033|000|28|009", ReportFacade.DEFAULT_EVENT_TYPE, null);
                    firstSearch = false;
                }
            }

            @Override
            public void onTextSubmitted(final String key) {
                // The keyboard is hidden only for a non-empty submit; an empty one still reaches
                // refreshResultView, which returns early.
                if (!StringUtils.isEmptyText(key)) {
                    searchEditView.hideSoftInput(true);
                }
                refreshResultView(key);
            }

            @Override
            public void onTextCleared() {
                // Clearing the box empties the adapter and hides the result area without touching
                // the load type.
                resultAdapter.clearResults();
                nestedLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFocusGained() {

            }
        });

        resultRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With no item animator, replacing the whole list redraws rows without change animations.
        resultRecyclerView.setItemAnimator(null);

        searchEditView.setBackButtonOnClickListener(new SearchEditText.BackButtonListener() {
            @Override
            public void onBackClicked() {
                onBackPressed();
            }
        });

        // Retry searches again with whatever text is in the box now.
        statusManager.bind(defaultLayout, nestedLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshResultView(searchEditView.getEditText());
            }
        });
        resultRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView,
                                             final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, including the start of a drag, hides the keyboard.
                if (searchEditView != null) {
                    searchEditView.hideSoftInput(true);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_search);
        StatusBarUtils.setDefaultStatusBar(this);
        getDataFromIntent();
        initView();
        // Created last, with this activity passed as its view.
        searchPresenter = new SearchResultPresenter(this);
    }

    @Override
    public void onFaqResult(SearchResultBean bean) {
        // A null result while offline shows load type 4; a null result while online falls to the
        // last branch and clears the list.
        if (bean == null && !NetUtil.isNetConnect(this)) {
            LogUtils.info("ManualSearchActivity", "refreshView, no search result && no network");
            statusManager.applyLoadType(4);
        } else if (bean != null && !bean.mList.isEmpty()) {
            statusManager.applyLoadType(17);
            // Stale replies are dropped: if results for "wifi" arrive after the box reads "wifi
            // set", the first item's mKey no longer matches and the list keeps its old rows,
            // though load type 17 is already applied.
            if (!bean.mList.isEmpty() && !bean.mList.get(0).mKey.equals(searchEditView.getEditText())) {
                LogUtils.info("ManualSearchActivity", "refreshView, key change");
                return;
            }
            LogUtils.info("ManualSearchActivity", "refreshView, has search result");
            resultAdapter.setSearchResult(bean);
        } else {
            // An empty list or a null result while online both clear the adapter and hide the
            // result area under load type 17.
            LogUtils.info("ManualSearchActivity", "refreshView, no search result");
            statusManager.applyLoadType(17);
            resultAdapter.clearResults();
            nestedLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }
}
