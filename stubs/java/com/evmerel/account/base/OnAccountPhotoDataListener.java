package com.evmerel.account.base;

/** Stand-in for the account app's SDK: the answer to an avatar request (HTTP-style code). */
public interface OnAccountPhotoDataListener {
    void onPhotoError(int code, String message);

    void onPhotoLoad(int code, String url);
}
