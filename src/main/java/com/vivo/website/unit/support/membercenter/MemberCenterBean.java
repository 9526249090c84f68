/*
 * Gson-mapped member center response, in which the data object becomes a DataBean with level,
 * name, introduction, link and benefit strings.
 */
package com.vivo.website.unit.support.membercenter;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class MemberCenterBean extends BaseResponseBean {

    /**
     * Null when the response has no data object.
     */
    @SerializedName("data")
    public DataBean mData;

    public MemberCenterBean() {
    }

    /**
     * The strings default to empty and the benefit list to an empty list, so absent keys leave
     * them non-null.
     */
    public static final class DataBean extends BaseBean {

        @SerializedName("memberLevel")
        public int mMemberLevel;

        @SerializedName("memberName")
        public String mMemberName = "";

        @SerializedName("memberIntroduction")
        public String mMemberIntroduction = "";

        @SerializedName("memberLink")
        public String mMemberLink = "";

        @SerializedName("memberBenefits")
        public List<String> mMemberBenefits = new ArrayList<String>();

        public DataBean() {
        }
    }
}
