/*
 * A process-wide mutable flag that stays false until some caller sets it.
 */
package com.evmerel.account.base.utils;

public class GlobalFlags {
    public static boolean enabled = false;
}
