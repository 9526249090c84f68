package com.vivo.ic.multiwebview;

import com.vivo.ic.webkit.WebView;

/** Stand-in for the maker's web-view SDK: page events a screen listens to. */
public interface WebCallBack {
    void onPageStarted(String url);

    void onPageFinished(String url);

    void onReceivedTitle(String title);

    boolean onVideoStart(String videoUrl);

    boolean shouldHandleUrl(String url);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onBackToLastEmptyPage();

    void onGoBack();

    void onProgressChanged(int progress);

    void onReceiverdError(String errorUrl);
}
