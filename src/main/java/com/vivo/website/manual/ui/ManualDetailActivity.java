/*
 * Shows one manual page as HTML in a web view. start() packs language, page id, title and captcha
 * into the intent, and onCreate reads them, builds the views and asks ManualDetailPresenter for
 * the page. The presenter answers through onSearchResult, which picks a load type on the shared
 * LoadStateController and either fills the web view or shows a message in the default layout.
 * Intent data must be read before initView, and initView must run before refreshData because the
 * presenter is created there. onNewIntent and the retry click both rerun the same refresh path.
 */
package com.vivo.website.manual.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torviria.core.utils.w_2;
import com.vivo.website.core.ui.base.BaseActivity;
import com.vivo.website.core.utils.FeatureUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.NetUtil;
import com.vivo.website.core.utils.ResourcesUtils;
import com.vivo.website.core.utils.StatusBarUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.utils.WindowInsetsUtils;
import com.vivo.website.core.utils.manager.LocaleManager;
import com.vivo.website.core.utils.web.CustomeWebView;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.manual.R;
import com.vivo.website.manual.mvp.model.bean.ManualDetailBean;

import app.loadstate.LoadStateController;

import contract.SearchResultView;

import scroll.ScrollDividerHelper;

import scroll.ScrollListener;

import manual.ManualDetailPresenter;

/**
 * 手册详情页面
 */
public class ManualDetailActivity extends BaseActivity implements SearchResultView<ManualDetailBean> {
    private SubTitleViewTabWidget titleView;
    private RelativeLayout detailLayout;
    private ManualDetailPresenter detailPresenter;
    private String language = "";
    private String title = "";
    private String pageId = "";
    private String captcha = "";
    private DefaultImageLayout defaultLayout;
    private CustomeWebView webView;
    /**
     * Once bound in initView, it switches between defaultLayout and detailLayout, and its retry
     * click reruns refreshData with the current field values.
     */
    private LoadStateController statusManager = new LoadStateController();
    private ScrollDividerHelper titleScrollHelper = new ScrollDividerHelper();
    private String fromPackage = "";
    private String fromModule = "";

    /**
     * Shows the title divider for any non-zero progress, so 0f hides it and 0.2f already shows it.
     */
    private ScrollListener scrollListener = new ScrollListener() {
        @Override
        public void onDividerProgress(float progress) {
            titleView.setTitleDividerVisibility(progress != 0f);
        }

        @Override
        public void onScrollProgress(float progress) {
        }
    };

    /**
     * 跳转到手册详情页面
     * @param context context
     * @param language 语言
     * @param pageId 页面id
     * @param title title
     * @param captcha 验证码
     */
    public static void start(final Context context, final String language, final String pageId,
                             final String title, final String captcha){
        // These extra keys must match the ones read in getDataFromIntent; from_package and
        // from_module are not set here, so pages opened this way keep the passed language.
        Intent intent = new Intent(context, ManualDetailActivity.class);
        intent.putExtra("intentManualLanguage", language);
        intent.putExtra("intentPageId", pageId);
        intent.putExtra("intentManualDetailTitle", title);
        intent.putExtra("intentCaptcha", captcha);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If inflation throws, the activity logs, finishes and returns before any view lookup or
        // data request runs.
        try {
            setContentView(R.layout.activity_manual_detail);
        } catch (Exception ex) {
            LogUtils.errorWithThrowable("ManualDetailActivity", "setContentView error",
                ex);
            finish();
            return;
        }
        StatusBarUtils.setDefaultStatusBar(this);
        // The fields must be filled before initView sets the title, and initView must run before
        // refreshData because it creates detailPresenter; otherwise requestData would skip the
        // load.
        getDataFromIntent();
        initView();
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Shared by onCreate, the retry click and onNewIntent, so every reload goes through the
        // same loading reset and request.
        statusManager.setLoading(false);
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        statusManager.applyLoadType(1);
        // Load type 1 is applied even when there is no presenter yet, in which case no request is
        // sent.
        if (null != detailPresenter) {
            detailPresenter.loadDetail(language, pageId, fromPackage,fromModule, captcha);
        }
    }

    /**
     * 从intent获取数据
     */
    private void getDataFromIntent(){
        // Resetting every field first keeps a later intent from inheriting values; for example, a
        // new intent with no captcha leaves captcha empty instead of keeping the old one.
        language = "";
        pageId = "";
        title = "";
        captcha = "";
        fromPackage = "";
        fromModule = "";
        Intent intent = getIntent();
        if(intent != null){
            String lan = intent.getStringExtra("intentManualLanguage");
            String id = intent.getStringExtra("intentPageId");
            String title = intent.getStringExtra("intentManualDetailTitle");
            String fromKey = intent.getStringExtra("from_package");
            String fromKeyModule = intent.getStringExtra("from_module");
            String captcha = intent.getStringExtra("intentCaptcha");
            // A non-empty captcha is logged only as ***, and an empty one as nothing.
            LogUtils.info("ManualDetailActivity", "getDataFromIntent, language=" + lan + ", id=" + id
                    + ", title=" + title + ", captcha=" + (StringUtils.isEmptyText(captcha) ? "" : "***")
                    + ", from_package=" + fromKey
                    + ",from_module=" + fromKeyModule);
            if(!StringUtils.isEmptyText(lan)){
                this.language = lan;
            }
            if(!StringUtils.isEmptyText(id)){
                this.pageId = id;
            }
            if(!StringUtils.isEmptyText(title)){
                this.title = title;
            }
            if(!StringUtils.isEmptyText(captcha)) {
                this.captcha = captcha;
            }

            // Both from_package and from_module must be non-empty; then the intent's language is
            // replaced by the one from LocaleManager. With only from_package set, neither field is
            // stored and the intent language stays.
            if (!StringUtils.isEmptyText(fromKey) && !StringUtils.isEmptyText(fromKeyModule)) {
                this.fromPackage = fromKey;
                this.fromModule = fromKeyModule;
                this.language = LocaleManager.getInstance().getLanguage();
            }

            LogUtils.info("ManualDetailActivity", "getDataFromIntent, mLan=" + this.language + ", mId=" + this.pageId
                    + ", mTitle=" + this.title + ", mCaptcha=" + (StringUtils.isEmptyText(this.captcha) ? "" : "***")
                    + ", mKey=" + this.fromPackage
                    + ",mKeyModule=" + this.fromModule);
        }
    }

