/*
 * Singleton facade that forwards calls to TipsLibUtil, TipsDetailLauncher, TipsLogger and
 * TipsUrlConfig. init must run first, because it stores the application context that getAppContext
 * hands to detail launching, notifications and service unbinding; without it those calls throw.
 * Both showTipsDetail variants return false without launching anything unless
 * TipsLibUtil.isOverseas is true.
 */
package com.vivo.tipssdk;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.vivo.tipssdk.callback.CallBack;
import com.vivo.tipssdk.data.NetEnv;
import com.vivo.tipssdk.data.bean.ContentInfo;

import app.info.AppInfoFetcher;
import tipscore.TipsDetailLauncher;
import tips.sdk.internal.TipsLibUtil;
import tips.sdk.internal.TipsLogger;
import tips.sdk.internal.TipsUrlConfig;

public final class TipsSdk {
    private Context mAppContext;

    private TipsSdk() {
    }

    public boolean showTipsDetail(Activity activity, ContentInfo info) {
        if (!TipsLibUtil.isOverseas()) {
            return false;
        } else {
            return TipsDetailLauncher.openDetail(activity, info);
        }
    }

    public void smartNotiExecute(String pkgName, String clsName) {
        // The two-argument form always passes type 1.
        this.smartNotiExecute(pkgName, clsName, 1);
    }

    public boolean showTipsDetail(ContentInfo info) {
        if (!TipsLibUtil.isOverseas()) {
            return false;
        } else {
            return TipsDetailLauncher.openDetail(this.getAppContext(), info);
        }
    }

    public void smartNotiExecute(String pkgName, String clsName, int type) {
        TipsLibUtil.notifyTips(this.getAppContext(), pkgName, clsName, type);
    }

    public static TipsSdk getInstance() {
        return TipsSdk.InstanceHolder.instance;
    }

    public Context getAppContext() {
        // Throws IllegalArgumentException until init has stored a context.
        if (this.mAppContext == null) {
            throw new IllegalArgumentException("tips sdk must be initialized");
        } else {
            return this.mAppContext;
        }
    }

    public void getTipsParams(CallBack<String> callBack) {
        TipsLibUtil.getTipsParams(false, callBack);
    }

    public String getTipsParamsSync() {
        // Compares loopers to reject the main thread. Off it, the true flag with a null callback
        // returns a fetcher whose app info is returned, or an empty string when none comes back.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalArgumentException("Don't call getTipsParamsSync on the main thread");
        } else {
            AppInfoFetcher fetcher = TipsLibUtil.getTipsParams(true, (CallBack) null);
            return fetcher != null ? fetcher.getAppInfo() : "";
        }
    }

    public boolean init(Context context) {
        // The context is stored before TipsLibUtil.init runs, so getAppContext works even when
        // that init returns false.
        this.mAppContext = context.getApplicationContext();
        return TipsLibUtil.init(this.mAppContext);
    }

    public void releaseConnection() {
        TipsLibUtil.unbindTipsService(this.getAppContext());
    }

    public void setLogMode(boolean enabled) {
        TipsLogger.setLogEnabled(enabled);
    }

    public void setNetEnv(NetEnv env) {
        TipsUrlConfig.getInstance().setEnv(env);
    }

    public boolean tipsSupport() {
        // Reads mAppContext directly rather than through getAppContext, so it does not throw
        // before init. The && short-circuits, and a false isOverseas skips the other two checks.
        return TipsLibUtil.isOverseas() && TipsLibUtil.isTipsAppInstalled(this.mAppContext) && TipsLibUtil.isCountrySupported();
    }

    private static class InstanceHolder {
        public static final TipsSdk instance = new TipsSdk();
    }
}
