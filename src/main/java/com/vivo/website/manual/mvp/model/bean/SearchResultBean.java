/*
 * Search response whose mList may hold MenuBean and ModeBean entries, which the search adapter
 * shows with separate binders; MenuBean's mPageId starts at -1 and its text fields start empty.
 */
package com.vivo.website.manual.mvp.model.bean;

import com.vivo.website.core.mvp.base.BaseResponseBean;

import java.util.ArrayList;

public class SearchResultBean extends BaseResponseBean {
    public ArrayList<SearchBaseBean> mList = new ArrayList<>();
    public int mState = 0;
    public String mCaptcha = "";

    public static class MenuBean extends SearchBaseBean {
        public String mTitle = "";
        public String mRemark = "";
        public int mPageId = -1;
    }

    public static class ModeBean extends SearchBaseBean {
        public String mModeStr = "";
        public String mLanCode = "";
    }
}
