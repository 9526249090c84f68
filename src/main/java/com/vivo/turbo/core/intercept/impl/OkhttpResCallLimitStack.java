/*
 * Keeps a process-wide registry of network calls grouped by load URL, so every call started for
 * one load can be cancelled at once. Each key holds up to 25 weak call references in an array that
 * drops its oldest entry when full, and the map keeps at most 10 keys. All access goes through the
 * synchronized singleton and its synchronized methods.
 */
package com.vivo.turbo.core.intercept.impl;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import com.vivo.network.okhttp3.Call;

import app.log.H5Log;

public class OkhttpResCallLimitStack {
    private static OkhttpResCallLimitStack instance = null;
    /**
     * The map keeps insertion order, so adding an 11th key removes the earliest-inserted key, and
     * its calls are dropped without being cancelled.
     */
    private final Map<String, CallSlots> slotsByKey = new LinkedHashMap<String, CallSlots>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, CallSlots> eldest) {
            return size() > 10;
        }
    };

    private OkhttpResCallLimitStack() {
    }

    public static synchronized OkhttpResCallLimitStack getInstance() {
        if (instance == null) {
            instance = new OkhttpResCallLimitStack();
        }
        return instance;
    }

    private boolean isFull(CallSlots slots) {
        // top is the index of the last filled slot and is -1 when empty. With capacity 25, the
        // array is full when top is 24.
        return slots.top == slots.capacity - 1;
    }

    public synchronized void cancelCalls(String loadUrl) {
        CallSlots slots = slotsByKey.get(loadUrl);

        if (slots == null) {
            return;
        }
        // Each live call is cancelled and every slot is cleared. A failing cancel is logged
        // without stopping the rest, and afterwards the key is removed.
        for (int i = 0; i < slots.refs.length; i++) {
            WeakReference<Call> oldCall = slots.refs[i];
            if (oldCall != null) {
                Call call = oldCall.get();
                if (call != null) {
                    try {
                        H5Log.debug("OkhttpResCallLimitStack", "cancel-" + loadUrl + "-" + call.g().i());
                        call.cancel();
                    } catch (Exception exception) {
                        H5Log.error("OkhttpResCallLimitStack", exception);
                    }

                }
            }
            slots.refs[i] = null;
        }
        slots.top = -1;
        slotsByKey.remove(loadUrl);
    }

    public synchronized void addCall(String loadUrl, WeakReference<Call> refs) {
        CallSlots slots = slotsByKey.get(loadUrl);

        if (slots == null) {
            slots = new CallSlots(25);
            slotsByKey.put(loadUrl, slots);
        }

        // 已满时丢弃最早的记录
        if (isFull(slots)) {
            // When full, slots 1..24 shift down to 0..23 and the oldest is dropped. top then goes
            // from 24 to 23 and back to 24, and the new reference lands in the last slot.
            System.arraycopy(slots.refs, 1, slots.refs, 0, slots.top);
            slots.top--;
        }
        slots.top++;
        slots.refs[slots.top] = refs;

    }

    private static class CallSlots {
        final int capacity;
        final WeakReference<Call>[] refs;
        int top;

        CallSlots(int capacity) {
            this.capacity = capacity;
            this.refs = new WeakReference[capacity];
            this.top = -1;
        }
    }
}
