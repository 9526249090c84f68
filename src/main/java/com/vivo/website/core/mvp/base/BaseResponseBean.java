/*
 * Base bean for server responses, with "code" and "msg" mapped by Gson annotations; code defaults
 * to -1 and msg to an empty string when the JSON omits them. FIELD_RESULT and FIELD_VALUE are the
 * JSON keys read by the JsonParser2 helpers.
 */
package com.vivo.website.core.mvp.base;

import com.google.gson.annotations.SerializedName;

/**
 * MVP 网络响应的基类Bean
 */
public class BaseResponseBean extends BaseBean {

    public static final int    DEFAULT_INT_NONE = -1;

    // 服务器响应包中使用的字段
    public static final String FIELD_RESULT     = "result";
    public static final String FIELD_VALUE      = "value";

    @SerializedName("code")
    public int                 mCode            = DEFAULT_INT_NONE;
    @SerializedName("msg")
    public String              mMsg             = "";

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    /**
     * 对返回的{@link BaseResponseBean#mCode}进行判断，code为200或602时视为有数据
     *
     * @return 是否有数据
     */
    public boolean isDataValued() {
        // A missing code keeps the default -1 and so counts as no data; 602 counts as data here,
        // though JsonParser2.isSuccess accepts only 200.
        return mCode == 200 || mCode == 602;
    }
}
