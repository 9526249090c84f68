/*
 * Plain response bean that holds a newcomer switch flag, a newcomer flag and three GitBag URL
 * strings, defaulting to false and empty strings; only the link URL and the two flags have
 * accessors, and the two image URLs are read and written through the public fields.
 */
package com.vivo.website.unit.home;

import com.vivo.website.core.mvp.base.BaseResponseBean;

public class NewComerBean extends BaseResponseBean {

    public boolean mIsNewComerSwitchOpen = false;
    public boolean mIsNewComer = false;
    public String mGitBagLinkUrl = "";
    public String mGitBagImgUrl = "";
    public String mGitBagSmallImgUrl = "";

    public String getGitBagLinkUrl() {
        return mGitBagLinkUrl;
    }

    public boolean isNewComer() {
        return mIsNewComer;
    }

    public boolean isNewComerSwitchOpen() {
        return mIsNewComerSwitchOpen;
    }

    public void setGitBagLinkUrl(String gitBagLinkUrl) {
        mGitBagLinkUrl = gitBagLinkUrl;
    }

    public void setNewComer(boolean newComer) {
        mIsNewComer = newComer;
    }

    public void setNewComerSwitchOpen(boolean newComerSwitchOpen) {
        mIsNewComerSwitchOpen = newComerSwitchOpen;
    }
}
