/*
 * Renders one product card of the new-arrival floor. The view inflates its layout once at
 * construction, and bindData then fills it from a ProductItemBean, the parent floor bean and the
 * card's position. Each optional field (short name, selling point, energy label, price and its
 * start-price label) is shown only when present and hidden otherwise, so a reused view keeps no
 * content from an earlier bind. Text sizes go through a scale limit, colors come from bean strings
 * with resource defaults, and a click opens the product deeplink and sends report events built
 * from the floor's activity name, config type, layout type and the position.
 */
package com.vivo.website.unit.home.newArrival

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.ResourcesUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.ColorHelper
import com.vivo.website.general.core.R as CoreR
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainNewArrivalProductItemBinding
import com.vivo.website.unit.home.HomeBean
import app.view.corner.CornerUtil
import app.helper.gone
import app.helper.visible
import device.intelligence.DataReporter

class HomeNewArrivalFloorProductItem(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    /**
     * Set once in init. The inflate call attaches the layout to this RelativeLayout
     * (attachToParent true), so all card content lives inside this view.
     */
    private var binding: MainNewArrivalProductItemBinding
    
    init {
        binding = MainNewArrivalProductItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
    
    /**
     * Every branch below sets both the shown and the hidden state of its views, so calling this
     * again on a reused view fully replaces the earlier content. data and position are used only
     * for the jump URL and for reporting.
     */
    fun bindData(
        newArrivalProductItem: HomeBean.ProductItemBean,
        data: HomeNewArrivalFloorBean.NewArrivalFloorBean,
        position: Int
    ) {
        if (!newArrivalProductItem.mShortName.isNullOrEmpty()) {
            binding.mainNewArrivalProductItemName.visible()
            // The size is the sp_px_12 dimension passed through ResourcesUtils.limitToScale with a
            // limit of 2.0f, the same treatment the price text gets below.
            binding.mainNewArrivalProductItemName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ResourcesUtils.limitToScale(
                    context,
                    resources.getDimensionPixelSize(CoreR.dimen.sp_px_12).toFloat(),
                    2.0f
                )
            )
            binding.mainNewArrivalProductItemName.text = newArrivalProductItem.mShortName
            val shortNameColor = ColorHelper.parseColor(
                newArrivalProductItem.mProductNameColor,
                context,
                R.color.black
            )
            binding.mainNewArrivalProductItemName.setTextColor(shortNameColor)
        } else {
            binding.mainNewArrivalProductItemName.gone()
        }
        if (!newArrivalProductItem.mSellerPoint.isNullOrEmpty()) {
            // A combined factor, for example font 1.15 times display 1.1 gives about 1.27, which
            // keeps the point visible on one line, while 1.2 times 1.1 gives 1.32 and hides it.
            val fontScale =
                ResourcesUtils.getFontScale(context) * ResourcesUtils.getDisplayScale(context)
            // Hide the selling point when the combined scale is too large
            if (fontScale > 1.3) {
                binding.mainNewArrivalProductItemSellerPoint.gone()
            } else {
                binding.mainNewArrivalProductItemSellerPoint.visible()
                // Between 1.0 and 1.3 the text is held to one line. At 1.0 or below it may wrap to
                // two.
                if (fontScale > 1) {
                    binding.mainNewArrivalProductItemSellerPoint.maxLines = 1
                } else {
                    binding.mainNewArrivalProductItemSellerPoint.maxLines = 2
                }
                binding.mainNewArrivalProductItemSellerPoint.text = newArrivalProductItem.mSellerPoint
                val color = ColorHelper.parseColor(
                    newArrivalProductItem.mSellerPointColor, context, R.color.black1
                )
                binding.mainNewArrivalProductItemSellerPoint.setTextColor(color)
            }
        } else {
            binding.mainNewArrivalProductItemSellerPoint.gone()
        }

        // The Elvis branch covers a null bean and the else branch covers an invalid one. Both hide
        // the label, and only a bean that passes isValid is bound.
        newArrivalProductItem.mEnergyLabelBean?.apply {
            if (isValid()) {
                binding.mainNewArrivalEnergyLabel.visible()
                binding.mainNewArrivalEnergyLabel.bindData(this, R.color.black1)
            } else {
                binding.mainNewArrivalEnergyLabel.gone()
            }
        } ?: binding.mainNewArrivalEnergyLabel.gone()

        // Without a price the whole price layout is hidden, labels included, so start-price text
        // never shows on its own.
        if (!newArrivalProductItem.mPrice.isNullOrEmpty()) {
            binding.mainNewArrivalProductItemPriceLayout.visible()
            binding.mainNewArrivalProductItemPrice.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ResourcesUtils.limitToScale(
                    context,
                    resources.getDimensionPixelSize(CoreR.dimen.sp_px_12).toFloat(),
                    2.0f
                )
            )
            binding.mainNewArrivalProductItemPriceLabelFront.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ResourcesUtils.limitToScale(
                    context,
                    resources.getDimensionPixelSize(CoreR.dimen.sp_px_10).toFloat(),
                    2.0f
                )
            )
            binding.mainNewArrivalProductItemPriceLabelBack.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ResourcesUtils.limitToScale(
                    context,
                    resources.getDimensionPixelSize(CoreR.dimen.sp_px_10).toFloat(),
                    2.0f
                )
            )
            binding.mainNewArrivalProductItemPrice.text = newArrivalProductItem.mPrice
            val priceColor = ColorHelper.parseColor(
                newArrivalProductItem.mPriceColor,
                context,
                R.color.black
            )
            binding.mainNewArrivalProductItemPrice.setTextColor(priceColor)
            val startPriceText = newArrivalProductItem.mStartPriceText
            val startPriceTextPosition = newArrivalProductItem.mStartPriceTextPosition
            // The label needs both text and a position. Any position value other than exactly
            // "front" places it after the price.
            if (!startPriceText.isNullOrEmpty() && !startPriceTextPosition.isNullOrEmpty()) {

                if ("front" == newArrivalProductItem.mStartPriceTextPosition) {
                    binding.mainNewArrivalProductItemPriceLabelFront.visible()
                    binding.mainNewArrivalProductItemPriceLabelBack.gone()

                    binding.mainNewArrivalProductItemPriceLabelFront.text = newArrivalProductItem.mStartPriceText
                    val textColor = ColorHelper.parseColor(
                        newArrivalProductItem.mStartPriceTextColor,
                        context,
                        R.color.black
                    )
                    binding.mainNewArrivalProductItemPriceLabelFront.setTextColor(textColor)
                } else {
                    binding.mainNewArrivalProductItemPriceLabelFront.gone()
                    binding.mainNewArrivalProductItemPriceLabelBack.visible()

                    binding.mainNewArrivalProductItemPriceLabelBack.text = newArrivalProductItem.mStartPriceText
                    val textColor = ColorHelper.parseColor(
                        newArrivalProductItem.mStartPriceTextColor,
                        context,
                        R.color.black
                    )
                    binding.mainNewArrivalProductItemPriceLabelBack.setTextColor(textColor)
                }
            } else {
                binding.mainNewArrivalProductItemPriceLabelFront.gone()
                binding.mainNewArrivalProductItemPriceLabelBack.gone()
            }
        } else {
            binding.mainNewArrivalProductItemPriceLayout.gone()
        }
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still pending.
        GlideUtils.with(context)
            .load(newArrivalProductItem.mImageUrl)
            .placeholder(R.drawable.main_home_image_with_stroke_loading_corner2)
            .error(R.drawable.main_home_image_with_stroke_loading_corner2)
            .into(binding.mainNewArrivalProductItemImage)
        val backgroundColor = ColorHelper.parseColor(
            newArrivalProductItem.mProductBackgroundColor, context, R.color.white
        )
        binding.mainNewArrivalProductItemLayout.setBackgroundColor(backgroundColor)
        CornerUtil.applyCornerToView(
            context,
            binding.mainNewArrivalProductItemLayout,
            R.dimen.qb_px_9
        )
        // The listener captures this bind's bean, data and position, and a later bindData replaces
        // it. The detail link is passed through HomeNewArrivalReporter.buildJumpUrl with the
        // floor's activity name before navigation, and the raw link is what gets reported.
        binding.mainNewArrivalProductItemLayout.setOnClickListener {
            val deeplinkUrl = newArrivalProductItem.mDetailLinkUrl
            val jumpUrl = HomeNewArrivalReporter.buildJumpUrl(deeplinkUrl, data.mActivityName)
            DeeplinkUtils.jumpToDeepLink(context, jumpUrl)
            DataReporter.recordSkuClick(newArrivalProductItem.mSkuId.toString())
            HomeNewArrivalReporter.trackProductExpose(
                data.mConfigType,
                data.mLayoutType,
                position,
                newArrivalProductItem.mSkuId,
                newArrivalProductItem.mShortName,
                deeplinkUrl
            )
        }
        ClickEffectUtils.clearClickEffect(binding.mainNewArrivalProductItemLayout)
    }
    
    
}
