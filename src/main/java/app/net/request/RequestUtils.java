/*
 * Builds HTTP requests on a shared NetworkClient, sends them and turns the outcome into the
 * response value types. Header assembly runs first: addRequestHeaders or
 * addRequestHeadersWithCookie merges fixed, referer-derived, user-agent, cookie and caller headers
 * into one map and copies the non-empty pairs onto the request builder, and a false return stops
 * the request. The GET and POST helpers then either enqueue the call and report through a
 * ResponseCallback, or execute it on the calling thread and return the result. The string, bytes
 * and post helpers count only status 200 with a body as success; other statuses and onFailure or
 * IOException outcomes become empty responses whose fields are null or false.
 */
package app.net.request;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.network.okhttp3.Call;
import com.vivo.network.okhttp3.Callback;
import com.vivo.network.okhttp3.CacheControl;
import com.vivo.network.okhttp3.FormBody;
import com.vivo.network.okhttp3.Headers;
import com.vivo.network.okhttp3.Request;
import com.vivo.network.okhttp3.Response;
import com.vivo.network.okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.init.TurboConfig;
import app.log.H5Log;
import app.report.TurboReporter;
import report2.JsonCallback;

import org.json.JSONObject;

public class RequestUtils {

    private static final String TAG = "RequestUtils";


    /**
     * A null map gives an empty form, and pairs with an empty key or value are left out, so
     * {"a":"1","b":""} yields only a=1.
     */
    private static FormBody buildFormBody(HashMap<String, String> params) {
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        if (null == params) {
            return formBodyBuilder.build();
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            formBodyBuilder.a(key, value);
        }
        return formBodyBuilder.build();
    }

