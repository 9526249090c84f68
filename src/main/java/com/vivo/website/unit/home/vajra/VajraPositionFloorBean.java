/*
 * Holds the data for a home floor: a list of entries. Each entry has an id, icon URL, title, link
 * and jump type, which default to -1, empty strings and 0.
 */
package com.vivo.website.unit.home.vajra;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;

import java.util.ArrayList;

public class VajraPositionFloorBean extends HomeBean.HomeBaseItemBean {
    public ArrayList<VajraItemBean> mVajraItemBeans = new ArrayList<>();

    public static class VajraItemBean extends BaseItemBean {
        public int mId = -1;
        public String mIconUrl = "";
        public String mTitle = "";
        public String mLink = "";
        public int mJumpType = 0;
    }
}
