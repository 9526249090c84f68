/*
 * Robolectric tests of DeviceTester's hardware checks against shadowed system services.
 * Synchronous checks return a boolean and fill a DetectErrorEntity with a source code and a
 * message. Sensor checks report through a DetectCallback into the reported array. The sensor
 * timeout is driven by idling the main looper for set durations, so no real time passes.
 */
package alsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import android.telephony.TelephonyManager;

import com.vivo.website.alsavex.data.DetectErrorEntity;
import com.vivo.website.alsavex.hardware.BatteryDetect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

/**
 * The diagnostics checks on what Robolectric's shadows report: battery health from the battery
 * broadcast, SIM state, Wi-Fi state, location, and the sensor tests with their 10 s timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTesterTest {

    private Application app;
    /**
     * JUnit creates a new test instance for each method, so the tester and reported start fresh
     * every time, with reported holding two nulls.
     */
    private final DeviceTester tester = new DeviceTester();

    /** What a sensor test reported: {result, code}. */
    private final Object[] reported = new Object[2];
    /**
     * Stores the latest report so the assertions can read it after the call returns.
     */
    private final DetectCallback callback = (result, code) -> {
        reported[0] = result;
        reported[1] = code;
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void batteryFollowsTheBatteryBroadcast() {
        Intent changed = new Intent(Intent.ACTION_BATTERY_CHANGED);
        changed.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT);
        // The receiver is called directly with the intent instead of through a real broadcast, and
        // testBattery then reflects the health given here.
        new BatteryDetect.BatteryStateReceiver().onReceive(app, changed);
        DetectErrorEntity error = new DetectErrorEntity();
        assertFalse(tester.testBattery(error));
        // Overheat fails with source "401"; the same receiver then records good health, and the
        // check passes.
        assertEquals("401", error.mSource);

        changed.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
        new BatteryDetect.BatteryStateReceiver().onReceive(app, changed);
        assertTrue(tester.testBattery(new DetectErrorEntity()));
    }

    @Test
    public void missingSimFails() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        DetectErrorEntity error = new DetectErrorEntity();
        assertFalse(tester.testSim(app, error));
        assertEquals("001", error.mSource);
        assertEquals("sim_" + TelephonyManager.SIM_STATE_ABSENT, error.mMessage);
    }

    @Test
    public void enabledWifiPasses() {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        assertTrue(tester.testWlan(app, new DetectErrorEntity()));
    }

    @Test
    public void locationOnWithoutProvidersFails() {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        DetectErrorEntity error = new DetectErrorEntity();
        assertFalse(tester.testGps(app, error));
        assertEquals("301", error.mSource);

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(tester.testGps(app, new DetectErrorEntity()));
    }

    @Test
    public void missingSensorFailsAtOnce() {
        // No gravity sensor is registered with the shadow SensorManager here, so the callback
        // gives false and "501" at once, without idling the looper.
        tester.testGravitySensor(app, callback);
        assertEquals(false, reported[0]);
        assertEquals("501", reported[1]);
    }

    @Test
    public void silentSensorTimesOutAfterTenSeconds() {
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GRAVITY));
        tester.testGravitySensor(app, callback);
        // After 9 s the callback has not run yet; one more second, 10 s in all, makes it report
        // false with "502".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(reported[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(false, reported[0]);
        assertEquals("502", reported[1]);
    }

    @Test
    public void reportingSensorPassesBeforeTheTimeout() {
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        sensors.addSensor(light);
        tester.testLightSensor(app, callback);
        // A sensor event sent before the timeout is enough to pass. Idling then runs any posted
        // work, and the callback gives true with "702".
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(light).setValues(new float[] {120f}).setTimestamp(1L).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, reported[0]);
        assertEquals("702", reported[1]);
    }
}
