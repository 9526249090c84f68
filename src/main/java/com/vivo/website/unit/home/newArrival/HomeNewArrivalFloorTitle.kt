/*
 * Draws the header row of a new-arrival floor from a NewArrivalBannerVideoBean. The view inflates
 * its layout once, and bindData sets padding, icon tints, the title text and an optional "more"
 * link. The highlighted flag changes the padding and the default colors, and layout direction and
 * large-screen mode decide which side gets which inset. When a more-URL is present, the row
 * becomes a clickable, accessible button with an animated arrow that opens the URL tagged by
 * buildTargetTabUrl. Otherwise the row is made non-clickable, and an empty title hides both the
 * title and the link.
 */
package com.vivo.website.unit.home.newArrival

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import animation.AppVersionUtils
import com.torviria.widget.vclickdrawable.f_2
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.ResourcesUtils
import com.vivo.website.core.utils.ScreenModeUtils
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.core.widget.AccessAbilityUtils
import com.vivo.website.core.widget.ColorHelper
import com.vivo.website.general.core.R
import com.vivo.website.module.main.R as MainR
import com.vivo.website.module.main.databinding.MainNewArrivalFloorTitleBinding
import app.helper.gone
import app.helper.visible

class HomeNewArrivalFloorTitle(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private var binding: MainNewArrivalFloorTitleBinding

    init {
        binding = MainNewArrivalFloorTitleBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Appends the target_tab_source query parameter to the given URL, then passes the result
     * through HomeNewArrivalReporter.buildJumpUrl with the activity name, the same helper the
     * product cards use.
     */
    private fun buildTargetTabUrl(jumpUrl: String, activityName: String) : String {
        val buildJumpUrl = Uri.parse(jumpUrl)
            .buildUpon()
            .appendQueryParameter(
                "target_tab_source",
                "6"
            )
            .build()
            .toString()
        return HomeNewArrivalReporter.buildJumpUrl(buildJumpUrl, activityName)
    }

    fun bindData(
        newArrivalBannerVideoBean: HomeNewArrivalFloorBean.NewArrivalBannerVideoBean,
        highlighted: Boolean,
        activityName: String
    ) {
        val px12 = resources.getDimensionPixelSize(R.dimen.qb_px_12)
        val px10 = resources.getDimensionPixelSize(R.dimen.qb_px_10)
        val px5 = resources.getDimensionPixelSize(R.dimen.qb_px_5)
        // setPadding takes absolute left and right, so the RTL branches swap the sides by hand. In
        // a highlighted row the start side gets qb_px_5 and the end side gets qb_px_12. The top is
        // qb_px_10 in large-screen mode and qb_px_12 otherwise, and the bottom is always 0.
        if (highlighted) {
            if (ScreenModeUtils.isLargeScreenMode()) {
                if (ScreenUtil.isRtlLayout()) {
                    binding.mainNewArrivalFloorLayout.setPadding(px12, px10, px5, 0)
                } else {
                    binding.mainNewArrivalFloorLayout.setPadding(px5, px10, px12, 0)
                }
            } else {
                if (ScreenUtil.isRtlLayout()) {
                    binding.mainNewArrivalFloorLayout.setPadding(px12, px12, px5, 0)
                } else {
                    binding.mainNewArrivalFloorLayout.setPadding(px5, px12, px12, 0)
                }
            }
        } else {
            binding.mainNewArrivalFloorLayout.setPadding(px12, px12, px12, 0)
        }

        // This default is passed for mButtonColor. The resulting button color tints the outer
        // icon, and the button text color tints the inner icon.
        val defaultBg =
            if (highlighted) R.color.common_color_4B5EA6
            else R.color.common_color_4A75C3
        val buttonBgColor = ColorHelper.parseColor(
            newArrivalBannerVideoBean.mButtonColor,
            context,
            defaultBg
        )
        val outerIconDrawable = binding.mainNewArrivalFloorIconOuter.drawable
        // Tinting happens only for a VectorDrawable. Any other drawable type keeps its own colors.
        val outerDrawable = if (outerIconDrawable is VectorDrawable) outerIconDrawable else null
        outerDrawable?.setTintList(ColorStateList.valueOf(buttonBgColor))
        val buttonTextColor = ColorHelper.parseColor(
            newArrivalBannerVideoBean.mButtonTextColor,
            context,
            R.color.white
        )
        val innerIconDrawable = binding.mainNewArrivalFloorIconInner.drawable
        val innerDrawable = if (innerIconDrawable is VectorDrawable) innerIconDrawable else null
        innerDrawable?.setTintList(ColorStateList.valueOf(buttonTextColor))

        if (!newArrivalBannerVideoBean.mHotAreaText.isNullOrEmpty()) {
            binding.mainNewArrivalFloorName.visible()
            binding.mainNewArrivalFloorName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ResourcesUtils.limitToScale(
                    context,
                    resources.getDimensionPixelSize(R.dimen.sp_px_12).toFloat(),
                    2.0f
                )
            )
            binding.mainNewArrivalFloorName.text = newArrivalBannerVideoBean.mHotAreaText
            // Highlighted rows pass a near-white default with an extra 0.9f argument, and other
            // rows default to black1. This color is reused below for the arrow tint and the arrow
            // animation's color range.
            val color = if (highlighted) {
                ColorHelper.parseColor(
                    newArrivalBannerVideoBean.mHotAreaTextColor,
                    context,
                    R.color.common_color_e6ffffff,
                    0.9f
                )
            } else {
                ColorHelper.parseColor(
                    newArrivalBannerVideoBean.mHotAreaTextColor,
                    context,
                    R.color.black1
                )
            }
            binding.mainNewArrivalFloorName.setTextColor(color)
            // Caps the title at 37% of the screen width. For example, an 800px-wide screen gives
            // 296px, leaving room for the arrow.
            binding.mainNewArrivalFloorName.maxWidth = (ScreenUtil.getScreenWidth() * 0.37).toInt()
            if (!newArrivalBannerVideoBean.mMoreJumpUrl.isNullOrEmpty()) {
                binding.mainNewArrivalFloorMore.visible()
                // The listener captures this bind's URL and activity name. On click it builds the
                // tagged URL, navigates to it, and then reports through trackModuleExpose.
                binding.mainNewArrivalFloorLayout.setOnClickListener {
                    val jumpUrl = buildTargetTabUrl(newArrivalBannerVideoBean.mMoreJumpUrl, activityName)
                    DeeplinkUtils.jumpToDeepLink(context, jumpUrl)
                    HomeNewArrivalReporter.trackModuleExpose()
                }
                binding.mainNewArrivalFloorLayout.isClickable = true
                f_2.k(binding.mainNewArrivalFloorLayout)
                // Uses the title text set above, so this call must come after the text assignment.
                AccessAbilityUtils.initAccessibilityForCustomButton(
                    binding.mainNewArrivalFloorLayout,
                    binding.mainNewArrivalFloorName.text
                )
                val arrowDrawable = AppCompatResources.getDrawable(
                    context,
                    MainR.drawable.main_new_product_arrow_svg
                )
                val arrowVectorDrawable = if (arrowDrawable is VectorDrawable) arrowDrawable else null
                arrowVectorDrawable?.setTintList(ColorStateList.valueOf(color))
                // The animation runs from 0 to the title color, repeats with duration 500, starts
                // automatically, and takes its arrow count from the MORE_ARROWS integer resource.
                // arrowVectorDrawable is null when the resource is not a VectorDrawable.
                AppVersionUtils.getInstance()
                    .startAnimation(
                        binding.mainNewArrivalFloorMore,
                        AppVersionUtils.Builder()
                            .setColorRange(0, color)
                            .setSize(context.resources.getDimensionPixelSize(R.dimen.sp_px_10))
                            .setAnimEnabled(true)
                            .setRepeat(true)
                            .setDuration(500)
                            .setAutoStart(true)
                            .setArrowCount(
                                BaseApplication.getInstance().resources.getInteger(R.integer.MORE_ARROWS)
                            )
                            .setDrawable(arrowVectorDrawable)
                    )
            } else {
                binding.mainNewArrivalFloorMore.gone()
                // Without a URL the arrow is hidden, the row is made non-clickable, and a
                // different accessibility helper is given the title text.
                binding.mainNewArrivalFloorLayout.isClickable = false
                AccessAbilityUtils.setAccessibilityDelegateForViewWithoutClass(
                    binding.mainNewArrivalFloorLayout,
                    binding.mainNewArrivalFloorName.text
                )
            }
        } else {
            // An empty title also hides the more link, even when mMoreJumpUrl is set.
            binding.mainNewArrivalFloorName.gone()
            binding.mainNewArrivalFloorMore.gone()
            binding.mainNewArrivalFloorLayout.isClickable = false
        }
    }
    
}
