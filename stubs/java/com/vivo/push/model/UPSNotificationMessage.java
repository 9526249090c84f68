package com.vivo.push.model;

/** Stand-in for the push SDK's notification message (what the push service delivers). */
public class UPSNotificationMessage {

    private long mMsgId;
    private String mTitle;
    private String mContent;
    private String mIconUrl;
    private String mSkipContent;

    public long getMsgId() {
        return mMsgId;
    }

    public void setMsgId(long msgId) {
        mMsgId = msgId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    /** The message's extra JSON (deepLinkUrl, imageUrl, messageType ...). */
    public String getSkipContent() {
        return mSkipContent;
    }

    public void setSkipContent(String skipContent) {
        mSkipContent = skipContent;
    }
}
