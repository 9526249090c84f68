package com.vivo.ic.multiwebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.vivo.ic.webkit.CookieManager;
import com.vivo.ic.webkit.WebChromeClient;
import com.vivo.ic.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's web-view SDK (com.vivo.ic.multiwebview): the app's web view with
 * named native handlers that page script calls through the "WebBridge" object
 * ({@code WebBridge.invoke(name, data, callbackName)}), page events for a {@link WebCallBack},
 * and the file chooser result and camera grant handed on to its {@link HtmlWebChromeClient}.
 */
public class CommonWebView extends WebView {

    /** Request code of the file chooser that the chrome client starts. */
    public static final int FILE_CHOOSER_REQUEST_CODE = 0x2F01;

    static final String BRIDGE_NAME = "WebBridge";

    public boolean scrollFlag = true;

    private final Map<String, CallBack> mHandlers = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final IBridge mBridge = new IBridge() {
        @Override
        public void addJavaHandler(String name, CallBack handler) {
            CommonWebView.this.addJavaHandler(name, handler);
        }

        @Override
        public void callJs(String callbackName, String data) {
            loadUrl("javascript:" + callbackName + "(" + JSONObject.quote(data) + ")");
        }
    };
    private WebCallBack mWebCallBack;
    private NotCompatiblityHandler mNotCompatiblityHandler;
    private HtmlWebChromeClient mHtmlChromeClient;

    public CommonWebView(Context context) {
        this(context, null);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public static boolean isWebViewResultCode(int requestCode) {
        return requestCode == FILE_CHOOSER_REQUEST_CODE;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public void init(Context context) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(new ScriptGate(), BRIDGE_NAME);
    }

    /** Cookies are always accepted; the flag says whether third-party ones are too. */
    public void enableCookie(boolean thirdParty) {
        CookieManager.getInstance().setAcceptCookie(true);
        android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, thirdParty);
    }

    /** The activity the view lives in, or null. */
    public android.app.Activity getActivity() {
        android.content.Context context = getContext();
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof android.app.Activity) {
                return (android.app.Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public IBridge getBridge() {
        return mBridge;
    }

    public void addJavaHandler(String name, CallBack handler) {
        mHandlers.put(name, handler);
    }

    public void setWebCallBack(WebCallBack webCallBack) {
        mWebCallBack = webCallBack;
    }

    public WebCallBack getWebCallBack() {
        return mWebCallBack;
    }

    public void setNotCompatiblityHandler(NotCompatiblityHandler handler) {
        mNotCompatiblityHandler = handler;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
        if (client instanceof HtmlWebChromeClient) {
            mHtmlChromeClient = (HtmlWebChromeClient) client;
            mHtmlChromeClient.attach(this);
        }
    }

    /** Hands the file chooser's activity result to the chrome client. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isWebViewResultCode(requestCode) && mHtmlChromeClient != null) {
            mHtmlChromeClient.onFileChooserResult(resultCode, data);
        }
    }

    /** The camera permission was granted: the chrome client goes on with the capture it waits for. */
    public void grantePermission() {
        if (mHtmlChromeClient != null) {
            mHtmlChromeClient.onCameraPermissionGranted();
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        if (mWebCallBack != null) {
            mWebCallBack.onGoBack();
        }
    }

    /** Runs the named handler as page script asked, on the main thread. */
    void dispatch(String name, String data, String callbackName) {
        CallBack handler = mHandlers.get(name);
        if (handler == null) {
            if (mNotCompatiblityHandler != null) {
                mNotCompatiblityHandler.catchNotCompatiblityByWeb(name, callbackName);
            }
            return;
        }
        try {
            handler.onCallBack(data, callbackName);
        } catch (Exception e) {
            if (mNotCompatiblityHandler != null) {
                mNotCompatiblityHandler.catchNotCompatiblityByLocal(name, e);
            }
        }
    }

    private class ScriptGate {
        @JavascriptInterface
        public void invoke(final String name, final String data, final String callbackName) {
            mMainHandler.post(() -> dispatch(name, data, callbackName));
        }
    }
}
