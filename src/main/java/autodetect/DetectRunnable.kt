/*
 * Runs a fixed series of hardware checks one after another on the calling thread, reporting each
 * through AutoDetectHelper.DetectCallback. For every type in DetectItemBean.DETECT_TYPE_LIST, it
 * reports a start, pauses 100 ms, then calls the matching DeviceTester test. Network, GPS and
 * battery tests return their result directly. The four sensor tests (types 4 to 7) answer
 * asynchronously, and the loop blocks on a one-shot latch until that answer arrives. All reports
 * go through a callback that setCallback may swap or clear at any time. onAllDone follows the last
 * item.
 */
package autodetect

import android.content.Context
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.alsavex.data.DetectErrorEntity
import com.vivo.website.alsavex.data.DetectItemBean
import alsavex.DeviceTester
import alsavex.DetectCallback
import app.animation.bezier.NetworkSwitch
import java.util.concurrent.CountDownLatch

class DetectRunnable(private val context:Context, callback:AutoDetectHelper.DetectCallback):Runnable {

    /**
     * Every report uses ?. so clearing this drops later events without stopping the loop.
     */
    private var callback: AutoDetectHelper.DetectCallback? = callback

    /** 检测类型 */
    private var detectType: Int = DETECT_TYPE_NONE

    override fun run() {
        LogUtils.info("DetectRunnable","DetectRunnable run, mType=$detectType")
        val deviceTester = DeviceTester()
        for (type in DetectItemBean.DETECT_TYPE_LIST) {
            LogUtils.info("DetectRunnable","DetectRunnable run, type=$type")
            // A negative detectType, such as the initial -1, runs every listed type. A
            // non-negative value limits the run to that one type.
            if ((detectType < 0) || (type == detectType)){
                // The list holds nullable values, hence the !!.
                callback?.onItemStart(type!!)
                var result: Boolean
                val countDownLatch: CountDownLatch = CountDownLatch(1)
                var isSensor = false
                // Example: type 5 (proximity) lies in 4..7, so isSensor is true and its result
                // comes from sensorCallback rather than from result.
                if (type in DETECT_TYPE_GYROSCOPE..DETECT_TYPE_MAGNETIC) {
                    isSensor = true
                }

                // May run on another thread. It reports the result, reports the error code on
                // failure, then releases the waiting loop.
                val sensorCallback = DetectCallback { found, errorCode ->
                    callback?.onItemResult(type!!, generateDebugResult(type, found))
                    if (!found) {
                        callback?.onItemError(type!!, errorCode!!, "onDetectItemError")
                    }
                    countDownLatch.countDown()
                }
                // Only read for non-sensor types, where each branch overwrites it. An unknown type
                // ends up false.
                result = true

                // 每项检测之间间隔一段时间
                try {
                    Thread.sleep(100)
                }catch (e:Exception){
                    LogUtils.debugWithThrowable("DetectRunnable","Sleep error",e)
                }

                // Each test fills in source and message, which are reported if the item fails.
                val errorEntity = DetectErrorEntity()
                when (type) {
                    DETECT_TYPE_CELLULAR -> {
                        val allowDataNet = NetworkSwitch.getAllowDataNetwork()
                        LogUtils.debug("DetectRunnable","allowDataNet = $allowDataNet")
                        // When mobile data is not allowed, testSim is skipped and the item fails.
                        result = allowDataNet && deviceTester.testSim(context, errorEntity)
                        LogUtils.debug("DetectRunnable","DETECT_TYPE_MOBILE result=" + result + ", " + errorEntity.mSource)
                    }
                    DETECT_TYPE_WLAN -> {
                        // Same short-circuit: WLAN not allowed means a failure without calling
                        // testWlan.
                        result = NetworkSwitch.getAllowWifi() && deviceTester.testWlan(context, errorEntity)
                        LogUtils.debug("DetectRunnable","DETECT_TYPE_WLAN result=" + result + ", " + errorEntity.mSource)
                    }
                    DETECT_TYPE_GPS -> {
                        result = deviceTester.testGps(context, errorEntity)
                        LogUtils.debug("DetectRunnable","DETECT_TYPE_GPS result=" + result + ", " + errorEntity.mSource)
                    }
                    DETECT_TYPE_BATTERY -> {
                        result = deviceTester.testBattery(errorEntity)
                        LogUtils.debug("DetectRunnable","DETECT_TYPE_BATTERY result=" + result + ", " + errorEntity.mSource)
                    }
                    DETECT_TYPE_GYROSCOPE -> deviceTester.testGravitySensor(context, sensorCallback)
                    DETECT_TYPE_PROXIMITY -> deviceTester.testProximitySensor(context, sensorCallback)
                    DETECT_TYPE_LUMINANCE -> deviceTester.testLightSensor(context, sensorCallback)
                    DETECT_TYPE_MAGNETIC-> deviceTester.testMagSensor(context, sensorCallback)
                    else -> result = false
                }

                // Non-sensor results are reported here, synchronously; sensors reported theirs
                // inside sensorCallback.
                if (!isSensor) {
                    callback?.onItemResult(type!!,generateDebugResult(type,result))
                    if (!result) {
                        callback?.onItemError(type!!,errorEntity.mSource, errorEntity.mMessage)
                    }
                } else {
                    try {
                        // No timeout: if the sensor test never calls back, this thread waits until
                        // interrupted. An interruption is logged and the loop moves on.
                        countDownLatch.await()
                    } catch (e: InterruptedException) {
                        LogUtils.debug("DetectRunnable","countDownLatch interrupted")
                    }
                }
            }
        }
        // Sent after the loop, whatever the individual results were.
        callback?.onAllDone()
    }

    fun setCallback(callback: AutoDetectHelper.DetectCallback?) {
        this.callback = callback
    }

    /**
     * 生成应显示的检测结果
     * @param type 检测类型
     * @param real 是否检测成功
     * @return 返回应该显示的结果
     */
    private fun generateDebugResult(type: Int, real:Boolean) : Boolean{
        // Only logs; the shown result is always the real one.
        LogUtils.info("DetectRunnable","generateDebugResult type=$type, real=$real")
        LogUtils.info("DetectRunnable","generateDebugResult no debug")
        return real
    }

    companion object {
        /**
         * Used as the "run all types" value in run.
         */
        private const val DETECT_TYPE_NONE = -1
        private const val DETECT_TYPE_CELLULAR = 0
        private const val DETECT_TYPE_WLAN = 1
        private const val DETECT_TYPE_GPS = 2
        private const val DETECT_TYPE_BATTERY = 3
        /**
         * The sensor check in run depends on the four sensor types staying the contiguous range
         * 4..7.
         */
        private const val DETECT_TYPE_GYROSCOPE = 4
        private const val DETECT_TYPE_PROXIMITY = 5
        private const val DETECT_TYPE_LUMINANCE = 6
        private const val DETECT_TYPE_MAGNETIC = 7
    }
}
