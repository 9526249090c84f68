/*
 * Groups integer codes naming which networks a silent upgrade may use: all 0, wifi 1, traffic 2.
 */
package com.vivo.upgradelibrary.common.constant;

public class Constant {

    public interface SilentUpgradeNetConfig {
        public static final int all = 0;
        public static final int traffic = 2;
        public static final int wifi = 1;
    }
}
