package ui;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Full screen for a page that plays a video: the status bar is hidden while full screen is on.
 */
public final class FullScreenUtils {

    private FullScreenUtils() {
    }

    public static void applyFullScreen(Activity activity, boolean fullScreen) {
        if (activity == null) {
            return;
        }
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
