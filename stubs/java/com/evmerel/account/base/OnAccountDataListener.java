package com.evmerel.account.base;

/** Stand-in for the account app's SDK: the signed-in account's name and tokens. */
public interface OnAccountDataListener {
    void onAccountData(String accountName, String openId, String vivoToken, boolean autoLogin);
}
