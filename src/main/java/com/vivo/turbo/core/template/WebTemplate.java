/*
 * Wraps a web view as a reusable page template and tracks its lifecycle in an atomic status. A
 * template is INIT when created, PREPARE when loading starts and READY when loaded, then ACTIVE
 * when handed to a page or DROP when discarded. shouldPrepare and isExpired use the recorded
 * prepare and ready times to decide whether a template needs loading again. Activation goes
 * through the template manager only when the template is READY; otherwise the web view simply
 * loads the target url. Dropping clears the keys, detaches the web view and destroys it.
 */
package com.vivo.turbo.core.template;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.ic.multiwebview.CommonWebView;

import java.util.concurrent.atomic.AtomicReference;

import app.cache.TurboCache;
import app.cache.TurboData;
import app.init.WebViewBridge;
import app.log.H5Log;

import app.lifecycle2.ActivityTracker;

public class WebTemplate<T extends CommonWebView> extends WebViewBridge<T> {

    /**
     * Lifecycle states; only READY allows activation through the manager.
     */
    enum TemplateStatus {
        INIT,
        PREPARE,
        READY,
        ACTIVE,
        DROP
    }

    /**
     * 模板状态
     */
    private final AtomicReference<TemplateStatus> status = new AtomicReference<>(TemplateStatus.INIT);
    /**
     * 模板页面的url
     */
    @NonNull
    private String url;
    /**
     * 页面映射
     */
    private String pageTag = "";
    /**
     * 模板的key
     */
    @NonNull
    private String templateKey = "";
    /**
     * 模板的额外key
     */
    @Nullable
    private String extraKey = "";
    /**
     * 模板的类型
     */
    @NonNull
    private String type;
    /**
     * 准备模板的起始时间
     */
    private long prepareTime = 0L;
    /**
     * 模板就绪时间
     */
    private long readyTime = 0L;

    /**
     * 模板的生成来源
     */
    private CreatFrom from = CreatFrom.DEFAULT;

    /**
     * Creation sources with short numeric codes, which the time record writes into its stored
     * entries.
     */
    public enum CreatFrom {
        DEFAULT("0"),
        START_AUTO("1"),
        TEMPLATE_REBUILD("2"),
        PUSH_REQUEST("3"),
        H5_REQUEST("4"),
        APP_REQUEST("5"),
        WEB_CLOSE_REQUEST("6");

        CreatFrom(String name) {
            mName = name;
        }

        private final String mName;

        public String getValue() {
            return mName;
        }
    }

    /**
     * Status starts at INIT, and both times stay zero until startPrepare and markReady set them.
     */
    protected WebTemplate(@NonNull T webView, @NonNull String url, @NonNull String type, CreatFrom from) {
        super(webView);
        this.url = url;
        this.type = type;
        this.from = from;
        status.set(TemplateStatus.INIT);
        H5Log.debug("WebTemplateData", "template " + this.hashCode() + " status [" + TemplateStatus.INIT + "]");
    }

