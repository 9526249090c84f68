/*
 * Shows an orders section on the support page: an entry to see all orders, up to four order status
 * cells and an order detail carousel, and it reports exposure and clicks. bindShopBean decides
 * whether the section is shown at all. It wires each cell through ShopServiceItemView.showItem
 * with a listener from createClickListener, then checks exposure and binds the carousel. The
 * exposed flag makes checkExposure report once each time the section comes on screen, and onHide
 * clears the flag. setSupportTitleInterface and setLifecycle should be called before binding,
 * since isOnScreen and showDetailInfos read what they store.
 */
package com.vivo.website.unit.support.shop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import account.AccountManager
import analytics.ReportFacade
import app.cache2.PlayerUtils
import app.features.AppSettings
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.widget.AccessAbilityUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.module.main.databinding.MainViewSupportShopBinding
import com.vivo.website.unit.support.SupportFragment
import com.vivo.website.widget.UserModelClickListener

class ShopServiceView : LinearLayout {
    private lateinit var binding: MainViewSupportShopBinding
    /**
     * Filled in slot order by onFinishInflate; bindShopBean maps orderInfos[i] to slot i.
     */
    private val itemViews = arrayOfNulls<ShopServiceItemView>(4)
    /**
     * True when the last check found the section on screen; it starts false, so the first check
     * that finds it visible reports.
     */
    private var exposed = false
    private var supportTitleInterface: SupportFragment.TitleHeightProvider? = null
    private var lifecycle: Lifecycle? = null

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        binding = MainViewSupportShopBinding.inflate(LayoutInflater.from(context), this)
        orientation = LinearLayout.VERTICAL
        // Starts hidden; only bindShopBean makes the section visible, after all its checks pass.
        visibility = GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val itemView1 = binding.shopItem1
        val itemView2 = binding.shopItem2
        val itemView3 = binding.shopItem3
        val itemView4 = binding.shopItem4
        itemViews[0] = itemView1
        itemViews[1] = itemView2
        itemViews[2] = itemView3
        itemViews[3] = itemView4
        ClickEffectUtils.clearClickEffect(itemView1)
        ClickEffectUtils.clearClickEffect(itemView2)
        ClickEffectUtils.clearClickEffect(itemView3)
        ClickEffectUtils.clearClickEffect(itemView4)
        ClickEffectUtils.clearClickEffect(binding.ordersSeeMoreWrapper)
        AccessAbilityUtils.initAccessibilityForCustomButton(
            binding.ordersSeeMoreWrapper,
            binding.ordersSeeMore.text
        )
    }

    /**
     * Counts the section as on screen while its bottom edge is not above the bottom of the title
     * bar. For example, a top at -200 with height 300 and a 120 px title gives 100 >= 120, which
     * is false.
     */
    private fun isOnScreen(): Boolean {
        if (visibility != VISIBLE) {
            LogUtils.info("ShopServiceView", "isOnScreen = false")
            return false
        }
        val location = IntArray(2)
        getLocationOnScreen(location)
        // Without a title provider the title height is zero, so any bottom edge at or below the
        // screen top counts.
        val titleHeight = if (supportTitleInterface != null) supportTitleInterface!!.getTitleHeight() else 0
        var onScreen = false
        var result = true
        val locationY = location[1]
        // A height of zero, as before measuring, is treated as on screen.
        if (height == 0) {
            LogUtils.info("ShopServiceView", "isOnScreen = true")
        } else {
            result = locationY + height >= titleHeight
            if (result) {
                onScreen = true
            }
            LogUtils.info("ShopServiceView", "isOnScreen = $onScreen")
        }
        return result
    }

    /**
     * Reports only on the change from off screen to on screen, so repeated checks while the
     * section stays visible send nothing more.
     */
    fun checkExposure() {
        val onScreen = isOnScreen()
        if (!exposed && onScreen) {
            reportExposure()
        }
        exposed = onScreen
    }

    private fun jumpToLogin() {
        val activity = PlayerUtils.getActivity(context)
        if (activity != null) {
            AccountManager.getInstance()
                .login(activity.packageName, "website_support_login", "1", activity)
        }
    }

    /**
     * In guest mode the click runs action directly, which jumps and reports. Otherwise
     * ShopClickListener receives the report as preClickAction and the guarded step as
     * guardedClickAction; the guarded lambdas in bindShopBean jump when signed in and open login
     * when not.
     */
    private fun createClickListener(
        action: () -> Unit,
        preClickAction: () -> Unit,
        guardedClickAction: () -> Unit
    ): OnClickListener {
        return if (AppSettings.isSupportGuestMode()) {
            OnClickListener { action.invoke() }
        } else {
            ShopClickListener(
                preClickAction,
                guardedClickAction
            )
        }
    }

    fun bindShopBean(shopBean: ShopBean?, showRedDot: Boolean) {
        val bean: ShopBean.Data? = shopBean?.data
        // Each failed check hides the whole section: no account support, no data, or a missing or
        // empty order list.
        if (!AccountManager.getInstance().isSupportAccount()) {
            LogUtils.info("ShopServiceView", "shopServiceViewShow no account apk")
            visibility = GONE
        } else if (bean == null) {
            LogUtils.info("ShopServiceView", "shopServiceViewShow no shopBean")
            visibility = GONE
        } else if (bean.orderInfos == null) {
            LogUtils.info("ShopServiceView", "shopServiceViewShow no storeInfoList")
            visibility = GONE
        } else if (bean.orderInfos!!.isEmpty()) {
            LogUtils.info("ShopServiceView", "shopServiceViewShow no storeInfoList")
            visibility = GONE
        } else {
            // Store support is checked last; without it the code falls through to the log below
            // and hides the section.
            if (AppSettings.isSupportStore()) {
                visibility = VISIBLE
                binding.ordersSeeMoreWrapper.setOnClickListener(
                    createClickListener({
                        DeeplinkUtils.jumpToDeepLink(
                            context,
                            bean.allOrderUrl
                        )
                        reportClick("5", "")
                    }, {
                        reportClick("5", "")
                    }, {
                        if (AccountManager.getInstance().isLoggedIn()) {
                            DeeplinkUtils.jumpToDeepLink(context, bean.allOrderUrl)
                        } else {
                            jumpToLogin()
                        }
                    })
                )
                val size = bean.orderInfos!!.size
                var index = 0
                val length = itemViews.size
                var position = 0
                // position and index advance together, so slot i shows orderInfos[i]. With 2
                // entries, slots 0 and 1 are shown and slots 2 and 3 become INVISIBLE, which keeps
                // their space so the visible cells stay in place.
                while (position < length) {
                    val nextIndex = index + 1
                    val itemView = itemViews[position]
                    if (itemView != null) {
                        if (size > index) {
                            val subItem = bean.orderInfos!![index]
                            itemView.showItem(index, subItem, showRedDot, createClickListener({
                                DeeplinkUtils.jumpToDeepLink(context, subItem!!.linkUrl)
                                // The report uses the item's order status as the button name and
                                // its count as the red point number.
                                reportClick(subItem.orderStatus.toString(), subItem.cornerNum.toString())
                            }, {
                                reportClick(subItem.orderStatus.toString(), subItem.cornerNum.toString())
                            }, {
                                if (AccountManager.getInstance().isLoggedIn()) {
                                    DeeplinkUtils.jumpToDeepLink(context, subItem!!.linkUrl)
                                } else {
                                    jumpToLogin()
                                }
                            }))
                            itemView.visibility = VISIBLE
                        } else {
                            itemView.visibility = INVISIBLE
                        }
                    }
                    position++
                    index = nextIndex
                }
                // Runs after visibility is set to VISIBLE, because isOnScreen returns false for a
                // view that is not visible.
                checkExposure()
                showDetailInfos(bean.orderDetailInfos)
                return
            }
            LogUtils.info("ShopServiceView", "shopServiceViewShow no store")
            visibility = GONE
        }
    }

    private fun showDetailInfos(detailInfos: List<ShopBean.OrderDetailInfo>?) {
        // The carousel shows only for a signed-in user with at least one detail entry. It receives
        // the lifecycle stored by setLifecycle, which is null if that method was not called first.
        if (detailInfos.isNullOrEmpty() || !AccountManager.getInstance().isLoggedIn()) {
            binding.shopOrdersCarouselView.visibility = GONE
        } else {
            binding.shopOrdersCarouselView.setLifecycle(lifecycle)
            binding.shopOrdersCarouselView.visibility = VISIBLE
            binding.shopOrdersCarouselView.bindOrders(detailInfos)
        }
    }

    fun setSupportTitleInterface(supportTitleInterface: SupportFragment.TitleHeightProvider?) {
        this.supportTitleInterface = supportTitleInterface
    }

    /**
     * Sends one exposure event tagged with the module name, and sends nothing while the section is
     * not VISIBLE.
     */
    private fun reportExposure() {
        LogUtils.info("ShopServiceView", "reportExposure")
        if (visibility == VISIBLE) {
            val params = HashMap<String, String>()
            params["module_name"] = "我的订单"
            ReportFacade.reportWithCount(
                "008|029|02|009",
                ReportFacade.TYPE_EXPOSURE,
                params
            )
        }
    }

    /**
     * Clears the flag so that the next checkExposure which finds the section on screen reports
     * again.
     */
    fun onHide() {
        LogUtils.info("ShopServiceView", "viewHide")
        exposed = false
    }

    /**
     * The see-all entry passes the fixed "5" with an empty count, and the order cells pass their
     * status and badge count.
     */
    private fun  reportClick(order_status: String, red_num: String) {
        val params = HashMap<String, String>()
        params["button_name"] = order_status
        params["redpoint_num"] = red_num
        ReportFacade.reportWithCount(
            "008|024|01|009",
            ReportFacade.TYPE_CLICK,
            params
        )
    }

    /**
     * Connects the two lambdas to the onPreClick and onGuardedClick hooks of
     * UserModelClickListener.
     */
    class ShopClickListener(private val preClickAction: () -> Unit, private val guardedClickAction: () -> Unit) : UserModelClickListener() {
        override fun onPreClick(v: View) {
            preClickAction()
        }

        override fun onGuardedClick(v: View) {
            guardedClickAction()
        }
    }

    fun setLifecycle(lifecycle: Lifecycle?) {
        this.lifecycle = lifecycle
    }

    companion object
}
