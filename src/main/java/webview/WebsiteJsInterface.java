/*
 * Declares the native methods exposed to web pages. These cover closing and back navigation, cart
 * and status-bar data, community dialogs and snackbars, and the GDPR cookie and service statement
 * dialogs and their status queries.
 */
package webview;

import android.webkit.JavascriptInterface;

public interface WebsiteJsInterface {
    @JavascriptInterface
    void websiteForceFinish();

    @JavascriptInterface
    void websiteGoBack();

    @JavascriptInterface
    void cartNumChanged();

    @JavascriptInterface
    String getImei();

    @JavascriptInterface
    int getStatusBarHeight();

    @JavascriptInterface
    void getShopUuidFromCookie(String message);

    /**
     * 展示社区h5的底部弹框
     */
    @JavascriptInterface
    void showCommunityH5BottomDialog();

    @JavascriptInterface
    void showCommunityMyDraftSnackBar();

    @JavascriptInterface
    void showCommunitySnackBar(String message);


    @JavascriptInterface
    public void notifyNativeBackEvent();

    /**
     * 显示cookie管理dialog
     */
    @JavascriptInterface
    void showGdprStatementCookieDialog(int type, boolean firstEntry);

    @JavascriptInterface
    public String getGdprStatementServiceStatus();

    @JavascriptInterface
    public String getGdprStatementCookieStatus();

    /**
     * 显示服务声明弹框
     */
    @JavascriptInterface
    void showGdprStatementServiceDialog();
}
