/*
 * Binds banner-product items for a multi-type list by inflating MainNewArrivalBannerProductBinding
 * into a HomeNewArrivalFloorBannerViewHolder and handing each NewArrivalBannerProductBean to that
 * holder's bind.
 */
package com.vivo.website.unit.home.newArrival

import android.view.LayoutInflater
import android.view.ViewGroup
import com.vivo.website.module.main.databinding.MainNewArrivalBannerProductBinding
import me.drakeet.multitype.ItemViewBinder

class HomeNewArrivalFloorBannerAdapter :
    ItemViewBinder<HomeNewArrivalFloorBean.NewArrivalBannerProductBean, HomeNewArrivalFloorBannerViewHolder>() {

    override fun onBindViewHolder(
        holder: HomeNewArrivalFloorBannerViewHolder,
        item: HomeNewArrivalFloorBean.NewArrivalBannerProductBean
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): HomeNewArrivalFloorBannerViewHolder {
        // attachToRoot is false because the list adds the returned item view to parent itself.
        val binding = MainNewArrivalBannerProductBinding.inflate(
            inflater, parent, false
        )

        return HomeNewArrivalFloorBannerViewHolder(binding)
    }
}
