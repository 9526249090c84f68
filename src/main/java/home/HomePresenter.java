/*
 * Loads the data behind the home screen and passes the results to the attached view: the full home
 * page or only its flash-sale floor, the region list, and the newcomer gift. loadHomeData builds a
 * HomeDataRequest, which tags the load kind in a Message and asks this presenter for extra
 * parameters. HomeDataListener reads the tag back. After a successful flash-sale-only load it
 * patches the cached home JSON on a pool thread and posts the result to the main thread. Full
 * loads pass through HomeDeviceAiUtil first. Every callback returns early when the view is gone or
 * detached.
 */
package home;

import android.os.Message;

import com.vivo.tipssdk.TipsSdk;
import com.vivo.website.core.mvp.base.BasePresenterImpl;
import com.vivo.website.core.mvp.base.GsonParser;
import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.utils.manager.LocaleManager;
import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.unit.home.HomeBean;
import com.vivo.website.unit.home.HomeFragment;
import com.vivo.website.unit.home.HomeParser;
import com.vivo.website.unit.home.newcomer.NewComerBean;
import com.vivo.website.unit.selectregions.SelectRegionsBean;

import account.AccountManager;
import app.executor.MainThread2;
import app.executor.ThreadPoolUtils;
import app.userlevel.UserModelManager;
import device.intelligence.HomeDeviceAiUtil;
import kotlin.Unit;
import newcomer.gift.NewComerParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenterImpl<HomeFragment> {

    /**
     * Serves as the log tag and also as the key under which the home JSON is cached.
     */
    static final String HOME_PRESENTER_TAG = "HomePresenter";

    /**
     * Package-visible so that HomeDataRequest can pass it to the request builder.
     */
    final HomeParser homeParser = new HomeParser();
    private final NewComerParser newComerParser = new NewComerParser();

    /**
     * 构建Tips的HTTP请求参数
     * @param isOnlyRefreshFlashSale 是否只刷新限时抢购数据
     * @return 请求参数
     */
    RequestParams buildTipsParams(boolean isOnlyRefreshFlashSale) {
        // Every early return hands back empty params, so the home request is still sent, just
        // without tips data.
        RequestParams params = new RequestParams();
        if (isOnlyRefreshFlashSale) {
            LogUtils.info(HOME_PRESENTER_TAG, "load home data, combinePara, OnlyRefreshFlashSale");
            return params;
        }
        // 当国家与所在地选择不一致时不请求tips。
        if (!LocaleManager.getInstance().getRegion().equals(LocaleManager.getInstance().getCountry())) {
            LogUtils.info(HOME_PRESENTER_TAG, "load home data, combinePara, region != sellCountry");
            return params;
        }
        if (!TipsSdk.getInstance().tipsSupport()) {
            LogUtils.info(HOME_PRESENTER_TAG, "load home data, combinePara, not support tips");
            return params;
        }
        // Only users with the FULL strategy get tips; any other strategy returns empty params.
        if (UserModelManager.INSTANCE.getStrategy() != UserModelImp.ModelStrategy.FULL) {
            LogUtils.info(HOME_PRESENTER_TAG, "load home data, combinePara, VISITOR MODEL");
            return params;
        }
        String tipsParams = TipsSdk.getInstance().getTipsParamsSync();
        // A null or empty result from the tips call also leaves params empty.
        if (StringUtils.isEmptyText(tipsParams)) {
            LogUtils.info(HOME_PRESENTER_TAG, "load home data, combinePara, getTipsParamsSync fail");
            return params;
        }
        LogUtils.info(HOME_PRESENTER_TAG, "load home data, combinePara, getTipsParamsSync success");
        // 拼接原http请求参数
        params.put("tipsParams", tipsParams);
        return params;
    }

    /**
     * arg1 carries the request kind: 0 for a flash-sale-only refresh, 1 for a full load.
     * isFlashSaleOnlyRequest reads it back from the response.
     */
    Message buildMessage(boolean isOnlyRefreshFlashSale) {
        Message message = new Message();
        if (isOnlyRefreshFlashSale) {
            message.arg1 = 0;
        } else {
            message.arg1 = 1;
        }
        return message;
    }

    /**
     * 选择地区数据加载请求
     */

    public void loadRegions() {
        // The anonymous source builds the region request lazily, and its results go to
        // SelectRegionsListener.
        CommonDataLoader.load(new CommonDataLoader.DataSource2<SelectRegionsBean>() {
            @Override
            public NetRequest<SelectRegionsBean> get() {
                String url = HostConfig.buildUrlFromHost("/region/list");
                return new NetRequest.Builder<SelectRegionsBean>(url)
                        .setRetryCount(1)
                        .setParser(new GsonParser<SelectRegionsBean>(SelectRegionsBean.class))
                        .setCallback(new SelectRegionsListener()).build();
            }
        });
    }

    /**
     * A missing request or message counts as a full load, so the failure path still updates the
     * status view.
     */
    private boolean isFlashSaleOnlyRequest(NetRequest<HomeBean> netRequest) {
        if (netRequest != null && netRequest.message != null) {
            return netRequest.message.arg1 == 0;
        }
        return false;
    }

    /**
     * Handles home responses for both load kinds; the request's Message tells which kind it was.
     */
    class HomeDataListener implements NetRequest.ResultCallback<HomeBean> {

        public HomeDataListener() {
        }

        @Override
        public void onResult(int statusCode, String reasonPhrase, String httpContent, HomeBean dataBean, int from, NetRequest<HomeBean> netRequest) {
            LogUtils.info(HOME_PRESENTER_TAG, "load home data, DataListenerImpl, statusCode=" + statusCode + "; from=" + from);
            // The callback can arrive after the screen is gone, and then nothing is touched.
            if (view == null || !isViewAttached()) {
                return;
            }
            // Success needs HTTP 200 and valid parsed data, so a 200 response with an invalid bean
            // counts as failure.
            boolean success = statusCode == 200 && dataBean != null && dataBean.isDataValid();
            // 是否只刷新限时抢购数据
            boolean isOnlyRefreshFlashSale = isFlashSaleOnlyRequest(netRequest);
            LogUtils.info(HOME_PRESENTER_TAG, "load home data, DataListenerImpl, success=" + success + "; isOnlyRefreshFlashSale=" + isOnlyRefreshFlashSale);
            if (success) {
                if (isOnlyRefreshFlashSale) {
                    // 更新本地缓存
                    ThreadPoolUtils.execute(() -> updateCachedFlashSale(netRequest, httpContent));

                    // Shown with afterFlashSaleRequest true, without waiting for the cache update
                    // queued on the pool thread.
                    postShowHomeData(dataBean, from, true);
                } else {
                    // A full load passes the bean through HomeDeviceAiUtil, and the callback given
                    // to it shows whatever data it receives through refreshHome.
                    LogUtils.info(HOME_PRESENTER_TAG, "load home data, DataListenerImpl, is not OnlyRefreshFlashSale");
                    // 申请端上智能并更新
                    HomeDeviceAiUtil.INSTANCE.applyDeviceAi(dataBean, homeData -> refreshHome(from, homeData));
                }
            } else {
                // A failed flash-sale-only refresh is silent and leaves the screen as it is; only
                // a failed full load shows status 4.
                if (isOnlyRefreshFlashSale) {
                    return;
                }
                view.updateStatusView(4);
            }
        }

        /**
         * Runs on a pool thread, reads the stored entry under this presenter's key and merges the
         * fresh floor into it.
         */
        private void updateCachedFlashSale(NetRequest<HomeBean> netRequest, String httpContent) {
            // 更新本地缓存中的限时抢购楼层
            String[] cacheResult = netRequest.params.getCachedData(HOME_PRESENTER_TAG);
            // The cached entry is a string array whose index 4 holds the JSON, so a null or
            // shorter array leaves nothing to patch.
            if (!hasCacheFields(cacheResult)) {
                LogUtils.info(HOME_PRESENTER_TAG, "no cache data");
                return;
            }
            // 缓存中的数据 json
            String cacheContent = cacheResult[4];
            updateOldCache(netRequest, httpContent, cacheContent);
        }
        /**
         * Unit-returning so it fits the device-AI callback; it posts the data as a full load, with
         * afterFlashSaleRequest false.
         */
        private Unit refreshHome(int from, HomeBean homeBean) {
            postShowHomeData(homeBean, from, false);
            return null;
        }
    }

    private boolean hasCacheFields(String[] cacheResult) {
        // 读取的是下标4，至少需要5个字段
        return cacheResult != null && (cacheResult.length > 4);
    }

    /**
     * Puts the fresh flash-sale floor into the cached full response, keeps the cached floor's
     * position, and saves the result under the same key. Example: the cached floor sits at
     * position 3 and the fresh response has a new floor, so the saved JSON holds the fresh floor
     * at position 3 and every other cached floor unchanged.
     */
    private void updateOldCache(NetRequest<HomeBean> netRequest, String freshContent, String cacheContent) {
        // If either text is empty there is nothing to merge, and the cache is left alone.
        if (StringUtils.isEmptyText(freshContent) || StringUtils.isEmptyText(cacheContent)) {
            return;
        }
        try {
            JSONObject freshObj = JsonParserUtil.getJsonObject("flashSaleFloor", JsonParser2.getValueData(new JSONObject(freshContent)));
            JSONObject cacheObj = new JSONObject(cacheContent);
            JSONObject cacheDataObj = JsonParser2.getValueData(cacheObj);
            JSONObject cacheFlashFloorObj = JsonParserUtil.getJsonObject("flashSaleFloor", cacheDataObj);
            int position = JsonParserUtil.getInt("position", cacheFlashFloorObj);

            // If the fresh response or the cache lacks a data object or a flash-sale floor, the
            // cache stays unchanged.
            if (cacheDataObj != null && cacheFlashFloorObj != null && freshObj != null) {
                LogUtils.info(HOME_PRESENTER_TAG, "load home data, updateOldCache");
                freshObj.put("position", position);
                cacheDataObj.put("flashSaleFloor", freshObj);
                cacheObj.put("data", cacheDataObj);
                // 结构化缓存
                netRequest.params.saveCache(HOME_PRESENTER_TAG, cacheObj.toString());
            }
        } catch (JSONException e) {
            // Malformed JSON in either text is only logged.
            LogUtils.info(HOME_PRESENTER_TAG, "updateOldCache error");
        }
    }

    /**
     * All display goes through the main thread, where the attach check is made again.
     */
    private void postShowHomeData(HomeBean dataBean, int from, boolean afterFlashSaleRequest) {
        MainThread2.post(() -> showHomeData(dataBean, from, afterFlashSaleRequest));
    }

    private void showHomeData(HomeBean dataBean, int from, boolean afterFlashSaleRequest) {
        // Checked again because the view can detach between the post and the run.
        if (view == null || !isViewAttached()) {
            return;
        }
        LogUtils.info(HOME_PRESENTER_TAG, "showHomeData");
        // Every successful display first sets status 17, on full loads and flash-sale-only loads
        // alike.
        view.updateStatusView(17);
        view.showData(dataBean, from, afterFlashSaleRequest);
    }

    /**
     * Reports each home load to the view for page-load tracking, using the same success rule as
     * HomeDataListener.
     */
    class NetTraceListener implements NetRequest.SuccessCallback<HomeBean> {


        @Override
        public void onSuccess(int statusCode, HomeBean dataBean) {
            LogUtils.info(HOME_PRESENTER_TAG, "load home data, NetTraceListenerImpl, statusCode=" + statusCode);
            if (view == null || !isViewAttached()) {
                return;
            }
            boolean success = (statusCode == 200 && dataBean != null && dataBean.isDataValid());
            view.reportPageLoad(success, statusCode, "homepage");
        }
    }

    private class SelectRegionsListener implements NetRequest.ResultCallback<SelectRegionsBean> {

        @Override
        public void onResult(int statusCode, String reasonPhrase, String httpContent, SelectRegionsBean dataBean, int from, NetRequest<SelectRegionsBean> netRequest) {
            LogUtils.info(HOME_PRESENTER_TAG, "SelectRegionsDataListenerImpl, statusCode=" + statusCode);
            if (view == null || !isViewAttached()) {
                return;
            }
            // Both the HTTP status and the body's mCode must be 200; on failure the view is left
            // untouched.
            boolean isSuccess = 200 == statusCode && dataBean != null && dataBean.mCode == 200;
            if (isSuccess) {
                view.setSelectRegions(dataBean);
            }
        }
    }

    public void loadNewComerData() {
        LogUtils.info(HOME_PRESENTER_TAG, "loadNewComerData");
        CommonDataLoader.load(new CommonDataLoader.DataSource2<NewComerBean>() {
            @Override
            public NetRequest<NewComerBean> get() {
                // The only request parameter is the account open id.
                HashMap<String, String> map = new HashMap<>();
                // 获取openId
                map.put("openId", AccountManager.getInstance().getOpenId());
                RequestParams params = new RequestParams();
                params.putAll(map);

                String newComerUrl = HostConfig.buildUrlFromHost("/new/people/giftBag");
                return new NetRequest.Builder<NewComerBean>(newComerUrl)
                        .setClient(params)
                        .setRetryCount(1)
                        .setParser(newComerParser)
                        .setCallback(new NewComerListener())
                        .build();
            }
        });
    }

    private class NewComerListener implements NetRequest.ResultCallback<NewComerBean> {

        @Override
        public void onResult(int statusCode, String reasonPhrase, String httpContent, NewComerBean dataBean, int from, NetRequest<NewComerBean> netRequest) {
            LogUtils.info(HOME_PRESENTER_TAG, "NewComerDataListenerImpl, statusCode=" + statusCode);
            if (view == null || !isViewAttached()) {
                return;
            }
            // Uses the same double 200 rule as the region list, and a failure shows nothing.
            boolean isSuccess = 200 == statusCode && dataBean != null && dataBean.mCode == 200;
            if (isSuccess) {
                view.showNewComerGift(dataBean);
            }
        }
    }

    /**
     * @param refresh                是否强制刷新
     * @param isOnlyRefreshFlashSale true：只刷新限时抢购楼层；false：刷新全部楼层
     * 加载首页数据请求
     */
    public void loadHomeData(boolean refresh, boolean isOnlyRefreshFlashSale) {
        LogUtils.info(HOME_PRESENTER_TAG, "load home data");
        // When the view is detached, no request is started at all.
        if (view == null || !isViewAttached()) {
            return;
        }
        // Only a full load switches the view to status 1, so a flash-sale-only refresh keeps the
        // current content on screen.
        if (!isOnlyRefreshFlashSale) {
            LogUtils.info(HOME_PRESENTER_TAG, "load home data, not onlyRefreshFlashSale");
            view.updateStatusView(1);
        }
        // refresh becomes forceRefresh on the request, which then sets the data key and turns
        // caching off.
        CommonDataLoader.loadWithMemCache(new HomeDataRequest(this, isOnlyRefreshFlashSale, refresh));
        // The same URL that HomeDataRequest builds, passed to the view's page-start hook.
        String url = HostConfig.buildUrlFromHost("/api/v2/homePage/getAll");
        view.beginPage(url);
    }
}
