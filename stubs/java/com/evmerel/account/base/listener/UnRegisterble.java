package com.evmerel.account.base.listener;

/** Stand-in for the account app's SDK: withdraws a one-off listener. */
public interface UnRegisterble {
    void unregisterListener();
}
