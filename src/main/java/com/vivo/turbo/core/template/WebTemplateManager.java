/*
 * Keeps one process-wide pool of preloaded web page templates and hands them out to pages that
 * match a configured URL pattern. prepareTemplate resolves a template config from a template URL,
 * a key or an opened URL, then either reloads a cached template or builds a new CommonWebView. A
 * new view is cached, attached hidden to an activity, given JS handlers and loaded; the page then
 * calls onTemplateLoadSuccess to mark it ready. getTemplate later removes a ready template from
 * templateCache, re-bases its context onto the caller and detaches it from its old parent.
 * activeTemplate pushes data into the page, and most steps report status or record JSON through
 * TurboReporter.
 */
package com.vivo.turbo.core.template;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.TurboCache;
import app.cache.TurboData;
import app.model.TemplateConfig;
import app.config2.ConfigStore;
import app.init.JsInterfaceProxy;
import app.init.TurboConfig;
import app.init.TurboParams;
import app.init.WebTurbo;
import app.lifecycle2.ActivityTracker;
import app.log.H5Log;
import app.log.JsonParserUtil;
import app.log.LazySingleton;
import app.log.MainThreadUtil;
import app.log.NetworkUtil;
import app.log.UrlValidator;
import app.report.ResHitRecorder;
import app.report.TurboReporter;

import com.vivo.ic.multiwebview.CallBack2;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.HtmlWebViewClient;
import com.vivo.ic.webkit.CookieManager;
import com.vivo.ic.webkit.RenderProcessGoneDetail;
import com.vivo.ic.webkit.SslErrorHandler;
import com.vivo.ic.webkit.WebResourceRequest;
import com.vivo.ic.webkit.WebResourceResponse;
import com.vivo.ic.webkit.WebView;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the CommonWebView subtype that cached templates wrap; the one shared instance is reached
 * through getInstance, so templateCache is shared by every caller.
 */
public class WebTemplateManager<T extends CommonWebView> {
    /**
     * Lazy holder: the manager is built on the first getInstance call, not when the class loads.
     */
    private static final LazySingleton<WebTemplateManager> instanceHolder = new LazySingleton<WebTemplateManager>(){
        @Override
        protected WebTemplateManager create() {
            return new WebTemplateManager();
        }
    };
    public static WebTemplateManager getInstance(){
        return instanceHolder.get();
    }

    //模版缓存
    public final TemplateCache<T> templateCache = new TemplateCache<T>();

    /**
     * Private, so instanceHolder is the only place an instance is created.
     */
    private WebTemplateManager(){

    }

    /**
     * Builds the payload for event 26: open URL, matched template URL, type code and current time.
     * It adds a "record" object keyed by each valid config key, holding time, status and from
     * taken from WebTemplateTimeRecord.parseRecord. Keys with no parsed record are left out. On a
     * JSONException the error is logged and the partly filled object is still returned.
     */
    public static JSONObject buildRecordJson(String openUrl,String nsrUrl,int type){
        JSONObject json = new JSONObject();
        try {
            json.put("openUrl",openUrl);
            json.put("nsrUrl",nsrUrl);
            json.put("type",type);
            json.put("timestamp",System.currentTimeMillis());
            // Walks every configured template, whether or not a template was found for openUrl, so
            // the record shows the state of all of them.
            List<TemplateConfig> configList = ConfigStore.getInstance().getTemplateList();
            JSONObject record = new JSONObject();
            for (TemplateConfig config : configList) {
                if (config != null && config.isValid()) {
                    WebTemplateTimeRecord.Record temp = WebTemplateTimeRecord.getInstance().parseRecord(config.key);
                    if(temp != null){
                        JSONObject cache = new JSONObject();
                        cache.put("time",temp.time);
                        cache.put("status",temp.status);
                        cache.put("from",temp.from);
                        record.put(config.key,cache);
                    }
                }
            }
            json.put("record",record);
        } catch (JSONException e) {
            H5Log.error(WebTemplateManager.class.getSimpleName(),e);
        }
        return json;
    }

    /**
     * Flat payload for event 25: the open URL, the template URL, the URL that produced the status,
     * a type code, a status code, the time and whether the request came from a push. A
     * JSONException is logged and the partly filled object is returned.
     */
    public static JSONObject buildStatusJson(String openUrl,String nsrUrl,String targetUrl,int type,int code,boolean isPush){
        JSONObject json = new JSONObject();
        try {
            json.put("openUrl",openUrl);
            json.put("nsrUrl",nsrUrl);
            json.put("targetUrl",targetUrl);
            json.put("type",type);
            json.put("statusCode",code);
            json.put("timestamp",System.currentTimeMillis());
            json.put("fromPush",isPush);
        } catch (JSONException e) {
            H5Log.error(WebTemplateManager.class.getSimpleName(),e);
        }
        return json;
    }

