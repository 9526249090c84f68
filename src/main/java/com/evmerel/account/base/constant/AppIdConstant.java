/*
 * Holds a fixed numeric application id, stored as a String.
 */
package com.evmerel.account.base.constant;

public class AppIdConstant {
    public static final String APP_ID = String.valueOf(2161);
}
