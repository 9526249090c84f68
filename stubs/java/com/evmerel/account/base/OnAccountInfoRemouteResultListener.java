package com.evmerel.account.base;

/** Stand-in for the account app's SDK: the answer to a remote account-info request. */
public interface OnAccountInfoRemouteResultListener {
    void onAccountInfoResult(String result);
}
