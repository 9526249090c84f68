/*
 * Loads the shop's product floor list over the network and hands it to the attached fragment.
 * loadData sets the view's load state, then gives CommonDataLoader a supplier that builds a
 * request with a shared parser, a validator and a cache checker. DataLoadedListener gets the
 * outcome and either pushes valid data or sets an error state. It then asks the view to jump to a
 * floor. Both entry points first check that the view is still attached, so a detached presenter
 * does nothing.
 */
package app.classify;

import android.text.TextUtils;

import com.vivo.website.core.mvp.base.BasePresenterImpl;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.unit.shop.classify.ClassifyBean;
import com.vivo.website.unit.shop.classify.ClassifyFragment;
import com.vivo.website.unit.shop.classify.ClassifyParser;

import java.net.HttpURLConnection;

public class ClassifyPresenter extends BasePresenterImpl<ClassifyFragment> {
    private static final String TAG = "ClassifyPresenter";
    /**
     * One parser instance is passed to every request this presenter builds.
     */
    private ClassifyParser model = new ClassifyParser();

    /**
     * Returns at once without any request when the view is detached, so the view must be attached
     * before this is called.
     */
    public void loadData(boolean isFromCache) {
        LogUtils.debug(TAG, "loadData, isFromCache=" + isFromCache);
        if (!isViewAttached()) {
            LogUtils.debug(TAG, "loadData, detached");
            return;
        }
        if (view != null) {
            view.updateLoadState(1);
        }
        CommonDataLoader.load(new CommonDataLoader.DataSource2<ClassifyBean>() {
            @Override
            public NetRequest<ClassifyBean> get() {
                RequestParams params = new RequestParams();

                String path = HostConfig.buildUrlFromHost("/api/productPage/getAllFloors");
                // Retry count is zero, so no retries are requested for this call.
                NetRequest.Builder<ClassifyBean> builder = new NetRequest.Builder<ClassifyBean>(path)
                        .setClient(params)
                        .setRetryCount(0)
                        .setCacheChecker(new NetRequest.CacheChecker<ClassifyBean>() {
                            @Override
                            public boolean matches(String url, String dataKey, ClassifyBean cachedData, ClassifyBean currentData) {
                                // Cached data counts as a match only when the URL and the data key
                                // are both non-empty and the URL equals the key exactly.
                                return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(dataKey) && url.equals(dataKey);
                            }
                        }).setValidator(new NetRequest.Validator<ClassifyBean>() {
                            @Override
                            public boolean isValid(ClassifyBean data) {
                                // Null results and beans whose isDataValid() is false are
                                // rejected.
                                return data != null && data.isDataValid();
                            }
                        })
                        .setParser(model)
                        .setCallback(new DataLoadedListener());
                // Only cache-mode calls get a data key, set to TAG, and they are enabled but
                // marked not cacheable. Other calls carry no data key at all.
                if (isFromCache) {
                    builder = builder.setDataKey(TAG).setEnabled(true).setCacheable(false);
                }
                return builder.build();
            }
        });
    }

    private class DataLoadedListener implements NetRequest.ResultCallback<ClassifyBean> {

        @Override
        public void onResult(int code, String path, String errName, ClassifyBean result, int cacheCode, NetRequest<ClassifyBean> request) {
            LogUtils.debug(TAG, "onDataLoaded, statusCode=" + code);
            // The result may arrive after the view detaches, and then the whole callback is
            // skipped, including the floor jump.
            if (!isViewAttached()) {
                LogUtils.debug(TAG, "onDataLoaded, detached");
                return;
            }
            // Success needs HTTP 200 plus a non-null, valid bean. Any other status, a null body or
            // invalid data sets load state 4 instead.
            if (HttpURLConnection.HTTP_OK == code && result != null && result.isDataValid()) {
                if (view != null) {
                    view.updateLoadState(17);
                }
                view.updateData(result);
            } else if (view != null) {
                view.updateLoadState(4);
            }
            // Runs after both the success and the failure branch.
            if (view != null) {
                view.jumpFloorInDataFinish();
            }
        }

    }
}
