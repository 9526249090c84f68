/*
 * Gives the multi-web-view client empty identity values, then customises three page events: SSL
 * errors, loss of the render process and request interception. SSL errors either go to the base
 * client or raise a non-cancelable dialog whose buttons proceed with or cancel the handler. A lost
 * render process detaches and destroys the web view and, after a crash, opens the app's main page.
 * Requests are offered first to WebTurbo and fall back to the base client.
 */
package webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.vivo.ic.multiwebview.CommonJsBridge;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.HtmlWebViewClient;
import com.vivo.ic.multiwebview.IBridge;
import com.vivo.ic.webkit.RenderProcessGoneDetail;
import com.vivo.ic.webkit.SslErrorHandler;
import com.vivo.ic.webkit.WebResourceRequest;
import com.vivo.ic.webkit.WebResourceResponse;
import com.vivo.ic.webkit.WebView;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.web.CustomeWebView;
import com.vivo.website.module.main.R;

import java.util.HashMap;

import app.init.WebTurbo;
import dialog.CommonDialogBuilder;

/**
 * 自定义WebViewClient
 */
public class CustomWebViewClient extends HtmlWebViewClient {


    public CustomWebViewClient(Context context, IBridge iBridge, CommonWebView webView, CommonJsBridge bridgeImpl) {
        super(context, iBridge, webView, bridgeImpl);
    }

    /**
     * This getter and the ones below report no logged-in user, and an empty token and empty
     * identifiers, to the base client, whatever the device holds.
     */
    @Override
    public boolean isLogin() {
        return false;
    }
    @Override
    public String getUserName() {
        return "";
    }
    @Override
    public String getToken() {
        return "";
    }
    @Override
    public String getImei() {
        return "";
    }
    @Override
    public String getOaid() {
        return "";
    }

    @Override
    public String getAaid() {
        return "";
    }

    @Override
    public String getVaid() {
        return "";
    }

    @Override
    public String getUfsid() {
        return "";
    }
    @Override
    public String getElapsedtime() {
        return "";
    }

    @Override
    public String getOpenId() {
        return "";
    }

    /**
     * Gives the base client no cookie values, whatever variables are passed in.
     */
    @Override
    public String getValueForCookies(HashMap<String, String> variableMap) {
        return "";
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView,url,favicon);
    }


    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView,url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView,errorCode,description,failingUrl);
    }

    @Override
    public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
        LogUtils.error("CustomeWebViewClient", "sslError " + sslError.toString());
        // Only a CustomeWebView whose enabled flag is false gets the base handling; every other
        // web view, including other CommonWebView types, gets the dialog.
        if (mCommonWebView instanceof CustomeWebView && !((CustomeWebView)mCommonWebView).enabled) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        } else {
            try {
                final Dialog builder = new CommonDialogBuilder(mContext)
                        .setTitle(R.string.dialog_ssl_error_title)
                        .setPositiveButton(R.string.dialog_ssl_error_continue, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sslErrorHandler.proceed();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.dialog_ssl_error_exit, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Exit cancels the load, then finishes the host screen, which
                                // requires mContext to be an Activity.
                                sslErrorHandler.cancel();
                                dialog.dismiss();
                                ((Activity) mContext).finish();
                            }
                        })
                        .createDialog();
                // With back and outside touches disabled, the user can leave the dialog only
                // through one of the two buttons.
                builder.setCancelable(false);
                builder.setCanceledOnTouchOutside(false);
                // If show fails, for example because the window cannot be added, the handler is
                // cancelled so the request is not left without an answer.
                try {
                    builder.show();
                } catch (Throwable throwable) {
                    LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", throwable);
                    sslErrorHandler.cancel();
                }
            } catch (Exception e) {
                // A failure while building the dialog also cancels the handler, so the error never
                // stays undecided.
                LogUtils.error("CustomeWebViewClient", " Unable to add window -- app for token  has too many windows");
                sslErrorHandler.cancel();
            }
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        LogUtils.error("CustomeWebViewClient","onRenderProcessGone() webView native crash in system");
        if (webView != null){
            try {
                // The outer mCommonWebView is removed from its parent before the passed webView is
                // destroyed; errors in either step are only logged.
                ViewParent p = mCommonWebView.getParent();
                if (p instanceof ViewGroup) {
                    ((ViewGroup) p).removeView(mCommonWebView);
                }
                webView.destroy();
            } catch (Exception e) {
                LogUtils.errorWithThrowable("CustomeWebViewClient","Fail to destroy view",e);
            }
        }
        // When the detail reports a crash, the user is also sent to the main-page deep link with
        // target_tab 0; otherwise only the cleanup runs.
        if (renderProcessGoneDetail.didCrash()){
            String newUrl = "website://com.vivo.website/app/mainpage?target_tab=0";
            DeeplinkUtils.jumpToDeepLink(mContext,newUrl);
        }
        // Returns true on every path, including when webView is null.
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // WebTurbo gets the first chance to answer, with the WebView cast to ViewGroup for it; a
        // null response means it has nothing to serve.
        WebResourceResponse response = (WebResourceResponse) WebTurbo.interceptRequest((ViewGroup) webView, webResourceRequest);

        if (response != null) {
            return response;
        }

        return super.shouldInterceptRequest(webView, webResourceRequest);
    }
}
