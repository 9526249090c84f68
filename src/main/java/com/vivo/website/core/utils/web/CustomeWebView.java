/*
 * A CommonWebView subclass that applies fixed settings in init, installs a download listener that
 * hands each download URL to an external browser, sets cookies before every loadUrl and forwards
 * scroll deltas to an optional listener. setWebViewClient keeps the most recent HtmlWebViewClient
 * it receives, and loadUrl passes that client to CookieUtils, so the client should be set before
 * URLs are loaded. The static jumpToSystemBrowser works with any Context and is also reached from
 * the download path through the application context.
 */
package com.vivo.website.core.utils.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.HtmlWebViewClient;
import com.vivo.ic.webkit.DownloadListener;
import com.vivo.ic.webkit.WebSettings;
import com.vivo.ic.webkit.WebViewClient;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.CookieUtils;
import com.vivo.website.core.utils.UserAgentUtils;
import com.vivo.website.core.utils.UrlEncoder;
import com.vivo.website.core.utils.DarkModeUtils;
import com.vivo.website.core.utils.PackageUtils;
import com.vivo.website.core.utils.LogUtils;

public class CustomeWebView extends CommonWebView {
    private HtmlWebViewClient htmlWebViewClient;
    public boolean enabled = true;
    private ScrollListener scrollListener;
    public CustomeWebView(Context context) {
        this(context, null);
    }

    public CustomeWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static bridge that lets the anonymous download listener in init reach the private
     * jumpToSystemBrowserDefault.
     */
    static void jumpFromDownload(CustomeWebView webView, String url) {
        webView.jumpToSystemBrowserDefault(url);
    }

    /**
     * URLs that fail validation are ignored. FLAG_ACTIVITY_NEW_TASK is needed because ctx may be
     * the application context. The package is pinned only when installed; otherwise any
     * browsable handler may open the link. Failures such as no matching activity are only logged.
     */
    public static void jumpToSystemBrowser(String url, Context ctx) {
        if (UrlEncoder.isValidUrl(url)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                if (PackageUtils.getInstance().isPackageInstalled("com.vivo.browser")) {
                    intent.setPackage("com.vivo.browser");
                }
                ctx.startActivity(intent);
            } catch (Exception e) {
                LogUtils.infoWithThrowable("CustomerWebView", "jumpToSystemBrowser error", e);
            }
        }
    }

    /**
     * Uses the application context, so the download path holds no Activity reference.
     */
    private void jumpToSystemBrowserDefault(String url) {
        jumpToSystemBrowser(url, BaseApplication.getInstance());
    }

    /**
     * Null until setWebViewClient has received an HtmlWebViewClient.
     */
    @Nullable
    public HtmlWebViewClient getHtmlWebViewClient() {
        return htmlWebViewClient;
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public void init(Context ctx) {
        super.init(ctx);
        DarkModeUtils.setWebViewNightMode(this, ctx);
        // Passes false to CommonWebView.enableCookie; cookies for each page are set separately by
        // CookieUtils in loadUrl.
        this.enableCookie(false);
        // Only the URL of a download is used; the user agent, content disposition, MIME type and
        // length are ignored, and nothing is fetched inside the view.
        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                CustomeWebView.jumpFromDownload(CustomeWebView.this, url);
            }
        });
        WebSettings settings = getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // All three file-scheme settings are off while JavaScript is on, so page script runs
        // without access through file URLs.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        String userAgent = UserAgentUtils.getUserAgent();
        getSettings().setUserAgentString(userAgent);
    }

    @Override
    public void loadUrl(String url) {
        // Cookies for the target URL are set before the load starts, using whichever
        // HtmlWebViewClient is held at that moment, which may be null.
        CookieUtils.setCookies(getContext(), url, htmlWebViewClient);
        super.loadUrl(url);
    }

    @Override
    protected void onScrollChangedCompat(int newHorizontal, int newVertical, int oldHorizontal, int oldVertical) {
        // Copied to a local so the null check and the call use the same reference. The deltas are
        // new minus old, so moving from y=100 to y=120 reports diffY=20.
        ScrollListener scrollListener = this.scrollListener;
        if (scrollListener != null) {
            scrollListener.onScrollChanged(newHorizontal - oldHorizontal, newVertical - oldVertical);
        }
        super.onScrollChangedCompat(newHorizontal, newVertical, oldHorizontal, oldVertical);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        // A client of another type is still installed but leaves the stored HtmlWebViewClient
        // unchanged, so an earlier one keeps being used for cookies.
        if (webViewClient instanceof HtmlWebViewClient) {
            htmlWebViewClient = (HtmlWebViewClient) webViewClient;
        }
        super.setWebViewClient(webViewClient);
    }

    /**
     * Receives the change in scroll position since the last callback, not the absolute position.
     */
    public interface ScrollListener {
        void onScrollChanged(int diffX, int diffY);
    }
}
