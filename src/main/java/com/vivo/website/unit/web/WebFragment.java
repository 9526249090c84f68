/*
 * Hosts a web page in a fragment. It reads the URL and an optional config wait from the launching
 * Intent, takes a prebuilt WebView from WebTurbo's template bridge or creates one, wires chrome,
 * client and callback objects to it, and loads the page only when the network is connected. Page
 * navigations pass through InnerWebCallback, which may show a recall dialog, hand login URLs to
 * UrlInterceptHelper, open in-app deep links or start external intents. Geolocation, camera and
 * microphone requests from the page are kept in fields, turned into runtime permission requests
 * under three request codes, and answered in onRequestPermissionsResult. Page events and
 * divider-line state go to an optional ContainerCallback set by the host.
 */
package com.vivo.website.unit.web;

import kotlin.jvm.functions.Function1;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.HtmlWebChromeClient;
import com.vivo.ic.multiwebview.HtmlWebViewClient;
import com.vivo.ic.multiwebview.NotCompatiblityHandler;
import com.vivo.ic.multiwebview.WebCallBack;
import com.vivo.ic.webkit.BaseWebView;
import com.vivo.ic.webkit.GeolocationPermissions;
import com.vivo.ic.webkit.PermissionRequest;
import com.vivo.ic.webkit.WebView;
import com.vivo.website.core.ui.base.BaseFragment;
import com.vivo.website.core.utils.AppVariant;
import com.vivo.website.core.utils.CookieUtils;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.NetUtil;
import com.vivo.website.core.utils.ResourcesUtils;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.UriUtils;
import com.vivo.website.core.utils.manager.NetworkStateManager;
import com.vivo.website.core.utils.web.CustomeWebView;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.NetworkUtils;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.main.MainActivity;
import com.vivo.website.unit.support.branotro.personalinfo.DenyPhonePermissionDialogUtil;
import com.vivo.website.utils.WaitConfigRequest;
import com.vivo.website.widget.ModelRecallDialog;

import account.AccountManager;
import account.login.LoginManager;
import app.init.WebTurbo;
import app.init.WebViewBridge;
import app.userlevel.UserModelManager;
import login.UrlInterceptHelper;
import permission.PermissionChecker;
import webview.CustomJsBridge;
import webview.CustomWebViewClient;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;

import org.json.JSONObject;

public class WebFragment extends BaseFragment implements NetworkStateManager.NetworkListener {

    private static final String TAG = "WebFragment";
    //申请定位权限请求码
    static final int REQUEST_PERMISSION_LOCATION = 222;

    //申请摄像头权限
    private static final int REQUEST_PERMISSION_CAMERA = 111;

    //申请麦克风和摄像头权限
    private static final int REQUEST_RECORD_AUDIO_AND_CAMERA = 333;

    /**
     * Host activity, captured in onAttach; used for dialogs, intents and permission checks, and
     * checked for finishing or destroyed before deferred work runs.
     */
    private Activity mActivity;

    /**
     * Set together with mGeolocationOrigin by the page's geolocation prompt; every path that
     * answers the page checks that both are non-null first.
     */
    private GeolocationPermissions.Callback mGeolocationCallback;
    private String mGeolocationOrigin;

    //WebView是否支持获取粗糙位置权限
    private boolean mIsEnableCoarseLocation = false;

    /**
     * Template bridge that WebTurbo returns for mUrl, or null when there is none. When present it
     * supplies the WebView, registers the JS interface and performs the first load through
     * handleEvent.
     */
    private WebViewBridge<CustomeWebView> mWebViewCache;
    /**
     * Null before initWebView and again after onDestroyView, which is why callbacks that can
     * arrive late check it first.
     */
    private CustomeWebView mWebView;

    /**
     * Current page URL. Set from the Intent, then replaced by the config wait's result, by
     * setUrlAndReload, or by each http(s) navigation that shouldOverrideUrlLoading lets the
     * WebView load.
     */
    protected String mUrl;
    /**
     * Optional gate read from the Intent. loadPageWithWaitConfig uses it once and then sets it to
     * null, so later reloads load directly.
     */
    WaitConfigRequest mWaitConfigRequest = null;
    /**
     * Intent extra passed to the template bridge's first load; a null value is passed as an empty
     * string.
     */
    private String time = "";
    private FrameLayout mWebContainer;
    private DefaultImageLayout mDefaultImageLayout;

    /**
     * Keeps the template bridge's handleEvent to a single call; every later load goes through
     * loadUrl.
     */
    private boolean mHasCacheLoad = false;

