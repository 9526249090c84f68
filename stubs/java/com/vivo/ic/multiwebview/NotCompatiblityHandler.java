package com.vivo.ic.multiwebview;

/** Stand-in for the maker's web-view SDK: told when script calls a handler that fails or does not exist. */
public interface NotCompatiblityHandler {
    void catchNotCompatiblityByLocal(String javaHandler, Exception e);

    void catchNotCompatiblityByWeb(String javaHandler, String callbackName);
}
