package helper

import android.os.SystemClock

/**
 * 待支付订单轮播的时间判断：服务端时间按响应后经过的开机时长推算，不依赖本机时钟
 */
object OrderBannerChecker {

    /**
     * Milliseconds left until the pay deadline: the server time of the response plus the boot
     * time elapsed since the response, subtracted from the deadline.
     */
    @JvmStatic
    fun getRemainingMillis(nowTimestamp: Long, responseBootDuration: Long, payEndTimestamp: Long): Long {
        val serverNow = nowTimestamp + (SystemClock.elapsedRealtime() - responseBootDuration)
        return payEndTimestamp - serverNow
    }

    @JvmStatic
    fun isCountDownFinished(nowTimestamp: Long, responseBootDuration: Long, payEndTimestamp: Long): Boolean {
        return getRemainingMillis(nowTimestamp, responseBootDuration, payEndTimestamp) <= 0
    }

    /** An order banner shows while both times are known and the deadline is still ahead. */
    @JvmStatic
    fun isValid(nowTimestamp: Long, responseBootDuration: Long, payEndTimestamp: Long): Boolean {
        if (nowTimestamp <= 0 || payEndTimestamp <= 0) {
            return false
        }
        return !isCountDownFinished(nowTimestamp, responseBootDuration, payEndTimestamp)
    }
}
