/*
 * Maps two routes under "/module_manual/", the home path and the detail path, to their Activity
 * class names. The static map is filled once at class load, and lookups for any other path return
 * null.
 */
package com.vivo.vroutermap.vrouterprocessor;

import com.vivo.ic.vrouterlib.VRouterMap;

import java.util.HashMap;

public class VRouterMapImpl$$module_manual implements VRouterMap {

    private static HashMap<String, String> sRouterMaps = new HashMap<>();

    static {

        sRouterMaps.put("/module_manual/manual_home", "com.vivo.website.manual.manualHome.ManualHomeActivity");
        sRouterMaps.put("/module_manual/manual_detail", "com.vivo.website.manual.ui.ManualDetailActivity");

    }

    @Override
    public String getClsRotuerByUri(String uri) {
        return sRouterMaps.get(uri);
    }
}
