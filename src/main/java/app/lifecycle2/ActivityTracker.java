/*
 * Turns per-activity lifecycle callbacks into app-wide events by counting activities. The started
 * count going from 0 to 1 or back to 0 marks foreground or background. The created count reaching
 * 0 marks destroy. Both counters and the top-activity reference are plain fields with no locking.
 * They rely on the platform delivering these callbacks on the main thread.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.log.H5Log;
import app.log.LazySingleton;

/**
 * Tracks the resumed top activity and counts started activities to
 * report app foreground, background and destroy events to {@link AppLifecycleControl}.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final LazySingleton<ActivityTracker> instance = new LazySingleton<ActivityTracker>() {
        @Override
        protected ActivityTracker create() {
            return new ActivityTracker();
        }
    };
    /**
     * Number of activities between onStart and onStop. Example: A starts (0→1, foreground), B
     * starts (2), A stops (1), B stops (0, background).
     */
    private int startedCount = 0;
    /**
     * Number of activities created and not yet destroyed.
     */
    private int createdCount = 0;
    private Activity currentActivity = null;

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return instance.get();
    }

    /**
     * Returns the last resumed activity. This is null before any resume and after that activity is
     * destroyed. Each call logs at error level.
     */
    public Activity getCurrentTopActivity() {
        H5Log.error("AppLifecycleImpl", "getCurrentTopActivity = " + this.currentActivity);
        return this.currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ++this.createdCount;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Fires only when the last living activity is destroyed, not for a configuration
        // change.
        --this.createdCount;
        if (this.createdCount == 0 && !activity.isChangingConfigurations()) {
            AppLifecycleControl.getInstance().onAppDestroyed();
        }
        // Drops the reference so a destroyed activity is never returned as the top one.
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Not cleared on pause, so the value stays until another activity resumes or this one is
        // destroyed.
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Checked before incrementing so only the 0→1 transition reports foreground.
        if (this.startedCount == 0) {
            AppLifecycleControl.getInstance().onAppForeground();
        }
        ++this.startedCount;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        --this.startedCount;
        if (this.startedCount == 0) {
            AppLifecycleControl.getInstance().onAppBackground();
        }
    }
}
