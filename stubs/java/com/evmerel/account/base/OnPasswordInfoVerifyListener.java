package com.evmerel.account.base;

/** Stand-in for the account app's SDK: the result of a password check (JSON with a "stat"). */
public interface OnPasswordInfoVerifyListener {
    void onPasswordInfoVerifyResult(String json);
}
