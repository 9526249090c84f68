package com.vivo.vroutermap.vrouterprocessor;

import com.vivo.ic.vrouterlib.VRouterMap;

import java.util.HashMap;

/**
 * Maps the one path "/module_alsavex/auto_detected"; lookups for anything else return null.
 */
public class VRouterMapImpl$$module_alsavex implements VRouterMap {

    private static HashMap<String, String> sRouterMaps = new HashMap<>();

    static {

        sRouterMaps.put("/module_alsavex/auto_detected", "com.vivo.website.alsavex.ui.AutoDetectActivity");

    }

    @Override
    public String getClsRotuerByUri(String uri) {
        return sRouterMaps.get(uri);
    }
}
