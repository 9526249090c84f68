/*
 * Binds the home page interweave banner. The layout holds a full-width image, an optional label
 * badge, and a container that opens the banner's link and reports the click. onBind sizes the
 * image from fixed reference dimensions and loads both images through Glide with loading
 * placeholders. It colours the badge from the bean's colour strings, with resource colours as
 * fallbacks, and replaces the click and accessibility handlers on every bind. buildParams feeds
 * both reportClick and reportExposure, so both events carry the same banner id, name, position and
 * URL. reportExposure is public and is not triggered by onBind.
 */
package com.vivo.website.unit.home.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import app.helper.gone
import app.helper.visible
import analytics.ReportFacade
import analytics.UtmLinkBuilder
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.widget.ColorHelper
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainHomeInterweaveBannerBinding
import me.drakeet.multitype.ItemViewBinder

class HomeInterweaveBannerFloorViewBinder :
    ItemViewBinder<InterweaveBannerBean, HomeInterweaveBannerFloorViewBinder.InterweaveBannerViewHolder>() {
    override fun onBindViewHolder(holder: InterweaveBannerViewHolder, item: InterweaveBannerBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): InterweaveBannerViewHolder {
        val itemBinding =
            MainHomeInterweaveBannerBinding.inflate(inflater, parent, false)
        return InterweaveBannerViewHolder(itemBinding)
    }

    class InterweaveBannerViewHolder(itemBinding: MainHomeInterweaveBannerBinding) :
        BaseKotlinViewBinder<InterweaveBannerBean, MainHomeInterweaveBannerBinding>(itemBinding) {
        private val TAG = "InterweaveBannerViewHolder"
        override fun onBind(data: InterweaveBannerBean) {
            val binding = binding
            // The image width is the screen width minus qb_px_16 on each side. For example, a 1080
            // px screen with 48 px padding gives 984 px.
            val padding = hostContext.resources.getDimensionPixelSize(R.dimen.qb_px_16)
            val screenWidth = (ScreenUtil.getScreenWidth() - padding * 2)
            binding.bannerImage.layoutParams.height =
                ScreenUtil.calcScaledHeight(328.0f, 120.0f, screenWidth.toFloat())
            GlideUtils.with(hostContext)
                .load(data.mImgUrl)
                .placeholder(R.drawable.main_home_image_loading_corner)
                .error(R.drawable.main_home_image_loading_corner)
                .into(binding.bannerImage)

            val labelName = data.mIconText
            val labelIcon = data.mIconImgUrl
            // The badge shows only when both the text and the icon URL are non-empty. If either is
            // missing, the container is hidden, so a recycled holder never keeps a stale badge.
            if (!labelName.isNullOrEmpty() && !labelIcon.isNullOrEmpty()
            ) {
                binding.clLabelContainer.visible()
                GlideUtils.with(hostContext)
                    .load(data.mIconImgUrl)
                    .placeholder(R.drawable.main_home_image_loading_corner3)
                    .error(R.drawable.main_home_image_loading_corner3)
                    .into(binding.labelIcon)

                // ColorHelper.parseColor is given a resource colour as its fallback: white for the
                // text and common_color_ED4D4 for the background.
                binding.labelName.setTextColor(
                    ColorHelper.parseColor(
                        data.mIconTextColor,
                        hostContext,
                        R.color.white
                    )
                )
                binding.labelName.text = data.mIconText
                binding.clLabelContainer.setBackgroundColor(
                    ColorHelper.parseColor(
                        data.mIconBackgroundColor,
                        hostContext,
                        R.color.common_color_ED4D4
                    )
                )
            } else {
                binding.clLabelContainer.gone()
            }
            // The listener captures this bind's bean, and setting it again on every bind replaces
            // the old one, so a recycled holder always opens its current banner. The link gets
            // homepage and interweaveBanner tagging from UtmLinkBuilder, and the click is reported
            // after the jump starts.
            binding.containerLayout.setOnClickListener { view: View? ->
                val url: String = UtmLinkBuilder.buildCidUrl(
                    data.mJumpUrl, data.mName, "homepage", "interweaveBanner"
                )
                DeeplinkUtils.jumpToDeepLink(hostContext, url)
                reportClick(data)
            }
            ClickEffectUtils.clearClickEffect(binding.containerLayout)
            binding.containerLayout.setAccessibilityDelegate(object :
                View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View, info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // With a name present, screen readers read the banner name. Blanking className
                    // means no widget type is announced with it. With no name, the default node
                    // info stays.
                    if (!StringUtils.isEmptyText(data.mName)) {
                        info.contentDescription = data.mName
                        info.className = ""
                    }
                }
            })
        }

        /**
         * 装载参数
         */
        private fun buildParams(InterweaveBannerBean: InterweaveBannerBean): HashMap<String, String> {
            val paramsMap = HashMap<String, String>()
            // mBannerId and mFloorPosition are converted with toString because the report map
            // holds only strings.
            paramsMap["banner_id"] = InterweaveBannerBean.mBannerId.toString()
            paramsMap["banner_name"] = InterweaveBannerBean.mName
            paramsMap["position"] = InterweaveBannerBean.mFloorPosition.toString()
            paramsMap["url"] = InterweaveBannerBean.mJumpUrl
            return paramsMap
        }

        fun reportExposure(InterweaveBannerBean: InterweaveBannerBean?) {
            // A null bean is ignored, and nothing is logged or reported.
            if (InterweaveBannerBean != null) {
                val paramsMap = buildParams(InterweaveBannerBean)
                LogUtils.info(TAG, "exposureInterweaveBanner,mapData=$paramsMap")
                ReportFacade.reportWithCount(
                    "005|032|02|009",
                    ReportFacade.sdkVersion,
                    paramsMap
                )
            }
        }

        fun reportClick(InterweaveBannerBean: InterweaveBannerBean?) {
            // Like reportExposure, this skips null beans. Only the event id passed to
            // reportWithCount differs between the two reports.
            if (InterweaveBannerBean != null) {
                val paramsMap = buildParams(InterweaveBannerBean)
                LogUtils.info(TAG, "reportInterweaveBannerClick,mapData=$paramsMap")
                ReportFacade.reportWithCount(
                    "005|032|01|009",
                    ReportFacade.sdkVersion,
                    paramsMap
                )
            }
        }
    }
}
