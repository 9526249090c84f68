/*
 * Holds the data for one home floor: a list of items, each with an icon URL and a title that start
 * as empty strings rather than null.
 */
package com.vivo.website.unit.home.mindcommunication;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;

import java.util.ArrayList;

public class HomeMindCommunicationFloorBean extends HomeBean.HomeBaseItemBean {

    public ArrayList<MindCommunicationItemBean> mMindCommunicationBeans;

    public HomeMindCommunicationFloorBean() {
        // The list starts empty, so readers can iterate it without a null check.
        mMindCommunicationBeans = new ArrayList<>();
    }

    public static class MindCommunicationItemBean extends BaseItemBean {

        public String mIconUrl;
        public String mTitle;

        public MindCommunicationItemBean() {
            mIconUrl = "";
            mTitle = "";
        }
    }
}
