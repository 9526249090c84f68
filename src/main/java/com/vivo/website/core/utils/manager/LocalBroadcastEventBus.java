/*
 * Turns LocalBroadcastManager into an in-process event bus. Each send method puts the action name
 * and one typed value into an Intent under fixed extra keys. register builds one BroadcastReceiver
 * per action and listener pair; that receiver unpacks the extras into an Event and calls the
 * listener. Receivers are kept in a map keyed by the action text joined with the listener's hash
 * code, so unregister needs the same action and an equal hash code to find and release its
 * receiver.
 */
package com.vivo.website.core.utils.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LazyValue;

import java.io.Serializable;
import java.util.HashMap;

public class LocalBroadcastEventBus {

    private static final LazyValue<LocalBroadcastEventBus> instance = new LazyValue<LocalBroadcastEventBus>() {
        @Override
        protected LocalBroadcastEventBus compute() {
            return new LocalBroadcastEventBus();
        }
    };

    /**
     * Keys are plain string joins. For example, action "a1" with hash 23 and action "a" with hash
     * 123 both give "a123" and share one entry.
     */
    private final HashMap<String,BroadcastReceiver> receivers = new HashMap<>();

    private LocalBroadcastEventBus() {
    }

    public static LocalBroadcastEventBus getInstance() {
        return instance.getValue();
    }

    public void register(String action, final EventListener listener) {
        String key = action + listener.hashCode();
        BroadcastReceiver receiver = receivers.get(key);
        // Registering the same pair again reuses the stored receiver and registers it again with a
        // new filter.
        if(receiver == null){
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The action is taken from the KEY_ACTION extra rather than from getAction;
                    // every send method here sets both to the same text.
                    String action = intent.getStringExtra("KEY_ACTION");
                    final Event event = new Event();
                    event.stringArgs = intent.getStringExtra("KEY_STRING");
                    // Missing extras give 0, 0.0, false or null. None of the send methods here
                    // write KEY_DOUBLE, so doubleArgs stays 0.0 for their events.
                    event.longArgs = intent.getLongExtra("KEY_LONG", 0);
                    event.doubleArgs = intent.getDoubleExtra("KEY_DOUBLE", 0);
                    event.booleanArgs = intent.getBooleanExtra("KEY_BOOLEAN", false);
                    event.objectArgs = intent.getSerializableExtra("KEY_OBJECT");
                    listener.onEvent(action, event);
                }
            };
            receivers.put(key,receiver);
        }
        IntentFilter filter = new IntentFilter(action);
        // sendBroadcast delivers asynchronously on the main thread, so onEvent runs there.
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).registerReceiver(receiver, filter);
    }

    public void send(String action) {
        // Goes through sendString with "", so the listener sees stringArgs as "" rather than null.
        sendString(action, "");
    }

    public void sendLong(String action, long longArgs) {
        Intent intent = new Intent(action);
        intent.putExtra("KEY_ACTION", action);
        intent.putExtra("KEY_LONG", longArgs);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }

    public void sendObject(String action, Serializable objectArgs) {
        Intent intent = new Intent(action);
        intent.putExtra("KEY_ACTION", action);
        // A null object is left out, and the receiver then reads KEY_OBJECT as null.
        if (objectArgs != null) {
            intent.putExtra("KEY_OBJECT", objectArgs);
        }
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }

    public void sendString(String action, String stringArgs) {
        Intent intent = new Intent(action);
        intent.putExtra("KEY_ACTION", action);
        if (stringArgs != null) {
            intent.putExtra("KEY_STRING", stringArgs);
        }
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }

    public void sendBoolean(String action, boolean booleanArgs){
        Intent intent = new Intent(action);
        intent.putExtra("KEY_ACTION", action);
        intent.putExtra("KEY_BOOLEAN", booleanArgs);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * If the listener's hashCode has changed since register, the key misses and nothing is
     * unregistered.
     */
    public void unregister(String action, final EventListener listener) {
        String key = action + listener.hashCode();
        BroadcastReceiver receiver = receivers.get(key);
        if(receiver!=null) {
            LocalBroadcastManager.getInstance(BaseApplication.getInstance()).unregisterReceiver(receiver);
            receivers.remove(key);
        }
    }

    /**
     * Holds the values of one broadcast. Fields that were not sent keep these defaults, which
     * match the fallbacks used in onReceive.
     */
    public static final class Event {
        // default value
        public String stringArgs = null;
        public long longArgs = 0;
        public double doubleArgs = 0;
        public boolean booleanArgs = false;
        public Serializable objectArgs = null;

        @NonNull
        @Override
        public String toString() {
            return "Event{" +
                    "mStringArgs='" + stringArgs + '\'' +
                    ", mLongArgs=" + longArgs +
                    ", mDoubleArgs=" + doubleArgs +
                    ", mBooleanArgs=" + booleanArgs +
                    ", mObject=" + objectArgs +
                    '}';
        }
    }

    /**
     * Called once per matching broadcast with the unpacked Event, which is never null.
     */
    public interface EventListener {
        void onEvent(String action, @NonNull Event event);
    }

}
