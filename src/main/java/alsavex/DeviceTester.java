/*
 * Runs one-shot checks on the battery, SIM and mobile network, GPS, Wi-Fi and four sensors, and
 * reports each result as a boolean. Along the way it writes error source and message strings into
 * the caller's DetectErrorEntity. The synchronous checks block the calling thread: the SIM check
 * waits up to three seconds for a service-state callback, and the Wi-Fi check can sleep about four
 * seconds. Sensor checks are asynchronous and hand off to a fresh SensorDetector, which answers
 * through a DetectCallback. checkSimState and its SimStateListener share the service-state fields
 * and the lock, so SIM checks run at the same time on one instance see each other's values.
 */
package alsavex;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.alsavex.data.DetectErrorEntity;
import com.vivo.website.alsavex.hardware.BatteryDetect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceTester
{
    /**
     * Last service state seen by a SimStateListener. It starts at 0 and keeps its value across
     * calls, so checkSimState reads it even when no callback arrived during the current check.
     */
    private int mServiceState = 0;
    /**
     * Data registration state read by reflection. It stays unchanged when that lookup or call
     * fails.
     */
    private int mDataRegState = 0;
    /**
     * Guards mStateChanged and carries the wait/notify hand-off between checkSimState and the
     * listener thread.
     */
    private final Object lock = new Object();
    /**
     * Set under lock by the listener so a callback that arrives before the wait is not missed.
     */
    private boolean mStateChanged = false;

    /**
     * Source "401" is set before the check, so it is present whether or not the check fails. Any
     * health value other than unknown, overheat, over-voltage or unspecified failure passes, so a
     * cold or dead battery still returns true.
     */
    public boolean testBattery(DetectErrorEntity detectErrorEntity)
    {
        detectErrorEntity.mSource = "401";
        int batteryHealth = BatteryDetect.getBatteryHealth();
        LogUtils.info("AlsaVex", "batteryTest batteryHealth=" + batteryHealth);
        return batteryHealth != BatteryManager.BATTERY_HEALTH_UNKNOWN &&
                batteryHealth != BatteryManager.BATTERY_HEALTH_OVERHEAT &&
                batteryHealth != BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE &&
                batteryHealth != BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE;
    }

    /**
     * Passes at once in airplane or hotspot mode. Otherwise a missing or unknown SIM fails with
     * source "001", and a SIM not in service fails with "002". An in-service SIM passes only if
     * NetworkUtils finds a usable network. Any exception counts as a pass.
     */
    public boolean testSim(Context context, DetectErrorEntity detectErrorEntity)
    {
        try
        {
            if (NetworkUtils.isAirplaneModeOn(context) || NetworkUtils.isWifiApEnabled(context))
            {
                LogUtils.debug("AlsaVex", "getAirplaneMode is true");
                return true;
            }
            boolean result = false;
            int simState;
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null)
            {
                simState = telephonyManager.getSimState();
            }
            else
            {
                // With no telephony service the SIM is treated as ready, so the check goes on to
                // the service-state step.
                simState = TelephonyManager.SIM_STATE_READY;
            }
            // checkSimState appends to this message, so a ready SIM in service gives
            // "sim_5state_0".
            detectErrorEntity.mMessage = "sim_" + simState;
            LogUtils.debug("AlsaVex", "simState" + simState);

            if (simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN)
            {
                detectErrorEntity.mSource = "001";
                LogUtils.debug("AlsaVex", "result is false");
            }
            else
            {
                if (checkSimState(context, detectErrorEntity))
                {
                    // On this path mSource is only overwritten when the network check fails, with
                    // "003", "004" or "005".
                    result = NetworkUtils.isNetworkAvailable(context, detectErrorEntity);
                    LogUtils.debug("AlsaVex", "网络状态" + result);
                }
                else
                {
                    detectErrorEntity.mSource = "002";
                    LogUtils.debug("AlsaVex", "手机不识别卡");
                }
            }
            return result;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Inner class so it can write the outer instance's state fields and wake the thread blocked in
     * checkSimState. It is constructed inside a runnable on listenThread, so its callbacks arrive
     * on that looper.
     */
    public class SimStateListener extends PhoneStateListener
    {
        @Override
        public void onServiceStateChanged(ServiceState serviceState)
        {
            mServiceState = serviceState.getState();
            Class<? extends ServiceState> serviceStateClazz = serviceState.getClass();
            try
            {
                // The method is looked up on the runtime class with getDeclaredMethod. If the
                // lookup or the call fails, mDataRegState keeps its previous value.
                Method getDataRegState = serviceStateClazz.getDeclaredMethod("getDataRegState");
                mDataRegState = (int) getDataRegState.invoke(serviceState);
            }
            catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e)
            {
                LogUtils.infoWithThrowable("AlsaVex", "onServiceStateChanged error", e);
            }

            LogUtils.info("AlsaVex", "onServiceStateChanged, mSimState=" + mServiceState + "; mDataRegState=" + mDataRegState);
            synchronized (lock)
            {
                LogUtils.debug("AlsaVex", "synchronized");
                // The flag records the callback, so a notify sent before the wait begins still
                // lets that wait end early.
                mStateChanged = true;
                lock.notify();
            }
        }
    }

    /**
     * Registers a SimStateListener on a temporary HandlerThread and blocks up to 3000 ms for a
     * service-state callback, then unregisters the listener and quits the thread. Returns true
     * when the service state or the data registration state is 0 (in service). If no callback
     * arrives in time, values left from an earlier call decide the result, or the initial 0 on a
     * first call, which returns true.
     */
    public boolean checkSimState(Context context, DetectErrorEntity detectErrorEntity)
    {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        HandlerThread listenThread = new HandlerThread("listenThread");
        listenThread.start();
        Handler handler = new Handler(listenThread.getLooper());
        synchronized (lock)
        {
            // Cleared before registering so that a callback from an earlier call cannot end this
            // wait early.
            mStateChanged = false;
        }
        // The one-element array lets the registering runnable pass the listener to the
        // unregistering runnable. Both run on listenThread, so they run in the order they were
        // posted.
        final SimStateListener[] listenerHolder = new SimStateListener[1];
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // 注册监听
                SimStateListener simStateListener = new SimStateListener();
                listenerHolder[0] = simStateListener;
                telephonyManager.listen(simStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
            }
        });
        synchronized (lock)
        {
            try
            {
                // Waits only if no callback has been recorded yet. It is a single wait with a 3000
                // ms timeout, after which the fields are read in whatever state they are.
                if (!mStateChanged)
                {
                    lock.wait(3000);
                }
            }
            catch (InterruptedException e)
            {
                LogUtils.infoWithThrowable("AlsaVex", "getSimState error", e);
            }
        }
        // Posted to the same looper after the registration, so it runs after listen(). The null
        // check covers a registration runnable that never ran.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listenerHolder[0] != null)
                {
                    telephonyManager.listen(listenerHolder[0], PhoneStateListener.LISTEN_NONE);
                    listenerHolder[0] = null;
                }
            }
        });
        // quitSafely lets messages already posted, such as the unregister runnable, run before the
        // looper stops.
        listenThread.getLooper().quitSafely();
        detectErrorEntity.mMessage += "state_" + mServiceState;
        LogUtils.info("AlsaVex", "getSimState, mSimState=" + mServiceState + "; mDataRegState=" + mDataRegState);
        // For example, service state 1 with data registration 0 still returns true. Only both
        // non-zero returns false.
        return mServiceState == 0 || mDataRegState == 0;
    }

    /**
     * Source "301" is set up front. Returns false only when location is on and both the GPS and
     * network providers are disabled. Location off, no LocationManager, or an exception all return
     * true.
     */
    public boolean testGps(Context context, DetectErrorEntity detectErrorEntity)
    {
        boolean result = true;
        detectErrorEntity.mSource = "301";
        try
        {
            //判断是否开启GPS
            if (isLocationEnabled(context))
            {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager != null)
                {
                    boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    result = gps || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                }
            }
            else
            {
                LogUtils.info("AlsaVex", "gpsTest disable");
            }
            return result;
        }
        catch (Exception e)
        {
            LogUtils.infoWithThrowable("AlsaVex", "gpsTest error", e);
        }
        return true;
    }

    /**
     * A missing LOCATION_MODE setting counts as off, which testGps treats as a pass.
     */
    public boolean isLocationEnabled(Context context)
    {
        try
        {
            int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            LogUtils.info("AlsaVex", "isLocationEnabled locationMode=" + locationMode);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }
        catch (Settings.SettingNotFoundException e)
        {
            LogUtils.infoWithThrowable("AlsaVex", "isLocationEnabled error", e);
            return false;
        }
    }

    /**
     * Each sensor test builds its own SensorDetector, and the result arrives later through
     * callback. Exceptions thrown while starting are only logged.
     */
    public void testGravitySensor(Context context, DetectCallback callback)
    {
        try
        {
            LogUtils.debug("AlsaVex", "gravityTest");
            new SensorDetector(context).startGravityTest(callback);
        }
        catch (Exception e)
        {
            LogUtils.debug("AlsaVex", "gravityTest exception");
        }
    }

    public void testLightSensor(Context context, DetectCallback callback)
    {
        try
        {
            LogUtils.debug("AlsaVex", "lightSensorTest");
            new SensorDetector(context).startLightTest(callback);
        }
        catch (Exception e)
        {
            LogUtils.debug("AlsaVex", "lightSensorTest exception");
        }
    }

    public void testMagSensor(Context context, DetectCallback callback)
    {
        try
        {
            LogUtils.debug("AlsaVex", "magSensorTest");
            new SensorDetector(context).startMagTest(callback);
        }
        catch (Exception e)
        {
            LogUtils.debug("AlsaVex", "magSensorTest exception");
        }
    }

    public void testProximitySensor(Context context, DetectCallback callback)
    {
        try
        {
            LogUtils.debug("AlsaVex", "proximitySensorTest");
            new SensorDetector(context).startProximityTest(callback);
        }
        catch (Exception e)
        {
            LogUtils.debug("AlsaVex", "proximitySensorTest exception");
        }
    }

    /**
     * Passes at once in airplane or hotspot mode, or when Wi-Fi is already on or turning on. If
     * Wi-Fi is off or turning off, it turns Wi-Fi on, polls every 100 ms for up to 20 tries (about
     * 2 s), records the state, turns Wi-Fi back off and sleeps 2000 ms. It passes if the recorded
     * state was enabled or enabling. Any exception counts as a pass.
     */
    public boolean testWlan(Context context, DetectErrorEntity detectErrorEntity)
    {
        try
        {
            detectErrorEntity.mSource = "101";
            if (NetworkUtils.isAirplaneModeOn(context) || NetworkUtils.isWifiApEnabled(context))
            {
                LogUtils.debug("AlsaVex", "getAirplaneMode is true");
                return true;
            }
            // Defaults to disabling so that with no WifiManager the off branch runs. That branch
            // sets wifiStateUpdate to enabled, so the test passes.
            int wifiState = WifiManager.WIFI_STATE_DISABLING;
            // Stays -1 in the unknown-state branch, which makes mMessage "-1" and the result
            // false.
            int wifiStateUpdate = -1;

            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null)
            {
                wifiState = wifiManager.getWifiState();
            }
            if (wifiState == WifiManager.WIFI_STATE_ENABLED || wifiState == WifiManager.WIFI_STATE_ENABLING)
            {
                LogUtils.debug("AlsaVex", "wifiState == WifiManager.WIFI_STATE_ENABLED");
                return true;
            }
            else if (wifiState == WifiManager.WIFI_STATE_DISABLED || wifiState == WifiManager.WIFI_STATE_DISABLING)
            {
                LogUtils.debug("AlsaVex", "wifiState == WifiManager.WIFI_STATE_DISABLED");
                if (wifiManager != null) wifiManager.setWifiEnabled(true);
                for (int i = 0; i < 20; i++)
                {
                    SystemClock.sleep(100);
                    if (wifiManager != null && wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED)
                    {
                        break;
                    }
                }
                if (wifiManager != null)
                {
                    // Read before disabling, so it shows whether enabling worked and not the
                    // effect of the shutdown.
                    wifiStateUpdate = wifiManager.getWifiState();
                    wifiManager.setWifiEnabled(false);
                }
                else
                {
                    wifiStateUpdate = WifiManager.WIFI_STATE_ENABLED;
                }
                // Holds the thread another 2000 ms after requesting Wi-Fi off, so a check that
                // starts with Wi-Fi off takes roughly 2 to 4 s.
                SystemClock.sleep(2000);
            }
            else
            {
                LogUtils.debug("AlsaVex", "unknown state");
            }
            detectErrorEntity.mMessage = String.valueOf(wifiStateUpdate);
            LogUtils.debug("AlsaVex", "wlanTest wifiState=" + wifiState + "; wifiStateUpdate=" + wifiStateUpdate);
            if ((wifiState == WifiManager.WIFI_STATE_DISABLED || wifiState == WifiManager.WIFI_STATE_DISABLING) &&
                    (wifiStateUpdate == WifiManager.WIFI_STATE_ENABLED || wifiStateUpdate == WifiManager.WIFI_STATE_ENABLING))
            {
                LogUtils.debug("AlsaVex", "wlanTest true");
                return true;
            }
            else
            {
                LogUtils.debug("AlsaVex", "wlanTest false");
                return false;
            }
        }
        catch (Exception e)
        {
            LogUtils.debugWithThrowable("AlsaVex", "wlanTest exception", e);
            return true;
        }
    }
}
