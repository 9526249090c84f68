package com.vivo.ic.multiwebview;

/** Stand-in for the maker's web-view SDK: a native handler that also takes an extra argument. */
public interface CallBack2 extends CallBack {
    void onCallBack(String data, String callbackName, String extra);
}
