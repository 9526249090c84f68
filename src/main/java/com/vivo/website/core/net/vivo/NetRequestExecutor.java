/*
 * Sends a NetRequest through OkHttpNetManager after preparing its parameters. signRequest first
 * adds the common parameters. If ReadyStateUtils.isReady is false, it then adds a sign entry, and
 * if dataRequired is set, it replaces the whole map with an encrypted one. executeGet puts the
 * final map in the URL query, while executePost passes it with the client. The request's
 * retryCount field selects the method.
 */
package com.vivo.website.core.net.vivo;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.seckeysdk.SecurityKeyCipher;
import com.vivo.website.core.net.okwapper.OkHttpNetManager;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.ReadyStateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求执行器类型
 */
public class NetRequestExecutor {

    private static <T> NetRequest<T> signRequest(NetRequest<T> req) {
        req.getClient().setParams(signParams(req.getClient().getParams()));
        // Signing is tried only while ReadyStateUtils.isReady returns false. The call gets a copy
        // of the params; any exception is printed, and the request goes on without a sign entry.
        boolean isSignProcessEnabled = !ReadyStateUtils.isReady();
        if (isSignProcessEnabled) {
            try {
                String signature = com.vivo.security.c_2.f(
                        BaseApplication.getInstance(),
                        req.requestUrl, new HashMap<>(
                        req.getClient().getParams()));
                req.getClient().addParam("sign", signature);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs after signing, so the sign entry ends up inside the encrypted map; if the cipher is
        // unavailable or throws, the plain params stay in place.
        if (req.dataRequired) {
            try {
                // 加密结果
                HashMap<String, String> securityParams = new HashMap<>();
                HashMap<String, String> clientParams = req.getClient().getParams();
                if (clientParams != null) {
                    SecurityKeyCipher cipher = SecurityKeyCipher
                            .getInstanceForTransmitOnly(BaseApplication.getInstance()
                                            .getApplicationContext(),
                                    SecurityConfig.INSTANCE.getRegionConfig());
                    if (cipher != null) {
                        securityParams = (HashMap<String, String>) cipher
                                .toSecurityMapV2(clientParams, 6);
                        req.getClient().setParams(securityParams);
                    }
                }
            } catch (Exception e) {
                LogUtils.error("VivoWebSite.OkHttpNetManagerVivo", "security SDK err.");
            }
        }
        return req;
    }

    /**
     * 添加公共参数
     */
    public static HashMap<String, String> signParams(HashMap<String, String> params) {
        // Returns the same map it was given, now holding the common parameters, or a new map when
        // given null.
        if (null == params) {
            params = new HashMap<>();
        }
        return CommonParamsBuilder.addCommonParams(params);
    }

    public static String appendQuery(String requestUrl, HashMap<String, String> params) {
        String resultUrl = requestUrl;
        // An empty URL or null params returns the URL unchanged. Otherwise each entry is appended
        // through Uri.Builder, which encodes keys and values, in HashMap iteration order, so the
        // query order is not fixed. Example: "list?a=1" with {b=2} gives "list?a=1&b=2".
        if (!TextUtils.isEmpty(requestUrl) && null != params) {
            Uri uri = Uri.parse(requestUrl);
            Uri.Builder builder = uri.buildUpon();
            for (Map.Entry<String, String> queryParam : params.entrySet()) {
                builder.appendQueryParameter(queryParam.getKey(), queryParam.getValue());
            }
            resultUrl = builder.build().toString();
        }
        return resultUrl;
    }

    private static <T> void executeByType(final NetRequest<T> request) {
        // 0 sends a GET and 1 a POST; any other value sends nothing.
        switch (request.retryCount) {
            case 0:
                executeGet(request);
                break;
            case 1:
                executePost(request);
                break;
        }
    }

    private static <T> void executeGet(NetRequest<T> request) {
        NetRequest<T> signedRequest = signRequest(request);
        String requestUrl = signedRequest.requestUrl;
        String appendedUrl = appendQuery(requestUrl, signedRequest.getClient().getParams());
        // The request keeps the URL with the query attached, so later reads of requestUrl include
        // it.
        signedRequest.requestUrl = appendedUrl;
        OkHttpNetManager.get(appendedUrl, signedRequest.getClient(), signedRequest.netCallback);
    }

    private static <T> void executePost(NetRequest<T> request) {
        NetRequest<T> signedRequest = signRequest(request);
        OkHttpNetManager.post(signedRequest.requestUrl, signedRequest.getClient(),
                signedRequest.netCallback);
    }

    public static <T> void execute(final NetRequest<T> request) {
        executeByType(request);
    }

}