    /**
     * Merges headers into headMap in a fixed order: the "okhttp" marker, Referer and Origin,
     * User-Agent, the joined Cookie string, and then the caller headers, which replace any earlier
     * entry with the same exact-case key. Only non-empty pairs reach the builder, so a caller
     * entry {"User-Agent": ""} drops the user agent. Any exception is logged and turns into false,
     * and the request helpers then do not send.
     */
    public static boolean addRequestHeaders(Request.Builder builder, String referer, String userAgent, HashMap<String, String> cookieMap, Map<String, String> header) {
        try {
            HashMap<String, String> headMap = new HashMap<>();
            headMap.put("okhttp", "true");
            //设置Referrer
            if (!TextUtils.isEmpty(referer)) {
                headMap.put("Referer", referer);
                // Origin is the scheme plus "://" plus the host only, so a port, path or query in
                // the referer is not carried over; if either part is missing, no Origin is set.
                Uri refererUri = Uri.parse(referer);
                String scheme = refererUri.getScheme();
                String host = refererUri.getHost();
                if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                    headMap.put("Origin", scheme + "://" + host);
                }
            }
            //设置UA
            if (!TextUtils.isEmpty(userAgent)) {
                headMap.put("User-Agent", userAgent);
            }

            //设置Cookie
            if (null != cookieMap && !cookieMap.isEmpty()) {
                // Cookies are joined as key=value in HashMap iteration order rather than insertion
                // order, so {a:"1", b:null} gives "a=1; b=" or "b=; a=1"; entries with empty keys
                // are skipped.
                StringBuilder cookieBuilder = new StringBuilder();
                for (Map.Entry<String, String> entry : cookieMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key)) {
                        if (value == null) {
                            value = "";
                        }
                        // The "; " separator goes only before the second and later entries, so the
                        // string never starts with it.
                        if (cookieBuilder.length() <= 0) {
                            cookieBuilder.append(key);
                            cookieBuilder.append("=");
                            cookieBuilder.append(value);
                        } else {
                            cookieBuilder.append(";");
                            cookieBuilder.append(" ");
                            cookieBuilder.append(key);
                            cookieBuilder.append("=");
                            cookieBuilder.append(value);
                        }
                    }
                }
                // If every key was empty this stores an empty value, which the copy loop below
                // skips.
                headMap.put("Cookie", cookieBuilder.toString());
            }


            //加上其他header
            if (null != header && !header.isEmpty()) {
                headMap.putAll(header);
            }

            Set<Map.Entry<String, String>> entrySet = headMap.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    continue;
                }
                builder.a(key, value);
            }
            return true;
        } catch (Exception e) {
            H5Log.error(TAG, e);
            H5Log.error(TAG, "add header error");
            return false;
        }
    }


    /**
     * Same merge as addRequestHeaders, but the Cookie header is taken as a ready-made string and
     * used only when it is non-empty; caller headers can still override it.
     */
    public static boolean addRequestHeadersWithCookie(Request.Builder builder, String referer, String userAgent, String cookie, Map<String, String> header) {
        try {
            HashMap<String, String> headMap = new HashMap<>();
            headMap.put("okhttp", "true");
            //设置Referrer
            if (!TextUtils.isEmpty(referer)) {
                headMap.put("Referer", referer);
                Uri refererUri = Uri.parse(referer);
                String scheme = refererUri.getScheme();
                String host = refererUri.getHost();
                if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                    headMap.put("Origin", scheme + "://" + host);
                }
            }
            //设置UA
            if (!TextUtils.isEmpty(userAgent)) {
                headMap.put("User-Agent", userAgent);
            }
            //设置Cookie
            if (null != cookie && !cookie.isEmpty()) {
                headMap.put("Cookie", cookie);
            }

            //加上其他header
            if (null != header && !header.isEmpty()) {
                headMap.putAll(header);
            }

            Set<Map.Entry<String, String>> entrySet = headMap.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    continue;
                }
                builder.a(key, value);
            }
            return true;
        } catch (Exception e) {
            H5Log.error(TAG, e);
            H5Log.error(TAG, "add header error");
            return false;
        }
    }

    /**
     * Sends a GET asynchronously. If header building fails it logs and returns without invoking
     * the callback. On success the callback gets the body unread and unclosed, so it owns the body
     * and must consume or close it.
     */
    public static void getForString(String url, String referer, String userAgent, HashMap<String, String> cookies, ResponseCallback<BodyResponse> callback) {
        Request.Builder builder = new Request.Builder().p(url).f();
        boolean headResult = RequestUtils.addRequestHeaders(builder, referer, userAgent, cookies, null);
        if (!headResult) {
            H5Log.error(TAG, "get cancel with buildHeader error");
            return;
        }
        Request request = builder.build();
        NetworkClient.getInstance().getClient().H(request).enqueue(
                new Callback() {
                    @Override
                    public void onResponse(com.vivo.network.okhttp3.Call call, Response response) {
                        ResponseBody responseBody = response.body();
                        // Only exactly 200 counts; a 204 or 206 lands in the else branch, where
                        // the body is closed before the empty BodyResponse is sent.
                        if (response.code() == 200 && null != responseBody) {
                            callback.onResult(new BodyResponse(responseBody, RequestUtils.parseHeaders(response.headers()), isRedirect(response)));
                        } else {
                            if (null != responseBody) {
                                responseBody.close();
                            }
                            callback.onResult(new BodyResponse());
                        }
                    }

                    @Override
                    public void onFailure(com.vivo.network.okhttp3.Call call, IOException e) {
                        // The IOException is not passed on; the callback sees the same empty
                        // response as for a non-200 status.
                        callback.onResult(new BodyResponse());
                    }
                });
    }

    /**
     * Works like getForString, but the body is read fully into memory with bytes() inside
     * onResponse, so the callback receives a byte array instead of a body.
     */
    public static void getForBytes(String url, String referer, String userAgent, HashMap<String, String> cookies, ResponseCallback<BytesResponse> callback) {
        Request.Builder builder = new Request.Builder().p(url).f();
        boolean headResult = RequestUtils.addRequestHeaders(builder, referer, userAgent, cookies, null);
        if (!headResult) {
            H5Log.error(TAG, "getForByte cancel with buildHeader error");
            return;
        }
        Request request = builder.build();
        NetworkClient.getInstance().getClient().H(request).enqueue(
                new Callback() {
                    @Override
                    public void onResponse(com.vivo.network.okhttp3.Call call, Response response) throws IOException {
                        ResponseBody responseBody = response.body();
                        if (response.code() == 200 && null != responseBody) {
                            callback.onResult(new BytesResponse(responseBody.bytes(), RequestUtils.parseHeaders(response.headers()), isRedirect(response)));
                        } else {
                            if (null != responseBody) {
                                responseBody.close();
                            }
                            callback.onResult(new BytesResponse());
                        }
                    }

                    @Override
                    public void onFailure(com.vivo.network.okhttp3.Call call, IOException e) {
                        callback.onResult(new BytesResponse());
                    }
                });
    }

    /**
     * Pairs the outcome of a WebView request with its Call; response is null when executing the
     * call threw an IOException.
     */
    public static class CallResponse {
        public Call call;
        public Response response;

        public CallResponse(Response response, Call call) {
            this.response = response;
            this.call = call;
        }
    }

    /**
     * Builds and runs a GET for WebView use and returns the call together with its response, or
     * null for an empty url or a header-building failure. An empty referer is passed, so no
     * Referer or Origin header is added, and the cookie string goes in unchanged. The response
     * comes from call.y(stream) on the calling thread, with no status check here.
     */
    @Nullable
    public static CallResponse getForWebView(boolean stream, boolean cache, final String url, String userAgent, String cookie, Map<String, String> headers) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Request.Builder builder = new Request.Builder().p(url).f();
        boolean headResult = RequestUtils.addRequestHeadersWithCookie(builder, "", userAgent, cookie, headers);
        if (!headResult) {
            H5Log.error(TAG, "getForResposeForWebView cancel with buildHeader error");
            return null;
        }

        // if cache, add cache control
        if (cache) {
            // A CacheControl built from a 365-day value is attached only when cache is set.
            CacheControl cacheControl = new CacheControl.Builder().b(365, TimeUnit.DAYS).build();
            builder.cacheControl(cacheControl);
        }
        Request request = builder.build();
        Call call = NetworkClient.getInstance().getClient().I(request,
                new JsonCallback() {
                    @Override
                    public void onExtraInfo(Response response, JSONObject extraInfo) {
                        if (null != extraInfo) {
                            TurboReporter.reportEventWithJson("28", url, extraInfo);
                        }

                    }
                }
        );

        try {
            // An IOException still yields a CallResponse, with a null response but the call kept,
            // so callers must null-check response.
            return new CallResponse(call.y(stream), call);
        } catch (java.io.IOException e) {
            return new CallResponse(null, call);
        }
    }

    /**
     * Sends the params as a form POST asynchronously. Result handling matches getForString: status
     * 200 hands over the unread body, any other status or an IO failure gives an empty
     * BodyResponse, and a header failure returns without a callback.
     */
    public static void postForString(String url, HashMap<String, String> postBody, String referer, String userAgent, HashMap<String, String> cookies, ResponseCallback<BodyResponse> callback) {
        FormBody body = buildFormBody(postBody);
        Request.Builder builder = new Request.Builder().p(url).k(body);
        boolean headResult = addRequestHeaders(builder, referer, userAgent, cookies, null);
        if (!headResult) {
            H5Log.error(TAG, "post cancel with buildHeader error");
            return;
        }
        Request request = builder.build();
        NetworkClient.getInstance().getClient().H(request).enqueue(
                new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        ResponseBody responseBody = response.body();
                        if (response.code() == 200 && null != responseBody) {
                            callback.onResult(new BodyResponse(responseBody, parseHeaders(response.headers()), isRedirect(response)));
                        } else {
                            if (null != responseBody) {
                                responseBody.close();
                            }
                            callback.onResult(new BodyResponse());
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        callback.onResult(new BodyResponse());
                    }
                }
        );
    }

    /**
     * Blocking form POST that returns the body text directly, so it must not run on Android's main
     * thread, where network access is refused. Any IOException, from sending or from reading the
     * text, is logged and turned into an empty StringResponse, so callers cannot tell a network
     * error from a non-200 status.
     */
    public static StringResponse postForStringSync(String url, HashMap<String, String> postBody, String referer, String userAgent, HashMap<String, String> cookies) {
        try {
            FormBody body = buildFormBody(postBody);
            Request.Builder builder = new Request.Builder().p(url).k(body);
            boolean headResult = addRequestHeaders(builder, referer, userAgent, cookies, null);
            if (!headResult) {
                H5Log.error(TAG, "postForStringSync cancel with buildHeader error");
                return new StringResponse();
            }
            Request request = builder.build();
            Response response = NetworkClient.getInstance().getClient().H(request).execute();
            ResponseBody responseBody = response.body();
            if (response.code() == 200 && null != responseBody) {
                return new StringResponse(responseBody.string(), parseHeaders(response.headers()), isRedirect(response));
            } else {
                if (null != responseBody) {
                    responseBody.close();
                }
                return new StringResponse();
            }
        } catch (IOException e) {
            H5Log.error(TAG, e);
            return new StringResponse();
        }
    }

    /**
     * Keeps only entries whose c(k) and g(k) values are both non-empty. Keys keep their case, and
     * a key repeated at several indices keeps the value from the highest index.
     */
    public static Map<String, String> parseHeaders(Headers headers) {
        Map<String, String> map = new HashMap<>();
        for (int k = 0; k < headers.size(); k++) {
            String key = headers.c(k);
            String value = headers.g(k);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Downloads url into file synchronously, 1024 bytes at a time. Only a null body is rejected,
     * with an IllegalArgumentException; for any status code the body is otherwise written. Network
     * and write errors propagate as IOException.
     */
    public static void downloadFile(String url, File file) throws IOException {
        Request.Builder builder = new Request.Builder().p(url).f();
        Request request = builder.build();
        Response response = NetworkClient.getInstance().getClient().H(request).execute();
        ResponseBody body = response.body();
        if (body == null) {
            throw new IllegalArgumentException("downloading---->" + " error");
        }
        // contentLength() is used only for debug progress; a non-positive value turns progress
        // logging off.
        long total = body.contentLength();
        BufferedInputStream bis = new BufferedInputStream(body.byteStream());
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length;
            int readTotal = 0;
            int lastProgress = 0;
            while ((length = bis.read(buffer)) != -1) {
                readTotal += length;
                os.write(buffer, 0, length);
                // True only when debug mode is on and the total length is known and positive.
                if (!(!TurboConfig.getInstance().debugMode || total <= 0)) {
                    // Progress is counted in tenths: with total 10000 and readTotal 2500 it is 2,
                    // and a line is logged only when that tenth changes.
                    int progress = (int) (((float) readTotal / total) * 10);
                    if (lastProgress != progress) {
                        lastProgress = progress;
                        H5Log.debug(TAG, "downloading---->" + lastProgress);
                    }
                }
            }
        } finally {
            // The stream, the body and the file are each closed in their own try, so a failure
            // closing one still lets the others close; those errors are logged, not thrown.
            try {
                bis.close();
            } catch (Exception e) {
                H5Log.error(TAG, e);
            }
            try {
                body.close();
            } catch (Exception e) {
                H5Log.error(TAG, e);
            }
            try {
                if (null != os) {
                    os.close();
                }
            } catch (Exception e) {
                H5Log.error(TAG, e);
            }
        }
    }

    /**
     * True only when r() returns a response whose code is 301 or 302; a null result or any other
     * code, such as 307, gives false.
     */
    private static boolean isRedirect(Response response) {
        Response priorResponse = response.r();
        if (null == priorResponse) {
            return false;
        }
        int code = priorResponse.code();
        return code == 301 || code == 302;
    }
}
