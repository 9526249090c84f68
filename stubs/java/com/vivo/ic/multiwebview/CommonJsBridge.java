/*
 * setBridgeImpl registers the five abstract methods as handlers under their own names. callJs does
 * nothing while no bridge is set or when the callback id is null or empty.
 */
package com.vivo.ic.multiwebview;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the maker's web-view SDK: the common script functions (share, login, copy,
 * isPackageInstall, openAppByDeepLink), registered as handlers of a web view's bridge.
 */
public abstract class CommonJsBridge {

    private IBridge mBridge;
    protected Context mContext;
    protected CommonWebView mWebView;

    public abstract void share(String param, String callbackId);

    public abstract void login(String param, String callbackId);

    public abstract void copy(String param, String callbackId);

    public abstract void isPackageInstall(String param, String callbackId);

    public abstract void openAppByDeepLink(String param, String callbackId);

    public void setBridgeImpl(IBridge bridge) {
        mBridge = bridge;
        if (bridge == null) {
            return;
        }
        bridge.addJavaHandler("share", this::share);
        bridge.addJavaHandler("login", this::login);
        bridge.addJavaHandler("copy", this::copy);
        bridge.addJavaHandler("isPackageInstall", this::isPackageInstall);
        bridge.addJavaHandler("openAppByDeepLink", this::openAppByDeepLink);
    }

    public void setContext(Context context, CommonWebView commonWebView) {
        mContext = context;
        mWebView = commonWebView;
    }

    /** Answers script: {"result": success, "data": data} to the named callback. */
    protected void callJs(boolean success, String data, String callbackId) {
        if (mBridge == null || callbackId == null || callbackId.isEmpty()) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("result", success);
            json.put("data", data);
        } catch (JSONException ignored) {
        }
        mBridge.callJs(callbackId, json.toString());
    }
}
