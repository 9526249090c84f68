/*
 * Serves as the process-level entry class: it forwards each lifecycle event to a list of
 * AppLifecycleCallback delegates and, during onCreate, applies the web view engine configuration
 * through TurboConfig. For most events the base class runs first, then each delegate in list
 * order. Activity events reach only the delegates that also implement ActivityCallback. It also
 * reports the app id that AppStartupDelegate compares against the stored version code.
 */
package com.vivo.website;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.HtmlWebViewClient;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.AppVariant;
import com.vivo.website.core.utils.CookieUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.MemInfoManager;
import com.vivo.website.core.utils.ResourcesUtils;
import com.vivo.website.core.utils.StatusProvider;
import com.vivo.website.core.utils.UserAgentUtils;
import com.vivo.website.core.utils.manager.LocaleManager;
import com.vivo.website.core.utils.web.CustomeWebView;
import com.vivo.website.unit.web.JsProxy;

import app.helper.ThemeHelper;
import app.init.JsInterfaceProxy;
import app.init.TurboConfig;
import app.init.TurboParams;
import app.init.ViewCreator;
import app.executor.ThreadPoolUtils;
import app.lifecycle.ActivityCallback;
import app.lifecycle.AppLifecycleCallback;
import app.log.H5Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * App初始化入口，需要初始化的组件建议在这里做，对应的生命周期回调在这里执行回调
 */
public class WebSiteApplication extends BaseApplication {
    private static String TAG = "WebSiteApplication";

    /**
     * Every forwarded event reaches the delegates in insertion order; only the constructor fills
     * this list.
     */
    private ArrayList<AppLifecycleCallback> delegates = new ArrayList<>();

    public WebSiteApplication() {
        delegates.add(new AppStartupDelegate());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // super runs first so the base context is attached before ResourceGuard checks this app
        // and before any delegate receives the context.
        super.attachBaseContext(base);
        ResourceGuard.INSTANCE.check(this);
        for (AppLifecycleCallback delegate : delegates) {
            delegate.attachBaseContext(base);
        }
        LogUtils.debug(TAG, "attachBaseContext");
    }

    @Override
    public int getAppId() {
        // AppStartupDelegate saves this value and clears the version-update red dot when it
        // differs from the saved one, so raising it takes effect on the next start.
        return 50010;
    }

    @Override
    public String getAppName() {
        return "5.0.1.0";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The web view configuration is applied before any delegate's onCreate runs.
        initWebView();
        for (AppLifecycleCallback delegate : delegates) {
            delegate.onCreate();
        }
        LogUtils.debug(TAG, "onCreate");
    }

