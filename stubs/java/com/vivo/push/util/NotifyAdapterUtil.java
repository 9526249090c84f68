package com.vivo.push.util;

/**
 * Stand-in for the push SDK's notification helper: the id that the next push notification gets
 * (PushMessageReceiver shows it).
 */
public class NotifyAdapterUtil {

    private static int sNotifyId = 1;

    public static synchronized void setNotifyId(int id) {
        sNotifyId = id;
    }

    public static synchronized int getNotifyId() {
        return sNotifyId;
    }
}
