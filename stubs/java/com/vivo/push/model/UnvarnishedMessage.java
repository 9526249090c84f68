package com.vivo.push.model;

/** Stand-in for the push SDK's pass-through (transmission) message: an id and the app's text. */
public class UnvarnishedMessage {

    private long mMsgId;
    private String mMessage;

    public long getMsgId() {
        return mMsgId;
    }

    public void setMsgId(long msgId) {
        mMsgId = msgId;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
