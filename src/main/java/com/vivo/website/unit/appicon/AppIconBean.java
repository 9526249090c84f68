package com.vivo.website.unit.appicon;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseResponseBean;

/**
 * Answer of /api/tableTheme/query: the desktop icon theme to use, with a simple and an elegant
 * icon, each with the SHA-256 that its download must match.
 */
public class AppIconBean extends BaseResponseBean {

    @SerializedName("data")
    public IconData mData;

    /** No theme is set: the app keeps (or goes back to) its default icon. */
    public boolean isEmpty() {
        return mData == null || mData.mId == 0;
    }

    /** Both icons have an address and a checksum. */
    public boolean isValid() {
        return mData != null
                && !TextUtils.isEmpty(mData.mSimpleIconUrl) && !TextUtils.isEmpty(mData.mSimpleVerificationCode)
                && !TextUtils.isEmpty(mData.mElegantIconUrl) && !TextUtils.isEmpty(mData.mElegantVerificationCode);
    }

    @Override
    public String toString() {
        return "AppIconBean{code=" + mCode + ", data=" + mData + "}";
    }

    public static class IconData extends BaseBean {
        @SerializedName("id")
        public long mId;
        @SerializedName("simpleIconUrl")
        public String mSimpleIconUrl = "";
        @SerializedName("simpleVerificationCode")
        public String mSimpleVerificationCode = "";
        @SerializedName("elegantIconUrl")
        public String mElegantIconUrl = "";
        @SerializedName("elegantVerificationCode")
        public String mElegantVerificationCode = "";

        @Override
        public String toString() {
            return "IconData{id=" + mId + ", simple=" + mSimpleIconUrl + ", elegant=" + mElegantIconUrl + "}";
        }
    }
}
