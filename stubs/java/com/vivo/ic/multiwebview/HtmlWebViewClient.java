/*
 * The constructor wires a given CommonJsBridge to the context, view and bridge. For a link, the
 * view's WebCallBack may claim it first. Otherwise a URL outside http, about:, javascript: and
 * data: is parsed as an intent URI and started in a new task, giving true only when that start
 * succeeds.
 */
package com.vivo.ic.multiwebview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.vivo.ic.multiwebview.model.FontMultipleModel;
import com.vivo.ic.webkit.WebView;
import com.vivo.ic.webkit.WebViewClient;

import java.net.URISyntaxException;
import java.util.HashMap;

/**
 * Stand-in for the maker's web-view SDK: the client of a {@link CommonWebView}. It hands page
 * events to the view's {@link WebCallBack}, opens links of other schemes as intents, registers
 * the common script functions of a {@link CommonJsBridge}, and holds the font scaling for pages.
 * The account getters answer a logged-out user unless a subclass says otherwise.
 */
public class HtmlWebViewClient extends WebViewClient {

    protected Context mContext;
    protected IBridge mBridge;
    protected CommonWebView mCommonWebView;
    protected CommonJsBridge mJsBridge;
    private FontMultipleModel mFontMultipleModel;

    public HtmlWebViewClient(Context context, IBridge bridge, CommonWebView webView) {
        this(context, bridge, webView, null);
    }

    public HtmlWebViewClient(Context context, IBridge bridge, CommonWebView webView, CommonJsBridge jsBridge) {
        mContext = context;
        mBridge = bridge;
        mCommonWebView = webView;
        mJsBridge = jsBridge;
        if (jsBridge != null) {
            jsBridge.setContext(context, webView);
            jsBridge.setBridgeImpl(bridge);
        }
    }

    public boolean isLogin() {
        return false;
    }

    public String getUserName() {
        return "";
    }

    public String getToken() {
        return "";
    }

    public String getImei() {
        return "";
    }

    public String getOaid() {
        return "";
    }

    public String getAaid() {
        return "";
    }

    public String getVaid() {
        return "";
    }

    public String getUfsid() {
        return "";
    }

    public String getElapsedtime() {
        return "";
    }

    public String getOpenId() {
        return "";
    }

    public String getValueForCookies(HashMap<String, String> variableMap) {
        return "";
    }

    public void onConfigurationChanged() {
    }

    public void setFontMultiple(boolean enable, float appFontScaleRatio, float maxFontScaleRatio) {
        mFontMultipleModel = new FontMultipleModel(enable, appFontScaleRatio, maxFontScaleRatio);
    }

    public FontMultipleModel getFontMultipleModel() {
        return mFontMultipleModel;
    }

    /** Opens a link of another scheme; false when nothing could take it. */
    protected boolean shouldStartApp(Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private WebCallBack callBack() {
        return mCommonWebView == null ? null : mCommonWebView.getWebCallBack();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebCallBack callBack = callBack();
        if (callBack != null && callBack.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        if (url != null && !url.startsWith("http") && !url.startsWith("about:")
                && !url.startsWith("javascript:") && !url.startsWith("data:")) {
            try {
                return shouldStartApp(Intent.parseUri(url, Intent.URI_INTENT_SCHEME));
            } catch (URISyntaxException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebCallBack callBack = callBack();
        if (callBack != null) {
            callBack.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebCallBack callBack = callBack();
        if (callBack != null) {
            callBack.onPageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebCallBack callBack = callBack();
        if (callBack != null) {
            callBack.onReceiverdError(failingUrl);
        }
    }
}
