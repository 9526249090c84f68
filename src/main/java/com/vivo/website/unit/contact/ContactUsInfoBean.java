/*
 * Models a contact-us response for Gson: the top-level data object holds a contactUs array, and
 * each element of that array becomes a ContactUsBean.
 */
package com.vivo.website.unit.contact;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ContactUsInfoBean extends BaseResponseBean {

    @SerializedName("data")
    public DataBean mData;

    public static final class DataBean extends BaseBean {

        @SerializedName("contactUs")
        public ArrayList<ContactUsBean> mList;
    }

    public static final class ContactUsBean extends BaseBean {

        /**
         * These strings start as "" rather than null, so a key missing from the JSON leaves the
         * field empty.
         */
        @SerializedName("icon")
        public String mIconUrl = "";

        @SerializedName("title")
        public String mTitle = "";

        @SerializedName("remark")
        public String mRemark = "";

        @SerializedName("jumpurl")
        public String mJumpUrl = "";

        @SerializedName("packagename")
        public String mPackageName = "";
    }
}
