package com.vivo.website.unit.contact;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseResponseBean;

import json.JsonField;

import java.util.ArrayList;

public final class ContactUsInfoBean extends BaseResponseBean {

    @JsonField("data")
    public DataBean mData;

    public static final class DataBean extends BaseBean {

        /**
         * May be null or empty. Check with ContactUsInfoHelper.isContactUsEmpty before reading it.
         */
        @JsonField("contactUs")
        public ArrayList<ContactUsBean> mList;
    }

    public static final class ContactUsBean extends BaseBean {

        /**
         * Each field starts as an empty string rather than null.
         */
        @JsonField("icon")
        public String mIconUrl = "";

        @JsonField("title")
        public String mTitle = "";

        @JsonField("remark")
        public String mRemark = "";

        @JsonField("jumpurl")
        public String mJumpUrl = "";

        @JsonField("packagename")
        public String mPackageName = "";
    }
}
