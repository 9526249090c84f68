/*
 * Watches the system setting "input_method_state" and tells one listener whether its value is
 * nonzero, which the listener receives as the keyboard being shown. The content observer is built
 * once in the constructor and delivers its callbacks on the main looper, so the listener runs on
 * the main thread. Call startObserving to register and set the listener, and stopObserving to
 * clear the listener and unregister.
 */
package com.torviria.widget.search;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.torviria.core.utils.SettingsUtils;

import java.lang.ref.WeakReference;

public class InputMethodStateObserver {
    private Uri imeStateUri = Settings.System.getUriFor("input_method_state");
    private ContentObserver stateObserver;
    private WeakReference<Context> contextRef;
    private InputMethodStateListener listener;

    public interface InputMethodStateListener {
        void onStateChanged(boolean isIMEShow);
    }

    public InputMethodStateObserver(Context context) {
        // Only a weak reference to the application context is kept, so this object does not keep
        // that context alive; once it is collected, every method here does nothing.
        this.contextRef = new WeakReference<>(context.getApplicationContext());
        imeStateUri = Settings.System.getUriFor("input_method_state");
        stateObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                Context context = contextRef.get();
                if (context != null) {
                    // Each change re-reads the setting instead of trusting the change notice; a
                    // missing setting reads as 0, which reports false.
                    int value = SettingsUtils.getSystemInt(context, "input_method_state", 0);
                    boolean isIMEShow = value != 0;
                    if (listener != null) {
                        listener.onStateChanged(isIMEShow);
                    }
                }
            }
        };
    }

    public void startObserving(InputMethodStateListener listener) {
        this.listener = listener;
        Context context = contextRef.get();
        if (context != null) {
            // Passing false for descendants limits notices to this exact setting URI.
            context.getContentResolver().registerContentObserver(imeStateUri, false, stateObserver);
        }
    }

    public void stopObserving() {
        // Clearing the listener first means a change callback that is already queued still runs
        // but notifies nobody.
        listener = null;
        Context context = contextRef.get();
        if (stateObserver != null && context != null) {
            context.getContentResolver().unregisterContentObserver(stateObserver);
        }
    }
}