    /**
     * Pending page request for audio or video capture. It is granted or denied when the
     * REQUEST_RECORD_AUDIO_AND_CAMERA result arrives.
     */
    private PermissionRequest mPermissionRequest;

    /**
     * Runtime permissions still missing for the pending capture request. After a partial denial
     * the granted ones are removed, so the denial dialog lists only the denied ones.
     */
    private final ArrayList<String> mPermissions = new ArrayList<>();

    /**
     * Resource strings of the pending capture request, passed back unchanged to grant.
     */
    private String[] mWaitPermissionsArray;
    /**
     * Running sum of vertical scroll deltas; a positive total means the page sits below its
     * starting position. Reloads do not reset it.
     */
    private int totalDy;
    /**
     * When true and mIsDivLine is false, the scroll position decides whether the divider is
     * visible.
     */
    private boolean mIsOpenScrollState = false;
    /**
     * When true, the divider is shown no matter how far the page is scrolled.
     */
    private boolean mIsDivLine = false;

    /**
     * Object exposed to page scripts; onBackPressed reads and clears its mNeedNotifyBackEventToH5
     * flag.
     */
    private JSInterface mJsInterface;

    /**
     * Optional host listener. Every forward checks it for null, so events that arrive before
     * setContainerCallback are dropped.
     */
    private ContainerCallback mContainerCallBack;

    /**
     * Registered in onCreateView and removed in onDestroyView. A verified token dispatches
     * "afterLogin". A failed one dispatches "tokenFail", except when the host activity is
     * MainActivity, where nothing is dispatched.
     */
    private final AccountManager.PasswordVerifyListener mToken =
            new AccountManager.PasswordVerifyListener() {
                @Override
                public void onPasswordVerified(String token) {
                    if (AccountManager.getInstance().isVerifyPasswordSuccess(token)) {
                        LogUtils.info(TAG, "onPasswordVerifyResultListener success");
                        LoginManager.getInstance().dispatchAction("afterLogin");
                    } else {
                        LogUtils.info(TAG, "onPasswordVerifyResultListener fail");
                        if (mActivity instanceof MainActivity) {
                            LogUtils.info(TAG, "onPasswordVerifyResultListener fail MainActivity");
                            return;
                        }
                        LoginManager.getInstance().dispatchAction("tokenFail");
                    }
                }
            };

    /**
     * Base class for hosts. Page start, finish and title default to no-ops that may be overridden.
     * The video and navigation hooks are final and return false, so URL handling stays in
     * InnerWebCallback. Progress, errors and divider changes must be implemented.
     */
    public static abstract class ContainerCallback implements WebCallBack {
        @Override
        public void onPageStarted(String url) {}

        @Override
        public void onPageFinished(String url) {}

        @Override
        public void onReceivedTitle(String title) {}


        @Override
        public final boolean onVideoStart(String videoUrl) {
            return false;
        }

        @Override
        public final boolean shouldHandleUrl(String url) {
            return false;
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public final void onBackToLastEmptyPage() {}

        @Override
        public final void onGoBack() {}

        @Override
        public abstract void onProgressChanged(int progress);

        @Override
        public abstract void onReceiverdError(String errorHandle);

        //滑动下方是否显示分割线
        public abstract void onDividerVisibilityChanged(boolean isShowDivLine);
    }

    /**
     * The WebCallBack that is actually installed on the WebView. It forwards page events to
     * mContainerCallBack and makes the navigation decisions itself.
     */
    private class InnerWebCallback implements WebCallBack {
        @Override
        public void onPageStarted(String url) {
            if (mContainerCallBack != null) {
                mContainerCallBack.onPageStarted(url);
            }
        }

