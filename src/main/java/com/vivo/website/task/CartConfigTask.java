/*
 * Fetches the cart item count and cart link when the store feature is on; otherwise it sets the
 * cart badge to zero. run() checks AppSettings.isSupportStore() and calls requestCartConfig, which
 * sends openId and shopUuid to /api/cart/count, parses the reply with CartConfigParser and handles
 * it in CartConfigListener. One static AtomicBoolean is shared by every instance and keeps at most
 * one request in flight. The listener clears that flag, then writes the link to AppSettings and
 * the count to RedCountManager.
 */
package com.vivo.website.task;

import account.AccountManager;
import app.abe.WebsitePrefs;
import app.features.AppSettings;
import app.home.RedCountManager;
import com.vivo.website.core.mvp.base.BaseResponseBean;
import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class CartConfigTask implements Runnable {

    private static final String TAG = "CartConfigTask";

    /**
     * The flag is static, so the in-flight guard covers all CartConfigTask instances.
     * requestCartConfig sets it, and CartConfigListener.onResult is the only place that clears it.
     */
    private static final AtomicBoolean requesting = new AtomicBoolean(false);

    static AtomicBoolean getRequesting() {
        return requesting;
    }

    private void requestCartConfig() {
        LogUtils.info(TAG, "requestCartConfigUrl");

        // compareAndSet checks and claims the flag in one atomic step. Two tasks that both pass
        // the plain get() check in run() cannot both start a request; the one that loses returns
        // without loading.
        if (!requesting.compareAndSet(false, true)) {
            return;
        }

        CommonDataLoader.load(new CommonDataLoader.DataSource2<CartConfigBean>() {
            @Override
            public NetRequest<CartConfigBean> get() {
                HashMap<String, String> params = new HashMap<>();
                params.put("openId", AccountManager.getInstance().getOpenId());
                params.put("shopUuid", WebsitePrefs.getShopUuid());

                RequestParams client = new RequestParams();
                client.setParams(params);

                String url = HostConfig.buildUrlFromHost("/api/cart/count");

                return new NetRequest.Builder<CartConfigBean>(url)
                        .setClient(client)
                        .setRetryCount(0)
                        .setParser(new CartConfigParser())
                        .setCallback(new CartConfigListener())
                        .build();
            }
        });
    }

    @Override
    public void run() {
        // This is a cheap early exit while a request is in flight; requestCartConfig repeats the
        // check atomically.
        if (requesting.get()) {
            return;
        }

        if (AppSettings.isSupportStore()) {
            LogUtils.info(TAG, "has store");
            // 有商城才请求
            requestCartConfig();
        } else {
            LogUtils.info(TAG, "no store");
            // Without a store no request is sent, and the badge is set to 0 directly.
            RedCountManager.getInstance().setCartRedNum(0);
        }
    }

    /**
     * If the payload lacks a value, the defaults of 0 and "" stay in place.
     */
    private static class CartConfigBean extends BaseResponseBean {
        public int mCartNum = 0;
        public String mCartLinkUrl = "";
    }

    private static class CartConfigParser extends JsonParser2<CartConfigBean> {

        @Override
        public CartConfigBean parseRaw(String jsonRaw) {
            // The result stays null if the response is not a success, has no data object, lacks
            // cartNum or cartLinkUrl, or throws while parsing. The listener treats null as "no
            // update".
            CartConfigBean cartConfigBean = null;
            try {
                LogUtils.info(TAG, "CartConfigJsonParser parserData start");
                JSONObject rawObject = new JSONObject(jsonRaw);
                if (isSuccess(rawObject)) {
                    cartConfigBean = new CartConfigBean();
                    cartConfigBean.setCode(JsonParser2.getValueCode(rawObject));
                    cartConfigBean.setMsg(JsonParser2.getValueMsg(rawObject));
                    JSONObject json = JsonParser2.getValueData(rawObject);
                    if (json == null) {
                        return null;
                    }

                    // Both keys are required, so a partial payload cannot change the count without
                    // also supplying a link.
                    if (!json.has("cartNum") || !json.has("cartLinkUrl")) {
                        return null;
                    }

                    cartConfigBean.mCartNum = JsonParserUtil.getInt("cartNum", json);
                    cartConfigBean.mCartLinkUrl = JsonParserUtil.getString("cartLinkUrl", json);
                }
            } catch (Exception e) {
                LogUtils.infoWithThrowable(TAG, "CartConfigJsonParser error", e);
            }
            return cartConfigBean;
        }

    }

    private static class CartConfigListener implements NetRequest.ResultCallback<CartConfigBean> {
        @Override
        public void onResult(int responseCode, String msg, String jsonData, CartConfigBean result,
                             int responseType, NetRequest<CartConfigBean> request) {

            // The guard is released before the result is checked, so a failed or empty response
            // still lets the next run send a request.
            getRequesting().set(false);

            // A non-200 code or a null parse leaves the stored cart link and badge count
            // unchanged.
            if (responseCode != 200 || result == null) {
                return;
            }

            LogUtils.info(TAG, "CartConfigJsonParser onDataLoaded, mCartNum=" + result.mCartNum);
            AppSettings.setCartLink(result.mCartLinkUrl);
            RedCountManager.getInstance().setCartRedNum(result.mCartNum);
        }
    }

}
