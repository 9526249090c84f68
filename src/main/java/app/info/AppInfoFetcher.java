/*
 * Runnable that prepares the tips SDK, builds a device-parameter JSON string and keeps it for
 * getAppInfo. With async false and a non-null callback it also delivers the string: through a
 * main-thread Handler if the fetcher was created on the main thread, otherwise on TipsExecutor.
 */
package app.info;

import android.os.Handler;
import android.os.Looper;

import com.vivo.tipssdk.callback.CallBack;

import tips.sdk.internal.TipsDeviceInfo;
import tips.sdk.internal.TipsExecutor;
import tips.sdk.internal.TipsLogger;
import tips.sdk.internal.TipsSetup;

public class AppInfoFetcher implements Runnable {

    private final CallBack<String> callback;

    private Handler handler;

    private final boolean async;

    private String appInfo;

    public AppInfoFetcher(boolean async, CallBack<String> callback) {
        this.async = async;
        this.callback = callback;
        // A Handler is created only on the main thread; a fetcher built elsewhere keeps a null
        // handler, which later sends the callback to TipsExecutor.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.handler = new Handler();
        }
    }

    public String getAppInfo() {
        return this.appInfo;
    }

    @Override
    public void run() {
        TipsLogger.logInfo("AppInfoFetcher", "AppInfoFetched:" + Thread.currentThread().getName());
        TipsSetup.prepare();
        this.appInfo = TipsDeviceInfo.buildParamsJson();
        // With async true nothing is posted, so the caller must read getAppInfo after run has
        // finished.
        if (!this.async && this.callback != null) {
            Runnable callbackRunnable = new Runnable() {
                @Override
                public void run() {
                    TipsLogger.logInfo("AppInfoFetcher", "AppInfoFetched callback:" + Thread.currentThread().getName());
                    AppInfoFetcher.this.callback.onResponse(AppInfoFetcher.this.appInfo);
                }
            };
            if (this.handler == null) {
                TipsExecutor.execute(callbackRunnable);
            } else {
                this.handler.post(callbackRunnable);
            }
        }
    }

}
