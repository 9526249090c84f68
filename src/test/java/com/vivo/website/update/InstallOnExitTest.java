/*
 * Checks that destroying a page leads to installing an update that is already downloaded. It
 * replaces Play's update manager factory with a Robolectric shadow. The shadow's manager reports
 * an available update in the downloaded state and counts completeUpdate calls in a static field.
 * The test resets that field, destroys the activity, idles the main looper and reads the count.
 */
package com.vivo.website.update;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.vivo.website.InfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Play flexible update on leaving: when the app's last page closes, its start-up delegate has
 * Play install an update that is already downloaded. Play holds none here, so the test's own Play
 * answers "downloaded".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InstallOnExitTest.DownloadedUpdatePlay.class)
public class InstallOnExitTest {

    /**
     * Static because the shadow's create is static and builds a new manager on each call; all
     * those managers share this one counter.
     */
    static int completed;

    @Test
    public void closingAPageInstallsTheDownloadedUpdate() {
        completed = 0;
        // Setup followed by destroy runs the page's whole lifecycle; the install is expected to
        // come from the destroy path.
        Robolectric.buildActivity(InfoActivity.class).setup().destroy();
        // Idling lets work posted to the main looper during destroy finish before the count is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, completed);
    }

    /** Play with a flexible update downloaded and waiting to be installed. */
    @Implements(AppUpdateManagerFactory.class)
    public static class DownloadedUpdatePlay {
        /**
         * Robolectric calls this instead of the factory's own create, so any code asking for a
         * manager gets this one, whatever the context.
         */
        @Implementation
        public static AppUpdateManager create(Context context) {
            return new AppUpdateManager() {
                @Override
                public Task<AppUpdateInfo> getAppUpdateInfo() {
                    // Task.forResult gives an already completed task, so a listener added to it
                    // gets the info without waiting.
                    return Task.forResult(new AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE,
                            InstallStatus.DOWNLOADED, true));
                }

                @Override
                public boolean startUpdateFlowForResult(AppUpdateInfo info,
                        ActivityResultLauncher<IntentSenderRequest> launcher,
                        AppUpdateOptions options) {
                    // No update flow is started; the test only covers completing a download.
                    return false;
                }

                @Override
                public Task<Void> completeUpdate() {
                    // Each call adds one, so the assertion of 1 also shows the install was asked
                    // for only once.
                    completed++;
                    return Task.forResult(null);
                }

                // Listeners are ignored, so no install state change is ever reported.
                @Override
                public void registerListener(InstallStateUpdatedListener listener) {
                }

                @Override
                public void unregisterListener(InstallStateUpdatedListener listener) {
                }
            };
        }
    }
}
