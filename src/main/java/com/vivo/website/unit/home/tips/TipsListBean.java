/*
 * Data for the home tips floor: the list of entries to show, and the fields of a single tip used
 * for its card, its navigation and its reports.
 */
package com.vivo.website.unit.home.tips;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;

import java.util.ArrayList;

public class TipsListBean extends HomeBean.HomeBaseItemBean {
    public ArrayList<BaseItemBean> mTipsBeanList = new ArrayList<>();

    public static class TipsBean extends BaseItemBean {
        /**
         * Stays -1 until it is set. It is sent as the position parameter in click and exposure
         * reports.
         */
        public int mPos = -1;
        public String mTipsTitle = "";
        public String mTipsContent = "";
        public String mTipsPicUrl = "";
        public int mCategoryId = 0;
        public int mTipsType = 0;
        public String mTipsSceneName = "";
        public int mTipsId = 0;
        public int mTitleHeight = 0;
        public int mContentHeight = 0;
    }
}