        @Override
        public void onPageFinished(String url) {
            // A finished page hides the placeholder and shows the WebView again, undoing the
            // failed or offline state that loadPageContent may have set.
            if (mDefaultImageLayout != null) {
                mDefaultImageLayout.setVisibility(View.GONE);
                if (mWebView != null) {
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
            if (mContainerCallBack != null) {
                mContainerCallBack.onPageFinished(url);
            }
        }

        @Override
        public void onReceivedTitle(String title) {
            if (mContainerCallBack != null) {
                mContainerCallBack.onReceivedTitle(title);
            }
        }

        @Override
        public boolean onVideoStart(String videoUrl) {
            return false;
        }

        @Override
        public boolean shouldHandleUrl(String url) {
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.info(TAG, "shouldOverrideUrlLoading");
            // Cookies are set before any decision, so URLs that are later intercepted get them
            // too.
            CookieUtils.setCookies(getContext(), url,
                    mWebView.getHtmlWebViewClient());
            // When accounts are unsupported and UserModelManager is not full, a login URL is
            // cancelled and the recall dialog is shown. Its positive button loads the same URL
            // directly; its negative button only closes the dialog.
            if (!AccountManager.getInstance().isSupportAccount() &&
                    !UserModelManager.INSTANCE.isFull() && UrlInterceptHelper.isLoginUrl(url)) {
                LogUtils.info(TAG, "shouldOverrideUrlLoading, no account & ModelStrategy.VISITOR & needIntercept");
                ModelRecallDialog.INSTANCE.show(mActivity, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        loadUrlOnUiThread(url);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                return true;
            }
            LogUtils.info(TAG, "shouldOverrideUrlLoading, !(no account & ModelStrategy.VISITOR & needIntercept)");
            // UrlInterceptHelper may consume the URL itself, in which case the WebView does not
            // load it.
            if (UrlInterceptHelper.interceptLogin(WebFragment.this, url)) {
                LogUtils.info(TAG, "shouldOverrideUrlLoading, intercept");
                return true;
            }
            // Any exception from parsing the URI or starting an activity is logged, and control
            // falls through to let the WebView load the URL and record it.
            try {
                if (isWebsiteUri(url)) {
                    LogUtils.info(TAG, "shouldOverrideUrlLoading, website deeplink");
                    DeeplinkUtils.jumpToDeepLink(mActivity, url);
                    return true;
                }
                // Non-http schemes are handed to the system: mailto: becomes an ACTION_SENDTO
                // intent, and anything else is parsed as an intent: URI.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    LogUtils.info(TAG, "shouldOverrideUrlLoading, is not http or https");
                    Intent intent;
                    if (url.startsWith("mailto:")) {
                        intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    } else {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    }
                    // With component and selector cleared, the parsed intent resolves by its
                    // action and data only. NEW_TASK lets it start in a task of its own.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                LogUtils.infoWithThrowable(TAG, "shouldOverrideUrlLoading error", e);
            }
            // Only navigations the WebView goes on to load update mUrl, so later reloads and the
            // coarse-location flag follow the latest page.
            mUrl = url;
            return false;
        }

        @Override
        public void onBackToLastEmptyPage() {
        }

        @Override
        public void onGoBack() {
        }

        @Override
        public void onProgressChanged(int progress) {
            if (mContainerCallBack != null) {
                mContainerCallBack.onProgressChanged(progress);
            }
        }

        @Override
        public void onReceiverdError(String errorUrl) {
            if (mWebView != null) {
                mWebView.stopLoading();
            }
            if (mContainerCallBack != null) {
                mContainerCallBack.onReceiverdError(errorUrl);
            }
        }

    }

    /**
     * Handles page calls to Java handlers that the bridge cannot serve. For calls that come from
     * the page, it runs the page's named callback with no arguments when a callback name is given.
     */
    private final NotCompatiblityHandler mNotCompatibilityHandler = new NotCompatiblityHandler() {
        @Override
        public void catchNotCompatiblityByLocal(String javaHandler, Exception e) {
            LogUtils.warn(TAG, "catchNotCompatiblityByLocal handler is " + javaHandler);
        }

        @Override
        public void catchNotCompatiblityByWeb(String javaHandler, String callbackName) {
            LogUtils.warn(TAG, "catchNotCompatiblityByWeb javaHandler " + javaHandler);
            if (!TextUtils.isEmpty(callbackName) && mWebView != null) {
                mWebView.loadUrl("javascript:" + callbackName + "()");
            }
        }
    };

    /**
     * Both location permissions are requested only when neither is held; if either one is already
     * held, the page is granted at once. The result arrives as REQUEST_PERMISSION_LOCATION, where
     * any single grant counts as success.
     */
    private void dealFineCoarseGeolocationRequest() {
        if (!PermissionChecker.hasPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                && !PermissionChecker
                .hasPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            requestPermissionsArray(permissionList.toArray(new String[permissionList.size()]), REQUEST_PERMISSION_LOCATION);
            LogUtils.info(TAG, "dealFineCoarseGeolocationRequest request");
        } else {
            if (mGeolocationCallback != null && mGeolocationOrigin != null) {
                mGeolocationCallback.invoke(mGeolocationOrigin, true, false);
                LogUtils.info(TAG, "dealFineCoarseGeolocationRequest granted");
            }
        }
    }

    /**
     * Only fine location counts here. Without it, that one permission is requested, and the result
     * path then requires every result to be a grant.
     */
    private void dealFineGeolocationRequest() {
        if (PermissionChecker.hasPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (mGeolocationCallback != null && mGeolocationOrigin != null) {
                mGeolocationCallback.invoke(mGeolocationOrigin, true, false);
                LogUtils.info(TAG, "dealFineGeolocationRequest granted");
            }
        } else {
            requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_PERMISSION_LOCATION);
            LogUtils.info(TAG, "dealFineGeolocationRequest request");
        }
    }

    /**
     * Reached from the prompt and from its dialog. It does nothing when the WebView is gone or the
     * activity is finishing or destroyed, which leaves the stored callback unanswered.
     */
    private void dealGeolocationRequest() {
        if (mWebView == null || mActivity == null || mActivity.isFinishing() ||
                mActivity.isDestroyed()) {
            return;
        }
        LogUtils.info(TAG, "dealGeolocationRequest");
        if (mIsEnableCoarseLocation) {
            dealFineCoarseGeolocationRequest();
        } else {
            dealFineGeolocationRequest();
        }
    }

    /**
     * Reads isEnableCoarseLocation from mUrl's query, defaulting to false. An empty mUrl leaves
     * the previous value in place.
     */
    private void refreshCoarseLocationFlag() {
        LogUtils.info(TAG, "getCoarseLocationLabel");
        if (TextUtils.isEmpty(mUrl)) {
            LogUtils.info(TAG, "getCoarseLocationLabel url is empty");
            return;
        }
        mIsEnableCoarseLocation = UriUtils
                .getBooleanParam(Uri.parse(mUrl), "isEnableCoarseLocation", false);
        LogUtils.info(TAG, "mIsEnableCoarseLocation==" + mIsEnableCoarseLocation);
    }

    /**
     * Pairs results with names by index. Null arrays or arrays of different lengths give an empty
     * list. For example, permissions [RECORD_AUDIO, CAMERA] with results [GRANTED, DENIED] give
     * [RECORD_AUDIO].
     */
    private ArrayList<String> getGrantedPermissions(int[] grantResults, String[] permissions) {
        ArrayList<String> permissionList = new ArrayList<>();
        if (grantResults == null || permissions == null ||
                grantResults.length != permissions.length) {
            return permissionList;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissions[i]);
            }
        }
        return permissionList;
    }

