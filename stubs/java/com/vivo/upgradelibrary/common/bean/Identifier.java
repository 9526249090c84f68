package com.vivo.upgradelibrary.common.bean;

/**
 * Stand-in for the maker's upgrade SDK: the device identifiers the app hands to the SDK. The
 * defaults are empty (no advertising id, not limited).
 */
public class Identifier {
    public String getGaid() {
        return "";
    }

    public boolean getGaidLimited() {
        return false;
    }

    public String getGuid() {
        return "";
    }
}
