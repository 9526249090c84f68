package com.vivo.push.model;

import android.content.Intent;

/**
 * Stand-in for the push SDK's answer to an arrived notification message: the intent that a tap
 * on the notification starts, and whether the notification is not to be shown.
 */
public class NotifyArriveCallbackByUser {

    private final Intent mIntent;
    private final boolean mIntercept;

    public NotifyArriveCallbackByUser(Intent intent, boolean intercept) {
        mIntent = intent;
        mIntercept = intercept;
    }

    public Intent getIntent() {
        return mIntent;
    }

    public boolean isIntercept() {
        return mIntercept;
    }
}