    /**
     * An empty array yields true.
     */
    private boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * Stops at the first grant; an empty array yields false.
     */
    private boolean anyGranted(int[] grantResults) {
        boolean granted = false;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                granted = true;
                break;
            }
        }
        return granted;
    }

    /**
     * Reads from the host activity's Intent rather than from fragment arguments, so mActivity must
     * already be set by onAttach. The wait extra is kept only when it is a WaitConfigRequest. A
     * failing createPage is only logged, so building the page goes on.
     */
    private void readIntentArguments() {
        mUrl = mActivity.getIntent().getStringExtra("url");
        time = mActivity.getIntent().getStringExtra("time");
        Serializable object = mActivity.getIntent().getSerializableExtra(
                "isNeedWaitConfigRequest");
        if (object instanceof WaitConfigRequest) {
            mWaitConfigRequest = (WaitConfigRequest) object;
        }
        if (!TextUtils.isEmpty(mUrl)) {
            try {
                WebTurbo.createPage(mUrl);

            } catch (Exception e) {
                LogUtils.error(TAG, "webPageCreate error");
            }
        }
    }

    private void registerJsHandler() {
        // Page scripts call this handler name with a JSON info string and a callback name, and
        // both are passed on to handleScrollDividerLine.
        mWebView.addJavaHandler("adapterScrollDividerLine",
                (String info, String callbackName) -> WebFragment.this.handleScrollDividerLine(
                        info, callbackName));
    }

    /**
     * Must run after readIntentArguments because the template lookup uses mUrl. The retry button
     * reruns the load, including any pending config wait. Any exception thrown here makes
     * onViewCreated finish the activity.
     */
    private void initWebView(View mContentView) {
        mWebContainer = mContentView.findViewById(R.id.web_container);
        mDefaultImageLayout = mContentView.findViewById(R.id.web_activity_load_default_layout);
        mDefaultImageLayout.setFailedBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPageWithWaitConfig();
            }
        });
        mDefaultImageLayout.setSetNetBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.openNetworkSettings(v.getContext());
            }
        });

        mWebViewCache = WebTurbo.getTemplateBridge(getContext(), mUrl);
        // A template bridge supplies its own WebView. Otherwise a new one is created and attached
        // through WebTurbo.
        if (mWebViewCache != null) {
            mWebView = mWebViewCache.getWebView();
        } else {
            mWebView = new CustomeWebView(getContext());
            WebTurbo.attachView(mWebView);
        }

        mWebView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparent));
    }

    private void setupWebView() {
        // The WebView fills the container. Everything below configures the WebView that
        // initWebView chose.
        mWebContainer.addView(mWebView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.setWebChromeClient(new HtmlWebChromeClient(mActivity) {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                    final GeolocationPermissions.Callback callback) {
                if (mWebView == null || mActivity == null || mActivity.isFinishing() ||
                        mActivity.isDestroyed()) return;
                mGeolocationOrigin = origin;
                mGeolocationCallback = callback;
                refreshCoarseLocationFlag();
                if (UserModelManager.INSTANCE.isFull()) {
                    LogUtils.info(TAG, "onGeolocationPermissionsShowPrompt is full model");
                    dealGeolocationRequest();
                } else {
                    LogUtils.info(TAG, "onGeolocationPermissionsShowPrompt is not full model");
                    ModelRecallDialog.INSTANCE.show(
                        mActivity,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                dealGeolocationRequest();
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                }
            }

            @Override
            protected boolean checkCameraPermission() {
                if (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.info(TAG, "WebView checkCameraPermission PERMISSION_GRANTED");
                    return false;
                }
                LogUtils.info(TAG, "WebView checkCameraPermission request camera permission");
                WebFragment.this.requestPermission(Manifest.permission.CAMERA,
                        REQUEST_PERMISSION_CAMERA);
                return true;
            }

            @Override
            protected Uri generateFileUri(File file) {
                return FileProvider.getUriForFile(
                        mContext, mActivity.getPackageName() + ".file.provider", file);
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                mPermissionRequest = request;
                // The fields hold only one request, so a new one replaces any request still
                // pending.
                mPermissions.clear();
                mWaitPermissionsArray = request.getResources();
                for (String s : request.getResources()) {
                    if (Objects.equals(s, "android.webkit.resource.AUDIO_CAPTURE")) {
                        if (ContextCompat.checkSelfPermission(
                                mActivity,
                                Manifest.permission.RECORD_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED) {
                            mPermissions.add(Manifest.permission.RECORD_AUDIO);
                        }
                    } else if (Objects.equals(s, "android.webkit.resource.VIDEO_CAPTURE")) {
                        if (ContextCompat.checkSelfPermission(
                                mActivity,
                                Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED) {
                            mPermissions.add(Manifest.permission.CAMERA);
                        }
                    }
                }
                if (UserModelManager.INSTANCE.isFull()) {
                    LogUtils.info(TAG, "onPermissionRequest is full model");
                    if (mPermissions.isEmpty()) {
                        request.grant(request.getResources());
                    } else {
                        WebFragment.this.requestPermissions(
                                mPermissions.toArray(new String[0]), REQUEST_RECORD_AUDIO_AND_CAMERA);
                    }
                } else {
                    LogUtils.info(TAG, "onPermissionRequest is not full model");
                    // Outside full mode, the same grant-or-request step runs only after the
                    // positive button; the negative button denies the whole request.
                    ModelRecallDialog.INSTANCE.show(mActivity,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    LogUtils.info(TAG, "onPermissionRequest is not full model, positive btn click");
                                    if (mPermissions.isEmpty()) {
                                        request.grant(request.getResources());
                                    } else {
                                        WebFragment.this.requestPermissions(
                                            mPermissions.toArray(new String[0]), REQUEST_RECORD_AUDIO_AND_CAMERA);
                                    }
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LogUtils.info(TAG, "onPermissionRequest is not full model, negative btn click");
                                    dialog.dismiss();
                                    request.deny();
                                }
                            });
                }
            }

            @Override
            public android.graphics.Bitmap getDefaultVideoPoster() {
                android.graphics.Bitmap defaultBitmap = android.graphics.Bitmap
                        .createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888);
                return defaultBitmap;
            }

        });

        // Scroll deltas feed onScrollChanged for the divider logic, and over-scroll effects are
        // turned off.
        mWebView.setScrollListener(this::onScrollChanged);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        HtmlWebViewClient htmlWebViewClient = new CustomWebViewClient(
                mActivity, mWebView.getBridge(), mWebView, new CustomJsBridge());
        // For one app brand only, page text is scaled by the system font scale, and by the display
        // scale times the font scale. For example, a font scale of 1.15 and a display scale of 1.1
        // give 1.15 and 1.265.
        if (AppVariant.isVivoBrand()) {
            htmlWebViewClient.setFontMultiple(
                    true,
                    ResourcesUtils.getFontScale(mActivity),
                    ResourcesUtils.getDisplayScale(mActivity)
                            * ResourcesUtils.getFontScale(mActivity));
        }
        mWebView.setWebViewClient(htmlWebViewClient);

        // InnerWebCallback is the only WebCallBack set here, so the host receives page events only
        // through its forwards.
        WebCallBack webCallBack = new InnerWebCallback();
        mWebView.setWebCallBack(webCallBack);

        mWebView.setNotCompatiblityHandler(mNotCompatibilityHandler);
        mJsInterface = new JSInterface(mWebView, mActivity);

        // With a template bridge the interface is registered through the bridge, otherwise
        // directly on the WebView. Either way page scripts see it under the same name.
        if (mWebViewCache != null) {
            mWebViewCache.addJavascriptInterface(mJsInterface, "VivoWebSite");
        } else {
            mWebView.addJavascriptInterface(mJsInterface, "VivoWebSite");
        }
    }

    private boolean isWebsiteUri(String uriStr) {
        // True only for the custom "website" scheme with one of two fixed hosts. The checks are
        // case-sensitive, and a null scheme or host gives false.
        Uri uri = Uri.parse(uriStr);
        if (uri == null) {
            return false;
        }

        String scheme = uri.getScheme();
        String host = uri.getHost();

        return "website".equals(scheme) && (("com.vivo.website".equals(host)) || ("com.iqoo.website".equals(host)));
    }

    /**
     * 处理详情页滑动情况下分割线显示的js回调
     */
    private void handleScrollDividerLine(String info, String callbackName) {
        // Missing keys count as 0. showDividerLine=1 forces the divider on and turns scroll mode
        // off; otherwise scroll mode follows showLineSwitch. For example,
        // {"showLineSwitch":1,"showDividerLine":0} tells the host false, and the divider appears
        // once totalDy > 0. Invalid JSON is logged before any field changes.
        try {
            JSONObject json = new JSONObject(info);
            int showLineSwitch = JsonParserUtil.getIntOrDefault("showLineSwitch", json, 0);
            int showDiv = JsonParserUtil.getIntOrDefault("showDividerLine", json, 0);
            LogUtils.debug(TAG, "adapterScrollDividerLine dividerScrollSwitch = " + showLineSwitch + " isShowDividerLine = " + showDiv);
            mIsDivLine = showDiv == 1;
            if (mIsDivLine) {
                //显示分割线则无需滑动才显示
                mIsOpenScrollState = false;
            } else {
                mIsOpenScrollState = showLineSwitch == 1;
            }
            if (mContainerCallBack != null) {
                mContainerCallBack.onDividerVisibilityChanged(mIsDivLine);
            } else {
                LogUtils.debug(TAG, "mContainerCallBack is null");
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "adapterScrollDividerLine error! ", e);
        }
    }

    private void onScrollChanged(int diffX, int diffY) {
        // Called on every scroll step, so the host may get the same value many times. For example,
        // scrolling down 120 and back up 120 brings totalDy to 0 and hides the divider again.
        totalDy += diffY;
        if (mIsOpenScrollState && !mIsDivLine && mContainerCallBack != null) {
            mContainerCallBack.onDividerVisibilityChanged(totalDy > 0);
        }
    }

    private void loadPageContent() {
        // Divider flags are derived again from the URL text, which overwrites values set earlier
        // by page JS, and the host is told the result.
        parseWebUrlSwitches(mUrl);
        if (mContainerCallBack != null) {
            mContainerCallBack.onDividerVisibilityChanged(mIsDivLine);
        } else {
            LogUtils.debug(TAG, "mContainerCallBack is null");
        }
        // With no WebView or no URL, the placeholder uses load type 2. Offline, it uses load type
        // 4. Online, the first load goes through the template bridge once and later loads use
        // loadUrl.
        if (mWebView == null || TextUtils.isEmpty(mUrl)) {
            if (mWebView != null) {
                mWebView.setVisibility(View.GONE);
            }
            if (mDefaultImageLayout != null) {
                mDefaultImageLayout.setVisibility(View.VISIBLE);
                mDefaultImageLayout.setLoadType(2);
            }
        } else {
            if (NetUtil.isNetConnect(getContext())) {
                mDefaultImageLayout.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                if (mWebViewCache != null && !mHasCacheLoad) {
                    mHasCacheLoad = true;
                    mWebViewCache.handleEvent(mUrl, "", time == null ? "" : time);
                } else {
                    mWebView.loadUrl(mUrl);
                }

            } else {
                mWebView.setVisibility(View.GONE);
                mDefaultImageLayout.setVisibility(View.VISIBLE);
                mDefaultImageLayout.setLoadType(4);
            }
        }
    }

    /**
     * Wraps a single permission in an array for requestPermissions.
     */
    private void requestPermission(String permission, int requestCode) {
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(permission);
        requestPermissions(permissionList.toArray(new String[permissionList.size()]), requestCode);
    }

    private void requestPermissionsArray(String[] permissions, int requestCode) {
        WebFragment.this.requestPermissions(permissions, requestCode);
    }

    @Override
    public boolean onBackPressed() {
        if (mWebView != null) {
            if (mJsInterface.mNeedNotifyBackEventToH5) {
                LogUtils.debug(TAG, "NotifyBackEventToH5");
                mWebView.loadUrl("javascript:window.exWebBack()");
                mJsInterface.mNeedNotifyBackEventToH5 = false;
            }
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onBackPressed();
    }

    /**
     * Only request codes that CommonWebView recognises are passed to the WebView, and only while
     * it exists. The host activity has to call this from its own result handling.
     */
    public void onActivityResultWebView(int requestCode, int resultCode, Intent data) {
        if (CommonWebView.isWebViewResultCode(requestCode) && mWebView != null) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
    }


    public boolean canWebViewGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    public void clearWebViewHistory() {
        if (mWebView != null) {
            mWebView.clearHistory();
        }
    }

    @Override
    public void loadUrlOnUiThread(@NonNull final String url) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()){
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity == null || mActivity.isFinishing() ||
                        mActivity.isDestroyed() || TextUtils.isEmpty(url)||mWebView==null) return;
                mWebView.loadUrl(url);
            }
        });
    }

    @Override
    public void onNetworkChanged(int type) {
        // Type -1 is ignored. Any other change reloads the page, which also uses up a pending
        // config wait.
        if (-1 == type) return;
        loadPageWithWaitConfig();
    }

    public void parseWebUrlSwitches(String url) {
        // Uses a plain substring match, so parameter order does not matter. For example,
        // "...?showLineSwitch=1" gives mIsDivLine false and scroll mode true. An empty URL leaves
        // both flags as they were.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mIsDivLine = url.contains("showDividerLine=1");
        if (mIsDivLine) {
            mIsOpenScrollState = false;
        } else {
            mIsOpenScrollState = url.contains("showLineSwitch=1");
        }
    }

    @Override
    public void onAttach(Context context) {
        // mActivity is set here, before onCreateView and onViewCreated read it.
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers the login, password-verify and network listeners, and onDestroyView removes
        // each of them.
        super.onCreateView(inflater, container, savedInstanceState);
        LoginManager.getInstance().registerListener(mActivity);
        AccountManager.getInstance().addPasswordVerifyListener(mToken);
        NetworkStateManager.getInstance().registerListener(this);
        return inflater.inflate(R.layout.main_fragment_web_content, container, false);
    }

    @Override
    public void onDestroyView() {
        // Steps run in this order: notify WebTurbo, deny any stored geolocation callback, clear
        // history, detach the WebView from its parent before destroying it, and null the field so
        // later callbacks do nothing. Then the bridge is released and the listeners are removed.
        super.onDestroyView();
        WebTurbo.onPageDestroy(mWebView);
        if (mWebView != null) {
            if (mGeolocationCallback != null && mGeolocationOrigin != null) {
                mGeolocationCallback.invoke(mGeolocationOrigin, false, false);
                LogUtils.info(TAG, "onGeolocationPermissionsShowPrompt granted onDestroyView");

            }
            mWebView.clearHistory();
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        if (mWebViewCache != null) {
            mWebViewCache.onRelease();
        }
        NetworkStateManager.getInstance().unregisterListener(this);
        LoginManager.getInstance().unregisterListener(mActivity);
        AccountManager.getInstance().removePasswordVerifyListener(mToken);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            //当申请关于WebView的权限请求时
            case REQUEST_PERMISSION_CAMERA:
                // Camera results come from checkCameraPermission. The WebView is told only when
                // every result is a grant.
                if (mWebView != null && allGranted(grantResults)) {
                    mWebView.grantePermission();
                }
                break;
            case REQUEST_PERMISSION_LOCATION:
                LogUtils.info(TAG, "onGeolocationPermissionsShowPrompt request location end");
                // Returns early when the page or activity is gone. Coarse mode accepts any grant,
                // while fine mode needs all. On failure the page is denied and the denial dialog
                // names fine location.
                if (mWebView == null || mActivity == null || mActivity.isFinishing() ||
                        mActivity.isDestroyed()) return;
                if ((!mIsEnableCoarseLocation && allGranted(grantResults))
                        || (mIsEnableCoarseLocation && anyGranted(grantResults))) {
                    if (mGeolocationCallback != null && mGeolocationOrigin != null) {
                        LogUtils.info(TAG, "onGeolocationPermissionsShowPrompt request location success");
                        mGeolocationCallback.invoke(mGeolocationOrigin, true, false);
                    }
                } else {
                    LogUtils.info(TAG, "onGeolocationPermissionsShowPrompt request location fail");
                    if (mGeolocationCallback != null && mGeolocationOrigin != null) {
                        mGeolocationCallback.invoke(mGeolocationOrigin, false, false);
                    }
                    ArrayList<String> permissionList = new ArrayList<>();
                    permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    DenyPhonePermissionDialogUtil.showDeniedPermissions(permissionList, mActivity, null);
                }
                break;
            case REQUEST_RECORD_AUDIO_AND_CAMERA:
                // When every result is a grant, the stored resources are granted and cleared.
                // Otherwise the whole request is denied, and the dialog lists what is left in
                // mPermissions. For example, if mPermissions is [RECORD_AUDIO, CAMERA] and only
                // CAMERA is granted, the dialog lists RECORD_AUDIO.
                if (allGranted(grantResults)) {
                    if (mPermissionRequest != null && mWaitPermissionsArray != null) {
                        mPermissionRequest.grant(mWaitPermissionsArray);
                        mPermissionRequest = null;
                        mWaitPermissionsArray = null;
                    }
                } else {
                    if (mPermissionRequest != null) {
                        mPermissionRequest.deny();
                        mPermissionRequest = null;
                    }
                    mPermissions.removeAll(getGrantedPermissions(grantResults, permissions));
                    DenyPhonePermissionDialogUtil.
                            showDeniedPermissions(mPermissions, mActivity, null);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            if (!AccountManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().dispatchAction("noLoginNotify");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        readIntentArguments();
        try {
            initWebView(view);
        } catch (Exception e) {
            e.printStackTrace();
            mActivity.finish();
            return;
        }
        setupWebView();
        registerJsHandler();
        loadPageWithWaitConfig();
    }

    @Override
    public void onTokenFail(@NonNull String action, @NonNull String token) {
        LogUtils.debug(TAG, "tokenFail" + token);
        if ("true".equals(token) && mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            mActivity.finish();
        }
    }

    /**
     * With a pending WaitConfigRequest, loading waits until it supplies a URL, which then replaces
     * mUrl. The field is nulled right away, so retry or network reloads that come in before the
     * reply load the old mUrl directly.
     */
    protected void loadPageWithWaitConfig() {
        if (mWaitConfigRequest != null) {
            mWaitConfigRequest.waitConfigRequest(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String url) {
                    mUrl = url;
                    loadPageContent();
                    return null;
                }
            });
            mWaitConfigRequest = null;
        } else {
            loadPageContent();
        }
    }

    /**
     * Replaces the URL and reloads it through the same path, which also re-reads the divider
     * switches from the new URL.
     */
    public void setUrlAndReload(String url) {
        mUrl = url;
        loadPageWithWaitConfig();
    }

    @Override
    public void onNoLoginAccountChanged(@NonNull String reason) {
        if (mWebView != null) {
            LogUtils.info(TAG, "noLogin--notifyWebAccountState");
            mWebView.loadUrl("javascript:notifyWebAccountState('" + AccountManager.getInstance().isLoggedIn() + "')");
        }
    }

    /**
     * May be called at any time. Events that arrived before this call are not replayed.
     */
    public void setContainerCallback(ContainerCallback callback){
        this.mContainerCallBack = callback;
    }

    /**
     * Clears the WebView's scrollFlag. It has no effect before the WebView exists or after
     * onDestroyView.
     */
    public void disableScrollFlag() {
        if (mWebView != null) {
            mWebView.scrollFlag = false;
        }
    }
}
