/*
 * Data for the home page press floor: the outer fields describe the featured entry and the link
 * opened by see-more, while mPressItemBeans holds the further entries bound to the floor's inner
 * vertical list.
 */
package com.vivo.website.unit.home.press;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;

import java.util.ArrayList;

public class HomePressFloorBean extends HomeBean.HomeBaseItemBean {

    /**
     * Stays -1 unless filled; click reports send it as the position string.
     */
    public int mPos = -1;
    public String mPressHomeLinkUrl = "";
    public String mPressTitle = "";
    public String mPressTime = "";
    public String mPressPicUrl = "";
    public String mPressLinkUrl = "";

    public ArrayList<PressItemBean> mPressItemBeans = new ArrayList<>();

    public static class PressItemBean extends BaseItemBean {
        public int mPos = -1;
        public String mPressTitle = "";
        public String mPressTime = "";
        public String mPressPicUrl = "";
        public String mPressLinkUrl = "";

    }

}
