/*
 * Decides whether a URL is a passport login-authorize page and, if so, sends the login through the
 * native account flow. isLoginUrl checks host and path. interceptLogin then needs three things:
 * account support, a non-empty redirect_uri, and is_native_intercept not set to false. When all
 * hold, it registers afterLogin and tokenFail actions with LoginManager and then starts doLogin.
 * The returned boolean reports whether that hand-off happened.
 */
package login;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.website.core.ui.base.BaseFragment;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.UriUtils;

import account.AccountManager;
import account.login.LoginManager;

public class UrlInterceptHelper {

    public static boolean isLoginUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        // Opaque or relative URIs such as "mailto:x" have no host, so they are rejected here
        // rather than causing a null dereference below.
        if (host == null || path == null) {
            return false;
        }
        // Host match ignores case, but the path match is a case-sensitive prefix test, so
        // "/v3/web/login/authorize/extra" also qualifies.
        boolean isLoginHost = "passport.phonemaker.example".equalsIgnoreCase(host)
                || "passport.subbrand.example".equalsIgnoreCase(host);
        boolean isLoginPath = path.startsWith("/in/v3/web/login/authorize")
                || path.startsWith("/v3/web/login/authorize");
        return isLoginHost && isLoginPath;
    }

    public static boolean interceptLogin(BaseFragment baseFragment, String url) {
        boolean isSupportAccount = AccountManager.getInstance().isSupportAccount();
        if (!isSupportAccount) {
            LogUtils.info("UrlInterceptHelper", "no account apk");
            return false;
        }
        boolean isLoginUrl = isLoginUrl(url);
        if (!isLoginUrl) {
            LogUtils.info("UrlInterceptHelper", "no contain login url");
            return false;
        }
        LogUtils.info("UrlInterceptHelper", "has account apk and contain login url");
        boolean isIntercept = false;
        Uri targetUri = Uri.parse(url);
        String redirectUri = targetUri.getQueryParameter("redirect_uri");
        if (!TextUtils.isEmpty(redirectUri)) {
            LogUtils.info("UrlInterceptHelper", "has redirect_uri");
            // Defaults to true, so a login URL without this parameter is intercepted; only an
            // explicit false leaves it to the page.
            boolean isNativeIntercept = UriUtils.getBooleanParam(targetUri, "is_native_intercept", true);
            if (isNativeIntercept) {
                LogUtils.info("UrlInterceptHelper", "is_native_intercept==true");
                String closePageWhenTokenFail = targetUri.getQueryParameter("close_page_when_token_fail");
                LogUtils.info("UrlInterceptHelper", "closePageWhenTokenFail=" + closePageWhenTokenFail);
                // Defaults to false when the parameter is absent.
                boolean isNeedNotifyPageNoLogin = UriUtils.getBooleanParam(targetUri, "is_need_notify_web_no_login", false);
                LogUtils.info("UrlInterceptHelper", "isNeedNotifyWebNoLogin=" + isNeedNotifyPageNoLogin);
                // Both actions are registered before doLogin starts, so they are already in place
                // when the login result arrives.
                LoginManager.getInstance().addAction("afterLogin", baseFragment.getActivity(), baseFragment, redirectUri);
                // An absent close_page_when_token_fail is sent as "true", while an empty value is
                // passed through unchanged.
                LoginManager.getInstance().addAction("tokenFail", baseFragment.getActivity(), baseFragment, redirectUri, closePageWhenTokenFail == null ? "true" : closePageWhenTokenFail);
                LoginManager.getInstance().doLogin(baseFragment.getActivity(), baseFragment, redirectUri, isNeedNotifyPageNoLogin);
                isIntercept = true;
            } else {
                LogUtils.info("UrlInterceptHelper", "is_native_intercept==false");
            }
        } else {
            LogUtils.info("UrlInterceptHelper", "no redirect_uri");
        }
        LogUtils.info("UrlInterceptHelper", "isIntercept=" + isIntercept);
        return isIntercept;
    }


}
