/*
 * Shows one order's title, content and an hh:mm:ss countdown in a single styled TextView,
 * refreshed by a CountDownTimer that ticks every 1000 ms. setOrderInfo stores the text and three
 * time values. updateCountDown passes those values to OrderBannerChecker and either draws and
 * starts a fresh timer or broadcasts EVENT_SHOP_ORDER_CHANGE when the time has run out. Attach,
 * detach, pause, resume and visibility callbacks share the isResumed and isAttachedToWindow flags.
 * They restart the countdown from the stored values when the view is resumed, attached and
 * visible, and cancel it otherwise.
 */
package com.vivo.website.unit.support.shop

import android.content.Context
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import helper.OrderBannerChecker
import app.helper.TalkbackTextUtil
import com.vivo.website.core.utils.ResourcesUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus
import com.vivo.website.module.main.R
import java.util.Locale

/**
 * 订单倒计时视图
 */
class ShopOrderCountDownTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    /**
     * These three hold whatever setOrderInfo stored, zero before that. They are handed unchanged
     * to OrderBannerChecker in the order start, end, server.
     */
    private var mServerTime: Long = 0
    private var mStartTime: Long = 0
    private var mEndTime: Long = 0
    /**
     * Null while no countdown runs. cancelTimer clears it and startTimer replaces it, so at most
     * one timer created here is held.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Two of the three conditions isCountingDown checks. isResumed starts false and only onResume
     * sets it, so the callbacks do not restart the countdown until a lifecycle has delivered
     * onResume.
     */
    private var isAttachedToWindow = false
    private var isResumed = false

    /**
     * 倒计时定时器
     */
    class OrderCountDownTimer(
        millisInFuture: Long,
        private val view: ShopOrderCountDownTimerView
    ) : CountDownTimer(millisInFuture, 1000) {

        /**
         * Runs once the whole span has elapsed without a cancel. It only broadcasts and leaves the
         * last drawn text in place.
         */
        override fun onFinish() {
            LocalBroadcastEventBus.getInstance()
                .send("EVENT_SHOP_ORDER_CHANGE")
        }

        /**
         * Receives the time left about once a second, and updateDisplay turns it into hh:mm:ss.
         */
        override fun onTick(millisUntilFinished: Long) {
            view.updateDisplay(millisUntilFinished)
        }
    }

    /**
     * Moves this view's observer from the old lifecycle to the new one. Adding an observer to a
     * lifecycle that is already resumed brings it up to that state, so onResume runs at once.
     */
    private var mLifeCycle: Lifecycle? = null
        set(value) {
            field?.removeObserver(this)
            field = value
            field?.addObserver(this)
        }

    fun setLifecycle(lifecycle: Lifecycle?) {
        this.mLifeCycle = lifecycle
    }

    /**
     * 取消倒计时定时器
     */
    fun cancelTimer() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    /**
     * 创建倒计时定时器
     */
    private fun startTimer(diff: Long) {
        // Cancelling first stops an earlier timer from ticking alongside the new one. The new
        // timer is not started here; updateCountDown calls start.
        cancelTimer()
        mCountDownTimer = OrderCountDownTimer(diff, this)
    }

    private var title: String = ""
    private var content: String = ""

    private val spannableStringBuilder = SpannableStringBuilder()
    private val titleColorSpan = ForegroundColorSpan(
        ContextCompat.getColor(
            context,
            R.color.black_100_white_90
        )
    )
    private val contentColorSpan = ForegroundColorSpan(
        ContextCompat.getColor(
            context,
            R.color.FF666666_78FFFFFF
        )
    )
    private val timerColorSpan = ForegroundColorSpan(
        ContextCompat.getColor(
            context,
            R.color.ff456fff_587DFF
        )
    )
    private val typefaceSpan = TypefaceSpan("sans-serif-medium")

    private val textTimer: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.main_shop_order_count_down_timer, this, true)
        textTimer = view.findViewById<TextView>(R.id.tv_text_timer)!!
    }

    /**
     * 刷新倒计时显示
     */
    private fun updateDisplay(diff: Long) {
        // The whole text is rebuilt on every tick. clear also drops the spans set last time, so
        // the same span objects can be set again.
        spannableStringBuilder.clear()
        // Example: a diff of 3,725,000 ms gives hour 1, minute 2 (125,000 / 60,000) and second 5,
        // shown as 01:02:05. Hours do not wrap at 24, so 90,000,000 ms shows 25:00:00.
        val hourLeft = diff / (60 * 60 * 1000).toLong()
        val minuteLeft = diff % (60 * 60 * 1000) / (60 * 1000)
        val secondLeft = diff % (60 * 1000) / 1000
        val hms = String.format(Locale.getDefault(), "%02d:%02d:%02d", hourLeft, minuteLeft, secondLeft)
        spannableStringBuilder.append(title)
        val titleEnd = spannableStringBuilder.length
        // Separators are added only after a non-empty title or content. The recorded end offsets
        // exclude them, so the colour spans cover just the words.
        if (!StringUtils.isEmptyText(title)) {
            spannableStringBuilder.append("  ")
        }
        val contentStart = spannableStringBuilder.length
        spannableStringBuilder.append(content)
        val contentEnd = spannableStringBuilder.length
        if (!StringUtils.isEmptyText(content)) {
            spannableStringBuilder.append(" ")
        }
        val timerStart = spannableStringBuilder.length
        spannableStringBuilder.append(hms)
        val timerEnd = spannableStringBuilder.length
        spannableStringBuilder.setSpan(titleColorSpan, 0, titleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(contentColorSpan, contentStart, contentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(timerColorSpan, timerStart, timerEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The timer digits get both the accent colour and the medium typeface.
        spannableStringBuilder.setSpan(typefaceSpan, timerStart, timerEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The size is recomputed on every tick, in pixels, from R.dimen.sp_px_10 passed through
        // scaleWithinLimit with 1.15.
        textTimer.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ResourcesUtils.scaleWithinLimit(
                context,
                context.resources.getDimensionPixelSize(R.dimen.sp_px_10).toFloat(),
                1.15f
            )
        )
        textTimer.text = spannableStringBuilder
        val hour: String = TalkbackTextUtil.formatHourLeft(resources, hourLeft.toInt())
        val minute = TalkbackTextUtil.formatMinuteLeft(resources, minuteLeft.toInt())
        val second = TalkbackTextUtil.formatSecondLeft(resources, secondLeft.toInt())
        // The spoken text joins the title, the content and the TalkbackTextUtil hour, minute and
        // second strings without separators.
        textTimer.contentDescription = title + content + hour + minute + second
    }

    /**
     * 设置订单信息
     * @param statusText 标题
     * @param content 内容
     * @param serverTime 倒计时结束时间
     * @param startTime 本地时间
     * @param endTime 手机开机至今时间
     */
    fun setOrderInfo(statusText: String, content: String, serverTime: Long, startTime:Long,endTime:Long) {
        // This only stores the values and redraws nothing. The adapter passes payEndTimestamp as
        // serverTime, nowTimestamp as startTime and responseBootDuration as endTime.
        this.title = statusText
        this.content = content
        this.mServerTime = serverTime
        this.mStartTime = startTime
        this.mEndTime = endTime
    }

    /**
     * 刷新倒计时，供外部调用
     */
    fun updateCountDown() {
        // When the checker reports the time is up, no timer is created and the same event onFinish
        // would send goes out immediately.
        if (OrderBannerChecker.isCountDownFinished(mStartTime, mEndTime, mServerTime)) {
            cancelTimer()
            LocalBroadcastEventBus.getInstance().send("EVENT_SHOP_ORDER_CHANGE")
            return
        }
        // Draws the remaining time at once, then starts a fresh timer for exactly that span. This
        // method does not check isCountingDown itself; the callbacks below apply that gate.
        val diff = OrderBannerChecker.getRemainingMillis(mStartTime, mEndTime, mServerTime)
        updateDisplay(diff)
        startTimer(diff)
        mCountDownTimer?.start()
    }

    /**
     * 判断当前是否处于可显示并执行倒计时的状态。
     *
     * @return true表示文本最终处于显示状态，且当前生命周期均未见暂停。
     */
    private fun isCountingDown(): Boolean {
        // visibility is this view's own flag, so a hidden ancestor does not make this false.
        return isResumed && isAttachedToWindow && visibility == VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttachedToWindow = true
        // Re-registers the observer removed on detach. mLifeCycle itself is kept across detach.
        mLifeCycle?.addObserver(this)
        if (isCountingDown()) {
            updateCountDown()
        } else {
            cancelTimer()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttachedToWindow = false
        mLifeCycle?.removeObserver(this)
        cancelTimer()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        isResumed = false
        // Pausing always cancels. Resume later recomputes the time left from the stored values
        // instead of continuing the old timer.
        cancelTimer()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        isResumed = true
        if (isCountingDown()) {
            updateCountDown()
        } else {
            cancelTimer()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This also runs when an ancestor's visibility changes, yet the check still reads only
        // this view's own visibility.
        if (isCountingDown()) {
            updateCountDown()
        } else {
            cancelTimer()
        }
    }
}
