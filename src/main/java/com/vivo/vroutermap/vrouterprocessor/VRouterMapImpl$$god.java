/*
 * Maps the single route "/god/webpage" to its Activity class name through a static map filled at
 * class load; any other path returns null.
 */
package com.vivo.vroutermap.vrouterprocessor;

import com.vivo.ic.vrouterlib.VRouterMap;

import java.util.HashMap;

public class VRouterMapImpl$$god implements VRouterMap {

    private static HashMap<String, String> sRouterMaps = new HashMap<>();

    static {

        sRouterMaps.put("/god/webpage", "com.vivo.website.InfoActivity");

    }

    @Override
    public String getClsRotuerByUri(String uri) {
        return sRouterMaps.get(uri);
    }
}
