/*
 * Gson-mapped response with the warranty owner's phone number, name, gender and activation state.
 * Absent keys keep the initializer values, such as -1 for respCode.
 */
package com.vivo.website.unit.support.branotro.personalinfo;

import com.vivo.website.core.mvp.base.BaseResponseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 电子保修-个人信息
 *
 */
public final class EwPersonalInfoBean extends BaseResponseBean {

    @SerializedName("respCode")
    public int mRespCode = -1;

    /**
     * 手机号
     */
    @SerializedName("phoneNumber")
    public String mPhoneNumber = "";

    /**
     * 用户名
     */
    @SerializedName("userName")
    public String mUserName = "";

    /**
     * 性别
     */
    @SerializedName("sex")
    public String mGender = "-1";


    //个人信息激活状态
    @SerializedName("activate")
    public int mActivate;


    public EwPersonalInfoBean() {
    }

}
