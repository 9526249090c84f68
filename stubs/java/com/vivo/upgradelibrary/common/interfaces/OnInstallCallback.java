package com.vivo.upgradelibrary.common.interfaces;

/**
 * Stand-in for the maker's upgrade SDK: a callback the app hands to UpgrageModleHelper.
 */
public interface OnInstallCallback {
}
