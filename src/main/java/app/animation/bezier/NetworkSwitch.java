/*
 * Stores two on/off flags, whether mobile data may be used and whether Wi-Fi may be used, as
 * booleans in the shared DataPrefs store. Each getter returns false until its setter has written a
 * value.
 */
package app.animation.bezier;

import app.abe.DataPrefs;

public final class NetworkSwitch {
    public static final NetworkSwitch INSTANCE = new NetworkSwitch();

    private NetworkSwitch() {
    }

    public static final boolean getAllowDataNetwork() {
        // This key, capital W included, must match the one written in setAllowDataNetwork, or
        // reads never see the stored value.
        return DataPrefs.getInstance().getBoolean("isAllowDataNetWork", false);
    }

    public static final boolean getAllowWifi() {
        return DataPrefs.getInstance().getBoolean("isAllowWifi", false);
    }

    public static final void setAllowDataNetwork(boolean allow) {
        DataPrefs.getInstance().putBoolean("isAllowDataNetWork", allow);
    }

    public static final void setAllowWifi(boolean allow) {
        DataPrefs.getInstance().putBoolean("isAllowWifi", allow);
    }
}
