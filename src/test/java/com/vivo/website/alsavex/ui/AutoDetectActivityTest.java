package com.vivo.website.alsavex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.listitem.VListContent;

import com.vivo.website.alsavex.R;
import com.vivo.website.alsavex.hardware.BatteryDetect;
import com.vivo.website.core.CoreTestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.animation.bezier.NetworkSwitch;
import router.ComponentRouter;

/**
 * One-tap diagnostics opened by its route: the checks run on what Robolectric's shadows report
 * (airplane mode, Wi-Fi, location, battery; no proximity or light sensor) and the result page
 * counts the failed items; a check that outlasts 90 s ends the detection with the time-out notice,
 * and later results are ignored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class AutoDetectActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        NetworkSwitch.setAllowDataNetwork(true);
        NetworkSwitch.setAllowWifi(true);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        Settings.System.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
        new BatteryDetect.BatteryStateReceiver().onReceive(app, battery);
    }

    private static AutoDetectActivity open() {
        Class<?> page = ComponentRouter.getComponentClass("/module_alsavex/auto_detected");
        assertEquals(AutoDetectActivity.class, page);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        return Robolectric.buildActivity(AutoDetectActivity.class, intent).setup().get();
    }

    /** Lets the detection thread post its results and runs them on the main thread. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String resultText(AutoDetectActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_detect_result)).getText().toString();
    }

    @Test
    public void checksRunOnTheDeviceStateAndTheResultCountsTheFailures() throws Exception {
        // Location on with no provider: the GPS check fails too.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AutoDetectActivity activity = open();
        String detecting = activity.getString(R.string.alsavex_auto_detect_detecting);
        long end = System.currentTimeMillis() + 15000;
        while (detecting.equals(resultText(activity)) && System.currentTimeMillis() < end) {
            settle(100);
        }
        settle(500);

        // GPS, proximity and light sensor fail; data (airplane mode), Wi-Fi and battery pass.
        assertEquals(activity.getResources().getQuantityString(
                R.plurals.alsavex_auto_detect_main_result_error_new, 3, 3), resultText(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.anim_inner).getVisibility());
        // The failed items come first under their heading, then the passed ones under theirs.
        RecyclerView.Adapter<?> results =
                ((RecyclerView) activity.findViewById(R.id.recycler_view_result)).getAdapter();
        RecyclerView list = activity.findViewById(R.id.recycler_view_result);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < results.getItemCount(); i++) {
            rows.append(results.getItemViewType(i));
            if (results.getItemViewType(i) == 101) {
                list.scrollToPosition(i);
                settle(0);
                rows.append(' ').append(((VListContent) list.findViewHolderForAdapterPosition(i)
                        .itemView.findViewById(R.id.detect_item_layout)).getTitleView().getText());
            }
            rows.append(", ");
        }
        assertEquals("102, 101 GPS, 101 Proximity sensor, 101 Light sensor, 102, 101 Mobile data, "
                + "101 WLAN, 101 Battery, ", rows.toString());
    }

    @Test
    public void aCheckOutlastingNinetySecondsEndsTheDetection() throws Exception {
        // A proximity sensor that never reports holds the detection thread until the check's own
        // 10 s limit; the clock jumps past both limits at once, so the whole detection's 90 s
        // limit is reached before the thread can report what comes after the sensor.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        AutoDetectActivity activity = open();
        settle(1500);
        assertEquals(app.getString(R.string.alsavex_auto_detect_detecting), resultText(activity));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(90));
        shadowOf(Looper.getMainLooper()).idle();

        String overTime = app.getString(R.string.alsavex_auto_detect_over_time_tips);
        assertEquals(overTime, resultText(activity));
        assertEquals(overTime, ShadowToast.getTextOfLatestToast());
        // Results that come after the time-out are not shown.
        settle(1500);
        assertEquals(overTime, resultText(activity));
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.recycler_view_result).getVisibility());
    }
}
