package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;

/** Stand-in for Play's answer about an available update. */
public final class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;
    private final boolean flexibleAllowed;

    public AppUpdateInfo(int updateAvailability, int installStatus, boolean flexibleAllowed) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.flexibleAllowed = flexibleAllowed;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    /**
     * Immediate updates are never allowed here, unlike Play, which can allow either type.
     */
    public boolean isUpdateTypeAllowed(int type) {
        return type == AppUpdateType.FLEXIBLE && flexibleAllowed;
    }
}
