/*
 * Fetches three remote config blocks (BC1010, BC1012, BC1013) in one JSON POST and applies each to
 * runtime singletons and to the local store in ServerConfigData. requestServerConfig reads the
 * stored uid and per-block data versions, picks a region URL, builds the body and posts it at once
 * or, between 02:00 and 05:00, after a random delay under an hour. The asynchronous response
 * passes through handleResponse and applyServerConfigs to one handler per block, each of which
 * fills ServerConfigData, updates singletons, stores values, and records the block's dataVersion
 * for the next request to send back.
 */
package config;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import b6.NetworkSdkInfo;

import com.vivo.network.okhttp3.Call;
import com.vivo.network.okhttp3.Callback;
import com.vivo.network.okhttp3.MediaType;
import com.vivo.network.okhttp3.OkHttpClient;
import com.vivo.network.okhttp3.Request;
import com.vivo.network.okhttp3.RequestBody;
import com.vivo.network.okhttp3.Response;

import device.settings.DeviceInfo;
import device.settings.JsonHelper;
import device.settings.KeyFormatter;
import device.settings.Logger;
import device.settings.SystemProps;
import device.settings.UrlValidator;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s6.ConfigDefaults;
import s6.HttpDnsManager;
import s6.ServerConfigData;

import m6.BackDomainCache;
import w6.IpDirectStrategy;
import b7.ConnectMultiplexManager;
import a7.RoutingDetector;

public class ServerConfigRequest {

    /**
     * Created lazily on the first post and shared by all later requests.
     */
    private static OkHttpClient httpClient;
    /**
     * Main-looper handler, created on the first night-time request and reused for later delayed
     * posts.
     */
    private static Handler handler;
    /**
     * Set from the store at the start of requestServerConfig and read by buildCommonParams, so it
     * must be assigned before the parameters are built.
     */
    private static String uid = "";