    protected void setExtraKey(@Nullable String extraKey) {
        this.extraKey = extraKey;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public void setTemplateKey(@NonNull String templateKey) {
        this.templateKey = templateKey;
    }

    /**
     * True when a prepare has run longer than 5 seconds and counts as stalled, or when the
     * template is neither preparing nor ready (INIT, ACTIVE or DROP). Example: a prepare started
     * 6000 ms ago gives true; one started 3000 ms ago gives false.
     */
    protected boolean shouldPrepare() {
        if (isPreparing()) {
            return (Math.abs(System.currentTimeMillis() - prepareTime) > 5 * 1000L);
        } else {
            return !isReady();
        }
    }

    protected boolean isExpired() {
        // One day is 86,400,000 ms, and Math.abs stops a clock set backwards from making the age
        // negative. Only READY templates can expire.
        return isReady() && (Math.abs(System.currentTimeMillis() - readyTime) > 1 * 24 * 60 * 60 * 1000L);
    }

    protected void startPrepare() {
        this.prepareTime = System.currentTimeMillis();
        status.set(TemplateStatus.PREPARE);
        H5Log.debug("WebTemplateData", "template " + this.hashCode() + " status [" + TemplateStatus.PREPARE + "]");
    }

    /**
     * The logged duration is readyTime minus prepareTime; if startPrepare never ran, it is
     * measured from zero.
     */
    protected void markReady() {
        this.readyTime = System.currentTimeMillis();
        status.set(TemplateStatus.READY);
        H5Log.debug("WebTemplateData", "template " + this.hashCode() + " status [" + TemplateStatus.READY + "] use " + (readyTime - prepareTime) + "ms");
    }

    protected void destroy() {
        // Detaches the template from its activity before destroying the web view, so the view
        // leaves its host first.
        WebTemplateManager.getInstance().detachFromActivity("destoryView", this);
        this.webView.destroy();
    }

    /**
     * Keys are cleared first so the template no longer matches lookups by key; the status becomes
     * DROP only after the web view is destroyed.
     */
    protected void drop() {
        this.templateKey = "";
        this.extraKey = "";
        destroy();
        status.set(TemplateStatus.DROP);
        H5Log.debug("WebTemplateData", "template " + this.hashCode() + " status [" + TemplateStatus.DROP + "] " + url);
    }

    protected void show() {
        if (webView.getVisibility() != View.VISIBLE) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    protected void hide() {
        if (webView.getVisibility() != View.INVISIBLE) {
            webView.setVisibility(View.INVISIBLE);
        }
    }

    protected void pause() {
        webView.onPause();
        H5Log.info("WebTemplateData", "template " + this.hashCode() + " webview pause");
    }

    protected void resume() {
        webView.onResume();
        H5Log.info("WebTemplateData", "template " + this.hashCode() + " webview resume");
    }

    /**
     * An empty url skips loading and leaves the web view unchanged.
     */
    protected void loadPage() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        webView.loadUrl(url);
    }

    @Nullable
    public String getExtraKey() {
        return extraKey;
    }

    public String getPageTag() {
        return pageTag;
    }

    @NonNull
    public String getTemplateKey() {
        return templateKey;
    }

    protected TemplateStatus getStatus() {
        return status.get();
    }

    @NonNull
    public String getType() {
        return type;
    }

    protected boolean isPreparing() {
        return status.get().equals(TemplateStatus.PREPARE);
    }

    public boolean isReady() {
        return status.get().equals(TemplateStatus.READY);
    }

    public CreatFrom getFrom() {
        return from;
    }

    @NonNull
    public String getUrl() {
        return this.url;
    }

    @Override
    public void onRelease() {
        // 不调用父类的方法
        // 模板被系统无情摧残重构，需要重新预构造
        H5Log.debug("WebTemplateData", "template prepare request on template reBuild");
        Activity activity = ActivityTracker.getInstance().getCurrentTopActivity();
        WebTemplateManager.getInstance().prepareTemplateByUrl(activity, url, false, CreatFrom.TEMPLATE_REBUILD);
    }

    @Override
    public void handleEvent(final String url, String activekey, String extra) {
        H5Log.debug("WebTemplateData", "templete " + this.hashCode() + " status [" + TemplateStatus.ACTIVE +"] ");
        // activekey is passed in the prediction key slot, with no ads key. Either branch ends in
        // ACTIVE, after which isReady is false, so a repeat call only loads the url.
        if (isReady()) {
            // 没有进行异步激活，则进行激活，兼容adsKey = null时
            WebTemplateManager.getInstance().activeTemplate(this, url, null, activekey, extra);
        } else {
            H5Log.debug("WebTemplateData", "templete " + this.hashCode() + " loadurl");
            this.webView.loadUrl(url);
        }
        status.set(TemplateStatus.ACTIVE);
    }

    public void activateWithKey(String url, String adsKey, String predictionKey, String extra) {
        H5Log.debug("WebTemplateData", "templete " + this.hashCode() + " status [" + TemplateStatus.ACTIVE + "]  activekey = " + adsKey);
        if (isReady()) {
            // The ads key is used only when its cached turbo data exists and is valid; otherwise
            // the prediction key is used and the ads key is passed as null.
            TurboData turboData = TurboCache.getInstance().get(adsKey);
            if (turboData == null || !turboData.isValid()) {
                WebTemplateManager.getInstance().activeTemplate(this, url, null, predictionKey, extra);
            } else {
                WebTemplateManager.getInstance().activeTemplate(this, url, adsKey, null, extra);
            }
        } else {
            H5Log.debug("WebTemplateData", "templete " + this.hashCode() + " loadurl");
            this.webView.loadUrl(url);
        }
        status.set(TemplateStatus.ACTIVE);
    }
}
