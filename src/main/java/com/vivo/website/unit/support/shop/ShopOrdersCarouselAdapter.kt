/*
 * Feeds a horizontally scrolled carousel of shop orders into a RecyclerView. With two or more
 * orders it reports a fixed large count and maps each position back onto the list by modulo, so
 * the list can be scrolled round repeatedly. Each holder binds the picture and name, then switches
 * between a pay layout with a ShopOrderCountDownTimerView and a plain status layout by
 * orderStatus. Card and pay-button clicks open the order's jumpUrl and report a click. Talkback
 * focus changes are broadcast on the local event bus. A lifecycle set on the adapter flows into
 * each new holder and on into its countdown view.
 */
package com.vivo.website.unit.support.shop

import analytics.ReportFacade
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.ResourcesUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus
import com.vivo.website.core.widget.AccessAbilityUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.g2corner.WebsiteG2CornerConstraintLayout
import com.vivo.website.core.widget.g2corner.WebsiteG2CornerImageView
import com.vivo.website.widget.SymbolImageView
import com.vivo.website.module.main.R
import java.util.ArrayList

/**
 * The adapter owns items and mutates it in place in replaceItems, so a caller still holding the
 * passed list sees it change.
 */
class ShopOrdersCarouselAdapter(
    private val items: MutableList<ShopBean.OrderDetailInfo> = ArrayList()
) : RecyclerView.Adapter<ShopOrdersCarouselAdapter.ShopOrdersCarouselViewHolder>() {

    /**
     * Handed to a holder only in onCreateViewHolder, so setLifeCycle reaches holders created
     * afterwards, not ones that already exist.
     */
    private var lifecycle: Lifecycle? = null

    override fun getItemCount(): Int {
        // 只有一个订单时不进行循环
        val itemCount = 5000
        // With two or more orders the count is fixed at 5000 so the list can be scrolled as a
        // loop. With zero or one order it equals the real size.
        return if (items.size < 2) {
            items.size;
        } else{
            itemCount;
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopOrdersCarouselViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_shop_orders_carousel_item, parent, false)
        val holder = ShopOrdersCarouselViewHolder(view)
        holder.setLifeCycle(lifecycle)
        return holder
    }

    override fun onBindViewHolder(holder: ShopOrdersCarouselViewHolder, position: Int) {
        // Maps a looped position to a real order. With 3 orders, position 4000 gives 4000 % 3 = 1,
        // the second order. Below two items the position already is the index.
        holder.bind(items[if (items.size >= 2) position % items.size else position])
    }

    fun setLifeCycle(lifecycle: Lifecycle?) {
        this.lifecycle = lifecycle
    }

    /**
     * Redraws everything, since the item count may jump between the real size and 5000.
     */
    fun replaceItems(newItems: List<ShopBean.OrderDetailInfo>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    class ShopOrdersCarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once per holder. The !! throws while the holder is being created
         * if the layout lacks that id.
         */
        private val shopOrderContainer: WebsiteG2CornerConstraintLayout = itemView.findViewById(R.id.cl_shop_order_item_container)!!
        private val shopPictureImageView: WebsiteG2CornerImageView = itemView.findViewById(R.id.iv_shop_picture)!!
        private val shopNameTextView: TextView = itemView.findViewById(R.id.tv_shop_name)!!
        private val contentTextView: TextView = itemView.findViewById(R.id.tv_content)!!
        private val countDownTimerView: ShopOrderCountDownTimerView = itemView.findViewById(R.id.shop_order_count_down_timer_view)!!
        private val payNowTextView: TextView = itemView.findViewById(R.id.tv_pay_now)!!
        private val rightArrowImageView: SymbolImageView = itemView.findViewById(R.id.siv_right_arrow)!!
        private var lifecycle: Lifecycle? = null

        /**
         * Holders are reused across positions and statuses. So every bind resets the delegate,
         * image, text, visibilities and click listener left by the previous order.
         */
        fun bind(orderDetailInfoBean: ShopBean.OrderDetailInfo) {
            AccessAbilityUtils.setAccessibilityDelegateForView(shopOrderContainer,
                onFocused = {
                    notifyTalkbackFocusOn()
                }, onFocusCleared = {
                    notifyTalkbackFocusOff()
                })
            // The same drawable shows while loading and when the load fails.
            GlideUtils.with(itemView.context)
                .load(orderDetailInfoBean.commodityPicUrl)
                .placeholder(R.drawable.main_home_image_loading_corner)
                .error(R.drawable.main_home_image_loading_corner)
                .into(shopPictureImageView)
            shopNameTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ResourcesUtils.scaleWithinLimit(
                    itemView.context,
                    itemView.context.resources.getDimensionPixelSize(R.dimen.sp_px_12).toFloat(),
                    1.15f
                )
            )
            shopNameTextView.text = orderDetailInfoBean.commodityName

            // Only status 1 gets the pay button and countdown. Every other value, including
            // unknown ones, gets the plain text layout.
            if (orderDetailInfoBean.orderStatus == 1) {
                // 待支付
                bindButtonInfo(orderDetailInfoBean)
            } else {
                // 其他
                bindPlainInfo(orderDetailInfoBean)
            }

            itemView.setOnClickListener { view ->
                handleItemClick(
                    this,
                    orderDetailInfoBean,
                    view
                )
            }
            ClickEffectUtils.clearClickEffect(itemView)
        }

        fun setLifeCycle(lifecycle: Lifecycle?) {
            this.lifecycle = lifecycle
            countDownTimerView.setLifecycle(lifecycle)
        }

        /**
         * Each branch sets all four visibilities, so a recycled holder never keeps the other
         * layout's views showing.
         */
        private fun bindButtonInfo(orderDetailInfoBean: ShopBean.OrderDetailInfo) {
            contentTextView.visibility = View.GONE
            countDownTimerView.visibility = View.VISIBLE
            payNowTextView.visibility = View.VISIBLE
            rightArrowImageView.visibility = View.GONE
            payNowTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ResourcesUtils.scaleWithinLimit(
                    itemView.context,
                    itemView.context.resources.getDimensionPixelSize(R.dimen.sp_px_12).toFloat(),
                    1.15f
                )
            )
            payNowTextView.text = orderDetailInfoBean.toPayButtonText
            // The pay button and the whole card open the same jumpUrl and report the same event.
            payNowTextView.setOnClickListener { view -> handlePayClick(this, orderDetailInfoBean,
                view
            ) }
            ClickEffectUtils.clearClickEffect(payNowTextView)
            // The button is announced as a Button with its own text. Its focus events send the
            // same broadcast as the card's.
            AccessAbilityUtils.setAccessibilityDelegateForView(payNowTextView, payNowTextView.text,
                Button::class.java.name, onFocused = {
                    onButtonFocusOn()
                }, onFocusCleared = {
                    onButtonFocusOff()
                })
            bindCountDown(orderDetailInfoBean)
        }

        /**
         * Setting the countdown view GONE makes its isCountingDown false, so its visibility
         * callback cancels any timer left from an earlier pay order.
         */
        private fun bindPlainInfo(orderDetailInfoBean: ShopBean.OrderDetailInfo) {
            contentTextView.setVisibility(View.VISIBLE)
            countDownTimerView.setVisibility(View.GONE)
            payNowTextView.setVisibility(View.GONE)
            rightArrowImageView.setVisibility(View.VISIBLE)
            contentTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ResourcesUtils.scaleWithinLimit(
                    itemView.context,
                    itemView.context.resources.getDimensionPixelSize(R.dimen.sp_px_10).toFloat(),
                    1.15f
                )
            )
            // With a status name, the text becomes the name, two spaces, then the content.
            // highlightText receives the name, that full string and the primary colour, and the
            // same string serves as the spoken description. Otherwise the content alone is used
            // for both.
            if (!TextUtils.isEmpty(orderDetailInfoBean.orderStatusDisplayName)) {
                val contentDescription = orderDetailInfoBean.orderStatusDisplayName + "  " + orderDetailInfoBean.content
                val spannableString = StringUtils.highlightText(
                    itemView.context,
                    orderDetailInfoBean.orderStatusDisplayName,
                    contentDescription,
                    R.color.black_100_white_90
                )
                contentTextView.text = spannableString
                contentTextView.contentDescription = contentDescription
            } else {
                contentTextView.text = orderDetailInfoBean.content
                contentTextView.contentDescription = orderDetailInfoBean.content
            }
        }

        private fun bindCountDown(orderDetailInfoBean: ShopBean.OrderDetailInfo) {
            // Order matters: the lifecycle first, then the order values, then updateCountDown,
            // which reads those values to draw and start the timer at once. Setting the same
            // lifecycle again removes and re-adds the observer, which can run onResume with the
            // previous order's values just before they are replaced.
            countDownTimerView.setLifecycle(lifecycle)
            countDownTimerView.setOrderInfo(
                orderDetailInfoBean.orderStatusDisplayName,
                orderDetailInfoBean.content,
                orderDetailInfoBean.payEndTimestamp,
                orderDetailInfoBean.nowTimestamp,
                orderDetailInfoBean.responseBootDuration
            )
            countDownTimerView.updateCountDown()
        }

        /**
         * Both focus pairs send EVENT_ORDER_BANNER_TALKBACK_FOCUS_CHANGE, true on focus and false
         * on clear. The payload does not say whether the card or the button changed.
         */
        private fun onButtonFocusOn() {
            LocalBroadcastEventBus.getInstance()
                .sendBoolean("EVENT_ORDER_BANNER_TALKBACK_FOCUS_CHANGE", true)
        }

        private fun onButtonFocusOff() {
            LocalBroadcastEventBus.getInstance()
                .sendBoolean("EVENT_ORDER_BANNER_TALKBACK_FOCUS_CHANGE", false)
        }

        private fun notifyTalkbackFocusOn() {
            LocalBroadcastEventBus.getInstance()
                .sendBoolean("EVENT_ORDER_BANNER_TALKBACK_FOCUS_CHANGE", true)
        }

        private fun notifyTalkbackFocusOff() {
            LocalBroadcastEventBus.getInstance()
                .sendBoolean("EVENT_ORDER_BANNER_TALKBACK_FOCUS_CHANGE", false)
        }

        private fun handleItemClick(
            holder: ShopOrdersCarouselViewHolder,
            orderDetailInfoBean: ShopBean.OrderDetailInfo,
            v: View
        ) {
            // This does the same as handlePayClick: jump, then report. The context comes from the
            // holder's item view.
            DeeplinkUtils.jumpToDeepLink(holder.itemView.context, orderDetailInfoBean.jumpUrl)
            trackClick(orderDetailInfoBean)
        }

        private fun handlePayClick(
            holder: ShopOrdersCarouselViewHolder,
            orderDetailInfoBean: ShopBean.OrderDetailInfo,
            v: View
        ) {
            DeeplinkUtils.jumpToDeepLink(holder.itemView.context, orderDetailInfoBean.jumpUrl)
            trackClick(orderDetailInfoBean)
        }

        private fun trackClick(orderDetailInfoBean: ShopBean.OrderDetailInfo) {
            // Reports one counted event carrying two string parameters, this status value and the
            // order's order_no.
            val params = HashMap<String, String>()
            // The button name is reported as the raw orderStatus number, not the button's text.
            params["button_name"] = orderDetailInfoBean.orderStatus.toString()
            params["order_no"] = orderDetailInfoBean.orderNo
            ReportFacade.reportWithCount(
                "008|035|01|009",
                ReportFacade.SDK_BUILD,
                params
            )
        }
    }
}
