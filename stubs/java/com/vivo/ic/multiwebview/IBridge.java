package com.vivo.ic.multiwebview;

/** Stand-in for the maker's web-view SDK: the named handlers of one web view and the way back to script. */
public interface IBridge {
    void addJavaHandler(String name, CallBack handler);

    void callJs(String callbackName, String data);
}
