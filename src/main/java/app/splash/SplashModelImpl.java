/*
 * Supplies the splash-screen data. onDestroy reads the cached response from AppSettings, parses it
 * and, if checkEffective passes, stores the bean and shows its image through the view. It then
 * runs SplashInfoTask on the thread pool to fetch fresh data. A fresh response is written to the
 * cache only after Glide has downloaded its image, and a response with no image URL clears the
 * cache. splashInfo is set only from the cache, so network results affect the next load, not this
 * one.
 */
package app.splash;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.executor.ThreadPoolUtils;
import app.features.AppSettings;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.AccountInfoUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.ScreenUtil;
import com.vivo.website.unit.splash.SplashInfoBean;

import java.io.File;
import java.util.HashMap;

/**
 * 开屏页面Model层实现类
 */
public class SplashModelImpl implements SplashModel {
    private static final String TAG = "SplashModel";
    /**
     * May be null; refreshView checks it before every use.
     */
    private SplashView view;
    /**
     * Assigned only in loadCachedImagePath, so getSplashInfo returns null until an effective
     * cached response has been read.
     */
    private SplashInfoBean splashInfo;

    /**
     * SplashModelImpl 的构造函数，
     *
     * @param splashView splashView
     */
    public SplashModelImpl(SplashView splashView) {
        this.view = splashView;
    }

    /**
     * clearCache
     */
    private void clearCache() {
        // loadCachedImagePath treats the empty string as having no cache.
        AppSettings.setSplashRequestData("");
    }

    /**
     * loadCachedImagePath
     *
     * @return String
     */
    private String loadCachedImagePath() {
        // Returns "" when there is no cache or the cached data is not effective.
        String cacheStr = AppSettings.getSplashRequestData();
        if (!TextUtils.isEmpty(cacheStr)) {
            LogUtils.info(TAG, "getBitmapPath cacheStr is not empty");
            SplashInfoBean splashInfoBean = new SplashJsonParser().parseRaw(cacheStr);
            if (splashInfoBean != null && splashInfoBean.checkEffective()) {
                LogUtils.info(TAG, "getBitmapPath cacheStr is effective");
                String imageUrl = splashInfoBean.getmImageUrl();
                this.splashInfo = splashInfoBean;
                return imageUrl;
            } else {
                LogUtils.info(TAG, "getBitmapPath cacheStr is not effective");
                // An ineffective cache is cleared so the same stale data is not parsed again on
                // the next load.
                clearCache();
            }
        }
        return "";
    }

    /**
     * saveRequestData
     *
     * @param requestData data
     */
    private void saveRequestData(String requestData) {
        AppSettings.setSplashRequestData(requestData);
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        // The cache is read synchronously before the network task is queued, so a cached image can
        // show without waiting for the server.
        LogUtils.info(TAG, "onLoad");
        // 首先读取缓存，然后再网络加载
        String cacheImagePath = loadCachedImagePath();
        refreshView(cacheImagePath);

        // The task runs on a pool thread, and its result only updates the cache; it never calls
        // refreshView.
        ThreadPoolUtils.execute(new SplashInfoTask());
    }

    @Override
    public SplashInfoBean getSplashInfo() {
        return splashInfo;
    }

    /**
     * 进行图片加载
     *
     * @param imagePath String
     */
    public void refreshView(String imagePath) {
        if (!TextUtils.isEmpty(imagePath) && view != null) {
            LogUtils.info(TAG, "refreshView");
            view.showImage(imagePath);
        }
    }

    /**
     * Both sends the request and receives its callback, so the response and image download are
     * handled in one place.
     */
    private class SplashInfoTask implements Runnable, NetRequest.ResultCallback<SplashInfoBean> {

        @SuppressLint("CheckResult")
        private void saveImage(String imageUrl, String requestData) {
            // The raw response is saved only in onResourceReady, so a failed image download keeps
            // the previous cache.
            GlideUtils.with(BaseApplication.getInstance())
                    .asFile()
                    .load(AccountInfoUtils.encodeUrl(imageUrl))
                    .into(new CustomTarget<File>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            LogUtils.debug("SplashModel.SplashInfoTask", "saveSplashCache fail");
                        }

                        /**
                         * The method that will be called when the resource load has finished.
                         *
                         * @param resource   the loaded resource.
                         */
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            LogUtils.info("SplashModel.SplashInfoTask", "saveSplashCache success");
                            // The raw response is stored as it is, and loadCachedImagePath parses
                            // it again on the next load.
                            saveRequestData(requestData);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }

        /**
         * Called when the request has finished
         *
         * @param code  status code
         * @param msg   message
         * @param data  raw response data
         * @param info  parsed data
         * @param total int
         * @param req   the request that called back
         */
        @Override
        public void onResult(int code, String msg, final String data,
                             final SplashInfoBean info, int total, NetRequest req) {
            LogUtils.info("SplashModel.SplashInfoTask", "statusCode = " + code);
            // Any other code leaves the cache unchanged.
            if (200 == code) {
                // An empty body or a null parsed bean also leaves the cache unchanged.
                if (!TextUtils.isEmpty(data) && info != null) {
                    if (!TextUtils.isEmpty(info.getmImageUrl())) {
                        LogUtils.info("SplashModel.SplashInfoTask", "onDataLoaded success imgUrl is not empty");
                        saveImage(info.getmImageUrl(), data);
                    } else {
                        LogUtils.info("SplashModel.SplashInfoTask", "onDataLoaded success imgUrl is empty");
                        // The cache is cleared when the server returns no image, so the old splash
                        // is not shown on the next load.
                        clearCache();
                    }
                }
            }

        }

        @Override
        public void run() {
            LogUtils.info("SplashModel.SplashInfoTask", "SplashInfoTask request server data");

            CommonDataLoader.load(new CommonDataLoader.DataSource2<SplashInfoBean>() {
                @Override
                public NetRequest<SplashInfoBean> get() {
                    HashMap<String, String> param = new HashMap<>();
                    // The request sends the screen size and the application id as app_ver.
                    param.put("screensize", ScreenUtil.getScreenSize());
                    param.put("app_ver", String.valueOf(BaseApplication.getInstance().getAppId()));

                    RequestParams requestParams = new RequestParams();
                    requestParams.putAll(param);

                    String url = HostConfig.buildUrlFromHost("/startupPage/getPageInfo");
                    // The request is retried once, parsed by SplashJsonParser, and the result is
                    // delivered back to this task's onResult.
                    return (new NetRequest.Builder<SplashInfoBean>(url)
                            .setRetryCount(1)
                            .setParser(new SplashJsonParser())
                            .setCallback(SplashInfoTask.this)
                            .setClient(requestParams)
                            .build());
                }
            });

        }

    }

}
