/*
 * Tells whether a regions response has no regions: it returns true for a null bean, null data, a
 * null list or an empty list, and false only when the list holds at least one item.
 */
package com.vivo.website.unit.selectregions;

import java.util.ArrayList;

public final class SelectRegionsUtils {
    public static final boolean isRegionsEmpty(SelectRegionsBean bean) {
        if (bean != null) {
            SelectRegionsBean.DataBean data = bean.getMData();
            if (data != null) {
                ArrayList<SelectRegionsBean.SelectRegionsItemBean> regions = data.getMSelectRegionsBeans();
                if (regions != null) {
                    return regions.isEmpty();
                }
            }
        }
        return true;
    }
}
