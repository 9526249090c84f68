/*
 * Holds one push message parsed from JSON. Gson fills each annotated field from the key in its
 * @SerializedName, for example messageSource into mMessageType and linkUrlNew into mLinkUrlNew.
 */
package com.vivo.website.unit.community.push;

import com.vivo.website.core.mvp.base.BaseResponseBean;

import com.google.gson.annotations.SerializedName;

public class PushMessageInfo extends BaseResponseBean {

    public long mMessageId;

    public long mRecTime;

    @SerializedName("messageSource")
    public int mMessageType;

    @SerializedName("subMessageSource")
    public int mSubMessageType;

    @SerializedName("pushTitle")
    public String mPushTitle;

    @SerializedName("pushContent")
    public String mPushContent;

    @SerializedName("imgUrl")
    public String mImgUrl;

    @SerializedName("linkType")
    public int mLinkType;

    @SerializedName("linkUrlNew")
    public String mLinkUrlNew;

    @SerializedName("linkUrl")
    public String mLinkUrl;

}
