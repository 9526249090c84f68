package com.vivo.upgradelibrary.common.interfaces;

/**
 * Stand-in for the maker's upgrade SDK: how its dialogs follow the system night mode.
 */
public enum NightMode {
    NOT_SUPPORT_NIGHT_MODE,
    SYSTEM_AUTO_REVERSE_NIGHT_MODE
}
