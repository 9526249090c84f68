/*
 * Binds a BannerList to the banner widget. onInitView sets up the widget's rotation when the view
 * is created. onBind hides the root when the list is null; otherwise it gives the widget the
 * lifecycle first and then the banners.
 */
package com.vivo.website.unit.support.banner

import android.view.View
import androidx.lifecycle.Lifecycle
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.databinding.MainViewSupportBannerBinding

/**
 * Desc: banner item 视图
 */
class BannerViewHolder(
    itemBinding: MainViewSupportBannerBinding,
    private val lifeCycle: Lifecycle,
) : BaseKotlinViewBinder<BannerList, MainViewSupportBannerBinding>(itemBinding) {
    override fun onBind(data: BannerList) {
        if (data.list == null) {
            binding.root.visibility = View.GONE
            return
        }
        binding.bannerWidget.setLifecycle(lifeCycle)
        binding.bannerWidget.setBanners(data)
    }

    override fun onInitView(binding: MainViewSupportBannerBinding) {
        super.onInitView(binding)
        binding.bannerWidget.initRotation()
    }
}
