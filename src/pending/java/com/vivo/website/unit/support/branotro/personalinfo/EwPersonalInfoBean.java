package com.vivo.website.unit.support.branotro.personalinfo;

import com.vivo.website.core.mvp.base.BaseResponseBean;

import f2.c_2;

/**
 * 电子保修-个人信息
 *
 */
public final class EwPersonalInfoBean extends BaseResponseBean {

    /**
     * Defaults: respCode -1, empty phone and name, gender "-1" and activate 0, until values are
     * assigned.
     */
    @c_2("respCode")
    public int mRespCode = -1;

    /**
     * 手机号
     */
    @c_2("phoneNumber")
    public String mPhoneNumber = "";

    /**
     * 用户名
     */
    @c_2("userName")
    public String mUserName = "";

    /**
     * 性别
     */
    @c_2("sex")
    public String mGender = "-1";


    //个人信息激活状态
    @c_2("activate")
    public int mActivate;


    public EwPersonalInfoBean() {
    }

}
