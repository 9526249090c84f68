/*
 * Keeps the battery health from the system battery-changed broadcast in a static field that any
 * code can read. The nested receiver overwrites it on each such broadcast, and getBatteryHealth
 * logs and returns it. Before any broadcast arrives it reads BATTERY_HEALTH_GOOD.
 */
package com.vivo.website.alsavex.hardware;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.vivo.website.core.utils.LogUtils;

public class BatteryDetect {

    public static int batteryHealth = BatteryManager.BATTERY_HEALTH_GOOD;
    private static final String TAG = "BatteryDetect";

    public static int getBatteryHealth() {
        LogUtils.info(TAG, "getHealthBattery sHealthBattery=" + batteryHealth);
        return batteryHealth;
    }

    public static class BatteryStateReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // A broadcast without the health extra stores 0.
                batteryHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                LogUtils.info(TAG, "BatteryStateReceiver sHealthBattery=" + batteryHealth);
            }
        }
    }
}
