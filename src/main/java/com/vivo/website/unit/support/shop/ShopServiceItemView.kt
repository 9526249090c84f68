/*
 * Binds one order shortcut cell, made of an icon loaded from a URL with a local fallback drawable
 * for each slot, a title and an optional count badge. The owning view calls showItem with a
 * zero-based slot index and a sub item. showItem picks the fallback icon by that index, sets the
 * badge text and its end margin, and writes an accessibility description that matches what is
 * shown.
 */
package com.vivo.website.unit.support.shop

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainViewSupportShopItemBinding

class ShopServiceItemView : RelativeLayout {
    private lateinit var mBinding: MainViewSupportShopItemBinding
    private lateinit var mResources: Resources
    private var position = -1
    private var subItem: ShopBean.ShopServiceSubItem? = null

    /**
     * The binding and mResources are assigned only here, after the three-argument constructor
     * returns; showItem and updateEndMargin read both.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1) {
        mBinding = MainViewSupportShopItemBinding.inflate(LayoutInflater.from(context), this)
        mResources = context.resources
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        val icon: ImageView = mBinding.shopSubIcon
    }

    /**
     * Holds one fallback icon per slot, in slot order; showItem indexes it directly, so index must
     * be between 0 and 3.
     */
    private val iconResIds = intArrayOf(
        R.drawable.main_support_shop_item_ic_orders,
        R.drawable.main_support_shop_item_ic_coupons,
        R.drawable.main_support_shop_item_ic_address,
        R.drawable.main_support_shop_item_ic_mystore
    )

    /**
     * Badge text of two or more characters (cornerNum 10 and up, including "99+") gets the smaller
     * qb_px_13 end margin, and a single digit gets qb_px_18; for example 7 uses 18 and 150 uses
     * 13. The cast requires the badge to sit directly in this RelativeLayout.
     */
    private fun updateEndMargin(textView: TextView, cornerNum: Int) {
        val layoutParams = textView.layoutParams as LayoutParams
        layoutParams.marginEnd = if (cornerNum >= 10) {
            mResources.getDimension(R.dimen.qb_px_13).toInt()
        } else {
            mResources.getDimension(R.dimen.qb_px_18).toInt()
        }
        textView.layoutParams = layoutParams
    }

    fun showItem(
        index: Int,
        shopServiceSubItem: ShopBean.ShopServiceSubItem?,
        showRedDot: Boolean,
        l: OnClickListener?
    ) {
        position = index + 1
        subItem = shopServiceSubItem
        // A null item leaves the views unchanged and sets no click listener.
        if (subItem == null) {
            LogUtils.info("ShopServiceItemView", "showItem mShopServiceSubItem == null, showRedDot=$showRedDot")
            return
        }
        if (l != null) {
            setOnClickListener(l)
        }
        val iconResId = iconResIds[index]
        val title = subItem!!.title
        val cornerNum = subItem!!.cornerNum
        // The slot's local drawable shows while the URL loads and stays if loading fails.
        GlideUtils.with(context).load(subItem!!.picUrl).placeholder(iconResId).error(iconResId).into(mBinding.shopSubIcon)
        mBinding.shopSubTitle.visibility = VISIBLE
        mBinding.shopSubTitle.text = title
        // The badge appears only when the count is positive and the caller allows red dots;
        // otherwise it is GONE and the description is just the title.
        if (cornerNum > 0 && showRedDot) {
            val redPointText: String
            // Counts above 99 are capped to "99+" with a fixed talkback string, since the exact
            // number is not shown; smaller counts use the plural resource with the count as both
            // quantity and format argument.
            if (cornerNum > 99) {
                redPointText = "99+"
                contentDescription = resources.getString(R.string.main_talkback_order_num2) + title
            } else {
                redPointText = cornerNum.toString()
                contentDescription = resources.getQuantityString(R.plurals.main_talkback_order_num1,cornerNum,cornerNum) + title
            }
            mBinding.shopSubRed.text = redPointText
            updateEndMargin(mBinding.shopSubRed, cornerNum)
            mBinding.shopSubRed.visibility = View.VISIBLE
        } else {
            contentDescription = title
            mBinding.shopSubRed.visibility = View.GONE
        }
    }

    companion object
}
