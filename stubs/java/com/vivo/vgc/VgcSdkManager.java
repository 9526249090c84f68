package com.vivo.vgc;

import java.util.List;

/**
 * Stand-in for the system's carrier/region customisation store. This host carries no
 * customisation, so every lookup answers its default.
 */
public final class VgcSdkManager {
    private static final VgcSdkManager INSTANCE = new VgcSdkManager();

    private VgcSdkManager() {
    }

    public static VgcSdkManager getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defaultValue) {
        return defaultValue;
    }

    public List<String> getStringList(String key, List<String> defaultValue) {
        return defaultValue;
    }
}
