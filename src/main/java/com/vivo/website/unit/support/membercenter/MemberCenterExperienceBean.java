/*
 * Gson-mapped member center experience response. Its data holds two flags: whether a request had
 * succeeded before, and whether the current one did.
 */
package com.vivo.website.unit.support.membercenter;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseResponseBean;

import com.google.gson.annotations.SerializedName;

public final class MemberCenterExperienceBean extends BaseResponseBean {

    @SerializedName("data")
    public DataBean mData;

    public MemberCenterExperienceBean() {
    }

    /**
     * Both flags default to false when their keys are absent.
     */
    public static final class DataBean extends BaseBean {

        @SerializedName("hadRequestSuccess")
        public boolean mIsHadRequestSuccess;

        @SerializedName("currentRequest")
        public boolean mIsCurrentRequestSuccess;

        public DataBean() {
        }
    }
}
