/*
 * Gson-mapped response for the latest-version query: the version fields sit in a nested data
 * object, and valid decides whether that object is complete enough to use. String fields default
 * to empty, so missing keys leave them empty rather than null.
 */
package com.vivo.website.update;

import com.google.gson.annotations.SerializedName;
import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseResponseBean;

public final class LastVersionInfoBean extends BaseResponseBean {

    @SerializedName("data")
    public DataBean mData;

    public static final class DataBean extends BaseBean {

        @SerializedName("hasUpgrade")
        public boolean mHasUpgrade;

        @SerializedName("showInLaunch")
        public boolean mShowInLaunch;

        @SerializedName("url")
        public String mUrl = "";

        @SerializedName("version")
        public int mVersion;

        @SerializedName("versionName")
        public String mVersionName = "";

        @SerializedName("introduction")
        public String mIntroduction = "";
    }

    /**
     * True only when data is present, the version is above 0 and the url, version name and
     * introduction are non-empty; for example version 0 with a url still returns false. hasUpgrade
     * and showInLaunch are not checked.
     */
    public final boolean valid() {
        if (mData == null) {
            return false;
        }
        return mData.mUrl != null && mData.mUrl.length() > 0 && mData.mVersion > 0
                && mData.mVersionName != null && mData.mVersionName.length() > 0
                && mData.mIntroduction != null && mData.mIntroduction.length() > 0;
    }
}
