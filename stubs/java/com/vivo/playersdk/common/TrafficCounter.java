package com.vivo.playersdk.common;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;

/**
 * Stand-in for the maker's player SDK: the bytes this app has received so far.
 */
public class TrafficCounter {
    private final int uid;

    public TrafficCounter(Context context) {
        this.uid = Process.myUid();
    }

    public long getTotalBytes() {
        long bytes = TrafficStats.getUidRxBytes(uid);
        return bytes < 0 ? 0 : bytes;
    }
}
