package com.google.android.play.core.appupdate;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for Play's in-app update: there is no app store here, so the manager it makes always
 * answers that no update is available and starts no flow.
 */
public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                // Always reports no update, unlike Play, which asks the Play Store.
                return Task.forResult(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE,
                        InstallStatus.UNKNOWN, false));
            }

            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo,
                    ActivityResultLauncher<IntentSenderRequest> launcher, AppUpdateOptions options) {
                return false;
            }

            @Override
            public Task<Void> completeUpdate() {
                return Task.forError(new IllegalStateException("no downloaded update"));
            }

            // Listeners are dropped and never called, unlike Play, which reports install progress.
            @Override
            public void registerListener(InstallStateUpdatedListener listener) {
            }

            @Override
            public void unregisterListener(InstallStateUpdatedListener listener) {
            }
        };
    }
}
