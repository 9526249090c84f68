/*
 * Shows the user's payable orders as a looping, auto-advancing ViewPager2 banner, and observes a
 * Lifecycle so paging follows the host's resume and pause. bindOrders filters the orders, sets
 * pageCount, hands the list to the adapter and jumps to a start position derived from LOOP_SIZE.
 * Every start or stop goes through setAutoScrollEnabled, which only posts the paging runnable when
 * the view is attached, resumed, visible, not TalkBack-focused and the caller asked for it. Each
 * page change updates currentPosition, reports exposure and refreshes the indicator. Touch, drag
 * and TalkBack events all stop paging through the same gate.
 */
package com.vivo.website.unit.support.shop

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import analytics.ReportFacade
import helper.OrderBannerChecker
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus
import com.vivo.website.core.widget.AccessAbilityUtils
import com.vivo.website.core.widget.BBKCountIndicator
import com.vivo.website.module.main.R
import java.util.HashMap

/**
 * Auto-playing order banner that also observes a Lifecycle. Paging only runs while visible,
 * attached, resumed, TalkBack is not on the indicator and scrolling has not been switched off.
 */
class ShopOrdersCarouselView @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(mContext, attrs, defStyle), DefaultLifecycleObserver {

    private lateinit var mViewPager: ViewPager2
    private lateinit var mIndicator: BBKCountIndicator
    /**
     * Built once in init; the same instance is posted and removed, so removeCallbacks can find it.
     */
    private var autoScrollRunnable: Runnable? = null
    /**
     * Raw pager index, not an order index; reduce it modulo pageCount before using it to index
     * orders.
     */
    private var currentPosition = 0
    private var autoScrolling = false
    private var pageCount = 0
    private var lifecycle: Lifecycle? = null
    private var attached = false
    private var resumed = false
    private var talkbackFocused = false

    private var orders: MutableList<ShopBean.OrderDetailInfo> = mutableListOf()
    private val adapter = ShopOrdersCarouselAdapter()

    private val autoScrollHandler = Handler(Looper.getMainLooper())

    /**
     * Registered only while resumed; it stops paging but leaves talkbackFocused unchanged, so a
     * later enabling call can start paging again.
     */
    private val talkbackListener = object : LocalBroadcastEventBus.EventListener {
        override fun onEvent(eventName: String?, event: LocalBroadcastEventBus.Event) {
            if ("EVENT_ORDER_BANNER_TALKBACK_FOCUS_CHANGE" == eventName) {
                val hasFocus = event.booleanArgs
                setAutoScrollEnabled(!hasFocus)
            }
        }
    }

    init {
        LayoutInflater.from(mContext).inflate(R.layout.main_shop_orders_carousel_view, this, true)
        findViews()
        mViewPager.adapter = adapter
        mViewPager.offscreenPageLimit = 1 // 为自滚动优化，预加载邻近页面

        initListeners()
        initAutoScrollRunnable()
    }

    private fun findViews() {
        mViewPager = findViewById(R.id.shop_orders_carousel_viewpager)!!
        mIndicator = findViewById(R.id.shop_orders_indicator)!!
    }

    private fun initListeners() {
        registerPageChangeCallback()
        setupRecyclerTouchListener()
    }

