/*
 * Checks whether a sensor delivers any reading within 10 s and reports the outcome through a
 * DetectCallback. A start method stores the callback and reports failure at once if the sensor is
 * absent. Otherwise it posts a 10000 ms timeout message for that sensor type and registers the
 * shared listener. The first event sets detected and replaces the pending timeout with an
 * immediate message. The main-looper handler then calls the callback with detected and that type's
 * code, and unregisters the listener. All four tests share the callback field, the detected flag
 * and the listener, so two tests on one instance mix their state.
 */
package alsavex;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.website.core.utils.LogUtils;

public class SensorDetector
{
    private SensorManager sensorManager = null;
    /**
     * Replaced by each start method. The handler reports to whichever callback was stored last.
     */
    private DetectCallback callback;
    /**
     * Set by any sensor event and never reset, so it stays true for every later report from this
     * instance.
     */
    public boolean detected = false;

    public SensorDetector(Context context)
    {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * 重力感应
     */
    public void startGravityTest(DetectCallback callback)
    {
        this.callback = callback;
        Sensor gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        if (gravitySensor == null)
        {
            LogUtils.info("SensorDetect", "gravitySensorTest and mGravitySensor is null and result code = 501");
            // A missing sensor is reported synchronously on the caller's thread, while a present
            // sensor is reported later on the main thread.
            this.callback.onResult(false, "501");
        }
        else
        {
            LogUtils.debug("SensorDetect", "gravitySensorTest and sendMessage code = 103");
            // The timeout is posted before registering so that a fast first event can remove and
            // replace it. If no event comes, the handler reports detected as false after 10 s.
            handler.sendEmptyMessageDelayed(103, 10000);
            sensorManager.registerListener(sensorListener, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 光线感应
     */
    public void startLightTest(DetectCallback callback)
    {
        this.callback = callback;
        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor == null)
        {
            LogUtils.info("SensorDetect", "lightSensorTest and mLightSensor is null and result code = 701");
            this.callback.onResult(false, "701");
        }
        else
        {
            LogUtils.debug("SensorDetect", "lightSensorTest and sendMessage code = 101");
            handler.sendEmptyMessageDelayed(101, 10000);
            sensorManager.registerListener(sensorListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 磁场传感
     */
    public void startMagTest(DetectCallback callback)
    {
        this.callback = callback;
        Sensor magSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (magSensor == null)
        {
            LogUtils.info("SensorDetect", "magSensorTest and mMagSensor is null and result code = 801");
            this.callback.onResult(false, "801");
        }
        else
        {
            LogUtils.debug("SensorDetect", "proximitySensorTest and sendMessage code = 102");
            handler.sendEmptyMessageDelayed(102, 10000);
            sensorManager.registerListener(sensorListener, magSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 距离测试
     */
    public void startProximityTest(DetectCallback callback)
    {
        this.callback = callback;
        Sensor proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (proximitySensor == null)
        {
            LogUtils.info("SensorDetect", "proximitySensorTest and mProximitySensor is null and result code = 601");
            this.callback.onResult(false, "601");
        }
        else
        {
            LogUtils.debug("SensorDetect", "proximitySensorTest and sendMessage code = 104");
            handler.sendEmptyMessageDelayed(104, 10000);
            sensorManager.registerListener(sensorListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Message ids are 101 for light, 102 for magnetic, 103 for gravity and 104 for proximity. Each
     * event cancels any pending message for its type and posts an immediate one.
     */
    private final SensorEventListener sensorListener = new SensorEventListener()
    {
        @Override
        public void onSensorChanged(SensorEvent event)
        {
            int sensorType = event.sensor.getType();
            LogUtils.info("SensorDetect", "onSensorChanged = " + sensorType);
            if (sensorType == Sensor.TYPE_LIGHT)
            {
                detected = true;
                handler.removeMessages(101);
                handler.sendEmptyMessage(101);
            }
            else if (sensorType == Sensor.TYPE_MAGNETIC_FIELD)
            {
                detected = true;
                handler.removeMessages(102);
                handler.sendEmptyMessage(102);
            }
            else if (sensorType == Sensor.TYPE_PROXIMITY)
            {
                detected = true;
                handler.removeMessages(104);
                handler.sendEmptyMessage(104);
            }
            else if (sensorType == Sensor.TYPE_GRAVITY)
            {
                detected = true;
                handler.removeMessages(103);
                handler.sendEmptyMessage(103);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy)
        {
        }
    };

    /**
     * Runs on the main looper whatever thread started the test. It maps 101 to "702", 102 to
     * "802", 103 to "502" and 104 to "602", and passes that code with detected. Every message,
     * including unknown ids, unregisters the listener, so the first report ends sensing for all
     * types.
     */
    private Handler handler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 101:
                    if (callback != null)
                    {
                        LogUtils.info("SensorDetect", "mHandler and msg.what = 101");
                        callback.onResult(detected, "702");
                    }
                    break;
                case 102:
                    if (callback != null)
                    {
                        LogUtils.info("SensorDetect", "mHandler and msg.what = 102");
                        callback.onResult(detected, "802");
                    }
                    break;
                case 103:
                    if (callback != null)
                    {
                        LogUtils.info("SensorDetect", "mHandler and msg.what = 103");
                        callback.onResult(detected, "502");
                    }
                    break;
                case 104:
                    if (callback != null)
                    {
                        LogUtils.info("SensorDetect", "mHandler and msg.what = 104");
                        callback.onResult(detected, "602");
                    }
                    break;
                default:
                    break;
            }
            if (sensorManager != null)
            {
                sensorManager.unregisterListener(sensorListener);
            }
        }
    };
}
