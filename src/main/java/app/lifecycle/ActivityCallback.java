/*
 * Declares callbacks told when an activity is created or destroyed.
 */
package app.lifecycle;

import android.app.Activity;

public interface ActivityCallback {
    void onActivityDestroyed(Activity activity);

    void onActivityCreated(Activity activity);
}
