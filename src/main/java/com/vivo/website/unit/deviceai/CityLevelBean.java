/*
 * Wraps a response whose data value is a single integer city level, which Gson reads into a
 * private field exposed through a getter and setter.
 */
package com.vivo.website.unit.deviceai;

import com.vivo.website.core.mvp.base.BaseResponseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 请求网络返回的数据bean定义
 */
public final class CityLevelBean extends BaseResponseBean {
    @SerializedName("data")
    private int mCityLevel;

    public final int getMCityLevel() {
        return mCityLevel;
    }

    public final void setMCityLevel(int cityLevel) {
        this.mCityLevel = cityLevel;
    }

}
