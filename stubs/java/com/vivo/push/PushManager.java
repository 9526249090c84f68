package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

/**
 * Stand-in for the push SDK's client manager. There is no push service here: initialize keeps the
 * configuration, turnOnPush turns push on once the privacy statement was agreed (state 0, else 1)
 * and tells the listener. Messages reach the app's receiver (a subclass of
 * com.vivo.push.sdk.PushMessageReceiver) as the broadcast that the service would send.
 */
public class PushManager {

    public static final int STATE_OK = 0;
    public static final int STATE_NOT_ALLOWED = 1;

    private static PushManager sInstance;

    private final Context mContext;
    private PushConfig mConfig;
    private boolean mPushOn;
    private int mNotifyStyle;

    private PushManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushManager(context);
        }
        return sInstance;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (config == null) {
            throw new VivoPushException("no push config");
        }
        mConfig = config;
    }

    public void turnOnPush(StateListener listener) {
        int state = mConfig != null && mConfig.isAgreePrivacyStatement() ? STATE_OK : STATE_NOT_ALLOWED;
        mPushOn = state == STATE_OK;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public void setNotifyStyle(int style) {
        mNotifyStyle = style;
    }

    public int getNotifyStyle() {
        return mNotifyStyle;
    }

    public boolean isPushOn() {
        return mPushOn;
    }

    public interface StateListener {
        void onStateChanged(int state);
    }
}
