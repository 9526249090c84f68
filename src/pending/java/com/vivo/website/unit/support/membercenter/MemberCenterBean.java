package com.vivo.website.unit.support.membercenter;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseResponseBean;

import f2.c_2;

import java.util.ArrayList;
import java.util.List;

public final class MemberCenterBean extends BaseResponseBean {

    /**
     * Null until a value is assigned, so check it before reading.
     */
    @c_2("data")
    public DataBean mData;

    public MemberCenterBean() {
    }

    public static final class DataBean extends BaseBean {

        @c_2("memberLevel")
        public int mMemberLevel;

        @c_2("memberName")
        public String mMemberName = "";

        @c_2("memberIntroduction")
        public String mMemberIntroduction = "";

        @c_2("memberLink")
        public String mMemberLink = "";

        /**
         * The strings start empty and this list starts empty, so they are non-null unless
         * replaced.
         */
        @c_2("memberBenefits")
        public List<String> mMemberBenefits = new ArrayList<String>();

        public DataBean() {
        }
    }
}