    /**
     * 编码
     */
    private static String encodeValue(Object obj) {
        // Converts any value with String.valueOf, then URL-encodes it as UTF-8, e.g. 29 becomes
        // "29" and "A B" becomes "A+B"; null gives an empty string, and if encoding fails the
        // unencoded text is returned.
        if (obj == null) {
            return "";
        }
        String value = String.valueOf(obj);
        try {
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Joins configIds and versions with commas in matching order, e.g. [BC1010, BC1012, BC1013]
     * and [-1, -1, -1] give code "BC1010,BC1012,BC1013" and dataVersion "-1,-1,-1"; a null list
     * omits its key. Common parameters are then copied in, skipping null keys or values, and
     * origin is fixed to "1". Any exception is logged and the partly filled object is returned,
     * never null.
     */
    public static JSONObject buildRequestParams(List<String> configIds, List<String> versions, Context context) {
        JSONObject mParams = new JSONObject();
        try {
            if (configIds != null) {
                StringBuilder configId = new StringBuilder();
                for (int i = 0; i < configIds.size(); i++) {
                    configId.append(configIds.get(i));
                    if (i < configIds.size() - 1) {
                        configId.append(",");
                    }
                }
                mParams.put("code", configId.toString());
            }
            if (versions != null) {
                StringBuilder versionList = new StringBuilder();
                for (int i = 0; i < versions.size(); i++) {
                    versionList.append(versions.get(i));
                    if (i < versions.size() - 1) {
                        versionList.append(",");
                    }
                }
                mParams.put("dataVersion", versionList.toString());
            }

            // 添加公共参数
            HashMap<String, String> params = buildCommonParams(context);
            if (params != null) {
                for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
                    if (stringStringEntry.getKey() != null && stringStringEntry.getValue() != null) {
                        mParams.put(stringStringEntry.getKey(), stringStringEntry.getValue());
                    }
                }
            }
            mParams.put("origin", "1");

        } catch (Exception e) {
            Logger.logException("ServerConfigRequest", e);
        }
        return mParams;
    }

    /**
     * Every value passes through encodeValue, so numbers arrive as strings and null device values
     * as empty strings. App package and version code are added only when a context is given;
     * without one the map still holds the device, SDK and uid entries.
     */
    public static HashMap<String, String> buildCommonParams(Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("nAndroidSdkInt", encodeValue(Build.VERSION.SDK_INT));
        params.put("strCountryCode", encodeValue(DeviceInfo.getCountryCode()));
        params.put("strVivoVersion", encodeValue(DeviceInfo.getVivoVersion()));
        params.put("strVivoModel", encodeValue(DeviceInfo.getVivoModel()));
        params.put("strMarketName", encodeValue(DeviceInfo.getMarketName()));
        params.put("nNetworkSdkVersion", encodeValue(NetworkSdkInfo.getVersion()));
        params.put("uid", encodeValue(uid));
        if (context != null) {
            int versionCode = DeviceInfo.getAppVersion(context);
            params.put("strAppPackage", encodeValue(context.getPackageName()));
            params.put("nAppVersion", encodeValue(versionCode));
            params.put("strCountryCode", encodeValue(DeviceInfo.getCountryCode()));
        }
        return params;
    }

    /**
     * 返回配置数据
     */
    public static void handleResponse(ServerConfigData data, String response) {
        // The envelope must have retcode 0 and a data object, otherwise only a warning is logged
        // and nothing changes. A body that is not valid JSON throws JSONException here, which is
        // printed and ignored, so stored versions stay as they were and the next request asks for
        // the same blocks again.
        try {
            JSONObject resultObj = new JSONObject(response);
            int retCode = JsonHelper.getInt("retcode", resultObj);
            JSONObject json = null;
            if (retCode == 0 && (json = JsonHelper.getObject("data", resultObj)) != null) {
                applyServerConfigs(data, json);
            } else {
                logEmptyResponse(retCode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Store key for a block's last applied dataVersion, e.g. "BC1010" gives "BC1010_version".
     */
    public static String versionKey(String id) {
        return id + "_version";
    }

    /**
     * Formats the current time as HH:mm and parses it back, so it and both bounds fall on the same
     * base date and only time of day is compared. Both bounds are exclusive and seconds are
     * dropped: 03:15 gives true, while 02:00, even 02:00:59, and 05:00 give false.
     */
    public static boolean isNightTime() {
        SimpleDateFormat simple = new SimpleDateFormat("HH:mm");
        Date date = null, date1 = null, date2 = null;
        try {
            date = simple.parse(simple.format(new Date()));
            date1 = simple.parse("02:00");
            date2 = simple.parse("05:00");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar tar = Calendar.getInstance();
        tar.setTime(date);
        Calendar d1 = Calendar.getInstance();
        d1.setTime(date1);
        Calendar d2 = Calendar.getInstance();
        d2.setTime(date2);
        return tar.after(d1) && tar.before(d2);
    }

    private static void logEmptyResponse(int retCode) {
        Logger.logWarning("ServerConfigRequest", "server config data is null");
    }

    /**
     * All three block objects are fetched before any handler runs, so if one key is missing
     * getJSONObject throws and no block from that response is applied. Handlers then run in order
     * HttpDns, quick app, routing; the class lock is reentrant, so the synchronized handlers can
     * be entered from here.
     */
    private static synchronized void applyServerConfigs(
            ServerConfigData data,
            JSONObject json) {
        try {
            JSONObject httpDnsObj = json.getJSONObject("BC1010");
            JSONObject dnsObj = json.getJSONObject("BC1012");
            JSONObject routeObj = json.getJSONObject("BC1013");
            handleHttpDnsResponse(data, httpDnsObj);
            handleQuickAppResponse(data, dnsObj);
            handleRoutingResponse(data, routeObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Http Dns服务配置数据返回
     */
    private static synchronized void handleHttpDnsResponse(ServerConfigData configData, JSONObject json) {
        try {
            // A non-zero block retcode, or a missing data array or dataVersion, returns before
            // anything is written, so the stored version stays and the server is asked again next
            // time.
            int retCode = JsonHelper.getInt("retcode", json);
            if (retCode != 0) {
                return;
            }
            JSONArray data = JsonHelper.getArray("data", json);
            final String dataVersion = JsonHelper.getString("dataVersion", json);
            if (dataVersion == null || data == null) {
                return;
            }
            // Only the first array element is used; an empty array skips all updates but still
            // stores the new dataVersion below.
            if (data.length() > 0) {
                JSONObject object = data.getJSONObject(0);
                // provider, firstEnable, scheme, alternateDomainEnable, both server IP strings,
                // cacheTime, httpDnsBlackList and backDomains are required: a missing one throws
                // JSONException, which skips the rest, leaves earlier fields already set on
                // configData, and keeps the old dataVersion.
                configData.httpDnsProvider = object.getInt("provider");
                // accountId and secret are optional; HttpDnsManager gets the raw values, while
                // configData and the store get the KeyFormatter results.
                String account = object.optString("accountId");
                String secret = object.optString("secret");

                HttpDnsManager.getInstance().setAccountId(account);
                HttpDnsManager.getInstance().setSecret(secret);

                String accountPlain = KeyFormatter.format(account, "NetworkSDKHttpDnsAccountKey");
                String secretPlain = KeyFormatter.format(secret, "NetworkSDKHttpDnsSecretKey");
                configData.httpDnsAccount = accountPlain;
                configData.httpDnsSecret = secretPlain;
                configData.httpDnsEnable = object.getInt("firstEnable");
                // httpsRequestEnable is true only for scheme 2; any other value gives false.
                configData.httpsRequestEnable = object.getInt("scheme") == 2;
                configData.alternateDomainEnable = object.getInt("alternateDomainEnable")==1;

                configData.httpServerIps = object.getString("httpServerIps");
                configData.httpsServerIps = object.getString("httpsServerIps");

                configData.cacheTime = object.getInt("cacheTime");

                configData.httpDnsBlackList = object.getString("httpDnsBlackList");

                configData.backDomains = object.getJSONArray("backDomains").toString();

                // Each optional field below falls back to a default when absent: false, empty
                // string or 0, except brEnable, which defaults to true, and retryMaxNum, which
                // defaults to 20.
                if (object.has("ipDirectGuaranteedEnable")) {
                    configData.ipDirectGuaranteedEnable = object.getInt("ipDirectGuaranteedEnable") == 1;
                } else {
                    configData.ipDirectGuaranteedEnable = false;
                }

                if (object.has("ipDirectFirstEnable")) {
                    configData.ipDirectFirstEnable = object.getInt("ipDirectFirstEnable") == 1;
                } else {
                    configData.ipDirectFirstEnable = false;
                }

                if (object.has("ipDirectStrategy")) {
                    configData.ipDirectStrategy = object.getJSONArray("ipDirectStrategy").toString();
                } else {
                    configData.ipDirectStrategy = "";
                }

                if (object.has("ipRetryThreshold")) {
                    configData.ipRetryThreshold = object.getInt("ipRetryThreshold");
                } else {
                    configData.ipRetryThreshold = 0;
                }

                if (object.has("hijackIpList")) {
                    configData.hijackIpList = object.getString("hijackIpList");
                } else {
                    configData.hijackIpList = "";
                }

                if (object.has("popAccelerationEnable")) {
                    configData.popAccelerationEnable = object.getInt("popAccelerationEnable") == 1;
                } else {
                    configData.popAccelerationEnable = false;
                }

                if (object.has("popIpList")) {
                    configData.popIpList = object.getString("popIpList");
                } else {
                    configData.popIpList = "";
                }

                if (object.has("brEnable")) {
                    configData.brEnable = object.getInt("brEnable") == 1;
                } else {
                    configData.brEnable = true;
                }
                if (object.has("retryMaxNum")) {
                    configData.retryMaxNum = object.getInt("retryMaxNum");
                } else {
                    configData.retryMaxNum = 20;
                }

                // 更新缓存
                BackDomainCache.getInstance().update(configData.backDomains);

                IpDirectStrategy.getInstance().update(configData.ipDirectStrategy);

                // refresh receives the filled configData, so every field above must be set before
                // this call.
                HttpDnsManager.getInstance().refresh(configData, false, null);

                // Stored under fixed key strings; code reading these settings back must use the
                // same keys.
                configData.store.putInt("key_http_dns_provider", configData.httpDnsProvider);
                configData.store.putString("key_http_dns_account", configData.httpDnsAccount);
                configData.store.putString("key_http_dns_secret", configData.httpDnsSecret);
                configData.store.putInt("key_http_dns_enable", configData.httpDnsEnable);
                configData.store.putBoolean("key_https_request_enable", configData.httpsRequestEnable);
                configData.store.putBoolean("key_alternate_domain_enable", configData.alternateDomainEnable);

                configData.store.putString("key_http_dns_server_list", configData.httpServerIps);
                configData.store.putString("key_https_dns_server_list", configData.httpsServerIps);
                configData.store.putInt("key_dns_cache_time", configData.cacheTime);
                configData.store.putInt("key_http_dns_enable", configData.httpDnsEnable);
                configData.store.putString("key_http_dns_black_list", configData.httpDnsBlackList);

                configData.store.putString("key_back_domain_string", configData.backDomains);
                configData.store.putBoolean("key_ip_direct_guaranteed_enable", configData.ipDirectGuaranteedEnable);
                configData.store.putBoolean("key_ip_direct_first_enable", configData.ipDirectFirstEnable);
                configData.store.putString("key_ip_direct_string", configData.ipDirectStrategy);

                configData.store.putInt("key_ip_retry_threshold", configData.ipRetryThreshold);
                configData.store.putString("key_hijack_ip_list", configData.hijackIpList);
                configData.store.putBoolean("key_pop_acceleration_enable", configData.popAccelerationEnable);
                configData.store.putString("key_pop_ip_list", configData.popIpList);
                configData.store.putBoolean("key_br_enable", configData.brEnable);
                configData.store.putInt("key_retry_max_num", configData.retryMaxNum);
            }
            // Written outside the length check, so it is stored both after an applied element and
            // after an empty array.
            configData.store.putString(versionKey("BC1010"), dataVersion);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 快应用接口数据返回
     */
    private static synchronized void handleQuickAppResponse(ServerConfigData dnsConfig, JSONObject json) {
        try {
            // Same guards as the HttpDns block: a failure leaves settings and the stored version
            // untouched.
            int retCode = JsonHelper.getInt("retcode", json);
            if (retCode != 0) {
                return;
            }
            JSONArray data = JsonHelper.getArray("data", json);
            final String dataVersion = JsonHelper.getString("dataVersion", json);
            if (dataVersion == null || data == null) {
                return;
            }
            if (data.length() > 0) {
                JSONObject object = data.getJSONObject(0);
                // All three fields are required; a missing one throws JSONException before
                // DnsServerConfig changes, and the stored version is kept.
                dnsConfig.quickAppIpList = object.getString("quick_app_ip_list");
                dnsConfig.quickAppDomainList = object.getString("quick_app_domain_list");
                dnsConfig.quickAppInterceptEnable = object.getBoolean("quick_app_intercept_enable");
                // 数据生效
                DnsServerConfig.getInstance().applyConfig(dnsConfig);
                // 保存到本地
                dnsConfig.store.putString("key_quick_app_ip_list", dnsConfig.quickAppIpList);
                dnsConfig.store.putString("key_quick_app_domain_list", dnsConfig.quickAppDomainList);
                dnsConfig.store.putBoolean("key_quick_app_intercept_enable", dnsConfig.quickAppInterceptEnable);
            } else {
                // An empty array clears the quick-app settings: applyConfig then leaves both lists
                // empty, so DnsServerConfig's getters return its built-in defaults and
                // interception is off.
                dnsConfig.quickAppIpList = "";
                dnsConfig.quickAppDomainList = "";
                dnsConfig.quickAppInterceptEnable = false;
                // 数据生效
                DnsServerConfig.getInstance().applyConfig(dnsConfig);
                // 保存到本地
                dnsConfig.store.putString("key_quick_app_ip_list", "");
                dnsConfig.store.putString("key_quick_app_domain_list", "");
                dnsConfig.store.putBoolean("key_quick_app_intercept_enable", false);
            }
            dnsConfig.store.putString(versionKey("BC1012"), dataVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 智能路由配置数据返回
     */
    private static synchronized void handleRoutingResponse(ServerConfigData data, JSONObject json) {
        try {
            int retCode = JsonHelper.getInt("retcode", json);
            if (retCode != 0) {
                return;
            }
            JSONArray array = JsonHelper.getArray("data", json);
            final String dataVersion = JsonHelper.getString("dataVersion", json);
            if (dataVersion == null || array == null) {
                return;
            }
            if (array.length() > 0) {
                JSONObject object = array.getJSONObject(0);
                // The whitelist string is required; the other routing fields are optional with
                // defaults.
                data.domainWhiteList = object.getString("key_http_header_domain_white_list");
                if (object.has("check_ping_status_time")) {
                    data.pingStatusTime = object.getInt("check_ping_status_time");
                } else {
                    data.pingStatusTime = 0;
                }
                if (object.has("connect_multiplex_model_enable")) {
                    data.multiplexEnable = object.getBoolean("connect_multiplex_model_enable");
                } else {
                    data.multiplexEnable = Boolean.FALSE;
                }

                // The multiplex manager is released only when the server sends the flag as false;
                // an absent flag defaults to false without releasing it.
                if (object.has("connect_multiplex_model_enable") && data.multiplexEnable == Boolean.FALSE) {
                    ConnectMultiplexManager.getInstance().release();
                }

                // Likewise, the detector is stopped only on an explicit false.
                if (object.has("optimal_routing_model_enable")) {
                    data.routingEnable = object.getBoolean("optimal_routing_model_enable");
                    if (data.routingEnable == Boolean.FALSE) {
                        RoutingDetector.getInstance().stop();
                    }
                } else {
                    data.routingEnable = Boolean.FALSE;
                }

                // optInt and optString supply the defaults directly: 0 and empty strings.
                data.confidenceNumber = object.optInt("confidence_number", 0);

                data.locationRequestUrl = object.optString("location_request_url", "");

                data.httpDetectUrl = object.optString("http_detect_url", "");

                data.httpsDetectUrl = object.optString("https_detect_url", "");

                // 数据生效
                RoutingConfig.getInstance().applyConfig(data);
                // 保存到本地
                data.store.putString("key_http_header_domain_white_list", data.domainWhiteList);
                data.store.putInt("key_check_ping_status_time", data.pingStatusTime);
                data.store.putBoolean("key_connect_multiplex_model_enable", data.multiplexEnable);
                // This key has no key_ prefix, unlike most others; readers must use it exactly.
                data.store.putBoolean("optimal_routing_model_enable", data.routingEnable);
                data.store.putInt("confidence_number", data.confidenceNumber);
                data.store.putString("key_location_request_url", data.locationRequestUrl);
                data.store.putString("key_detect_http_request_url", data.httpDetectUrl);
                data.store.putString("key_detect_https_request_url", data.httpsDetectUrl);
            }
            // As in the other blocks, an empty array still records the new version.
            data.store.putString(versionKey("BC1013"), dataVersion);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求远程配置
     */
    public static void requestServerConfig(final ServerConfigData config, final Context context) {
        // uid must be set before buildRequestParams, which reads it through buildCommonParams.
        ServerConfigRequest.uid = config.store.getString("uid", "");

        List<String> configIds = new ArrayList<String>();
        configIds.add("BC1010");
        configIds.add("BC1012");
        configIds.add("BC1013");

        List<String> versions = new ArrayList<String>();
        for (String id : configIds) {
            // A block never applied sends "-1" as its version.
            versions.add(config.store.getString(versionKey(id), "-1"));
        }
        String requestUrl = "";
        // Mainland devices use the CN endpoint and overseas devices outside a restricted region
        // the global one; overseas restricted devices keep the empty URL.
        if (!SystemProps.isOverseas()) {
            requestUrl = new String(Base64.decode(ConfigDefaults.defaultCnConfig, Base64.DEFAULT));
        } else if (!SystemProps.isRestrictedRegion()) {
            requestUrl = new String(Base64.decode(ConfigDefaults.defaultGlobalConfig, Base64.DEFAULT));
        }
        // An invalid URL ends the call with nothing sent or scheduled.
        if (!UrlValidator.isValid(requestUrl)) {
            return;
        }
        final String finalRequestUrl = requestUrl;
        // Parameters are built now, so a delayed post sends the values as of scheduling time.
        final JSONObject requestParams = buildRequestParams(configIds, versions, context);
        // 2:00-5:00之间在一个小时内随机延迟请求
        if (isNightTime()) {
            // 3600*1000  一个小时内请求
            int sendInternal = new Random().nextInt(3600 * 1000);
            // nextInt(3600 * 1000) gives a delay from 0 to 3,599,999 ms, spreading night-time
            // requests across the following hour.
            if (handler == null) {
                handler = new Handler(context.getMainLooper());
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    postConfigRequest(config, finalRequestUrl, requestParams);
                }
            }, sendInternal);
        } else {
            postConfigRequest(config, finalRequestUrl, requestParams);
        }
    }

    private static void postConfigRequest(final ServerConfigData config, String requestUrl, JSONObject requestParams) {
        // An empty URL or missing parameters is logged and nothing is sent.
        if (TextUtils.isEmpty(requestUrl) || requestParams == null) {
            Logger.logWarning("ServerConfigRequest",
                    "sendServerRequest null operation config request url!");
            return;
        }
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        // The body is the parameters serialized with JSONObject.toString.
        RequestBody body = RequestBody.create(
                MediaType.c("application/json; charset=utf-8"),
                requestParams.toString()
        );
        try {
            Request request = new Request.Builder()
                    .p(requestUrl)
                    .k(body)
                    .build();
            // enqueue runs the call asynchronously, so this method returns before the response
            // arrives and the callbacks run on a client thread, not the caller's.
            Call call = httpClient.newCall(request);
            // 网络请求
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures are only logged; no retry is scheduled here and stored
                    // versions stay unchanged.
                    Logger.logError("ServerConfigRequest", e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // The body is read fully as a string and handed to handleResponse; the finally
                    // block closes it even if handling throws.
                    try {
                        if (response.body() != null) {
                            handleResponse(config, response.body().string());
                        }
                    } finally {
                        if (response.body() != null) {
                            response.body().close();
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Errors while building or enqueuing the request are logged and swallowed.
            Logger.logError("ServerConfigRequest", e.toString());
        }
    }

}
