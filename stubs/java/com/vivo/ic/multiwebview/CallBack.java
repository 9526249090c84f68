package com.vivo.ic.multiwebview;

/** Stand-in for the maker's web-view SDK: a native handler that page script calls by name. */
public interface CallBack {
    void onCallBack(String data, String callbackName);
}
