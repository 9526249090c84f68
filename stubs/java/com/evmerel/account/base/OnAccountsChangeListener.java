package com.evmerel.account.base;

/** Stand-in for the account app's SDK: told (as JSON with a "stat") when the signed-in account changes. */
public interface OnAccountsChangeListener {
    void onAccountsChanged(String json);
}