    /**
     * Exact string match of url against config.url among valid configs, first match wins. Returns
     * null for an empty url or when template use is turned off in ConfigStore.
     */
    @Nullable
    private TemplateConfig findConfigByUrl(@NonNull String url){

        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!ConfigStore.getInstance().isUseTemplate()) {
            return null;
        }
        // Any exception while reading or walking the config list is logged and counts as no match.
        try {
            List<TemplateConfig> configs = ConfigStore.getInstance().getTemplateList();
            for (TemplateConfig config : configs) {
                if(config != null && config.isValid()){
                    if(url.equals(config.url)){
                        return config;
                    }
                }
            }
        } catch (Exception e) {
            H5Log.error(WebTemplateManager.class.getSimpleName(),e);
        }
        return null;
    }

    /**
     * 同步cookie等内存数据
     * @param view
     * @param webViewClient
     */
    private void syncCookies(@NonNull CommonWebView view, @Nullable HtmlWebViewClient webViewClient, @NonNull String url) {
        // A null view or empty url leaves the user agent and cookies untouched.
        if(view == null){
            return;
        }
        if(TextUtils.isEmpty(url)){
            return;
        }
        // 更新UA
        try {
            // The user agent comes from nonceProvider.getNonce(true) and replaces the view's user
            // agent only when non-empty. Failures are caught separately so the cookie step still
            // runs.
            String ua = TurboConfig.getInstance().nonceProvider.getNonce(true);
            if (!TextUtils.isEmpty(ua)) {
                view.getSettings().setUserAgentString(ua);
            }
        }catch (Throwable throwable){
            H5Log.error(WebTemplateManager.class.getSimpleName(),throwable);
        }
        // 更新cookies
        try {
            TurboParams params = TurboConfig.getInstance().webResourceFactory.create(view, webViewClient, url, true);
            HashMap<String,String> map = params.map;
            ArrayList<String> list = params.list;
            // An empty or null cookie map skips cookie work completely, including the domain
            // fallback.
            if(map != null && !map.isEmpty()) {
                if (list ==null || list.isEmpty()) {
                    String domain = "";
                    list = new ArrayList<String>();
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    String host = uri.getHost();
                    if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                        domain = scheme + "://" + host;
                    }
                    if(TextUtils.isEmpty(domain)){
                        return;
                    }
                    list.add(domain);
                }
                CookieManager cookieManager = CookieManager.getInstance();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String name = entry.getKey();
                    String value = entry.getValue();
                    for (String domain : list) {
                        if (!TextUtils.isEmpty(domain)) {
                            cookieManager.setCookie(domain, name + "=" + value);
                        }
                    }
                }
            }
        }catch (Throwable throwable){
            H5Log.error(WebTemplateManager.class.getSimpleName(),throwable);
        }
    }

    /**
     * 更新上下文
     * @param activity
     * @param template
     */
    private void updateContext(@NonNull WebTemplate<T> template, @NonNull Context activity){
        // Points the template's views at a new base context so a view built on the application
        // context now resolves resources and the activity through the caller. Null template or
        // context does nothing.
        if (template == null) {
            return;
        }
        if(activity == null){
            return;
        }
        H5Log.debug(WebTemplateManager.class.getSimpleName(),"templete "+ template.hashCode()+" update context");
        // The CommonWebView's context is the MutableContextWrapper created in prepareTemplate, so
        // swapping its base changes the context the view sees without rebuilding it.
        MutableContextWrapper oldCx = (MutableContextWrapper) template.getWebView().getContext();
        oldCx.setBaseContext(activity);

        T commonWebView = template.getWebView();
        if (commonWebView != null && commonWebView.getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) commonWebView.getContext()).setBaseContext(activity);
        }

        // The inner view returned by getWebView may carry its own MutableContextWrapper, so it is
        // re-based separately.
        View webView = commonWebView.getWebView();
        if (webView != null && webView.getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) webView.getContext()).setBaseContext(activity);
        }
    }

    /**
     * 注册jsb方法
     * @param template
     */
    private void registerJsHandlers(@NonNull WebTemplate<T> template,String openUrl,boolean isPush) {
        // Exposes each proxy from template.getProxies() as a JavaScript interface under its map
        // key, skipping empty keys and null proxies. It then adds the onTemplateLoadSuccess
        // handler and the shared preload handlers. A null proxy map returns before either of those
        // is registered.
        if (template == null) {
            return;
        }
        H5Log.debug(WebTemplateManager.class.getSimpleName(),"templete "+ template.hashCode()+" registerJs");
        HashMap<String, JsInterfaceProxy> jsInterfaceProxies = template.getProxies();
        if(jsInterfaceProxies == null){
            return;
        }
        for (Map.Entry<String, JsInterfaceProxy> entry : jsInterfaceProxies.entrySet()) {
            String key = entry.getKey();
            JsInterfaceProxy proxy = entry.getValue();
            if (!TextUtils.isEmpty(key)) {
                if (proxy != null) {
                    template.getWebView().addJavascriptInterface(proxy, key);
                    H5Log.debug(WebTemplateManager.class.getSimpleName(), "addJavascriptInterface " + key + " -> " + proxy);
                }
            }
        }
        // Only the three-argument callback acts. It marks the template ready and prints the cache.
        // If activeTemplate has already stored a template key, that key, page tag and extra key
        // are passed back through activateWithKey with the current time in milliseconds as text.
        // Otherwise the template is paused, resource hit recording for its URL ends, READY time is
        // recorded and event 25 is reported with type 5.
        template.getWebView().addJavaHandler("onTemplateLoadSuccess", new CallBack2() {
            @Override
            public void onCallBack(String json , String url) {

            }

            @Override
            public void onCallBack(String json , String url, String extern) {
                H5Log.debug(WebTemplateManager.class.getSimpleName(),"templete "+ template.hashCode()+" jsb onTemplateLoadSuccess " + template.getUrl());
                template.markReady();
                templateCache.printCache();
                String key = template.getTemplateKey();
                String extra = template.getExtraKey();
                String pageTag = template.getPageTag();
                if(!TextUtils.isEmpty(key)){
                    template.activateWithKey(key,pageTag,extra,String.valueOf(System.currentTimeMillis()));
                }else {
                     template.pause();
                    ResHitRecorder.endRecord(template.getWebView(),template.getUrl());
                    WebTemplateTimeRecord.getInstance().recordTime(template,WebTemplateTimeRecord.Status.READY);
                    TurboReporter.reportEventWithJson("25", WebTemplateManager.buildStatusJson(openUrl,template.getUrl(),template.getUrl(),5,-10087,isPush));
                }
            }
        });
        addPreloadHandlers(template.getWebView());
    }

    /**
     * load模版
     * @param template
     */
    private HtmlWebViewClient loadTemplate(@NonNull WebTemplate<T> template, String openUrl,boolean isPush) {
        // Returns null without loading when the template is null or has an empty URL. Otherwise it
        // returns the client that was installed on the template's view.
        if (template == null) {
            return null;
        }
        final String url = template.getUrl();
        if(TextUtils.isEmpty(url)){
            return null;
        }
        H5Log.debug(WebTemplateManager.class.getSimpleName(),"templete "+ template.hashCode()+" load");
        // startPrepare runs before any client or page load is set up.
        template.startPrepare();
        // In this client every user identity accessor returns null, isLogin returns false and
        // shouldStartApp returns false for any intent. The template page therefore gets no
        // per-user values from these methods.
        HtmlWebViewClient webViewClient = new HtmlWebViewClient(TurboConfig.getInstance().application, template.getWebView().getBridge(), template.getWebView()) {
            @Override
            protected boolean shouldStartApp(Intent intent) {
                return false;
            }

            @Override
            public boolean isLogin() {
                return false;
            }

            @Override
            public String getOpenId() {
                return null;
            }

            @Override
            public String getUserName() {
                return null;
            }

            @Override
            public String getToken() {
                return null;
            }

            @Override
            public String getOaid() {
                return null;
            }

            @Override
            public String getVaid() {
                return null;
            }

            @Override
            public String getAaid() {
                return null;
            }

            @Override
            public String getUfsid() {
                return null;
            }

            @Override
            public String getImei() {
                return null;
            }

            @Override
            public String getValueForCookies(HashMap<String , String> value) {
                return null;
            }

            @Override
            public void onConfigurationChanged() {
                // Configuration changes reach the base client only when TurboConfig.strictMode is
                // set.
                if(TurboConfig.getInstance().strictMode) {
                    super.onConfigurationChanged();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view,url);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                // Each page callback reports event 25 for this template URL with its own type: 0
                // when a page finishes, 2 for a load error, 1 for SSL, 3 for HTTP and 4 when the
                // render process is gone. statusCode carries the error code where one exists and
                // -10087 otherwise.
                TurboReporter.reportEventWithJson("25", WebTemplateManager.buildStatusJson(openUrl,url,pageUrl,0,-10087,isPush));
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                TurboReporter.reportEventWithJson("25", WebTemplateManager.buildStatusJson(openUrl,url,failingUrl,2,errorCode,isPush));
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                TurboReporter.reportEventWithJson("25", WebTemplateManager.buildStatusJson(openUrl,url,webView != null ? webView.getUrl() : "",1,sslError != null ? sslError.getPrimaryError() : -10087,isPush));
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                TurboReporter.reportEventWithJson("25", WebTemplateManager.buildStatusJson(openUrl,url,webView != null ? webView.getUrl() : "",3,webResourceResponse != null ? webResourceResponse.getStatusCode() : -10087,isPush));
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                H5Log.debug(WebTemplateManager.class.getSimpleName(),"templete "+ template.hashCode()+" onRenderProcessGone " + view);
                TurboReporter.reportEventWithJson("25", WebTemplateManager.buildStatusJson(openUrl,url,view != null ? view.getUrl() : "",4,-10087,isPush));
                // The crashed template is dropped and its URL's cache entry removed. Returning
                // true tells the WebView the app has handled the render process loss, so the app
                // process keeps running.
                template.drop();
                WebTemplateManager.this.templateCache.remove(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
                try {
                    // Requests are first offered to interceptRequestForTag, tagged with the
                    // template URL. A null result or an exception falls through to the base
                    // client's handling.
                    WebResourceResponse result = (WebResourceResponse) WebTurbo.interceptRequestForTag((ViewGroup) view, webResourceRequest, url);
                    if (result != null) {
                        return result;
                    }
                } catch (Exception e) {
                    H5Log.error(WebTemplateManager.class.getSimpleName(),e);
                }
                return super.shouldInterceptRequest(view, webResourceRequest);
            }
        };
        // 字体设置
        TurboConfig.PerformanceProvider performanceProvider = TurboConfig.getInstance().performanceProvider;
        if (performanceProvider != null) {
            webViewClient.setFontMultiple(!performanceProvider.isLowPerformance(), performanceProvider.getLoadFactor(), performanceProvider.getThreshold());
        }
        // The client must be installed before syncCookies, which hands it to the resource factory.
        // UA and cookies are set before loadPage so the first request carries them.
        template.getWebView().setWebViewClient(webViewClient);
        syncCookies(template.getWebView(), webViewClient, url);
        template.loadPage();
        // Resource hit recording starts here and ends in onTemplateLoadSuccess when no key is set,
        // or when the page reports onFirstScreenLoadSuccess.
        ResHitRecorder.startRecord(template.getWebView(), url, false);
        return webViewClient;
    }

    /**
     * 给网页添加调用jsb
     */
    public void  addPreloadHandlers(@NonNull CommonWebView view){
        // Adds three page-callable handlers to any CommonWebView, not only templates. Each handler
        // does nothing until TurboConfig is initialized.
        if (view == null) {
            return;
        }
        H5Log.debug(WebTemplateManager.class.getSimpleName(),"addTemplatePrepareFunctionInWebView " + view);
        //H5动态添加模版预加载功能
        view.addJavaHandler("preloadTemplate", new CallBack2() { //防止WebTurbo没有初始化就使用预加载功能
            @Override
            public void onCallBack(String json, String url) {

            }

            @Override
            public void onCallBack(final String json, String url, String extern) {
                // The page asks for a template by onlineKey. A parse failure leaves the key empty,
                // so prepareFromH5 does nothing.
                if(TurboConfig.getInstance().isInitialized()) {
                    String onlineKey = "";
                    try {
                        JSONObject object = new JSONObject(json);
                        onlineKey = JsonParserUtil.getString("onlineKey", object);
                    } catch (Exception e) {
                        H5Log.error(WebTemplateManager.class.getSimpleName(),e);
                    }
                    final String finalOnlineKey = onlineKey;
                    // Preparing is deferred until the main thread is idle. It then runs
                    // prepareTemplateByKey with the view's activity, useCache true and H5_REQUEST
                    // as the origin.
                    MainThreadUtil.runWhenIdle(() -> prepareFromH5(finalOnlineKey, view));
                }
            }
            private void prepareFromH5(String onlineKey, CommonWebView finalView) {
                if (!TextUtils.isEmpty(onlineKey)) {
                    Activity activity = finalView.getActivity();
                    H5Log.debug(WebTemplateManager.class.getSimpleName(), "template prepare in H5");
                    WebTemplateManager.this.prepareTemplateByKey(activity, onlineKey, true, WebTemplate.CreatFrom.H5_REQUEST);
                }
            }
        });
        // The page pushes cache data as JSON with key, URL-encoded content, tag and vaildDelay
        // (spelled as the code reads it). A valid TurboData is stored under the key, and an
        // invalid one removes that key.
        view.addJavaHandler("turboDataUpdate", new CallBack2() { //防止WebTurbo没有初始化就使用预加载
            @Override
            public void onCallBack(String json, String url) {
            }
            @Override
            public void onCallBack(final String json, String url, String tag) {
                if (!TurboConfig.getInstance().isInitialized()) {
                    return;
                }
                String key ="";
                try {
                    // Full payloads are logged in chunks only when forceEnabled; otherwise only
                    // the handler name is logged.
                    if (TurboConfig.getInstance().forceEnabled) {
                        H5Log.infoChunked(WebTemplateManager.class.getSimpleName(),"turboDataUpdate =>"+ json);
                    } else {
                        H5Log.debug(WebTemplateManager.class.getSimpleName(),"turboDataUpdate");
                    }
                    JSONObject jsonObject = new JSONObject(json);
                    key = JsonParserUtil.getString("key",jsonObject);
                    String content = JsonParserUtil.getString("content",jsonObject);
                    String callback = JsonParserUtil.getString("tag",jsonObject);
                    long validDelay = JsonParserUtil.getLong("vaildDelay",jsonObject);
                    // URLDecoder turns "+" into a space and %XX into bytes, so "a+b%21" decodes to
                    // "a b!". A malformed % sequence throws, and the catch below removes the key.
                    String data = URLDecoder.decode(content, "UTF-8");
                    TurboData turboData = new TurboData(key,data,callback,validDelay);
                    if(TurboConfig.getInstance().forceEnabled) {
                        H5Log.debug(WebTemplateManager.class.getSimpleName(),"turboDataUpdate key =>"+ key);
                        H5Log.debug(WebTemplateManager.class.getSimpleName(),"turboDataUpdate tag =>"+ callback);
                        H5Log.debug(WebTemplateManager.class.getSimpleName(),"turboDataUpdate vaildDelay =>"+ validDelay);
                        H5Log.debug(WebTemplateManager.class.getSimpleName(),"turboDataUpdate content =>"+ data);
                    }
                    if(turboData.isValid()){
                        H5Log.debug(WebTemplateManager.class.getSimpleName(),"turboDataUpdate turboData.isVaild()");
                        TurboCache.getInstance().put(key,turboData);
                    }else {
                        H5Log.debug(WebTemplateManager.class.getSimpleName(),"turboDataUpdate !turboData.isVaild()");
                        TurboCache.getInstance().remove(key);
                    }
                } catch (Exception e) {
                    H5Log.error(WebTemplateManager.class.getSimpleName(),"turboDataUpdate Exception",   e);
                    // If the key was parsed before the failure, its cached entry is removed so
                    // older data for it is not served.
                    if(!TextUtils.isEmpty(key)){
                        TurboCache.getInstance().remove(key);
                    }
                    H5Log.error(WebTemplateManager.class.getSimpleName(),e);
                }
            }
        });
        // The page reports that its first screen is done. The "url" field ends resource hit
        // recording for this view, and an empty JSON or an empty url does nothing.
        view.addJavaHandler("onFirstScreenLoadSuccess", new CallBack2() { //防止WebTurbo没有初始化就使用首屏上报
            @Override
            public void onCallBack(String json, String url) {
            }
            @Override
            public void onCallBack(final String json, String url, String tag) {
                if (!TurboConfig.getInstance().isInitialized()) {
                    return;
                }

                if(TextUtils.isEmpty(json)){
                    return;
                }

                String resoureceUrl ="";
                try {
                    if (TurboConfig.getInstance().forceEnabled) {
                        H5Log.infoChunked(WebTemplateManager.class.getSimpleName(),"onFirstScreenLoadSuccess =>"+ json);
                    } else {
                        H5Log.debug(WebTemplateManager.class.getSimpleName(),"onFirstScreenLoadSuccess");
                    }
                    JSONObject jsonObject = new JSONObject(json);
                    resoureceUrl = JsonParserUtil.getString("url",jsonObject);
                    if(!TextUtils.isEmpty(resoureceUrl)){
                        ResHitRecorder.endRecord(view,resoureceUrl);
                    }
                } catch (Exception e) {
                    H5Log.error(WebTemplateManager.class.getSimpleName(),e);
                }
            }
        });
    }

    /**
     * 拿模版 activity 用来替换模版的上下文
     * @param activity
     * @param url
     * @return
     */
    @Nullable
    public WebTemplate<T> getTemplate(@NonNull Context activity, @NonNull String url){
        // Each early exit reports event 26 with its own type: 15 when templates are off, 18 for an
        // empty URL, 19 for an invalid URL. Further on, 16 is used for no config or an empty
        // config URL, 17 for an invalid config URL, 13 for a hit, 21 when only non-ready templates
        // were seen, and 20 otherwise.
        if (!ConfigStore.getInstance().isUseTemplate()) {
            TurboReporter.reportEventWithJson("26", url,buildRecordJson(url, "", 15));
            return null;
        }
        if (TextUtils.isEmpty(url)) {
            TurboReporter.reportEventWithJson("26", url,buildRecordJson(url, "", 18));
            return null;
        }
        if (!UrlValidator.isValid(url)) {
            TurboReporter.reportEventWithJson("26", url,buildRecordJson(url, "", 19));
            return null;
        }
        //通过路径正则表达式查找模版配置
        TemplateConfig config = findConfigByPattern(url);
        WebTemplate template = null;
        if (config != null) {
            String MUrl = config.url;
            if (TextUtils.isEmpty(MUrl)) {
                TurboReporter.reportEventWithJson("26", url,buildRecordJson(url, "", 16));
                return null;
            }
            if (!UrlValidator.isValid(MUrl)) {
                TurboReporter.reportEventWithJson("26", url,buildRecordJson(url, MUrl, 17));
                return null;
            }
            if (TurboConfig.getInstance().isEnabled()) {
                H5Log.debug(WebTemplateManager.class.getSimpleName(),"get template start ：" + url + " ----> " + MUrl);
            }else {
                H5Log.debug(WebTemplateManager.class.getSimpleName(),"get template start ");
            }
            templateCache.printCache();
            // The first ready template is removed from the cached list and handed to the caller,
            // so the cache stops tracking it. Its context is re-based, it is detached from its old
            // parent, then shown and resumed. Breaking right after the remove keeps the for-each
            // from reaching next() on the changed list.
            ArrayList<WebTemplate<T>> cache = templateCache.getTemplates(MUrl);
            // Set only for non-ready templates met before a ready one, and used to choose report
            // type 21 over 20 on a miss.
            boolean existWithNoReady = false;
            if (cache != null) {
                for (WebTemplate cacheTemplate : cache) {
                    if (cacheTemplate != null) {
                        if (cacheTemplate.isReady()) {
                            template = cacheTemplate;
                            cache.remove(cacheTemplate);
                            WebTemplateManager.this.updateContext(template, activity);
                            WebTemplateManager.this.detachFromActivity("template get",template);
                            template.show();
                            template.resume();
                            break;
                        }else{
                            existWithNoReady = true;
                        }
                    }
                }
            }
            if(template != null){
                // USED time is recorded for the template now handed out.
                WebTemplateTimeRecord.getInstance().recordTime(template,WebTemplateTimeRecord.Status.USED);
                TurboReporter.reportEventWithJson("26", url,buildRecordJson(url, MUrl, 13));
                H5Log.debug(WebTemplateManager.class.getSimpleName(),"get template "+template.hashCode()+" ok " + MUrl + " status : " + template.getStatus());
            }else {
                if(existWithNoReady){
                    TurboReporter.reportEventWithJson("26", url,buildRecordJson(url, MUrl, 21));
                }else {
                    TurboReporter.reportEventWithJson("26", url,buildRecordJson(url, MUrl, 20));
                }
                H5Log.debug(WebTemplateManager.class.getSimpleName(),"get template null");
            }
        } else {
            TurboReporter.reportEventWithJson("26", url,buildRecordJson(url, "", 16));
        }
        return template;
    }

    /**
     * Counts every cached template for this exact template URL, ready or not; 0 when none is
     * cached.
     */
    public int getTemplateCount(String url) {
        ArrayList<WebTemplate<T>> cache = templateCache.getTemplates(url);
        if (cache != null) {
            return cache.size();
        }else {
            return 0;
        }
    }

    @Nullable
    public TemplateConfig findConfigByKey(@NonNull String onlineKey){
        if (TextUtils.isEmpty(onlineKey)) {
            return null;
        }
        if (!ConfigStore.getInstance().isUseTemplate()) {
            return null;
        }
        List<TemplateConfig> configs = ConfigStore.getInstance().getTemplateList();
        try {
            for (TemplateConfig config : configs) {
                if(config != null && config.isValid()){
                    if(onlineKey.equals(config.key)){
                        return config;
                    }
                }
            }
        } catch (Exception e) {
            H5Log.error(WebTemplateManager.class.getSimpleName(),e);
        }
        return null;
    }

    @Nullable
    public TemplateConfig findConfigByPattern(@NonNull String url){

        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!ConfigStore.getInstance().isUseTemplate()) {
            return null;
        }
        List<TemplateConfig> configs = ConfigStore.getInstance().getTemplateList();
        try {
            for (TemplateConfig config : configs) {
                if(config != null && config.isValid()){
                    if(Pattern.matches(config.reg,url)){
                        return config;
                    }
                }
            }
        } catch (Exception e) {
            H5Log.error(WebTemplateManager.class.getSimpleName(),e);
        }
        return null;
    }

    /**
     * Parent of the template's view, or null when it is not attached or the template is null.
     */
    public ViewGroup getParentGroup(@NonNull WebTemplate<T> template){
        if (template == null) {
            return null;
        }
        return (ViewGroup) template.getWebView().getParent();
    }

    /**
     * 有参激活模版
     * @param template
     * @param url
     * @param pageTag
     * @param extraKey
     * @param jsonData
     */
    protected void activeTemplate(@NonNull WebTemplate<T> template, @NonNull String url, @Nullable String pageTag, @Nullable String extraKey, String jsonData) {
        // Loads a javascript: URL that calls window.activeTemplate only if the page has defined
        // it. If encoding fails, the raw url is used; an empty result aborts. A non-empty pageTag
        // adds it as a fourth argument. The stored page tag, key and extra key are the values
        // onTemplateLoadSuccess later passes to activateWithKey.
        if (template == null) {
            return;
        }
        String encodedUrl = url;
        try {
            // URLEncoder output has only letters, digits, ".-*_+" and %XX, so the encoded URL
            // cannot break out of the quotes; "a b" becomes "a+b".
            encodedUrl = URLEncoder.encode(url,"UTF-8");
        } catch (Exception e) {
            H5Log.error(WebTemplateManager.class.getSimpleName(),e);
        }
        if(TextUtils.isEmpty(encodedUrl)){
            return;
        }
        try {
            String data = "";
            // A null extraKey becomes empty text. A null jsonData is formatted as the text null,
            // because escapeJsString returns null for it.
            if(extraKey == null){
                extraKey = "";
            }
            if(!TextUtils.isEmpty(pageTag)){
                data = String.format("javascript:window.activeTemplate&&window.activeTemplate('%s','%s','%s','%s')",encodedUrl,escapeJsString(extraKey),escapeJsString(jsonData),escapeJsString(pageTag));
                H5Log.debug(WebTemplateManager.class.getSimpleName(),"templete "+ this.hashCode()+" active by cache turbo data ，data = " + data);
            }else {
                data =  String.format("javascript:window.activeTemplate&&window.activeTemplate('%s','%s','%s')",encodedUrl,escapeJsString(extraKey),escapeJsString(jsonData));
                H5Log.debug(WebTemplateManager.class.getSimpleName(),"templete "+ this.hashCode()+" active by afferent data = " + data);
            }
            template.setPageTag(pageTag);
            template.setTemplateKey(url);
            template.setExtraKey(extraKey);
            template.getWebView().loadUrl(data);
        } catch (Exception e) {
            H5Log.error(WebTemplateManager.class.getSimpleName(),e);
        }
    }

    /**
     * Escapes text for a single-quoted JS string: "it's" becomes "it\'s". Backslashes are doubled
     * first so the escapes added later are not doubled again. U+2028 and U+2029 are escaped
     * because they end a line inside a JavaScript string literal.
     */
    private static String escapeJsString(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * 清理缓存
     */
    public void clearCache(){
        // Empties the whole template cache.
        templateCache.clear();
    }

    /**
     * 更新缓存
     * @param configs
     */
    protected void updateCache(@NonNull List<TemplateConfig> configs){
        // Passes the current config list to templateCache.removeExcept, then logs the cache
        // contents.
        H5Log.debug(WebTemplateManager.class.getSimpleName(),"template cache update");
        templateCache.removeExcept(configs);
        templateCache.printCache();
    }

    /**
     * 挂载activity
     * @param activity
     * @param template
     */
    protected void attachToActivity(@NonNull WebTemplate<T> template , @Nullable Activity activity){
        // Nothing happens for a null or finishing activity or one without a content view. The view
        // is added at index 0 of the content view, beneath the existing children, at full size. A
        // headless TemplateContainerFragment under a fixed tag is reused or added so it can track
        // the template. The template is then hidden.
        if(activity == null){
            return;
        }
        if (template == null) {
            return;
        }
        if (!activity.isFinishing()) {
            ViewGroup mcontainer  = (ViewGroup) activity.findViewById(android.R.id.content);
            if (mcontainer != null) {
                ViewGroup.LayoutParams containerLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mcontainer.addView(template.getWebView(), 0, containerLayoutParams);
                final String TAG = "WebTurboTemplateContainer";
                FragmentManager fragmentManager = activity.getFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag(TAG);
                if (fragment instanceof app.container.TemplateContainerFragment) {
                    app.container.TemplateContainerFragment templateFragment = (app.container.TemplateContainerFragment) fragment;
                    templateFragment.attach(mcontainer,template);
                } else {
                    app.container.TemplateContainerFragment templateFragment = new app.container.TemplateContainerFragment();
                    templateFragment.attach(mcontainer,template);
                    // commitAllowingStateLoss lets the fragment be added even after the activity
                    // has saved its state.
                    fragmentManager
                            .beginTransaction()
                            .add(templateFragment, TAG)
                            .commitAllowingStateLoss();
                }
                template.hide();
                if (TurboConfig.getInstance().isEnabled()) {
                    H5Log.debug(WebTemplateManager.class.getSimpleName(),"template " + template.hashCode() + " dependent " + activity + " url: " + template.getUrl());
                }else {
                    H5Log.debug(WebTemplateManager.class.getSimpleName(),"template " + template.hashCode() + " dependent " + activity);
                }
            }
        }
    }
    /**
     * 预加载模版
     * @param activity
     * @param templateUrl
     * @param templateKey
     * @param useCache
     */

    public void prepareTemplate(@Nullable  Activity activity, @NonNull String templateUrl,String templateKey, String openUrl, boolean useCache, WebTemplate.CreatFrom from) {
        // Runs in order: feature gates, config lookup, URL checks, then reuse of cached templates
        // or creation of a new one. Each gate failure reports event 25 with its type (9 templates
        // off, 8 push off, 6 no network) and returns.
        H5Log.debug(WebTemplateManager.class.getSimpleName(),"template prepare request ");
        // Push-origin requests have their own ConfigStore switch and are flagged in every report.
        boolean isPush = from == WebTemplate.CreatFrom.PUSH_REQUEST ? true : false;
        if (!ConfigStore.getInstance().isUseTemplate()) {
            H5Log.debug(WebTemplateManager.class.getSimpleName(),"template false return");
            TurboReporter.reportEventWithJson("25", WebTemplateManager.buildStatusJson(openUrl,templateUrl,openUrl,9,-10087,isPush));
            return;
        }

        if (isPush && !ConfigStore.getInstance().isUseTemplateInPush()) {
            H5Log.debug(WebTemplateManager.class.getSimpleName(),"template in push false return");
            TurboReporter.reportEventWithJson("25", WebTemplateManager.buildStatusJson(openUrl,templateUrl,openUrl,8,-10087,isPush));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(TurboConfig.getInstance().application)){
            H5Log.debug(WebTemplateManager.class.getSimpleName(),"template net error return");
            TurboReporter.reportEventWithJson("25", WebTemplateManager.buildStatusJson(openUrl,templateUrl,openUrl,6,-10087,isPush));
            return;
        }

        // Only one input is looked up, in this order: templateUrl, then templateKey, then openUrl.
        // A templateUrl with no exact config keeps the templateKey that was passed in; an openUrl
        // match sets both.
        if (!TextUtils.isEmpty(templateUrl)) {
            //拿到一个urlConfig
            TemplateConfig urlConfig = findConfigByUrl(templateUrl);
            if (urlConfig != null) {
                templateKey = urlConfig.key;
            }
            H5Log.debug(WebTemplateManager.class.getSimpleName(),"template prepare use templateUrl ");
        }else if (!TextUtils.isEmpty(templateKey)) {
            //拿到一个keyConfig
            TemplateConfig onlineConfig = findConfigByKey(templateKey);
            if (onlineConfig != null) {
                templateUrl = onlineConfig.url;
            }
            H5Log.debug(WebTemplateManager.class.getSimpleName(),"template prepare use templateKey ");
        }else if (!TextUtils.isEmpty(openUrl)) {
            //拿到一个配置
            TemplateConfig config = findConfigByPattern(openUrl);
            if (config != null) {
                templateUrl = config.url;
                templateKey = config.key;
            }
            H5Log.debug(WebTemplateManager.class.getSimpleName(),"template prepare use openUrl ");
        }
        if(TurboConfig.getInstance().isEnabled()){
            H5Log.debug(WebTemplateManager.class.getSimpleName(),"template prepare request ：templateUrl = " + templateUrl+" templateKey = " + templateKey + " openUrl = " +openUrl);
        }

        // An empty template URL is reported with type 10 and an invalid one with type 12, and
        // nothing is created.
        if(TextUtils.isEmpty(templateUrl)){
            TurboReporter.reportEventWithJson("25", WebTemplateManager.buildStatusJson(openUrl,templateUrl,openUrl,10,-10087,isPush));
            H5Log.debug(WebTemplateManager.class.getSimpleName(),"template prepare request ：templateUrl empty return");
            return;
        }
        if (!UrlValidator.isValid(templateUrl)) {
            TurboReporter.reportEventWithJson("25", WebTemplateManager.buildStatusJson(openUrl,templateUrl,openUrl,12,-10087,isPush));
            H5Log.debug(WebTemplateManager.class.getSimpleName(),"template prepare request ：templateUrl error return");
            return;
        }
        //控制ready态模版
        ArrayList<WebTemplate<T>> caches = templateCache.getTemplates(templateUrl);
        // With useCache, any cached entry sends the call down the reuse path. Without it, reuse
        // happens only once the count reaches the size limit. For example, with a limit of 2 and
        // one cached template, useCache false builds a second one.
        boolean cacheEnable;
        if (useCache) {
            cacheEnable = (caches != null && !caches.isEmpty());
        } else {
            cacheEnable = (caches != null && !caches.isEmpty() && caches.size() >= ConfigStore.getInstance().getTemplateCacheSizeLimit());
        }
        // Reports type 7. If any cached template is ready and not expired, nothing is done.
        if (cacheEnable) {
            TurboReporter.reportEventWithJson("25", WebTemplateManager.buildStatusJson(openUrl,templateUrl,openUrl,7,-10087,isPush));
            templateCache.printCache();
            for (WebTemplate template : caches) {
                if (template != null && template.isReady() && !template.isExpired()) {
                    H5Log.debug(WebTemplateManager.class.getSimpleName(),"templete "+ template.hashCode()+" already exists and ready ");
                    return;
                }
            }
            // Only the first non-null cached template is looked at. It is reloaded if it is not
            // ready and shouldPrepare allows it, or if it is ready but expired. The method then
            // returns either way.
            for (WebTemplate template : caches) {
                if (template != null) {
                    if (!template.isReady()) {
                        if(template.shouldPrepare()){
                            H5Log.debug(WebTemplateManager.class.getSimpleName(),"templete all not ready, need reload " + caches.size());
                            loadTemplate(template, openUrl,isPush);
                        }
                    }else{
                        if(template.isExpired()){
                            H5Log.debug(WebTemplateManager.class.getSimpleName(),"templete ready too long, need reload " + caches.size());
                            loadTemplate(template, openUrl,isPush);
                        }
                    }
                    return;
                }
            }
        } else {
            //创建模版
            if(!TurboConfig.getInstance().isWebViewReady()){
                if (TurboConfig.getInstance().isEnabled()){
                    H5Log.debug(WebTemplateManager.class.getSimpleName(),"\u7528\u6237\u672a\u521d\u59cb\u5316 WebViewFactory \u65e0\u6cd5\u521b\u5efawebview");
                }
                return;
            }
            Context app = TurboConfig.getInstance().application;
            // Built on the application context inside a MutableContextWrapper, so updateContext
            // can later swap in an activity.
            MutableContextWrapper baseContextWrapper = new MutableContextWrapper(app);
            ViewGroup shellView = null;
            try {
                shellView = TurboConfig.getInstance().viewCreator.createView(baseContextWrapper);
            }catch (Throwable throwable){
                H5Log.error(WebTemplateManager.class.getSimpleName(),throwable);
            }
            // A failing or null view creator is reported with type 11. A created view that is not
            // a CommonWebView is only logged.
            if (shellView == null) {
             TurboReporter.reportEventWithJson("25", WebTemplateManager.buildStatusJson(openUrl,templateUrl,openUrl,11,-10087,isPush));
             return;
            }
            if (shellView instanceof CommonWebView) {
                CommonWebView mWebview = (CommonWebView) shellView;
                mWebview.enableCookie(false);
                //准备创建模版
                WebTemplate template = new WebTemplate<>(mWebview, templateUrl,templateKey ,from);
                WebTemplateTimeRecord.getInstance().recordTime(template,WebTemplateTimeRecord.Status.INIT);
                // Cached under templateUrl before attach and load, so later prepare or get calls
                // see it while it is still not ready.
                templateCache.put(templateUrl,template);
                templateCache.printCache();
                // With no activity given, the top tracked activity is used. If none is available
                // or it is finishing, the template stays unattached but still loads.
                if (activity == null) {
                    activity = ActivityTracker.getInstance().getCurrentTopActivity();
                }
                if(activity != null && !activity.isFinishing()){
                    attachToActivity(template,activity);
                } else {
                    H5Log.debug(WebTemplateManager.class.getSimpleName(),"template " + template.hashCode() + " dependent ");
                }
                // Handlers are registered before loading so the page's onTemplateLoadSuccess call
                // can be received.
                registerJsHandlers(template, openUrl, isPush);
                loadTemplate(template, openUrl, isPush);
            }else{
                H5Log.debug(WebTemplateManager.class.getSimpleName(),"only commonwebview can creat template");
            }
        }
    }

    /**
     * 调用预加载 -- 通过templateKey
     * @param activity
     * @param templateKey
     * @param useCache
     */
    public void prepareTemplateByKey(@Nullable Activity activity, @NonNull String templateKey, boolean useCache, WebTemplate.CreatFrom from) {
        // Empty templateUrl and openUrl make prepareTemplate take the key lookup.
        prepareTemplate(activity,"",templateKey,"",useCache, from);
    }

    /**
     * 调用预加载 -- 通过templateUrl
     * @param activity
     * @param templateUrl
     * @param useCache
     */
    public void prepareTemplateByUrl(@Nullable Activity activity, @NonNull String templateUrl, boolean useCache, WebTemplate.CreatFrom from) {
        // Empty key and openUrl make prepareTemplate use the template URL lookup.
        prepareTemplate(activity,templateUrl,"","",useCache, from);
    }

    /**
     * 从父容器解挂模版
     * @param template
     */
    public void detachFromActivity(String where, @NonNull WebTemplate<T> template) {
        // where is used only in the log. removeViewInLayout removes the view without asking the
        // parent to re-layout. A null template or a view with no parent does nothing.
        if (template == null) {
            return;
        }
        ViewGroup parent = getParentGroup(template);
        if (parent != null) {
            H5Log.debug(WebTemplateManager.class.getSimpleName(),"template " + template.hashCode() + " undependent from " + where);
            parent.removeViewInLayout(template.getWebView());
        }
    }

}
