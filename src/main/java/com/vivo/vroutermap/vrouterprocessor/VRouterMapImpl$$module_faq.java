/*
 * Maps the single route "/module_faq/faq" to its Activity class name through a static map filled
 * at class load; other paths return null.
 */
package com.vivo.vroutermap.vrouterprocessor;

import com.vivo.ic.vrouterlib.VRouterMap;

import java.util.HashMap;

public class VRouterMapImpl$$module_faq implements VRouterMap {

    private static HashMap<String, String> sRouterMaps = new HashMap<>();

    static {

        sRouterMaps.put("/module_faq/faq", "com.vivo.website.faq.unit.question.hot.HotQuestionActivity");

    }

    @Override
    public String getClsRotuerByUri(String uri) {
        return sRouterMaps.get(uri);
    }
}
