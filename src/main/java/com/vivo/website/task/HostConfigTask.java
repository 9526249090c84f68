/*
 * Asks /api/common/getDefaultDomain for the website host. If the answer differs from the stored
 * host, it saves the new one and runs ConfigTask(true) through ThreadPoolUtils, so configuration
 * and member-center experience are requested again. HostJsonParser returns a bean only for a
 * successful response whose data object contains "defaultDomain". HostDataListener ignores errors,
 * empty values and unchanged domains.
 */
package com.vivo.website.task;

import app.abe.WebsitePrefs;
import app.executor.ThreadPoolUtils;
import com.vivo.website.core.mvp.base.BaseResponseBean;
import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;

import org.json.JSONObject;

public class HostConfigTask implements Runnable {

    private static final String TAG = "HostConfigTask";

    private void requestHostConfig() {
        LogUtils.info(TAG, "requestHotsUrl");
        CommonDataLoader.load(new CommonDataLoader.DataSource2<HostBean>() {
            @Override
            public NetRequest<HostBean> get() {
                String url = HostConfig.buildUrlFromHost("/api/common/getDefaultDomain");
                return new NetRequest.Builder<HostBean>(url)
                        .setClient(new RequestParams())
                        .setRetryCount(0)
                        .setParser(new HostJsonParser())
                        .setCallback(new HostDataListener())
                        .build();
            }
        });
    }

    @Override
    public void run() {
        requestHostConfig();
    }

    /**
     * The domain defaults to "" when the key is present but getString yields nothing.
     */
    private static class HostBean extends BaseResponseBean {
        public String mDefaultDomain = "";
    }

    private static class HostJsonParser extends JsonParser2<HostBean> {

        @Override
        public HostBean parseRaw(String jsonRaw) {
            // The result is null unless the response succeeds, has a data object and contains
            // "defaultDomain". If parsing throws after the bean exists, the bean is returned with
            // mDefaultDomain still "", and the listener rejects that as empty.
            HostBean hostBean = null;
            try {
                LogUtils.info("HostJsonParser", "HostJsonParser parserData start");
                JSONObject rawObject = new JSONObject(jsonRaw);
                if (isSuccess(rawObject)) {
                    hostBean = new HostBean();
                    hostBean.setCode(JsonParser2.getValueCode(rawObject));
                    hostBean.setMsg(JsonParser2.getValueMsg(rawObject));

                    JSONObject json = JsonParser2.getValueData(rawObject);
                    if (json == null) {
                        return null;
                    }

                    if (!json.has("defaultDomain")) {
                        return null;
                    }

                    hostBean.mDefaultDomain = JsonParserUtil.getString("defaultDomain", json);
                }
            } catch (Exception e) {
                LogUtils.infoWithThrowable("HostJsonParser", "HostJsonParser", e);
            }
            return hostBean;
        }

    }

    private static class HostDataListener implements NetRequest.ResultCallback<HostBean> {
        @Override
        public void onResult(int responseCode, String msg, String jsonData, HostBean result,
                             int responseType, NetRequest<HostBean> request) {
            LogUtils.info(TAG, "HostJsonParser onDataLoaded");

            // A failed request or null parse leaves the stored website host unchanged.
            if (responseCode != 200 || result == null) {
                return;
            }
            LogUtils.info(TAG, "HostJsonParser onDataLoaded success");
            // Empty domain values and those StringUtils.isNullOrNullString matches are ignored, so
            // they never replace the stored host.
            if (StringUtils.isEmptyText(result.mDefaultDomain)
                    || StringUtils.isNullOrNullString(result.mDefaultDomain)) {
                return;
            }

            // The stored host is looked up with HostConfig.getLocalizedExpwebHost() passed as the
            // argument. Plain equals decides, so any difference in text, including case, counts as
            // a change.
            String webHost = WebsitePrefs.getWebsiteHost(HostConfig.getLocalizedExpwebHost());
            if (!result.mDefaultDomain.equals(webHost)) {
                LogUtils.info(TAG, "HostJsonParser onDataLoaded, domain change");
                WebsitePrefs.setWebsiteHost(result.mDefaultDomain);

                // Configuration is reloaded only when the domain changed. The true argument makes
                // that ConfigTask also request member-center experience.
                ThreadPoolUtils.execute(new ConfigTask(true));
            } else {
                LogUtils.info(TAG, "HostJsonParser onDataLoaded, domain no change");
            }
        }
    }
}