    private void initWebView() {

        // Each provider below is a callback held by TurboConfig. The builder is applied with
        // setEnabled(false) and with the shared thread pool as its executor.
        TurboConfig.getInstance().apply(new TurboConfig.ConfigBuilder(this)
                .setWebResourceFactory(new TurboConfig.WebResourceFactory() {
                    @Override
                    public TurboParams create(@Nullable CommonWebView webView, @Nullable HtmlWebViewClient client, String url, boolean hasException) {
                        // The list holds just the requested url. client may be null and is passed
                        // on unchanged to CookieUtils.
                        ArrayList<String> cookieTimeList = new ArrayList<>();
                        cookieTimeList.add(url);
                        return new TurboParams(CookieUtils.buildCookieParams(WebSiteApplication.this, client), cookieTimeList);
                    }
                }).setNonceProvider(new TurboConfig.NonceProvider() {
                    @Override
                    public String getNonce(boolean needprivacyinfo) {
                        // Logs at error level and returns the same user agent string whatever
                        // needprivacyinfo is.
                        H5Log.error(WebSiteApplication.getTag(), "getUserAgent needPrivacyInfo = " + needprivacyinfo);
                        return UserAgentUtils.getUserAgent();
                    }
                }).setViewCreator(new ViewCreator() {
                    @Override
                    public ViewGroup createView(Context context) {
                        // Returns null when the CustomeWebView constructor throws, so the caller
                        // receives no view instead of an exception from here.
                        ViewGroup customeWebView = null;
                        try {
                            customeWebView = new CustomeWebView(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return customeWebView;
                    }
                }).setDeviceIdProvider(new TurboConfig.DeviceIdProvider() {
                    @Override
                    public String getDeviceId() {
                        // The device id supplied here is the region from LocaleManager.
                        return LocaleManager.getInstance().getRegion();
                    }
                }).setJsProxyProvider(new TurboConfig.JsProxyProvider() {
                    @Override
                    public HashMap<String, JsInterfaceProxy> createProxies() {
                        HashMap<String, JsInterfaceProxy> proxies = new HashMap<>();
                        // Exposes one JsProxy under the JavaScript name "VivoWebSite"; each call
                        // builds a new map and a new proxy.
                        proxies.put("VivoWebSite", new JsProxy());
                        return proxies;
                    }
                }).setMemoryProvider(new TurboConfig.MemoryLimitProvider() {
                    @Override
                    public int getMemoryLimit() {
                        // Reads the total memory figure held by MemInfoManager; AppStartupDelegate
                        // calls initMemory when the first Activity is created.
                        return MemInfoManager.getInstance().getTotalMemory();
                    }
                }).setPerformanceProvider(new TurboConfig.PerformanceProvider() {
                    @Override
                    public float getLoadFactor() {
                        return ResourcesUtils.getFontScale(WebSiteApplication.this);
                    }

                    @Override
                    public boolean isLowPerformance() {
                        // False only on vivo-brand builds; every other variant reports true.
                        if (AppVariant.isVivoBrand()) {
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public float getThreshold() {
                        // Display scale times font scale, for example 2.0 and 1.15 give 2.3;
                        // getLoadFactor above returns the font scale alone.
                        return ResourcesUtils.getDisplayScale(WebSiteApplication.this)
                                * ResourcesUtils.getFontScale(WebSiteApplication.this);
                    }

                }).setExecutor(ThreadPoolUtils.getExecutor()).setEnabled(false)
        );
    }

    @Override
    public StatusProvider getThemeConfig() {
        // Returns the ThemeHelper singleton as the StatusProvider for theme state.
        return ThemeHelper.getInstance();
    }

    @Override
    public void onFirstActivityCreated(Activity activity) {
        super.onFirstActivityCreated(activity);
        // Delegates that implement only AppLifecycleCallback are skipped here and in
        // onCurrentActivityDestroyed.
        for (AppLifecycleCallback delegate : delegates) {
            if (delegate instanceof ActivityCallback) {
                ((ActivityCallback) delegate).onActivityCreated(activity);
            }
        }
        LogUtils.debug(TAG, "onFirstActivityCreat  " + activity);
    }

    @Override
    public void onCurrentActivityDestroyed(Activity activity) {
        // Unlike the other forwarding methods, this one makes no super call before the delegates
        // run.
        for (AppLifecycleCallback delegate : delegates) {
            if (delegate instanceof ActivityCallback) {
                ((ActivityCallback) delegate).onActivityDestroyed(activity);
            }
        }
        LogUtils.debug(TAG, "onLastActivityDestroyed " + activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The memory and terminate callbacks below follow the same pattern: base class first, then
        // each delegate in list order, then a debug log.
        for (AppLifecycleCallback delegate : delegates) {
            delegate.onConfigurationChanged(newConfig);
        }
        LogUtils.debug(TAG, "onConfigurationChanged");
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (AppLifecycleCallback delegate : delegates) {
            delegate.onLowMemory();
        }
        LogUtils.debug(TAG, "onLowMemory");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (AppLifecycleCallback delegate : delegates) {
            delegate.onTerminate();
        }
        LogUtils.debug(TAG, "onTerminate");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (AppLifecycleCallback delegate : delegates) {
            delegate.onTrimMemory(level);
        }
        LogUtils.debug(TAG, "onTrimMemory");
    }

    static String getTag() {
        // Package-private, so the anonymous NonceProvider and other classes in this package can
        // log under the same tag.
        return TAG;
    }

}
