package com.google.android.play.core.install;

/** Stand-in for Play's install state event. */
public final class InstallState {
    /**
     * Only the install status is kept here, unlike Play's InstallState, which also reports bytes
     * downloaded, total bytes, an error code and the package name.
     */
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