    /**
     * 初始化view
     */
    private void initView(){
        WindowInsetsUtils.applyStatusBarPaddingTop(findViewById(R.id.rl_manual_detail_page));
        webView = findViewById(R.id.web_view);
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setUseWideViewPort(false);
        webView.getWebView().setVerticalScrollBarEnabled(false);
        // The initial scale and text zoom together size the page: zoom is display scale times font
        // scale times 100, truncated to int, so 1.0 and 1.25 give 125.
        webView.setInitialScale(100);
        float scale = ResourcesUtils.getDisplayScale(this);
        float fontScale = ResourcesUtils.getFontScale(this);
        webView.getSettings().setTextZoom((int) (scale * fontScale * 100.0F));
        titleView = findViewById(R.id.activity_detail_title_view);
        detailLayout = findViewById(R.id.manual_detail_ll);
        titleView.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The intent title shows while loading; onSearchResult may later replace it with
        // bean.mTitle or the generic manual title.
        titleView.setTitleText(title);
        defaultLayout = findViewById(R.id.manual_detail_default_layout);
        titleView.refreshDividerVisibility();
        // Scroll-linked divider changes are wired only when both checks pass; otherwise the
        // divider stays as refreshDividerVisibility left it.
        if (FeatureUtils.isSupported() && w_2.i(this)) {
            webView.setScrollListener(new CustomeWebView.ScrollListener() {
                @Override
                public void onScrollChanged(final int diffX, final int diffY) {
                    LogUtils.error("ManualDetailActivity", "onScroll: dx=" + diffX + ",dy=" + diffY);
                    // Each web view scroll hands the web view, title view and scrollListener to
                    // titleScrollHelper, with null as the third argument.
                    titleScrollHelper.onScrolled(webView, titleView, null, scrollListener);
                }
            });
        }

        // Created with this activity as its view and detached in onDestroy.
        detailPresenter = new ManualDetailPresenter(this);
        statusManager.bind(defaultLayout, detailLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is still null if setContentView failed and onCreate returned early.
        if(detailPresenter != null){
            detailPresenter.detachView();
        }
    }

    @Override
    public void onSearchResult(final ManualDetailBean bean) {
        // A null bean, online or offline, shows the error view so the load can be retried.
        if (bean == null) {
            LogUtils.info("ManualDetailActivity", "refreshView manualDetailBean is null, network="
                    + NetUtil.isNetConnect(this));
            statusManager.applyLoadType(4);
            // Only pages opened with from_package fall back to the generic manual title here;
            // others keep the intent title.
            if (!StringUtils.isEmptyText(fromPackage)){
                titleView.setTitleText(R.string.manual_title_name);
            }
        } else if (bean != null) {
            // A closed manual shows the to-be-updated text under load type 2 and always gets the
            // generic title, whatever mTitle holds.
            if (!bean.mIsOpen) {
                LogUtils.info("ManualDetailActivity", "refreshView manual close");
                defaultLayout.setEmptyText(R.string.manual_to_be_update);
                statusManager.applyLoadType(2);
                titleView.setTitleText(R.string.manual_title_name);
            } else {
                // Null or empty HTML also uses load type 2, but with the no-content text and the
                // title left unchanged.
                if (bean.mHtml == null || bean.mHtml.isEmpty()) {
                    LogUtils.info("ManualDetailActivity", "refreshView manualDetail html is empty");
                    defaultLayout.setEmptyText(R.string.default_text_no_content);
                    statusManager.applyLoadType(2);
                } else {
                    if (webView != null) {
                        LogUtils.info("ManualDetailActivity", "refreshView manualDetail html valid");
                        // Load type 17 is applied before the HTML is handed to the web view as
                        // UTF-8 text with null base and history URLs.
                        statusManager.applyLoadType(17);
                        webView.loadDataWithBaseURL(null, bean.mHtml, "text/html", "utf-8", null);
                        // A null or empty mTitle keeps whatever title is already showing.
                        if (bean.mTitle != null && !bean.mTitle.isEmpty()) {
                            titleView.setTitleText(bean.mTitle);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that getDataFromIntent reads the new extras rather than
        // those of the intent that created the activity.
        setIntent(intent);
        getDataFromIntent();
        refreshData();
    }

    @Override
    public boolean isActive() {
        // Returns false once the activity is finishing or destroyed.
        return !isFinishing() && !isDestroyed();
    }
}
