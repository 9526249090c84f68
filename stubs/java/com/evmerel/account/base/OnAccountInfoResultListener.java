package com.evmerel.account.base;

/** Stand-in for the account app's SDK: the answer to one account-info request. */
public interface OnAccountInfoResultListener {
    void onAccountInfoResult(String result);
}
