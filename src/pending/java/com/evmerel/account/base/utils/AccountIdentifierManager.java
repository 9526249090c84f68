/*
 * Lazily creates a single shared manager that holds one callback field. getInstance uses
 * double-checked locking on the volatile instance, so concurrent first calls still produce one
 * object.
 */
package com.evmerel.account.base.utils;

import com.evmerel.account.base.listener.IAccountIdentifierCallback;

public class AccountIdentifierManager {
    public IAccountIdentifierCallback callback;
    public static volatile AccountIdentifierManager instance;

    public static AccountIdentifierManager getInstance() {
        if (instance == null) {
            synchronized (AccountIdentifierManager.class) {
                if (instance == null) {
                    instance = new AccountIdentifierManager();
                }
            }
        }
        return instance;
    }
}
