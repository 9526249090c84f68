package com.vivo.ic.webkit;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;

/** Stand-in for the maker's web-view SDK: browser-chrome callbacks, with the framework's defaults. */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    public void onPermissionRequest(PermissionRequest request) {
        request.deny();
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }
}
