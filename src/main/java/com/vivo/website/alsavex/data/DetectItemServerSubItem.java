package com.vivo.website.alsavex.data;

import com.vivo.website.alsavex.recycler.SuperRecyclerItem;

/**
 * List item for one service entry, with an icon URL, a link URL and a title behind plain
 * accessors. It also has a public bottom-margin flag that defaults to false.
 */
public class DetectItemServerSubItem extends SuperRecyclerItem {
    private String mIconUrl;
    private String mLinkUrl;
    private String mTitle;
    public boolean mIsShowBottomMargin = false;

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setIconUrl(String url) {
        mIconUrl = url;
    }

    public void setLinkUrl(String url) {
        mLinkUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

}
