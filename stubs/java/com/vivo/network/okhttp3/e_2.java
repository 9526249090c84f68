package com.vivo.network.okhttp3;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import report2.JsonCallback;

/**
 * Stand-in for the network SDK's call: runs an OkHttp call. When a JsonCallback is given, it is
 * told of each response with the call's timing (url, code, sent and received times in ms).
 */
public class e_2 implements Call {
    private final okhttp3.Call delegate;
    private final Request request;
    private final JsonCallback extraInfoCallback;

    e_2(okhttp3.Call delegate, Request request, JsonCallback extraInfoCallback) {
        this.delegate = delegate;
        this.request = request;
        this.extraInfoCallback = extraInfoCallback;
    }

    @Override
    public Request g() {
        return request;
    }

    @Override
    public b0_2 execute() throws IOException {
        return report(new b0_2(delegate.execute()));
    }

    @Override
    public b0_2 y(boolean stream) throws IOException {
        return execute();
    }

    @Override
    public void enqueue(final Callback callback) {
        delegate.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.onFailure(e_2.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                callback.onResponse(e_2.this, report(new b0_2(response)));
            }
        });
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    private b0_2 report(b0_2 response) {
        if (extraInfoCallback != null) {
            JSONObject info = new JSONObject();
            try {
                info.put("url", request.i());
                info.put("code", response.code());
                info.put("sentAt", response.delegate.sentRequestAtMillis());
                info.put("receivedAt", response.delegate.receivedResponseAtMillis());
            } catch (JSONException e) {
                info = null;
            }
            extraInfoCallback.onExtraInfo(response, info);
        }
        return response;
    }
}
