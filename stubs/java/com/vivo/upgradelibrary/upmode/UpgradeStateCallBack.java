package com.vivo.upgradelibrary.upmode;

/**
 * Stand-in for the maker's upgrade SDK: told when the upgrade state changes.
 */
public interface UpgradeStateCallBack {
}
