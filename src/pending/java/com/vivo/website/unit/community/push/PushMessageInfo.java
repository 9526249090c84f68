package com.vivo.website.unit.community.push;

import com.vivo.website.core.mvp.base.BaseResponseBean;

import json.JsonField;

public class PushMessageInfo extends BaseResponseBean {

    /**
     * Unlike the fields below, these two carry no JSON key mapping, so they are not read from a
     * response key by annotation.
     */
    public long mMessageId;

    public long mRecTime;

    @JsonField("messageSource")
    public int mMessageType;

    @JsonField("subMessageSource")
    public int mSubMessageType;

    @JsonField("pushTitle")
    public String mPushTitle;

    @JsonField("pushContent")
    public String mPushContent;

    @JsonField("imgUrl")
    public String mImgUrl;

    @JsonField("linkType")
    public int mLinkType;

    @JsonField("linkUrlNew")
    public String mLinkUrlNew;

    @JsonField("linkUrl")
    public String mLinkUrl;

}
