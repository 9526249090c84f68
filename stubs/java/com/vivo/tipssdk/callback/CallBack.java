package com.vivo.tipssdk.callback;

/**
 * Stand-in for the maker's Tips SDK: receives a result computed off the caller's path.
 */
public interface CallBack<T> {
    void onResponse(T result);
}
