/*
 * Carries the newcomer gift data returned in a response: whether the newcomer switch is open,
 * whether the user is a newcomer, the gift link, a large and a small image URL, and accessibility
 * descriptions for the dialog picture and the floating window. Both flags start false and every
 * string starts empty, so unset values read as false or "". Some values have getters and setters;
 * others, such as the small image URL, are public fields read directly.
 */
package com.vivo.website.unit.home.newcomer;

import com.vivo.website.core.mvp.base.BaseResponseBean;

public class NewComerBean extends BaseResponseBean {
    public boolean mIsNewComerSwitchOpen;
    public boolean mIsNewComer;
    /**
     * Read by NewGiftFloatWindow through its getter; an empty value sends a tap on the floating
     * image to login.
     */
    public String mGitBagLinkUrl;
    public String mGitBagImgUrl;
    public String mDialogPicDescription;
    /**
     * Read directly as a field by the floating window, which loads it only when it is not empty.
     */
    public String mGitBagSmallImgUrl;
    /**
     * Passed as the accessibility description of the floating window's image.
     */
    public String mFloatingWindowPicDescription;

    public NewComerBean() {
        mIsNewComerSwitchOpen = false;
        mIsNewComer = false;
        mGitBagLinkUrl = "";
        mGitBagImgUrl = "";
        mDialogPicDescription = "";
        mGitBagSmallImgUrl = "";
        mFloatingWindowPicDescription = "";
    }

    public boolean isNewComerSwitchOpen() {
        return mIsNewComerSwitchOpen;
    }

    public boolean isNewComer() {
        return mIsNewComer;
    }

    public String getGitBagLinkUrl() {
        return mGitBagLinkUrl;
    }

    public String getmDialogPicDescription() {
        return mDialogPicDescription;
    }

    public String getmFloatingWindowPicDescription() {
        return mFloatingWindowPicDescription;
    }

    public void setNewComerSwitchOpen(boolean isNewComerSwitchOpen) {
        this.mIsNewComerSwitchOpen = isNewComerSwitchOpen;
    }

    public void setNewComer(boolean isNewComer) {
        this.mIsNewComer = isNewComer;
    }

    public void setGitBagLinkUrl(String mGitBagLinkUrl) {
        this.mGitBagLinkUrl = mGitBagLinkUrl;
    }

    public void setmDialogPicDescription(String mDialogPicDescription) {
        this.mDialogPicDescription = mDialogPicDescription;
    }

    public void setmFloatingWindowPicDescription(String mFloatingWindowPicDescription) {
        this.mFloatingWindowPicDescription = mFloatingWindowPicDescription;
    }
}
