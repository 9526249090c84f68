package com.vivo.ic.crashcollector.utils;

/**
 * Stand-in for the crash collector SDK's user setting: whether it may use the network.
 */
public interface IUserConfig {
    boolean isUserAllowAccessNet();
}
