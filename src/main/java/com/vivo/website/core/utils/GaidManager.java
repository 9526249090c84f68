/*
 * Fetches advertising-ID info on a background thread through a process-wide singleton.
 * startFetching stores the context and runs a GaidCallable on a new thread. The callable writes
 * the outer gaidResult field, and getGaid waits briefly for that task before returning the same
 * field, so it returns null until a fetch has stored a result.
 */
package com.vivo.website.core.utils;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class GaidManager {
    private Context context;
    private static volatile GaidManager instance;
    private AdvertisingIdUtil.AdvertisingIdInfo gaidResult;
    private FutureTask<AdvertisingIdUtil.AdvertisingIdInfo> gaidTask;

    private GaidManager() {

    }

    /**
     * Double-checked locking: the volatile instance field lets the unsynchronized first read see a
     * fully built object.
     */
    public static GaidManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (GaidManager.class) {
            if (instance == null) {
                instance = new GaidManager();
            }
            return instance;
        }
    }

    public AdvertisingIdUtil.AdvertisingIdInfo getGaid() {
        if (gaidTask != null && !gaidTask.isDone()) {
            try {
                // Blocks the caller for at most 400 ms; a timeout or failure is logged and the
                // method falls back to whatever gaidResult holds.
                gaidResult = gaidTask.get(400, TimeUnit.MILLISECONDS);
                Log.e("IdentifierGaidImpl", gaidResult.toString());
            } catch (Exception e) {
                LogUtils.errorWithThrowable("IdentifierGaidImpl", "", e);
            }
        }
        return gaidResult;
    }

    public void startFetching(Context context) {
        this.context = context;
        gaidTask = new FutureTask<>(new GaidCallable());
        Thread thread = new Thread(gaidTask);
        thread.setName("account-get-gaid");
        thread.start();
    }

    class GaidCallable implements Callable<AdvertisingIdUtil.AdvertisingIdInfo> {

        GaidCallable() {
        }

        @Override
        public AdvertisingIdUtil.AdvertisingIdInfo call() {
            try {
                gaidResult = AdvertisingIdUtil.getAdvertisingIdInfo(context);
            } catch (Throwable e) {
                LogUtils.errorWithThrowable("IdentifierGaidImpl", "", e);
            }
            return gaidResult;
        }
    }
}
