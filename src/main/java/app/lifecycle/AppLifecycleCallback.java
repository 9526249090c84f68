/*
 * Declares hooks for application lifecycle events: base context attach, creation, configuration
 * change, memory pressure and termination.
 */
package app.lifecycle;

import android.content.Context;
import android.content.res.Configuration;

public interface AppLifecycleCallback {
    void onConfigurationChanged(Configuration newConfig);

    void onTrimMemory(int level);

    void onLowMemory();

    void onTerminate();

    void onCreate();

    void attachBaseContext(Context base);
}
