package com.vivo.website.unit.support.membercenter;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseResponseBean;

import f2.c_2;

public final class MemberCenterExperienceBean extends BaseResponseBean {

    /**
     * Null until a value is assigned; both flags in DataBean start as false.
     */
    @c_2("data")
    public DataBean mData;

    public MemberCenterExperienceBean() {
    }

    public static final class DataBean extends BaseBean {

        @c_2("hadRequestSuccess")
        public boolean mIsHadRequestSuccess;

        @c_2("currentRequest")
        public boolean mIsCurrentRequestSuccess;

        public DataBean() {
        }
    }
}