    /**
     * RecyclerView 触摸监听器：
     * 用户手指按下时暂停自动滚动，抬起/取消时向当前页发送无障碍事件
     */
    private fun setupRecyclerTouchListener() {
        findRecyclerView(mViewPager)?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean { // 手指刚按下，立刻停止自动滚动
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> setAutoScrollEnabled(false)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        sendAccessibilityFocusEvent()
                    }
                }
                // Returning false keeps the gesture with the RecyclerView, so the user's swipe
                // still pages.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    /**
     * 注册 ViewPager2 的页面切换回调
     */
    private fun registerPageChangeCallback() {
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // 切换状态变化（如手动滑动切换时，立即暂停自动播放）
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // 状态值可对应 ViewPager2 的滑动状态（如 SETTLING、DRAGGING、IDLE）
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    setAutoScrollEnabled(false) // 手动拖动时立即暂停自动滚动
                }
            }

            // 页面切换完成（同步指示点、更新当前位置的核心逻辑）
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The next auto step targets currentPosition + 1, and the accessibility lookup
                // uses it too.
                currentPosition = position // 更新当前页索引，同步自动播放的基准位置
                reportOrderExposure(currentPosition)
                updateIndicatorDescription()
            }
        })

    }


    private fun initAutoScrollRunnable() {
        autoScrollRunnable = Runnable {
            if (pageCount > 1) {
                // After the smooth scroll, passing true re-checks all gates and re-posts the
                // runnable, so paging chains every AUTO_SCROLL_DELAY until a gate fails.
                PagerSmoothScroller.smoothScrollTo(mViewPager, currentPosition + 1)
                setAutoScrollEnabled(true)
            }
        }
    }

    private fun startAutoScroll() {
        // Removing first keeps at most one pending runnable, so repeated enabling calls restart
        // the delay instead of stacking extra page steps.
        stopAutoScroll()
        if (pageCount > 1) {
            autoScrollRunnable?.let { autoScrollHandler.postDelayed(it, AUTO_SCROLL_DELAY) }
        }
    }

    private fun stopAutoScroll() {
        autoScrollRunnable?.let { autoScrollHandler.removeCallbacks(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        // The observer is added here and removed on detach, so a detached view does not keep
        // receiving lifecycle callbacks.
        lifecycle?.addObserver(this)
        setAutoScrollEnabled(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        lifecycle?.removeObserver(this)
        setAutoScrollEnabled(false)
        // Detach can happen without onPause, so the bus listener is also dropped here.
        LocalBroadcastEventBus.getInstance().unregister("EVENT_ORDER_BANNER_TALKBACK_FOCUS_CHANGE", talkbackListener)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumed = true
        LocalBroadcastEventBus.getInstance().register("EVENT_ORDER_BANNER_TALKBACK_FOCUS_CHANGE", talkbackListener)
        // If paging is already scheduled, skipping the call keeps the pending timer instead of
        // restarting the 3-second wait.
        if (autoScrolling) return
        setAutoScrollEnabled(true)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        resumed = false
        setAutoScrollEnabled(false)
        LocalBroadcastEventBus.getInstance().unregister("EVENT_ORDER_BANNER_TALKBACK_FOCUS_CHANGE", talkbackListener)
    }

    /**
     * 设置是否允许自动滚动。
     *
     * @param enabled 是否允许自动滚动（true=尝试启动，false=只停止）
     */
    fun setAutoScrollEnabled(enabled: Boolean) {
        // All five conditions must hold; enabled=true alone never starts paging. For example, a
        // call from the runnable after detach or once the banner is hidden stops it.
        autoScrolling = attached && resumed && enabled && !talkbackFocused && visibility == View.VISIBLE
        if (autoScrolling) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
    }

    fun setLifecycle(lifecycle: Lifecycle?) {
        // Detaches from the previous Lifecycle first, so the view never observes two owners after
        // a swap.
        this.lifecycle?.removeObserver(this)
        this.lifecycle = lifecycle
        lifecycle?.addObserver(this)
        adapter.setLifeCycle(lifecycle)
    }

    fun bindOrders(orderDetailInfos: List<ShopBean.OrderDetailInfo>) {
        // An empty list hides the banner before any adapter or pager state is touched, so the
        // previous items stay in the adapter.
        if (orderDetailInfos.isEmpty()) {
            visibility = View.GONE
            setAutoScrollEnabled(false)
            return
        }

        this.orders = orderDetailInfos.toMutableList()
        filterDisplayableOrders()
        if (this.orders.isEmpty()) {
            visibility = View.GONE
            setAutoScrollEnabled(false)
            return
        }
        visibility = View.VISIBLE

        // Set before the indicator and start position are computed, because both divide by
        // pageCount.
        this.pageCount = this.orders.size

        adapter.replaceItems(this.orders)

        updateIndicatorVisibility(this.orders.size)
        if (this.orders.isNotEmpty()) {
            // Starts near the middle of LOOP_SIZE on a multiple of pageCount, so there is room to
            // loop both ways and the first order shows. With LOOP_SIZE 5000 and 3 orders: half =
            // 2500, 2500 % 3 = 1, so the target is 2499, and 2499 % 3 = 0.
            val targetPosition = if (pageCount > 1) {
                val half = LOOP_SIZE / 2
                half - (half % pageCount)
            } else 0
            // Jumping without smoothScroll still fires onPageSelected when the index changes, and
            // that runs the exposure report.
            mViewPager.setCurrentItem(targetPosition, false)
            currentPosition = targetPosition
            updateIndicatorDescription()
        }
        // Visibility was set to VISIBLE above, so this call can pass the visibility gate.
        setAutoScrollEnabled(true)
    }

    private fun filterDisplayableOrders() {
        orders.retainAll { isDisplayable(it) }
    }

    private fun isDisplayable(orderDetailInfoBean: ShopBean.OrderDetailInfo): Boolean {
        val isBannerValid = OrderBannerChecker.isValid(
            orderDetailInfoBean.nowTimestamp,
            orderDetailInfoBean.responseBootDuration,
            orderDetailInfoBean.payEndTimestamp)
        // Only orders with orderStatus == 1 and a valid banner window are kept.
        val isPayStatus = orderDetailInfoBean.orderStatus == 1
        return isPayStatus && isBannerValid
    }
    /**
     * 上报订单曝光埋点。
     * ViewPager2 是线性 Pager 且做了循环模拟，当前 position 是无限循环索引，
     * 需要通过取模映射回原始订单列表索引 realIndex，避免越界。
     */
    private fun reportOrderExposure(position: Int) {
        if (orders.isEmpty()) return

        // Maps the looping index back to an order, e.g. position 2500 with 3 orders gives
        // realIndex 1.
        val realIndex = position % pageCount
        if (realIndex < 0 || realIndex >= orders.size) return

        val orderDetail = orders[realIndex]

        val params = HashMap<String, String>().apply {
            // The order status is sent under button_name, as text.
            put("button_name", orderDetail.orderStatus.toString())
            put("order_no", orderDetail.orderNo)
        }

        ReportFacade.reportWithCount(
            "008|035|02|009",
            ReportFacade.sdkVersion,
            params)
    }

    private fun updateIndicatorVisibility(size: Int) {
        // With fewer than two orders the method returns before the drawables and the TalkBack
        // delegate are installed, so talkbackFocused cannot change.
        if (size < 2) { // 少于两个订单时，不显示
            mIndicator.visibility = View.GONE
            return
        } else {
            mIndicator.visibility = View.VISIBLE
        }
        val activeIndicator = ContextCompat.getDrawable(mContext, R.drawable.main_active_checked_icon)?.let { requireNotNull(it) }
        mIndicator.setActiveIndicator(activeIndicator!!)
        val normalIndicator = ContextCompat.getDrawable(mContext, R.drawable.main_active_check_icon)?.let { requireNotNull(it) }
        mIndicator.setNomalIndicator(normalIndicator!!)
        mIndicator.setIndicatorPadding(resources.getDimensionPixelSize(R.dimen.qb_px_6), 0, 0, 0)
        mIndicator.refreshIndicator()
        //注册talkback
        AccessAbilityUtils.setAccessibilityDelegateForView(mIndicator, onFocused = {
            talkbackFocused = true
            setAutoScrollEnabled(false)
        }, onFocusCleared = {
            talkbackFocused = false
            setAutoScrollEnabled(true)
        })
    }


    private fun updateIndicatorDescription() {
        if (pageCount < 2) return
        // E.g. currentPosition 2501 with 3 orders gives currentPage 2, so the description is built
        // from 3 and 3.
        val currentPage = currentPosition % pageCount
        mIndicator.updateIndicator(pageCount, currentPage)
        val current = StringUtils.getFormattedString(mContext.resources, R.string.main_page_number, currentPage + 1, pageCount)
        val end = mContext.getString(R.string.main_page_number_indicator)
        mIndicator.contentDescription = "$current$end"
    }

    private fun sendAccessibilityFocusEvent() {
        // 延迟后，在无障碍服务开启时向当前页的 itemView 发送悬停进入事件
        autoScrollHandler.postDelayed({
            // 找到当前位置对应的 itemView
            val targetView = findRecyclerView(mViewPager)?.layoutManager?.findViewByPosition(currentPosition)
            if (AccessAbilityUtils.isAccessibilityEnabled(mContext) && targetView != null) {
                targetView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
            }
        }, 300)

    }

    private fun findRecyclerView(pager: ViewPager2): RecyclerView? {
        try {
            // ViewPager2 holds its pages in a RecyclerView child; this returns the first one
            // found, or null if there is none or lookup throws.
            for (i in 0 until pager.childCount) {
                val child = pager.getChildAt(i)
                if (child is RecyclerView) {
                    return child
                }
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "获取 RecyclerView 失败", e)
        }
        return null
    }

    companion object {
        private const val TAG = "ShopOrdersCarouselView"

        /**
         * Delay before each automatic page step, and before the first step after paging is
         * enabled.
         */
        private const val AUTO_SCROLL_DELAY = 3000L // 3秒切换间隔
        /**
         * Only used to pick the start index in bindOrders.
         */
        private const val LOOP_SIZE = 5000 // 足够大以模拟无限循环
    }
}
