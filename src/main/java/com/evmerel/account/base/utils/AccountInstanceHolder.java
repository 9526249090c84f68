/*
 * Offers a volatile static slot for a shared instance of this class.
 */
package com.evmerel.account.base.utils;

public class AccountInstanceHolder {
    public static volatile AccountInstanceHolder instance;
}
