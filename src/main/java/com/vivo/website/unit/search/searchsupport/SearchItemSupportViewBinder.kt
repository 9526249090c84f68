/*
 * Displays a SearchSupportBean as one row in a multitype RecyclerView list and handles its click.
 * onCreateViewHolder inflates the row binding and onBindViewHolder hands the bean to the holder.
 * The holder fills in icon, name and subtitle and sets a click listener that calls jump. jump
 * routes by the exact link string: three known links go to dedicated helpers, and any other link
 * opens as a deep link, or shows an install dialog when a named app is not installed. The click is
 * then reported with the card's title and type.
 */
package com.vivo.website.unit.search.searchsupport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.ReportFacade
import app.helper.IntentJumpUtils.jumpToISecure
import app.helper.IntentJumpUtils.jumpToPhoneClear
import app.helper.showInstallDialog
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.GlideUtils
import com.vivo.website.core.utils.ImageDescHolder
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.PackageUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainSearchSupportItemBinding
import com.vivo.website.unit.support.service.RemotePluginHelper
import me.drakeet.multitype.ItemViewBinder

class SearchItemSupportViewBinder : ItemViewBinder<SearchSupportBean, SearchItemSupportViewBinder.SupportViewHolder>() {

    override fun onBindViewHolder(holder: SupportViewHolder, item: SearchSupportBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SupportViewHolder {
        return SupportViewHolder(
            MainSearchSupportItemBinding.inflate(inflater, parent, false)
        )
    }

    inner class SupportViewHolder(binding: MainSearchSupportItemBinding) :
        BaseKotlinViewBinder<SearchSupportBean, MainSearchSupportItemBinding>(binding) {

        /**
         * Created on the first click on the remote plugin link and reused by later clicks handled
         * by this holder, even after it is bound to another bean.
         */
        private var remotePlugin: RemotePluginHelper? = null
        private val TAG = "SupportViewHolder"
        override fun onBind(bean: SearchSupportBean) {
            if (bean == null) {
                return
            }
            // Cards built by SearchResultParser carry mAssociateOrResult 1 and get a qb_px_10 top
            // margin. Other values leave the layout params as they are.
            if (bean.mAssociateOrResult == 1) {
                val layoutParams = binding.cornerLayout.layoutParams
                // Params of any other LayoutParams type are left without the margin.
                if (layoutParams is RecyclerView.LayoutParams) {
                    layoutParams.setMargins(
                        0,
                        binding.cornerLayout.resources.getDimensionPixelSize(R.dimen.qb_px_10),
                        0,
                        0
                    )
                    binding.cornerLayout.layoutParams = layoutParams
                }
            }
            ClickEffectUtils.clearClickEffect(binding.cornerLayout)
            ImageDescHolder(bean.mIconUrl, hostContext, TAG)
            GlideUtils.with(hostContext)
                .load(bean.mIconUrl)
                .placeholder(R.drawable.search_support_default_icon)
                .error(R.drawable.search_support_default_icon)
                .into(binding.icon)
            binding.name.text = bean.mName
            binding.subtitle.text = bean.mSubtitle
            // The listener captures the bean being bound, and each rebind replaces it, so a click
            // acts on the bean last bound to this view.
            binding.cornerLayout.setOnClickListener {
                jump(bean)
            }
        }


        private fun jump(bean: SearchSupportBean) {
            // Matching is on the whole string, so a link differing in any query parameter falls
            // through to the else branch.
            when (bean.mJumpLinkUrl) {
                "iqoo://com.iqoo.secure/phone_clear?from_deeplink=1&extra_back_function=0&deeplink_page_from=19" -> {
                    jumpToPhoneClear(hostContext)
                }

                "iqoo://com.iqoo.secure/secure_main?from_deeplink=1&deeplink_page_from=19" -> {
                    jumpToISecure(hostContext)
                }

                "remoteplugin://vivo.com/remote?fromModule=2" -> {
                    if (remotePlugin == null) {
                        remotePlugin = RemotePluginHelper(hostContext, binding.root)
                    }
                    remotePlugin?.jumpToRemote()
                }

                else -> {
                    // A link with no package name opens directly. A link with a package opens only
                    // if that package is installed; otherwise an install dialog named after the
                    // card is shown. The !! holds because isNullOrEmpty was false on this branch.
                    if (bean.mPackageName.isNullOrEmpty()
                        || PackageUtils.getInstance().isPackageInstalled(bean.mPackageName)
                    ) {
                        LogUtils.info(
                            TAG,
                            "jump according to jumpUrl"
                        )
                        DeeplinkUtils.jumpToDeepLink(hostContext, bean.mJumpLinkUrl)
                    } else {
                        LogUtils.info(
                            TAG,
                            "has packageName but not install, jump to appStore, packageName=" + bean.mPackageName
                        )
                        showInstallDialog(hostContext, bean.mName, bean.mPackageName!!)
                    }
                }
            }
            // Reporting runs after the jump on every path. mAssociateOrResult 0 and 1 map to two
            // different event ids, and any other value, such as the default -1, sends no report.
            val dataMap = HashMap<String, String>()
            dataMap.put("card_title", bean.mName)
            dataMap.put("card_type", bean.mType)
            when (bean.mAssociateOrResult) {
                0 -> {
                    ReportFacade.reportWithCount(
                        "060|001|01|009",
                        ReportFacade.sdkBuild, dataMap
                    )
                }

                1 -> {
                    ReportFacade.reportWithCount(
                        "012|010|01|009",
                        ReportFacade.sdkBuild, dataMap
                    )
                }
            }
        }
    }
}
