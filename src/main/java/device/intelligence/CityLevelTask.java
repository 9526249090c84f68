/*
 * Fetches the member's city level from a server endpoint and stores it in app preferences along
 * with the time it was saved. The caller's callback runs afterwards whether or not the request
 * succeeded. run hands CommonDataLoader a supplier that builds the request. The request takes its
 * parameters from buildRequestParams, which reads the account openId, and sends its result to
 * onCityLevelResponse.
 */
package device.intelligence;

import kotlin.jvm.functions.Function0;

import com.vivo.website.core.mvp.base.GsonParser;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.unit.deviceai.CityLevelBean;

import kotlin.Unit;

import account.AccountManager;
import app.abe.AppPrefs;

public final class CityLevelTask {
    public static final CityLevelTask INSTANCE = new CityLevelTask();

    private CityLevelTask() {}

    /**
     * Builds an encrypted request that is retried once and requires data. The callback passed to
     * run is captured here and forwarded to onCityLevelResponse with the network result.
     */
    private static final NetRequest buildCityLevelRequest(final Function0 callback) {
        return new NetRequest.Builder<CityLevelBean>(HostConfig.buildUrlFromHost("/api/deviceIntelligence/queryMemberCityLevel"))
                .setClientProvider(() -> buildRequestParams())
                .setRetryCount(1)
                .setDataRequired(true)
                .setEncrypted(true)
                .setParser(new GsonParser<>(CityLevelBean.class))
                .setCallback((code, msg, jsonData, response, resultType, request) -> onCityLevelResponse(callback, code, msg, jsonData, response, resultType, request))
                .build();
    }

    private static final RequestParams buildRequestParams() {
        RequestParams params = new RequestParams();
        // The openId is read when the loader asks for parameters, not when run is called.
        params.put("openId", AccountManager.getInstance().getOpenId());
        return params;
    }

    /**
     * A result counts as success only when the code is 200 and the parsed bean is non-null; only
     * then are the preferences written. Both branches invoke a non-null callback, so the caller
     * goes on either way.
     */
    private static final void onCityLevelResponse(Function0 callback, int code, String msg, String jsonData, CityLevelBean response, int resultType, NetRequest request) {
        if (code == 200 && response != null) {
            int cityLevel = response.getMCityLevel();
            LogUtils.info("CityLevelTask", "DeviceAI cityLevel request success = " + cityLevel);
            AppPrefs.setCityLevel(cityLevel);
            // Stored as wall-clock milliseconds right after the level is stored.
            AppPrefs.setCityLevelSaveTime(System.currentTimeMillis());
            if (callback != null) {
                callback.invoke();
            }
        } else {
            LogUtils.info("CityLevelTask", "DeviceAI cityLevel request fail, runDeviceAi");
            if (callback != null) {
                callback.invoke();
            }
        }

    }

    public final void run(Function0<Unit> callback) {
        LogUtils.info("CityLevelTask", "DeviceAI cityLevelTask run");
        // The request is built inside the supplier given to CommonDataLoader.load, not at this
        // point.
        CommonDataLoader.load(() -> buildCityLevelRequest(callback));
    }

}
