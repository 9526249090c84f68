/*
 * Provides a LinearLayout that inflates its banner-info layout when it is constructed, then fills
 * that layout from a video bean and a product bean when bind is called. The title, subtitle and
 * button are each shown or set to gone depending on whether their text is empty. Their colours are
 * parsed from the video bean's colour strings, each with its own fallback resource. Clicking the
 * button builds a jump URL from the video bean's URL and the product's activity name, opens it as
 * a deeplink, and then reports the product through HomeNewArrivalReporter.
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
import com.vivo.website.general.core.R.dimen
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainNewArrivalBannerInfoBinding
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorBean.NewArrivalBannerProductBean
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorBean.NewArrivalBannerVideoBean

class HomeNewArrivalFloorBannerInfo : LinearLayout {
    /**
     * This is assigned in initView, which the only constructor calls, so it is set before bind can
     * run.
     */
    private lateinit var binding: MainNewArrivalBannerInfoBinding

    /**
     * This is the only constructor, with the (Context, AttributeSet) signature that LayoutInflater
     * uses when creating the view from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        val layoutInflater = LayoutInflater.from(context)
        // Passing true attaches the inflated children to this LinearLayout rather than returning a
        // detached tree.
        binding = MainNewArrivalBannerInfoBinding.inflateAndAttach(layoutInflater, this, true)
    }

    fun bind(
        newArrivalBannerVideoBean: NewArrivalBannerVideoBean,
        data: NewArrivalBannerProductBean
    ) {
        // The floor title gets the video bean and the activity name on every bind, whichever other
        // parts end up visible.
        binding.run {
            //赋值banner
            floorTitle.bindData(
                newArrivalBannerVideoBean,
                false,
                data.mActivityName
            )

            //标题
            if (!newArrivalBannerVideoBean.mTitle.isNullOrEmpty()) {
                //标题
                mainNewArrivalBannerInfoTitle.visible()
                // The 18sp dimension is read in pixels and run through limitToScale with 2f;
                // COMPLEX_UNIT_PX then applies the result as raw pixels with no further system
                // font scaling.
                mainNewArrivalBannerInfoTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, ResourcesUtils.limitToScale(
                        context, resources.getDimensionPixelSize(dimen.sp_px_18).toFloat(), 2f
                    )
                )
                mainNewArrivalBannerInfoTitle.text = newArrivalBannerVideoBean.mTitle
                // R.color.black is passed as the default colour resource alongside the bean's font
                // colour string.
                mainNewArrivalBannerInfoTitle.setTextColor(
                    ColorHelper.parseColor(
                        newArrivalBannerVideoBean.mFontColor,
                        context,
                        R.color.black
                    )
                )
                // The title width is capped at 44% of the screen width; for example, a 1080 px
                // screen gives 0.44 × 1080 = 475.2, which truncates to 475 px.
                mainNewArrivalBannerInfoTitle.maxWidth = (0.44 * ScreenUtil.getScreenWidth()).toInt()
            } else {
                // Gone removes the title from the layout, so the views below it move up.
                mainNewArrivalBannerInfoTitle.gone()
            }

            //副标题
            if (newArrivalBannerVideoBean.mSubtitle.isNullOrEmpty()) {
                mainNewArrivalBannerInfoSubTitle.gone()
            } else {
                //字体缩放过大时隐藏副标题
                if (ResourcesUtils.getFontScale(context) * ResourcesUtils.getDisplayScale(context) > 1.3) {
                    // The subtitle is hidden when font scale times display scale is above 1.3; for
                    // example, 1.15 × 1.15 = 1.3225 hides it, while 1.1 × 1.15 = 1.265 shows it.
                    mainNewArrivalBannerInfoSubTitle.gone()
                } else {
                    mainNewArrivalBannerInfoSubTitle.visible()
                    mainNewArrivalBannerInfoSubTitle.text = newArrivalBannerVideoBean.mSubtitle
                    // The subtitle uses the same font colour string as the title, but with a
                    // different default colour and an extra 0.8f argument.
                    mainNewArrivalBannerInfoSubTitle.setTextColor(
                        ColorHelper.parseColor(
                            newArrivalBannerVideoBean.mFontColor,
                            context,
                            R.color.common_color_cc000000,
                            0.8f
                        )
                    )
                    mainNewArrivalBannerInfoSubTitle.maxWidth = (0.44 * ScreenUtil.getScreenWidth()).toInt()
                }
            }

            //checkbutton
            if (newArrivalBannerVideoBean.mButtonText.isNullOrEmpty()) {
                // With no button text, the whole button is gone, and its icon, colours and click
                // listener are left as they were.
                mainNewArrivalBannerInfoBtn.gone()
            } else {
                mainNewArrivalBannerInfoBtn.visible()

                //icon为空时设置成gone
                if (newArrivalBannerVideoBean.mButtonIconUrl.isNullOrEmpty()) {
                    // The icon is shown or hidden on its own; a button can show text without an
                    // icon.
                    mainNewArrivalBannerInfoBtnIcon.gone()
                } else {
                    mainNewArrivalBannerInfoBtnIcon.visible()
                    GlideUtils.with(context)
                        .load(newArrivalBannerVideoBean.mButtonIconUrl)
                        .placeholder(R.drawable.main_home_image_loading_corner3)
                        .error(R.drawable.main_home_image_loading_corner3)
                        .into(mainNewArrivalBannerInfoBtnIcon)
                }

                buttonText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, ResourcesUtils.limitToScale(
                        context, resources.getDimensionPixelSize(dimen.sp_px_12).toFloat(), 2f
                    )
                )
                buttonText.text = newArrivalBannerVideoBean.mButtonText
                buttonText.setTextColor(
                    ColorHelper.parseColor(
                        newArrivalBannerVideoBean.mButtonTextColor,
                        context,
                        R.color.white
                    )
                )
                // The button text is capped at 28% of the screen width; for example, a 1080 px
                // screen gives 0.28 × 1080 = 302.4, which truncates to 302 px.
                buttonText.maxWidth = (0.28 * ScreenUtil.getScreenWidth()).toInt()

                //button背景色赋值
                mainNewArrivalBannerInfoBtn.setBackgroundColor(
                    ColorHelper.parseColor(
                        newArrivalBannerVideoBean.mButtonColor, context, R.color.common_color_4A75C3
                    )
                )

                //跳转
                mainNewArrivalBannerInfoBtn.setOnClickListener {
                    // The listener holds the beans from this bind and builds the URL only when the
                    // button is clicked; a later bind replaces the listener.
                    val bannerJumpUrl = HomeNewArrivalReporter.buildJumpUrl(newArrivalBannerVideoBean.mJumpUrl, data.mActivityName)
                    DeeplinkUtils.jumpToDeepLink(context, bannerJumpUrl)
                    //埋点搜集
                    HomeNewArrivalReporter.trackItemExpose(data)
                }
                ClickEffectUtils.clearClickEffect(binding.mainNewArrivalBannerInfoBtn)
                // This reads buttonText.text, so it must run after the text is set above.
                AccessAbilityUtils.initAccessibilityForCustomButton(mainNewArrivalBannerInfoBtn, buttonText.text)
            }
        }
    }
}
