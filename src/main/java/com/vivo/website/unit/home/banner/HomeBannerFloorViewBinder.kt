/*
 * Shows the home page banner floor as one item of a multitype list. The binder hands its host
 * Lifecycle to each holder it creates. The holder's banner widget is set up once when the view is
 * created. On every bind the holder passes the lifecycle and the banner list to the widget, and an
 * empty list hides the whole floor instead.
 */
package com.vivo.website.unit.home.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.databinding.MainViewHomeBannerBinding
import me.drakeet.multitype.ItemViewBinder

class HomeBannerFloorViewBinder(private val lifecycle: Lifecycle) :
    ItemViewBinder<BannerListBean, HomeBannerFloorViewBinder.HomeBannerViewHolder>() {

    class HomeBannerViewHolder(
        itemBinding: MainViewHomeBannerBinding,
        private val lifecycle: Lifecycle
    ) : BaseKotlinViewBinder<BannerListBean, MainViewHomeBannerBinding>(itemBinding) {
        override fun onBind(data: BannerListBean) {
            // GONE means an empty floor takes no space. A recycled holder that was hidden becomes
            // VISIBLE again once it is bound to a non-empty list.
            if (data.mBannerListBean.isEmpty()) {
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE
            // The lifecycle is handed over on each bind, just before the banners.
            binding.bannerWidget.setLifecycle(lifecycle)
            binding.bannerWidget.setBanners(data.mBannerListBean)
        }

        override fun onInitView(binding: MainViewHomeBannerBinding) {
            super.onInitView(binding)
            // init runs once per holder, here at view creation, so onBind only supplies data and
            // can be called repeatedly.
            binding.bannerWidget.init()
        }

        /**
         * Reports the banner now on screen as exposed; the home page calls it when the floor is
         * exposed.
         */
        fun stopBanner() {
            binding.bannerWidget.trackCurrentBannerExposure()
        }
    }

    override fun onBindViewHolder(holder: HomeBannerViewHolder, item: BannerListBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HomeBannerViewHolder {
        val binding =
            MainViewHomeBannerBinding.inflate(inflater, parent, false)
        return HomeBannerViewHolder(binding, this.lifecycle)
    }
}
