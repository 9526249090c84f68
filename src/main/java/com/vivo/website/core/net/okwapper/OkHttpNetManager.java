/*
 * Runs each request asynchronously on one shared OkHttp client: get and post only build the
 * request, and enqueue turns the outcome into ParserCallback calls. A transport failure, a
 * non-success status or an absent body goes to onError. Otherwise the body is read and passed
 * through the callback's decrypt, then parsed by its parser; onComplete follows, and then
 * onSuccess when a bean came out.
 */
package com.vivo.website.core.net.okwapper;

import com.vivo.website.core.net.vivo.DataParser;
import com.vivo.website.core.utils.LogUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the app's requests through one OkHttp client and hands the outcome to a ParserCallback:
 * text is decrypted, parsed as network data, then onComplete (and onSuccess for a bean) or onError.
 */
public class OkHttpNetManager {

    private static final String TAG = "OkHttpNetManager";

    /**
     * Built once with 15-second connect and read timeouts, and shared by every request.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    public static <T> void get(String url, RequestParams params, ParserCallback<T> callback) {
        enqueue(new Request.Builder().url(url).get().build(), callback);
    }

    public static <T> void post(String url, RequestParams params, ParserCallback<T> callback) {
        // When params is null, an empty form is sent.
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.getParams().entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    private static <T> void enqueue(Request request, final ParserCallback<T> callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.info(TAG, "request failed " + call.request().url() + " " + e);
                // -1 stands for no response; a null exception message arrives as the text "null".
                callback.onError(-1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the body on every path, including the early error
                // return.
                try (ResponseBody body = response.body()) {
                    int code = response.code();
                    if (!response.isSuccessful() || body == null) {
                        callback.onError(code, response.message());
                        return;
                    }
                    String text = callback.decrypt(body.string());
                    DataParser<T> parser = callback.getParser();
                    // Without a parser the bean is null: onComplete still gets the text, but
                    // onSuccess is skipped.
                    T bean = parser == null ? null : parser.parse(text, DataParser.From.net);
                    callback.onComplete(code, text, bean);
                    if (bean != null) {
                        callback.onSuccess(code, bean);
                    }
                } catch (IOException e) {
                    // A status was received, so its code is reported here instead of -1.
                    callback.onError(response.code(), String.valueOf(e.getMessage()));
                }
            }
        });
    }
}
