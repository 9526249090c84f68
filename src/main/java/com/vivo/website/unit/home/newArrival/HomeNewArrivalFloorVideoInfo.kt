/*
 * Renders the title, subtitle and call-to-action button laid over a new-arrival video banner. bind
 * takes the banner's video bean and the product bean it belongs to. Each of the three parts is
 * shown and styled only when its text is non-empty, and is hidden otherwise. A button click opens
 * the bean's jump URL, built by HomeNewArrivalReporter.buildJumpUrl with the activity name, and
 * then passes the product bean to HomeNewArrivalReporter.trackItemExpose.
 */
package com.vivo.website.unit.home.newArrival

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.helper.gone
import app.helper.visible
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.ResourcesUtils
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.core.widget.AccessAbilityUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.ColorHelper
import com.vivo.website.general.core.R as CoreR
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainNewArrivalVideoInfoBinding

class HomeNewArrivalFloorVideoInfo(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout
     * at construction, before any bind call.
     */
    private val binding: MainNewArrivalVideoInfoBinding =
        MainNewArrivalVideoInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(
        newArrivalBannerVideoBean: HomeNewArrivalFloorBean.NewArrivalBannerVideoBean,
        data: HomeNewArrivalFloorBean.NewArrivalVideoProductBean
    ) {
        // Each part sets its visibility both ways because this view can be bound again with
        // another item. Without gone() in the else branch, a title left from an earlier item would
        // stay on screen for an item that has none.
        if (!newArrivalBannerVideoBean.mTitle.isNullOrEmpty()) {
            binding.mainNewArrivalVideoInfoTitle.visible()
            // The size is given in COMPLEX_UNIT_PX because getDimensionPixelSize already returns
            // pixels. The value goes through ResourcesUtils.scaleWithinLimit with 2f before it is
            // applied.
            binding.mainNewArrivalVideoInfoTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, ResourcesUtils.scaleWithinLimit(
                    context,
                    resources.getDimensionPixelSize(CoreR.dimen.sp_px_14).toFloat(),
                    2f
                )
            )
            binding.mainNewArrivalVideoInfoTitle.text = newArrivalBannerVideoBean.mTitle
            val fontColor = ColorHelper.parseColor(
                newArrivalBannerVideoBean.mFontColor,
                context,
                R.color.white
            )
            binding.mainNewArrivalVideoInfoTitle.setTextColor(fontColor)
            // Width is capped at 55 percent of the screen width and truncated to Int, so a 1080 px
            // wide screen gives 594 px.
            binding.mainNewArrivalVideoInfoTitle.maxWidth = (ScreenUtil.getScreenWidth() * 0.55).toInt()
        } else {
            binding.mainNewArrivalVideoInfoTitle.gone()
        }
        if (!newArrivalBannerVideoBean.mSubtitle.isNullOrEmpty()) {
            binding.mainNewArrivalVideoInfoSubTitle.visible()
            binding.mainNewArrivalVideoInfoSubTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, ResourcesUtils.scaleWithinLimit(
                    context,
                    resources.getDimensionPixelSize(CoreR.dimen.sp_px_10).toFloat(),
                    2f
                )
            )
            binding.mainNewArrivalVideoInfoSubTitle.text = newArrivalBannerVideoBean.mSubtitle
            // Reads the same mFontColor field as the title, adding a 0.8f argument, so one field
            // colours both lines.
            val fontColor = ColorHelper.parseColor(
                newArrivalBannerVideoBean.mFontColor,
                context,
                R.color.white,
                0.8f
            )
            binding.mainNewArrivalVideoInfoSubTitle.setTextColor(fontColor)
            binding.mainNewArrivalVideoInfoSubTitle.maxWidth = (ScreenUtil.getScreenWidth() * 0.55).toInt()
        } else {
            binding.mainNewArrivalVideoInfoSubTitle.gone()
        }
        // The whole button, icon included, depends on mButtonText, so an icon URL without button
        // text is never loaded.
        if (!newArrivalBannerVideoBean.mButtonText.isNullOrEmpty()) {
            binding.mainNewArrivalVideoInfoBtn.visible()
            // The icon is optional inside a shown button. Glide shows
            // main_home_image_loading_corner3 while it fetches the image and also when loading
            // fails.
            if (!newArrivalBannerVideoBean.mButtonIconUrl.isNullOrEmpty()) {
                binding.mainNewArrivalVideoInfoBtnIcon.visible()
                GlideUtils.with(context)
                    .load(newArrivalBannerVideoBean.mButtonIconUrl)
                    .placeholder(R.drawable.main_home_image_loading_corner3)
                    .error(R.drawable.main_home_image_loading_corner3)
                    .into(binding.mainNewArrivalVideoInfoBtnIcon)
            } else {
                binding.mainNewArrivalVideoInfoBtnIcon.gone()
            }
            binding.btnText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ResourcesUtils.scaleWithinLimit(
                    context,
                    resources.getDimensionPixelSize(CoreR.dimen.sp_px_12).toFloat(),
                    2f
                )
            )
            binding.btnText.text = newArrivalBannerVideoBean.mButtonText
            val buttonColor = ColorHelper.parseColor(
                newArrivalBannerVideoBean.mButtonTextColor,
                context,
                R.color.white
            )
            binding.btnText.setTextColor(buttonColor)
            // The background comes from mButtonColor, separately from the text colour in
            // mButtonTextColor.
            val backgroundColor =
                ColorHelper.parseColor(
                    newArrivalBannerVideoBean.mButtonColor,
                    context,
                    R.color.common_color_4B5EA6
                )
            binding.mainNewArrivalVideoInfoBtn.setBackgroundColor(backgroundColor)
            // The listener is set again on every bind and replaces the previous one, so the lambda
            // captures this bind's bean and data, not those of an item shown earlier.
            binding.mainNewArrivalVideoInfoBtn.setOnClickListener {
                DeeplinkUtils.jumpToDeepLink(
                    context,
                    HomeNewArrivalReporter.buildJumpUrl(
                        newArrivalBannerVideoBean.mJumpUrl,
                        data.mActivityName
                    )
                )
                HomeNewArrivalReporter.trackItemExpose(data)
            }
            ClickEffectUtils.clearClickEffect(binding.mainNewArrivalVideoInfoBtn)
            // This runs after btnText.text is assigned and passes that text, so moving it above
            // the assignment would hand over the previous item's text.
            AccessAbilityUtils.initAccessibilityForCustomButton(
                binding.mainNewArrivalVideoInfoBtn,
                binding.btnText.text
            )
        } else {
            binding.mainNewArrivalVideoInfoBtn.gone()
        }
    }
}
